/*
 * Shows event history entries as cards in a RecyclerView. Callers append pages of EventHistoryItem
 * through addEventHistoryItems, which grows the backing list and makes RecyclerView rebind
 * everything. getItemCount reports that list's size. onCreateViewHolder inflates one card and
 * caches its seven text views in EventHistoryViewHolder, and onBindViewHolder copies the fields of
 * the item at that position into them. Group, description, received date and transmitter are
 * always shown, while the partition, code and source lines are hidden when empty.
 */
package pl.rennovel.msc.android.features.main.actions.eventHistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.lib.util.StringUtils;

public class EventHistoryRecyclerViewAdapter extends RecyclerView.Adapter<EventHistoryRecyclerViewAdapter.EventHistoryViewHolder> {

    /**
     * Append-only backing list: nothing here removes or replaces items, and items passed in twice
     * are shown twice.
     */
    private List<EventHistoryItem> eventHistoryItems = new ArrayList<>();

    public void addEventHistoryItems(List<EventHistoryItem> eventHistoryItemList) {
        this.eventHistoryItems.addAll(eventHistoryItemList);
        // Notifies a full data change rather than an inserted range, so every visible card is
        // rebound even when only new items were appended.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the card's layout params are resolved against it.
        View itemView = inflater.inflate(R.layout.item_card_event_history, viewGroup, false);
        return new EventHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EventHistoryViewHolder holder, int i) {
        EventHistoryItem currentItem = eventHistoryItems.get(i);

        holder.groupNameTextView.setText(currentItem.getGroup());
        holder.descriptionTextView.setText(currentItem.getDescription());
        holder.receivedDateTextView.setText(currentItem.getReceivedDate());
        holder.transmitterTextView.setText(currentItem.getTransmitter());
        holder.partitionTextView.setText(currentItem.getPartition());
        holder.codeTextView.setText(currentItem.getCode());
        holder.sourceTextView.setText(currentItem.getSource());
        // Visibility is set in both branches because holders are reused. A card hidden for an item
        // with an empty partition must be shown again when it is rebound to an item whose
        // partition is, say, "2".
        if (StringUtils.isNullOrEmpty(currentItem.getPartition())) {
            holder.partitionTextView.setVisibility(View.GONE);
        } else {
            holder.partitionTextView.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNullOrEmpty(currentItem.getCode())) {
            holder.codeTextView.setVisibility(View.GONE);
        } else {
            holder.codeTextView.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNullOrEmpty(currentItem.getSource())) {
            holder.sourceTextView.setVisibility(View.GONE);
        } else {
            holder.sourceTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return eventHistoryItems.size();
    }

    /**
     * Looks up each text view once when a card is inflated, so binding does not repeat
     * findViewById for every item.
     */
    protected static class EventHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView groupNameTextView;
        TextView descriptionTextView;
        TextView receivedDateTextView;
        TextView transmitterTextView;
        TextView partitionTextView;
        TextView codeTextView;
        TextView sourceTextView;

        EventHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            this.groupNameTextView = itemView.findViewById(R.id.text_event_history_group);
            this.descriptionTextView = itemView.findViewById(R.id.text_event_history_description);
            this.receivedDateTextView = itemView.findViewById(R.id.text_event_history_received_date);
            this.transmitterTextView = itemView.findViewById(R.id.text_event_history_transmitter);
            this.partitionTextView = itemView.findViewById(R.id.text_event_history_partition);
            this.codeTextView = itemView.findViewById(R.id.text_event_history_code);
            this.sourceTextView = itemView.findViewById(R.id.text_event_history_source);
        }
    }
}
