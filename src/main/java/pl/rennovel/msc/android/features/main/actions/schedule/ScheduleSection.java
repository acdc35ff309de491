/*
 * A section of the sectioned list that shows one schedule. Its constructor fixes the item, header
 * and footer layouts. The section holds the schedule's target ids, its day ranges and its special
 * ranges. The adapter asks it for the row count and has it bind each row, the header and the
 * footer, and every tap is reported to the listener. Folding is done from outside through
 * setExpanded, followed by an adapter refresh. The static helpers format day names and times, and
 * the edit screen uses them too.
 */
package pl.rennovel.msc.android.features.main.actions.schedule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.utility.LanguageUtils;
import pl.rennovel.msc.lib.features.core.schedule.MobileScheduleChangeTargetDto;
import pl.rennovel.msc.lib.features.core.schedule.MobileSpecialScheduleRangeDto;
import pl.rennovel.msc.lib.features.core.schedule.enums.MobileScheduleDay;

/**
 * One schedule of the property (its own, a transmitter's or a partition's) in the sectioned schedule list:
 * a header with the schedule's title (tap to fold or unfold), one row a day range (tap to edit it) and a
 * footer button opening the schedule's special days.
 */
public class ScheduleSection extends Section {

    /**
     * 24-hour time; for example, 7:05 in the evening shows as 19:05.
     */
    private static final String FORMAT_HOUR_MINUTE = "HH:mm";

    /**
     * What the user taps in the section
     */
    public interface OnScheduleSectionClickListener {
        void onScheduleItemClicked(ScheduleItem scheduleItem);

        void onSpecialScheduleClicked(ScheduleSection scheduleSection);

        void onHeaderClicked(ScheduleSection scheduleSection);
    }

    private final String mTitle;
    private final long mAccountId;
    private final Long mTransmitterId;
    private final Long mPartitionNumber;
    private final MobileScheduleChangeTargetDto mTarget;
    private final List<ScheduleItem> mScheduleItems;
    private final List<MobileSpecialScheduleRangeDto> mSpecialRanges;
    private final OnScheduleSectionClickListener mListener;
    /**
     * Sections start unfolded. While folded, no range rows are reported, but the header and footer
     * stay.
     */
    private boolean mExpanded = true;

    public ScheduleSection(String title,
                           long accountId,
                           Long transmitterId,
                           Long partitionNumber,
                           MobileScheduleChangeTargetDto target,
                           List<ScheduleItem> scheduleItems,
                           List<MobileSpecialScheduleRangeDto> specialRanges,
                           OnScheduleSectionClickListener listener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_schedule)
                .headerResourceId(R.layout.item_schedule_header)
                .footerResourceId(R.layout.item_schedule_footer)
                .build());
        mTitle = title;
        mAccountId = accountId;
        mTransmitterId = transmitterId;
        mPartitionNumber = partitionNumber;
        mTarget = target;
        // Null lists become empty ones, so the row count and the footer's special-day count never
        // meet null.
        mScheduleItems = scheduleItems != null ? scheduleItems : new ArrayList<>();
        mSpecialRanges = specialRanges != null ? specialRanges : new ArrayList<>();
        mListener = listener;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getAccountId() {
        return mAccountId;
    }

    public Long getTransmitterId() {
        return mTransmitterId;
    }

    public Long getPartitionNumber() {
        return mPartitionNumber;
    }

    public MobileScheduleChangeTargetDto getTarget() {
        return mTarget;
    }

    public List<ScheduleItem> getScheduleItems() {
        return mScheduleItems;
    }

    public List<MobileSpecialScheduleRangeDto> getSpecialRanges() {
        return mSpecialRanges;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public int getContentItemsTotal() {
        // Reporting zero rows is how folding hides the ranges. The adapter must be notified after
        // setExpanded for the change to show.
        return mExpanded ? mScheduleItems.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ScheduleItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleItemViewHolder itemHolder = (ScheduleItemViewHolder) holder;
        // position is the row's index among this section's ranges, which the presenter has already
        // sorted by day.
        ScheduleItem scheduleItem = mScheduleItems.get(position);
        Context context = itemHolder.rootView.getContext();

        itemHolder.textDay.setText(dayName(context, scheduleItem.getDayName()));
        itemHolder.textHours.setText(context.getString(R.string.schedule_item_hours,
                formatTime(scheduleItem.getOpened()), formatTime(scheduleItem.getClosed())));
        itemHolder.textTolerance.setText(context.getString(R.string.schedule_item_tolerance,
                scheduleItem.getEarlyOpen(), scheduleItem.getLateOpen(),
                scheduleItem.getEarlyClose(), scheduleItem.getLateClose()));
        // The listener is set again on each bind because holders are reused for other rows.
        itemHolder.rootView.setOnClickListener(v -> mListener.onScheduleItemClicked(scheduleItem));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ScheduleHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ScheduleHeaderViewHolder headerHolder = (ScheduleHeaderViewHolder) holder;
        headerHolder.textScheduleHeader.setText(mTitle);
        // The arrow is turned 180 degrees while unfolded and back to 0 when folded.
        headerHolder.imgArrow.setRotation(mExpanded ? 180f : 0f);
        headerHolder.rootView.setOnClickListener(v -> mListener.onHeaderClicked(this));
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new ScheduleFooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        ScheduleFooterViewHolder footerHolder = (ScheduleFooterViewHolder) holder;
        Context context = footerHolder.rootView.getContext();
        // The button text includes how many special ranges the schedule has; three special days
        // give 3.
        footerHolder.specialButton.setText(context.getString(R.string.schedule_special_days_button, mSpecialRanges.size()));
        footerHolder.specialButton.setOnClickListener(v -> mListener.onSpecialScheduleClicked(this));
    }

    /**
     * Name of the day in the language of the app
     */
    public static String dayName(Context context, MobileScheduleDay day) {
        // A range with no day gets an empty name instead of a failure.
        if (day == null) {
            return "";
        }
        Locale locale = LanguageUtils.getCurrentLocale(context);
        // Takes a date in the current week and sets its weekday to ordinal + 1, because Joda-Time
        // numbers Monday 1 to Sunday 7. Ordinal 0 thus names Monday and ordinal 6 Sunday, in the
        // app's locale.
        String name = new LocalDate().withDayOfWeek(day.ordinal() + 1).dayOfWeek().getAsText(locale);
        // Uppercases only the first letter, using the locale's rules, because some locales give
        // weekday names in lower case.
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    static String formatTime(LocalTime time) {
        // A missing time shows as --:-- instead of throwing.
        return time != null ? time.toString(FORMAT_HOUR_MINUTE) : "--:--";
    }

    static final class ScheduleItemViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final TextView textDay;
        final TextView textHours;
        final TextView textTolerance;

        ScheduleItemViewHolder(final View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.textDay = rootView.findViewById(R.id.text_schedule_item_day);
            this.textHours = rootView.findViewById(R.id.text_schedule_item_hours);
            this.textTolerance = rootView.findViewById(R.id.text_schedule_item_tolerance);
        }
    }
}
