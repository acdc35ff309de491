/*
 * Lists what the actions screen can ask its presenter: one doShow request for each fragment or
 * screen that PropertyActionsActivity can show, plus back handling. doShowSchedule takes no
 * property id, and doShowActionsList carries the skip flag the activity read from its intent.
 */
package pl.rennovel.msc.android.features.main.actions;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleItem;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleSection;

public interface PropertyActionsPresenter extends MvpPresenter<PropertyActionsView> {

    void doShowRelays();

    void doShowContact();

    void doShowSchedule();

    void doShowScheduleOrder();

    void doShowEditSchedule(ScheduleItem defaultScheduleItem);

    void doShowSpecialSchedule(ScheduleSection temporaryScheduleSection, String label);

    void doShowEventHistory();

    void doShowOrderingServices();

    void doShowAuthorizedUsers();

    void doShowActionsList(boolean skipProtectedPropertiesList);

    void doShowReportAlarm();

    void doShowServicesHistory();

    void doShowContactsHistory();

    void doShowRelayOrder();

    void onBackPressed();
}
