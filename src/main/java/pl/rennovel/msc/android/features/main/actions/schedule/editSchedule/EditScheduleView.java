package pl.rennovel.msc.android.features.main.actions.schedule.editSchedule;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Edit view of one day range of a schedule
 */
public interface EditScheduleView extends MvpView {

    /**
     * Always followed by hideSavingScheduleProgress on any response or failure.
     */
    void showSavingScheduleProgress();

    void hideSavingScheduleProgress();

    /**
     * The range has been changed on the server
     */
    void showSavingScheduleSuccess();

    /**
     * Network failure, or any status other than 200, 204 and 409.
     */
    void showSavingScheduleError();

    /**
     * The range was changed by someone else meanwhile (the server no longer has the range as it was shown)
     */
    void showScheduleChangedMeanwhileError();

    /**
     * The opening time is not before the closing time
     */
    void showInvalidRangeError();

    /**
     * Back to the schedule
     */
    void returnToSchedule();
}
