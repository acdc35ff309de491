/*
 * Lists contact entries, each row with a title, a description field and order and cancel buttons.
 * Tapping order trims the text and passes it, the row's item and a success callback to the
 * listener supplied in the constructor, then hides the keyboard. Cancel only clears the field. The
 * contents are replaced through clearAndAddAll or emptied through clear, and both redraw every
 * row.
 */
package pl.rennovel.msc.android.features.main.actions.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.orderingServices.AdditionalServiceTypeItem;

public class ContactRecyclerViewAdapter extends RecyclerView.Adapter<ContactRecyclerViewAdapter.OrderingServicesViewHolder> {

    /**
     * Owned by the adapter; clearAndAddAll copies the elements, so later changes to the caller's
     * list do not reach it.
     */
    private List<AdditionalServiceTypeItem> additionalServiceTypeItems = new ArrayList<>();
    private OnOrderServiceButtonClicked mOnOrderServiceButtonClicked;

    public ContactRecyclerViewAdapter(@NonNull OnOrderServiceButtonClicked orderService) {
        mOnOrderServiceButtonClicked = orderService;
    }

    void clearAndAddAll(List<AdditionalServiceTypeItem> itemList) {
        this.additionalServiceTypeItems.clear();
        this.additionalServiceTypeItems.addAll(itemList);
        // Redraws all rows, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public OrderingServicesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_card_contact, viewGroup, false);

        return new OrderingServicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContactRecyclerViewAdapter.OrderingServicesViewHolder holder,
                                 int i) {
        final AdditionalServiceTypeItem additionalServiceTypeItem = additionalServiceTypeItems.get(i);
        holder.mServiceTypeNameTextView.setText(additionalServiceTypeItem.getName());

        // Listeners are set again on every bind and capture this position's holder and item, so a
        // recycled row never sends the item it showed before.
        holder.mButtonOrderService
                .setOnClickListener(v -> handleOrderButtonClicked(holder, additionalServiceTypeItem));

        // Cancelling sends nothing; it only empties this row's text field.
        holder.mButtonCancelOrderingService
                .setOnClickListener(v -> holder.mAdditionalServiceDescription.setText(""));

    }

    private void handleOrderButtonClicked(ContactRecyclerViewAdapter.OrderingServicesViewHolder holder,
                                          AdditionalServiceTypeItem additionalServiceTypeItem) {

        // Trimmed here, so text made only of spaces reaches the listener as an empty string and is
        // rejected there.
        final String description = holder.mAdditionalServiceDescription.getText().toString().trim();
        // Lets the listener clear this row's field after a successful send without holding any
        // view itself.
        OnOrderedSuccessfully orderedSuccessfully = new OnOrderedSuccessfully() {
            @Override
            public void clearDescriptionInput() {
                holder.mAdditionalServiceDescription.setText("");
            }

            @Override
            public void collapseInput() {

            }

        };

        // The text is handed on before the keyboard is hidden, and the keyboard is hidden whether
        // or not the listener accepts the text.
        mOnOrderServiceButtonClicked
                .onOrderButtonClicked(additionalServiceTypeItem, description, orderedSuccessfully);

        // Hides the soft keyboard that belongs to the description field's window.
        InputMethodManager manager = (InputMethodManager) holder.mAdditionalServiceDescription.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(holder.mAdditionalServiceDescription.getWindowToken(), 0);
    }

    @Override
    public int getItemCount() {
        return additionalServiceTypeItems.size();
    }

    public void clear() {
        additionalServiceTypeItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Receives each order tap together with the trimmed text and a callback for the row.
     */
    interface OnOrderServiceButtonClicked {

        void onOrderButtonClicked(@NonNull AdditionalServiceTypeItem orderingServiceType,
                                  @NonNull String description,
                                  @NonNull OnOrderedSuccessfully orderedSuccessfully);
    }

    /**
     * Called by the listener after a successful send so that the row can reset its input.
     */
    interface OnOrderedSuccessfully {
        void clearDescriptionInput();

        void collapseInput();

    }

    /**
     * Looks up each child view by id once per row view, so binding only sets text and listeners.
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
}
