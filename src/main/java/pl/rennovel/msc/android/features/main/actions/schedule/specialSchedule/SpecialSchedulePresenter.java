package pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleSection;

/**
 * Special schedule presenter: the special days of one schedule, adding and removing them
 */
public interface SpecialSchedulePresenter extends MvpPresenter<SpecialScheduleView> {

    /**
     * Always the same instance, created and filled by the presenter. The fragment only attaches it
     * to its list, and item clicks come back to the presenter to ask for delete confirmation.
     */
    SpecialScheduleRecyclerViewAdapter getSpecialScheduleRecyclerViewAdapter();

    /**
     * Shows the special days of the schedule of this section
     */
    void onInitSpecialSchedule(ScheduleSection scheduleSection);

    /**
     * The form of a new special day has changed: whether it can be saved
     */
    void onNewSpecialScheduleChanged(LocalDate day, LocalTime opened, LocalTime closed);

    /**
     * Adds a special day (PUT api/schedules/special)
     */
    void onAddSpecialSchedule(LocalDate day, LocalTime opened, LocalTime closed, String comment);

    /**
     * Removes a special day (DELETE api/schedules/special/{id})
     */
    void onDeleteSpecialSchedule(long specialScheduleId);
}
