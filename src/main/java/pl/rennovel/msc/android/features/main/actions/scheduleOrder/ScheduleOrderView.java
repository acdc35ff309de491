/*
 * Callbacks a schedule-order presenter uses to drive its screen: progress, success, empty-field,
 * already-ordered and error states.
 */
package pl.rennovel.msc.android.features.main.actions.scheduleOrder;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ScheduleOrderView extends MvpView {

    void showScheduleOrder();

    void showScheduleOrderProgress();

    void hideScheduleOrderProgress();

    void showScheduleOrderSuccess();

    void showEmptyFieldMessage();

    void showAlreadyOrdered(String date, String time);

    void showScheduleOrderError();
}
