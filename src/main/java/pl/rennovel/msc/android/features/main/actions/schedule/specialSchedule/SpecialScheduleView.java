/*
 * Operations the special schedule screen offers its presenter: toggling the change button, delete
 * confirmation, error display and empty-state handling.
 */
package pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule;

import com.hannesdorfmann.mosby3.mvp.MvpView;

interface SpecialScheduleView extends MvpView {

    void enableChangeButton(boolean enable);

    void showDeleteConfirmation(long specialScheduleId);

    void hideNewSpecialSchedule();

    void showServerCommunicationError();

    void doEmptyStateFragment();

    void hideEmptyView();
}
