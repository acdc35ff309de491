/*
 * Lists what a presenter can ask the actions list screen to do: open a section, switch the loading
 * state, or report a failure fetching transmitters.
 */
package pl.rennovel.msc.android.features.main.actions.actionsList;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleItem;

public interface ActionsListView extends MvpView {
    void showEventHistory();

    void showOrderingAdditionalServices();

    void showAuthorizedUsers();

    void showRelays();

    void showRelayOrder();

    void showContact();

    void showSchedule();

    void showEditSchedule(ScheduleItem scheduleItem);

    void showScheduleOrder();

    void showLoading(boolean loading);

    void showTransmittersError();
}
