/*
 * Shows additional service types as cards, each with a name, a description field and a collapsible
 * section holding the order and cancel buttons. When Order is tapped, the listener given to the
 * constructor receives the item and the typed description. It also receives an
 * OnOrderedSuccessfully callback it can use to clear the field, disable the button and collapse
 * the card. Data is replaced wholesale through clearAndAddAll or emptied through clear, and both
 * redraw the whole list.
 */
package pl.rennovel.msc.android.features.main.actions.scheduleOrder;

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

public class ScheduleOrderRecyclerViewAdapter extends RecyclerView.Adapter<ScheduleOrderRecyclerViewAdapter.OrderingServicesViewHolder> {

    /**
     * Private to the adapter: callers only hand in replacement contents and never get this list
     * back.
     */
    private final List<AdditionalServiceTypeItem> additionalServiceTypeItems = new ArrayList<>();
    private final OnOrderServiceButtonClicked mOnOrderServiceButtonClicked;

    public ScheduleOrderRecyclerViewAdapter(OnOrderServiceButtonClicked mOnOrderServiceButtonClicked) {
        this.mOnOrderServiceButtonClicked = mOnOrderServiceButtonClicked;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * reach the adapter. An empty input leaves zero cards.
     */
    void clearAndAddAll(@NonNull List<AdditionalServiceTypeItem> receivedAdditionalServiceTypeItems) {
        additionalServiceTypeItems.clear();
        additionalServiceTypeItems.addAll(receivedAdditionalServiceTypeItems);
        notifyDataSetChanged();
    }

    @Override
    public OrderingServicesViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_schedule_order, parent, false);
        return new OrderingServicesViewHolder(view);
    }

    /**
     * Listeners are set again on every bind because holders are reused for other positions. Each
     * lambda captures this position's item and holder, replacing the listener from the previous
     * binding.
     */
    @Override
    public void onBindViewHolder(final OrderingServicesViewHolder holder,
                                 int position) {
        final AdditionalServiceTypeItem additionalServiceTypeItem = additionalServiceTypeItems.get(position);
        holder.mServiceTypeNameTextView.setText(additionalServiceTypeItem.getName());
        holder.mAdditionalServiceDescription.setText(additionalServiceTypeItem.getDescriptions());
        holder.mButtonOrderService.setOnClickListener(v -> handleOrderButtonClicked(holder, additionalServiceTypeItem));
        // Cancel discards the typed text and toggles the section, which closes it when it is open.
        holder.mButtonCancelOrderingService.setOnClickListener(v -> {
            holder.mAdditionalServiceDescription.setText("");
            changeVisibility(holder.mCollapsingView);
        });
        holder.mAdditionalServiceTypeContainer.setOnClickListener(v -> changeVisibility(holder.mCollapsingView));
    }

    private void handleOrderButtonClicked(OrderingServicesViewHolder holder, AdditionalServiceTypeItem additionalServiceTypeItem) {
        // The description is read at tap time, so an untouched field is passed as an empty string.
        // The callback only acts if the listener calls it.
        mOnOrderServiceButtonClicked.onOrderButtonClicked(additionalServiceTypeItem, holder.mAdditionalServiceDescription.getText().toString(), new OnOrderedSuccessfully() {
            @Override
            public void clearDescriptionInput() {
                holder.mAdditionalServiceDescription.setText("");
                holder.mButtonOrderService.setEnabled(false);
            }

            @Override
            public void collapseInput() {
                changeVisibility(holder.mCollapsingView);
            }
        });
        // The keyboard is hidden right after the listener returns, whether or not the order later
        // succeeds.
        InputMethodManager imm = (InputMethodManager) holder.mAdditionalServiceDescription.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(holder.mAdditionalServiceDescription.getWindowToken(), 0);
    }

    /**
     * Toggles the view: VISIBLE becomes GONE so the closed section takes no space, while both
     * INVISIBLE and GONE become VISIBLE.
     */
    private void changeVisibility(View view) {
        switch (view.getVisibility()) {
            case View.VISIBLE:
                view.setVisibility(View.GONE);
                break;
            case View.INVISIBLE:
            case View.GONE:
                view.setVisibility(View.VISIBLE);
                break;
        }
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
     * Looks up the card's child views once per holder, so binding only sets text and listeners.
     */
    static class OrderingServicesViewHolder extends RecyclerView.ViewHolder {

        TextView mServiceTypeNameTextView;
        TextInputEditText mAdditionalServiceDescription;
        Button mButtonOrderService, mButtonCancelOrderingService;
        View mCollapsingView;
        LinearLayout mAdditionalServiceTypeContainer;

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
     * Handed to the listener with each order tap; clearDescriptionInput also disables that card's
     * order button.
     */
    interface OnOrderedSuccessfully {
        void clearDescriptionInput();

        void collapseInput();
    }

    interface OnOrderServiceButtonClicked {
        void onOrderButtonClicked(AdditionalServiceTypeItem additionalServiceTypeItem, String description, OnOrderedSuccessfully onOrderedSuccessfully);
    }
}
