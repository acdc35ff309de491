package pl.rennovel.msc.android.features.main.actions.schedule.editSchedule;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleItem;

/**
 * Edit schedule presenter
 */
public interface EditSchedulePresenter extends MvpPresenter<EditScheduleView> {

    /**
     * Saves a changed day range of a schedule (PUT api/schedules/range)
     *
     * @param scheduleBefore the range as it was shown
     * @param scheduleAfter  the range as the user changed it
     */
    void onSaveScheduleRange(ScheduleItem scheduleBefore, ScheduleItem scheduleAfter);
}
