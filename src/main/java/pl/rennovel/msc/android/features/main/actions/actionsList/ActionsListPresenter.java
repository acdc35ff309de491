/*
 * Handles the actions list's taps: plain navigation actions call the matching view method straight
 * back, while relays and schedule first check connectivity and then start an asynchronous request
 * whose callback receives the current view.
 */
package pl.rennovel.msc.android.features.main.actions.actionsList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.main.actions.RelayListCallback;
import pl.rennovel.msc.android.features.main.actions.ScheduleCallback;
import pl.rennovel.msc.android.features.shared.EventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;

public class ActionsListPresenter extends EventAwareBasePresenter<ActionsListView> {

    private final NetworkService mNetworkService;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;

    @Inject
    public ActionsListPresenter(EventBus eventBus,
                                NetworkService networkService,
                                final MySolidServiceApiInterface mySolidServiceApiInterface) {
        super(eventBus);
        mNetworkService = networkService;
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
    }

    public void doShowEventHistory() {
        getView().showEventHistory();
    }

    public void doShowOrderingServices() {
        getView().showOrderingAdditionalServices();
    }

    public void doShowAuthorizedUsers() {
        getView().showAuthorizedUsers();
    }

    /**
     * Online, loading is switched on before the request is queued so the list stays hidden while
     * it runs, and RelayListCallback gets the view to report the outcome. Offline, no request is
     * made, loading is switched off and the no-connection message appears. The id is passed as
     * given, including -1.
     */
    public void doShowRelays(final long propertyId) {
        if (mNetworkService.hasInternetConnection()) {
            getView().showLoading(true);
            mMySolidServiceApiInterface.getRelaysForAccount(propertyId).enqueue(new RelayListCallback(getView()));
        } else {
            getView().showLoading(false);
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    public void doShowContact() {
        getView().showContact();
    }

    /**
     * Follows the same online and offline steps as doShowRelays, using the schedule request and a
     * ScheduleCallback.
     */
    public void doShowSchedule(final long propertyId) {
        if (mNetworkService.hasInternetConnection()) {
            getView().showLoading(true);
            mMySolidServiceApiInterface.getScheduleForAccount(propertyId).enqueue(new ScheduleCallback(getView()));
        } else {
            getView().showLoading(false);
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

}
