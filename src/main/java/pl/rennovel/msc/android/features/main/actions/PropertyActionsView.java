/*
 * Lists the screens that the property actions presenter can switch to, as a Mosby MvpView. The
 * presenter calls one of these for each navigation step, and hide closes the whole screen.
 */
package pl.rennovel.msc.android.features.main.actions;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleItem;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleSection;

public interface PropertyActionsView extends MvpView {
    void showRelayList();

    void showActionsList();

    void showContact();

    void showEventsHistoryView();

    void showOrderingServicesView();

    /**
     * Receives the flag the presenter captured from its last doShowActionsList call.
     */
    void showAuthorizedUsersView(boolean skipProtectedPropertiesList);

    void showServicesHistoryView();

    void showContactsHistoryView();

    void hide();

    void showReportAlarm();

    void showRelayOrder();

    void showSchedule();

    void showScheduleOrder();

    void showEditSchedule(ScheduleItem defaultScheduleItem);

    void showSpecialSchedule(ScheduleSection temporaryScheduleSection, String label);
}
