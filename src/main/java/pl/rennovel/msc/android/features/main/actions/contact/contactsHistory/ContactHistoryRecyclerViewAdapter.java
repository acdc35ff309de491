/*
 * Backs the contact history RecyclerView with a list of ServiceHistoryItem rows, each drawn as a
 * card showing type, description and creation-time text. The presenter replaces or clears the rows
 * through the package-private methods, and each of them triggers a full redraw. RecyclerView then
 * asks for the count, creates holders, and binds each row by position.
 */
package pl.rennovel.msc.android.features.main.actions.contact.contactsHistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.main.actions.servicesHistory.ServiceHistoryItem;

public class ContactHistoryRecyclerViewAdapter extends RecyclerView.Adapter<ContactHistoryRecyclerViewAdapter.ServiceHistoryViewHolder> {

    /**
     * Never null: created in the constructor and afterwards only cleared or refilled.
     */
    private List<ServiceHistoryItem> orderedServiceItems;

    public ContactHistoryRecyclerViewAdapter() {
        orderedServiceItems = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not change the rows.
     */
    void clearAndAddAll(List<ServiceHistoryItem> orderedServices) {
        orderedServiceItems.clear();
        orderedServiceItems.addAll(orderedServices);
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    void clear() {
        orderedServiceItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public ServiceHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View orderedServiceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_ordered_service, parent, false);
        return new ServiceHistoryViewHolder(orderedServiceView);
    }

    @Override
    public void onBindViewHolder(ServiceHistoryViewHolder holder, int position) {
        // The position comes from RecyclerView and is always below getItemCount, so it is a valid
        // index into the list.
        ServiceHistoryItem orderedService = orderedServiceItems.get(position);
        holder.mOrderedServiceNameTextView.setText(orderedService.getType());
        holder.mOrderedServiceDescriptionTextView.setText(orderedService.getDescription());
        holder.mOrderedServiceDateTextView.setText(orderedService.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return orderedServiceItems.size();
    }

    /**
     * Looks up the three text views once per inflated card, so binding a recycled card only sets
     * text.
     */
    static class ServiceHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView mOrderedServiceNameTextView;
        TextView mOrderedServiceDescriptionTextView;
        TextView mOrderedServiceDateTextView;

        ServiceHistoryViewHolder(View itemView) {
            super(itemView);
            mOrderedServiceNameTextView = itemView.findViewById(R.id.text_ordered_service_name);
            mOrderedServiceDescriptionTextView = itemView.findViewById(R.id.text_ordered_service_description);
            mOrderedServiceDateTextView = itemView.findViewById(R.id.text_ordered_service_date);
        }
    }
}
