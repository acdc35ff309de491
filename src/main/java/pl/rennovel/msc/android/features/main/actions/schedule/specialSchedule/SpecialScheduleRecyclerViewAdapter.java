/*
 * Renders special schedule entries as cards, each showing the day, opening and closing times, an
 * optional comment, author and creation time, and a remove button. The adapter keeps its own copy
 * of the items: clearAndAddAll replaces that copy and removeById drops entries from it, and both
 * redraw the whole list. The remove button deletes nothing itself; it reports the entry id to the
 * ClickListener given at construction and leaves removal to that listener. The context is used for
 * the app's current locale and for localized label resources.
 */
package pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.utility.LanguageUtils;

public class SpecialScheduleRecyclerViewAdapter extends RecyclerView.Adapter<SpecialScheduleRecyclerViewAdapter.SpecialScheduleViewHolder> {

    /**
     * Pattern for the day line, formatted with the app's current locale, so the month is written
     * as a full localized month name.
     */
    private static final String FORMAT_SPECIAL_DATE = "d MMMM, yyyy";
    private static final String FORMAT_HOUR_MINUTE = "HH:mm";
    /**
     * Used only for the added-on stamp; a time of 9:05 prints as "09:05" after the date part,
     * because HH is zero-padded 24-hour.
     */
    private static final String FORMAT_SPECIAL_DATE_HOUR_MINUTE = "dd.MM.yyyy, " + FORMAT_HOUR_MINUTE;

    interface ClickListener {
        void onItemClicked(long itemId);
    }

    /**
     * The backing list is final and changed in place, so getItemCount and onBindViewHolder always
     * read the same instance.
     */
    private final List<SpecialScheduleItem> specialScheduleItems = new ArrayList<>();
    private final Context context;
    private final ClickListener clickListener;

    public SpecialScheduleRecyclerViewAdapter(ClickListener clickListener, Context context) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Copies the given items rather than keeping the caller's list, then redraws every row; an
     * empty list clears the view.
     */
    public void clearAndAddAll(List<SpecialScheduleItem> specialScheduleItems) {
        this.specialScheduleItems.clear();
        this.specialScheduleItems.addAll(specialScheduleItems);
        notifyDataSetChanged();
    }

    @Override
    public SpecialScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_special_schedule, parent, false);
        return new SpecialScheduleViewHolder(itemView);
    }

    /**
     * Scans the whole list and removes every entry with a matching id, calling
     * notifyDataSetChanged after each removal; if no id matches, nothing changes and no refresh is
     * requested.
     */
    public void removeById(long id) {
        Iterator<SpecialScheduleItem> iterator = specialScheduleItems.iterator();
        while (iterator.hasNext()) {
            SpecialScheduleItem specialSchedule = iterator.next();
            if (specialSchedule.getId() == id) {
                // Removing through the iterator keeps the loop valid; calling remove on the list
                // here would make the next call to next throw ConcurrentModificationException.
                iterator.remove();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(SpecialScheduleViewHolder holder, int position) {

        SpecialScheduleItem specialSchedule = specialScheduleItems.get(position);

        // getFrom supplies both the day line and the opening time; the day uses the app locale,
        // while the two times below use the default locale.
        String date = specialSchedule.getFrom().toString(FORMAT_SPECIAL_DATE, LanguageUtils.getCurrentLocale(context));

        holder.mDay.setText(date);
        // The labels pass through Html.fromHtml, so markup in the string resources is shown as
        // formatting rather than as literal tags.
        holder.mOpen.setText(Html.fromHtml(LanguageUtils.getLocalizedResources(context).getString(R.string.special_schedule_opened)));
        holder.mClose.setText(Html.fromHtml(LanguageUtils.getLocalizedResources(context).getString(R.string.special_schedule_closed)));
        holder.mOpenTime.setText(specialSchedule.getFrom().toString(FORMAT_HOUR_MINUTE));
        holder.mCloseTime.setText(specialSchedule.getTo().toString(FORMAT_HOUR_MINUTE));

        setComment(holder, specialSchedule.getComment());
        setAddedBy(holder, specialSchedule.getAddedByWebUserEmail());
        setAddedTime(holder, specialSchedule.getAddedDateTime());

        // The lambda captures this row's entry, so a recycled holder reports the id of the entry
        // it was last bound to.
        holder.mBtnRemove.setOnClickListener(v -> clickListener.onItemClicked(specialSchedule.getId()));

    }

    /**
     * Holders are reused across rows, so each branch sets visibility explicitly; without the
     * VISIBLE call, a row bound after one with no comment would stay hidden.
     */
    private void setComment(SpecialScheduleViewHolder holder, String comment) {
        if (comment == null || comment.isEmpty()) {
            holder.mComment.setVisibility(View.GONE);
        } else {
            // The comment is inserted as a format argument into the resource string, and the
            // result is parsed as HTML.
            String commentText = LanguageUtils.getLocalizedResources(context)
                    .getString(R.string.label_schedule_added_comment, comment);
            holder.mComment.setText(Html.fromHtml(commentText));
            holder.mComment.setVisibility(View.VISIBLE);
        }
    }

    private void setAddedBy(SpecialScheduleViewHolder holder, String addedBy) {
        if (addedBy == null || addedBy.isEmpty()) {
            holder.mAddedBy.setVisibility(View.GONE);
        } else {
            holder.mAddedBy.setText(addedBy);
            holder.mAddedBy.setVisibility(View.VISIBLE);

        }
    }

    /**
     * A null time hides the stamp; otherwise it is printed in the default locale as day.month.year
     * followed by hours and minutes.
     */
    private void setAddedTime(SpecialScheduleViewHolder holder, DateTime addedTime) {
        if (addedTime == null) {
            holder.mAddedTime.setVisibility(View.GONE);
        } else {
            String addedOnTime = addedTime.toString(FORMAT_SPECIAL_DATE_HOUR_MINUTE);
            holder.mAddedTime.setText(addedOnTime);
            holder.mAddedTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return specialScheduleItems.size();
    }

    /**
     * Caches the card's child views, looked up once per inflated card, so binding does no view
     * searches.
     */
    static class SpecialScheduleViewHolder extends RecyclerView.ViewHolder {
        final TextView mOpen;
        final TextView mClose;
        final RelativeLayout mItem;
        final TextView mDay;
        final Button mBtnRemove;
        final TextView mAddedBy;
        final TextView mAddedTime;
        final TextView mComment;
        final TextView mOpenTime;
        final TextView mCloseTime;

        SpecialScheduleViewHolder(View view) {
            super(view);
            mItem = view.findViewById(R.id.relative_layout_special_schedule_item);
            mDay = view.findViewById(R.id.text_special_schedule_day);
            mOpen = view.findViewById(R.id.text_special_schedule_open_label);
            mClose = view.findViewById(R.id.text_special_schedule_close_label);
            mBtnRemove = view.findViewById(R.id.button_special_schedule_item_remove);
            mAddedBy = view.findViewById(R.id.text_special_schedule_added_by);
            mAddedTime = view.findViewById(R.id.text_special_schedule_added_time);
            mComment = view.findViewById(R.id.text_special_schedule_comment);
            mOpenTime = view.findViewById(R.id.text_special_schedule_open_time);
            mCloseTime = view.findViewById(R.id.text_special_schedule_close_time);
        }
    }

}
