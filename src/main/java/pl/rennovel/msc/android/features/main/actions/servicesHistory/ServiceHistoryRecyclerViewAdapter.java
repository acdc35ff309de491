/*
 * Shows the ordered-service history as a list of cards. The adapter owns its item list, which
 * callers either replace completely through clearAndAddAll or empty through clear; both finish
 * with a full notifyDataSetChanged. RecyclerView then inflates a card for each row in
 * onCreateViewHolder and fills the card's three text fields from the matching item in
 * onBindViewHolder.
 */
package pl.rennovel.msc.android.features.main.actions.servicesHistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.rennovel.msc.android.R;

public class ServiceHistoryRecyclerViewAdapter extends
        RecyclerView.Adapter<ServiceHistoryRecyclerViewAdapter.ServiceHistoryViewHolder> {

    /**
     * This list belongs to the adapter, and incoming items are copied into it. Later changes to
     * the caller's list therefore show up only after the next clearAndAddAll.
     */
    private List<ServiceHistoryItem> orderedServiceItems;

    public ServiceHistoryRecyclerViewAdapter() {
        orderedServiceItems = new ArrayList<>();
    }

    /**
     * The old items are cleared before the copy, so an empty list leaves the adapter empty. A null
     * list makes addAll throw after the old items have already been removed.
     */
    void clearAndAddAll(List<ServiceHistoryItem> orderedServiceItems) {
        this.orderedServiceItems.clear();
        this.orderedServiceItems.addAll(orderedServiceItems);
        notifyDataSetChanged();
    }

    void clear() {
        this.orderedServiceItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public ServiceHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the card itself; parent is still
        // passed so the layout params from the XML are applied.
        View cardView = inflater.inflate(R.layout.item_card_ordered_service,
                parent,
                false);

        return new ServiceHistoryViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ServiceHistoryViewHolder holder,
                                 int position) {
        // RecyclerView keeps position between 0 and getItemCount()-1, so this lookup stays within
        // the list.
        ServiceHistoryItem item = orderedServiceItems.get(position);

        holder.mOrderedServiceNameTextView.setText(item.getType());
        holder.mOrderedServiceDescriptionTextView.setText(item.getDescription());
        holder.mOrderedServiceDateTextView.setText(item.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return orderedServiceItems.size();
    }

    static class ServiceHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView mOrderedServiceNameTextView;
        TextView mOrderedServiceDescriptionTextView;
        TextView mOrderedServiceDateTextView;

        /**
         * Finds the three text views once for each holder, so that binding a recycled card skips
         * repeated findViewById calls.
         */
        ServiceHistoryViewHolder(View serviceHistoryView) {
            super(serviceHistoryView);

            mOrderedServiceNameTextView = serviceHistoryView.findViewById(R.id.text_ordered_service_name);
            mOrderedServiceDescriptionTextView = serviceHistoryView.findViewById(R.id.text_ordered_service_description);
            mOrderedServiceDateTextView = serviceHistoryView.findViewById(R.id.text_ordered_service_date);
        }
    }
}
