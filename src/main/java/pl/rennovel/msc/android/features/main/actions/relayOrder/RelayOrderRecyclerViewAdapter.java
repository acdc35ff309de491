/*
 * Shows a list of additional service types as cards, each with a name, an editable description
 * field and a collapsible section with order and cancel buttons. The owner supplies an
 * OnOrderServiceButtonClicked callback when it creates the adapter. It fills the list through
 * clearAndAddAll and empties it with clear. Pressing order hands the callback the item, the typed
 * description and an OnOrderedSuccessfully handle bound to that card. The callback can later use
 * the handle to clear the field, disable the button and collapse that exact card. The soft
 * keyboard is hidden right after the callback returns.
 */
package pl.rennovel.msc.android.features.main.actions.relayOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.orderingServices.AdditionalServiceTypeItem;

public class RelayOrderRecyclerViewAdapter extends RecyclerView.Adapter<RelayOrderRecyclerViewAdapter.OrderingServicesViewHolder> {

    /**
     * Backing list for the cards. The list object is kept and only its contents are replaced, so
     * the positions used in onBindViewHolder always index into this one list.
     */
    private List<AdditionalServiceTypeItem> additionalServiceTypeItems = new ArrayList<>();
    private OnOrderServiceButtonClicked mOnOrderServiceButtonClicked;

    public RelayOrderRecyclerViewAdapter(OnOrderServiceButtonClicked onOrderServiceButtonClicked) {
        this.mOnOrderServiceButtonClicked = onOrderServiceButtonClicked;
    }

    /**
     * Replaces every item with the given ones in their given order and redraws all cards. An empty
     * list leaves no cards.
     */
    void clearAndAddAll(List<AdditionalServiceTypeItem> items) {
        this.additionalServiceTypeItems.clear();
        this.additionalServiceTypeItems.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public RelayOrderRecyclerViewAdapter.OrderingServicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_card_relay_order, parent, false);
        return new OrderingServicesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RelayOrderRecyclerViewAdapter.OrderingServicesViewHolder viewHolder, int position) {
        // Captured as final so the listeners set below act on the item bound now. The holder is
        // reused for other positions later, and each bind replaces the earlier listeners.
        final AdditionalServiceTypeItem additionalServiceTypeItem = additionalServiceTypeItems.get(position);
        viewHolder.mServiceTypeNameTextView.setText(additionalServiceTypeItem.getName());
        // Prefills the field with the item's description. The order button later reads back
        // whatever the field holds at that moment.
        viewHolder.mAdditionalServiceDescription.setText(additionalServiceTypeItem.getDescriptions());
        // Re-enabled on each bind because a successful order disables the button. Without this, a
        // recycled holder would keep that disabled state for another item.
        viewHolder.mButtonOrderService.setEnabled(true);
        viewHolder.mButtonOrderService.setOnClickListener(v -> handleOrderButtonClicked(viewHolder, additionalServiceTypeItem));
        // Cancel empties the description, then toggles the section. Because changeVisibility
        // toggles, the section closes only if it was visible.
        viewHolder.mButtonCancelOrderingService.setOnClickListener(v -> {
            viewHolder.mAdditionalServiceDescription.setText("");
            changeVisibility(viewHolder.mCollapsingView);
        });

        // Tapping the header row toggles the same section open or closed.
        viewHolder.mAdditionalServiceTypeContainer.setOnClickListener(v -> changeVisibility(viewHolder.mCollapsingView));
    }

    /**
     * The anonymous OnOrderedSuccessfully keeps this viewHolder. The owner can therefore clear and
     * disable, or collapse, this card when the order succeeds, even after this method has
     * returned.
     */
    private void handleOrderButtonClicked(OrderingServicesViewHolder viewHolder, AdditionalServiceTypeItem additionalServiceTypeItem) {
        mOnOrderServiceButtonClicked.onOrderButtonClicked(
                additionalServiceTypeItem,
                viewHolder.mAdditionalServiceDescription.getText().toString(),
                new OnOrderedSuccessfully() {
                    @Override
                    public void clearDescriptionInput() {
                        viewHolder.mAdditionalServiceDescription.setText("");
                        viewHolder.mButtonOrderService.setEnabled(false);
                    }

                    @Override
                    public void collapseInput() {
                        changeVisibility(viewHolder.mCollapsingView);
                    }
                });

        // Hides the keyboard using the description field's window token. This runs right after the
        // callback call, whatever the order's outcome turns out to be.
        InputMethodManager imm = (InputMethodManager) viewHolder.mAdditionalServiceDescription.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewHolder.mAdditionalServiceDescription.getWindowToken(), 0);
    }

    /**
     * Toggles a view between shown and collapsed. VISIBLE becomes GONE, and either GONE or
     * INVISIBLE becomes VISIBLE.
     */
    private void changeVisibility(View v) {
        switch (v.getVisibility()) {
            case View.VISIBLE:
                v.setVisibility(View.GONE);
                break;
            case View.GONE:
            case View.INVISIBLE:
                v.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return additionalServiceTypeItems.size();
    }

    /**
     * Keeps the looked-up child views of one card so binding does not search the layout again.
     * Every id must exist in item_card_relay_order.
     */
    static class OrderingServicesViewHolder extends RecyclerView.ViewHolder {

        TextView mServiceTypeNameTextView;
        Button mButtonOrderService;
        Button mButtonCancelOrderingService;

        LinearLayout mAdditionalServiceTypeContainer;
        View mCollapsingView;

        TextInputEditText mAdditionalServiceDescription;

        OrderingServicesViewHolder(View itemView) {
            super(itemView);
            mServiceTypeNameTextView = itemView.findViewById(R.id.text_additional_service_type);
            mButtonOrderService = itemView.findViewById(R.id.button_order_service);
            mButtonCancelOrderingService = itemView.findViewById(R.id.button_cancel_ordering);

            mAdditionalServiceTypeContainer = itemView.findViewById(R.id.linear_layout_additional_service_type);
            mCollapsingView = itemView.findViewById(R.id.collapsing_additional_service_type);

            mAdditionalServiceDescription = itemView.findViewById(R.id.additional_service_edit_description);
        }
    }

    /**
     * Implemented by the owner to place an order. It receives the service item, the description
     * exactly as typed (possibly empty) and a handle for updating that card afterwards.
     */
    interface OnOrderServiceButtonClicked {
        void onOrderButtonClicked(AdditionalServiceTypeItem additionalServiceTypeItem, String description,
                                  OnOrderedSuccessfully onOrderedSuccessfully);
    }

    /**
     * Handle for one card. clearDescriptionInput empties its field and disables its order button,
     * and collapseInput toggles its section.
     */
    interface OnOrderedSuccessfully {
        void clearDescriptionInput();

        void collapseInput();
    }

    /**
     * Empties the list and redraws, leaving no cards.
     */
    public void clear() {
        this.additionalServiceTypeItems.clear();
        notifyDataSetChanged();
    }
}
