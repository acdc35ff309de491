/*
 * Drives the property actions screen as a small navigation state machine. Each doShow method
 * checks for an internet connection and an attached view, records the chosen sub-view in
 * mPropertyActionsViewType and asks the PropertyActionsView to display it. onBackPressed reads
 * that recorded type to choose the previous screen, so back navigation depends on some doShow call
 * having set it first. skipProtectedPropertiesList is captured by doShowActionsList and reused
 * when returning to the list, when opening authorized users, and when deciding whether back from
 * the list opens the report-alarm view or hides the screen.
 */
package pl.rennovel.msc.android.features.main.actions;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleItem;
import pl.rennovel.msc.android.features.main.actions.schedule.ScheduleSection;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;

public class PropertyActionsPresenterImpl extends MySolidEventAwareBasePresenter<PropertyActionsView>
        implements PropertyActionsPresenter {

    /**
     * Used both to test connectivity before each navigation and to show the no-internet message
     * when a navigation is refused.
     */
    private final NetworkService mNetworkService;
    /**
     * Last screen chosen. It stays null until the first doShow call that gets through its checks,
     * and onBackPressed switches on it, which throws NullPointerException while it is still null.
     */
    private PropertyActionsViewType mPropertyActionsViewType;
    /**
     * Flag from the last doShowActionsList call; it defaults to false until that method runs.
     */
    private boolean skipProtectedPropertiesList;

    /**
     * The bus, intent starter and session service go to the base presenter, and the network
     * service is kept here.
     */
    @Inject
    public PropertyActionsPresenterImpl(EventBus bus, SessionService service, IntentStarter starter,
                                        NetworkService networkService) {
        super(bus, starter, service);
        this.mNetworkService = networkService;
    }

    @Override
    public void doShowRelays() {
        // Both conditions must hold. If the device is offline or no view is attached, the state is
        // left unchanged and only the no-internet message appears, so the recorded type changes
        // only when the view is actually switched. The methods below repeat this pattern.
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.RELAY_LIST;
            getView().showRelayList();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowContact() {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.CONTACT;
            getView().showContact();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowSchedule() {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.SCHEDULE;
            getView().showSchedule();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowScheduleOrder() {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.SCHEDULE_ORDER;
            getView().showScheduleOrder();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowEditSchedule(ScheduleItem defaultScheduleItem) {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.EDIT_SCHEDULE;
            // The item is passed to the view as given.
            getView().showEditSchedule(defaultScheduleItem);
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowSpecialSchedule(ScheduleSection temporaryScheduleSection, String label) {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.SPECIAL_SCHEDULE;
            getView().showSpecialSchedule(temporaryScheduleSection, label);
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowEventHistory() {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.EVENT_HISTORY;
            getView().showEventsHistoryView();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowOrderingServices() {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.ORDER_SERVICE;
            getView().showOrderingServicesView();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowAuthorizedUsers() {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.AUTHORIZED_USERS;
            getView().showAuthorizedUsersView(skipProtectedPropertiesList);
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowActionsList(boolean skipProtectedPropertiesList) {
        // Unlike the other doShow methods, this one has no connectivity or attachment check, so it
        // updates the state and asks for the list even while offline.
        this.skipProtectedPropertiesList = skipProtectedPropertiesList;
        mPropertyActionsViewType = PropertyActionsViewType.ACTIONS_LIST;
        getView().showActionsList();
    }

    @Override
    public void doShowReportAlarm() {
        // Does not change mPropertyActionsViewType, so a later back press still acts on the
        // previous type, such as ACTIONS_LIST.
        getView().showReportAlarm();
    }

    @Override
    public void doShowServicesHistory() {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.SERVICES_HISTORY;
            getView().showServicesHistoryView();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowContactsHistory() {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {
            mPropertyActionsViewType = PropertyActionsViewType.CONTACT_HISTORY;
            getView().showContactsHistoryView();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void doShowRelayOrder() {
        if (mNetworkService.hasInternetConnection() && isViewAttached()) {

            mPropertyActionsViewType = PropertyActionsViewType.RELAY_ORDER;
            getView().showRelayOrder();
        } else {
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    @Override
    public void onBackPressed() {
        // Maps the current screen to its parent. Most top-level screens return to the actions
        // list, the schedule editors return to the schedule, services history returns to ordering
        // services, and contacts history returns to contact. Those targets pass through the
        // connectivity check, so offline a back press from EDIT_SCHEDULE only shows the
        // no-internet message and the type stays EDIT_SCHEDULE.
        switch (mPropertyActionsViewType) {
            case EVENT_HISTORY:
            case ORDER_SERVICE:
            case TRANSMITTER_RELAY_LIST:
            case AUTHORIZED_USERS:
            case CONTACT:
            case SCHEDULE:
                doShowActionsList(skipProtectedPropertiesList);
                break;
            case EDIT_SCHEDULE:
            case SPECIAL_SCHEDULE:
                doShowSchedule();
                break;
            case RELAY_LIST:
            case RELAY_ORDER:
                doShowActionsList(skipProtectedPropertiesList);
                break;
            case SCHEDULE_ORDER:
                doShowActionsList(skipProtectedPropertiesList);
                break;
            case SERVICES_HISTORY:
                doShowOrderingServices();
                break;
            case CONTACT_HISTORY:
                doShowContact();
                break;
            // From the list itself, the flag decides the outcome: true opens the report-alarm view
            // and false hides the whole screen.
            case ACTIONS_LIST:
                if (skipProtectedPropertiesList) {
                    doShowReportAlarm();
                } else {
                    getView().hide();
                }
                break;
        }
    }

    /**
     * Identifies which sub-view is shown; the doShow methods set these values and onBackPressed
     * branches on them.
     */
    private enum PropertyActionsViewType {
        ACTIONS_LIST,
        EVENT_HISTORY,
        ORDER_SERVICE,
        AUTHORIZED_USERS,
        TRANSMITTER_RELAY_LIST,
        RELAY_LIST,
        SERVICES_HISTORY,
        CONTACT,
        CONTACT_HISTORY,
        RELAY_ORDER,
        SCHEDULE, EDIT_SCHEDULE, SPECIAL_SCHEDULE, SCHEDULE_ORDER
    }
}
