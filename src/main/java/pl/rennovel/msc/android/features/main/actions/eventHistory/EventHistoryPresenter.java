/*
 * Loads a property's event history page by page over the REST interface, turns each event into
 * display texts and appends them to a list adapter that it owns. The view drives it: onLoadMore
 * checks connectivity, marks loading as in progress, enqueues a request for the current page and
 * advances the page counter at once. The callback then does one of three things: it appends items,
 * signals the end of the data, or puts the counter back so that the same page is requested again.
 * It also forwards the view's access check to SecureViewUtils for the event-history action.
 */
package pl.rennovel.msc.android.features.main.actions.eventHistory;

import android.app.Application;
import android.app.ProgressDialog;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.core.rest.event.history.EventHistoryResponse;
import pl.rennovel.msc.lib.features.core.shared.HistoricalEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventHistoryPresenter extends MySolidEventAwareBasePresenter<EventHistoryView> {
    private final Application mApplication;
    private final MySolidServiceApiInterface mySolidServiceApiInterface;
    private final NetworkService mNetworkService;
    private final DebugModeService mDebugModeService;
    private final SecureViewUtils mSecureViewUtils;
    /**
     * Next page to request, starting at 0. It is advanced when a request is enqueued and restored
     * to the requested page when that request fails.
     */
    private int pageNumber;
    private static final int PAGE_SIZE = 15;
    /**
     * Once true, the no-connection message is not shown again for this presenter, because nothing
     * resets it.
     */
    private boolean noInternetConnectionMessageShowed;
    private EventHistoryRecyclerViewAdapter eventHistoryRecyclerViewAdapter;
    /**
     * A source that trims to this value counts as absent; for example, " 0 " gives a null source
     * text.
     */
    private static final String SOURCE_EMPTY_CODE = "0";

    @Inject
    public EventHistoryPresenter(EventBus eventBus,
                                 MySolidServiceApiInterface mySolidServiceApiInterface,
                                 SessionService sessionService,
                                 Application applicationContext,
                                 IntentStarter intentStarter,
                                 NetworkService networkService,
                                 DebugModeService debugModeService,
                                 SecureViewUtils secureViewUtils) {
        super(eventBus, intentStarter, sessionService);
        this.mySolidServiceApiInterface = mySolidServiceApiInterface;
        this.mApplication = applicationContext;
        this.mNetworkService = networkService;
        this.mDebugModeService = debugModeService;
        this.mSecureViewUtils = secureViewUtils;
        pageNumber = 0;
        eventHistoryRecyclerViewAdapter = new EventHistoryRecyclerViewAdapter();
    }

    public EventHistoryRecyclerViewAdapter getEventHistoryRecyclerViewAdapter() {
        return eventHistoryRecyclerViewAdapter;
    }

    public void onLoadMore(long propertyId) {
        // Without a connection no request is made and the counter stays the same, so a later call
        // asks for the same page.
        if(mNetworkService.hasInternetConnection()) {
            getView().showLoadingInProgress();

            loadNextPageOfHistoricalEvents(propertyId, pageNumber, PAGE_SIZE);
            // Example: with pageNumber at 2, page 2 of size 15 is requested and the field becomes
            // 3 before the response arrives.
            pageNumber++;

        } else if(!noInternetConnectionMessageShowed) {
            noInternetConnectionMessageShowed = true;
            mNetworkService.showNoInternetConnectionMessage();
        }
    }

    /**
     * Inside the callback, pageNumber means this parameter, the page that was requested, not the
     * field it shadows.
     */
    public void loadNextPageOfHistoricalEvents(long propertyId, final int pageNumber, int pageSize){
        Call<EventHistoryResponse> eventHistoryResponseCall = mySolidServiceApiInterface.historicalEventList(propertyId, pageNumber, pageSize);
        eventHistoryResponseCall.enqueue(new Callback<EventHistoryResponse>(){
            @Override
            public void onResponse(Call<EventHistoryResponse> call, Response<EventHistoryResponse> response) {
                // Only status 200 counts as success. Any other status goes to the else branch and
                // is handled like a failure.
                if (response.code() == 200) {
                    mDebugModeService.store("Load Event History Success");

                    if(eventHistoryRecyclerViewAdapter != null) {
                        List<HistoricalEvent> historicalEventList = response.body().getHistoricalEvents();
                        List<EventHistoryItem> listForAdapter = new ArrayList<>();

                        // An empty page marks the end of the history, so Paginate stops asking for
                        // more.
                        if(historicalEventList.size() == 0){
                            // The response may arrive after the fragment is gone, so every call to
                            // the view is guarded.
                            if(isViewAttached()) {
                                getView().doLoadedAllItems();
                                getView().noMoreDataToLoad();

                                // This compares the requested page. An empty answer for page 3
                                // only stops paging, while an empty page 0 also shows the
                                // empty-state layout.
                                if(pageNumber == 0){
                                    getView().doEmptyStateFragment();
                                }
                            }
                            return;
                        }

                        for (HistoricalEvent historicalEvent : historicalEventList) {
                            String descriptionText;
                            String groupText;
                            String transmitterText;
                            String partitionText;
                            String receivedDateText;
                            String sourceText;
                            String codeText;

                            EventHistoryItem eventHistoryItem = new EventHistoryItem();

                            // description
                            descriptionText = historicalEvent.getDescription();
                            eventHistoryItem.setDescription(descriptionText);

                            // group
                            if (historicalEvent.isSuspended()) {
                                groupText = mApplication.getString(R.string.label_history_event_group_suspended, historicalEvent.getGroup());
                            } else {
                                groupText = historicalEvent.getGroup();
                            }
                            eventHistoryItem.setGroup(groupText);

                            // transmitter
                            if (historicalEvent.getTransmitterAddress() != null && !historicalEvent.getTransmitterAddress().isEmpty()) {
                                transmitterText = mApplication.getString(R.string.label_history_events_transmitter, historicalEvent.getTransmitterAddress());
                            } else {
                                transmitterText = mApplication.getString(R.string.label_history_events_transmitter_no_information);
                            }
                            eventHistoryItem.setTransmitter(transmitterText);

                            // partition
                            if (historicalEvent.getPartition() != null && !historicalEvent.getPartition().isEmpty()) {
                                partitionText = mApplication.getString(R.string.label_history_events_partition, historicalEvent.getPartition());
                            } else {
                                partitionText = null;
                            }
                            eventHistoryItem.setPartition(partitionText);

                            // received time
                            DateTime dateTime = historicalEvent.getReceiveDate();
                            // Formats the receive time in the device locale with date, time, year
                            // and abbreviated month, then places it inside the time label.
                            String formattedDate = DateUtils.formatDateTime(mApplication, dateTime.getMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                            receivedDateText = mApplication.getString(R.string.label_history_event_time, formattedDate);
                            eventHistoryItem.setReceivedDate(receivedDateText);

                            // source
                            if (historicalEvent.getSource() != null && !historicalEvent.getSource().isEmpty() &&
                                    !historicalEvent.getSource().trim().equals(SOURCE_EMPTY_CODE)) {
                                sourceText = mApplication.getString(R.string.label_history_events_source, historicalEvent.getSource());
                            } else {
                                sourceText = null;
                            }
                            eventHistoryItem.setSource(sourceText);

                            // code
                            if (historicalEvent.getCode() != null && !historicalEvent.getCode().isEmpty()) {
                                codeText = mApplication.getString(R.string.label_history_events_code, historicalEvent.getCode());
                            } else {
                                codeText = null;
                            }
                            eventHistoryItem.setCode(codeText);

                            // transmitter
                            String transmitterLabel;
                            if (historicalEvent.getTransmitterAddress() != null && !historicalEvent.getTransmitterAddress().isEmpty()) {
                                transmitterLabel = mApplication.getString(R.string.label_history_events_transmitter, historicalEvent.getTransmitterAddress());
                            } else {
                                transmitterLabel = mApplication.getString(R.string.label_history_events_transmitter_no_information);
                            }
                            eventHistoryItem.setTransmitter(transmitterLabel);

                            listForAdapter.add(eventHistoryItem);
                        }

                        // Items are appended even when no view is attached, since the adapter
                        // lives in the presenter.
                        eventHistoryRecyclerViewAdapter.addEventHistoryItems(listForAdapter);

                        if(isViewAttached()) {
                            // Clearing the flag lets Paginate request the next page once the list
                            // is scrolled near its end again.
                            getView().hideLoadingInProgress();
                        }
                    }
                } else {
                    // Restores the counter to the requested page. For example, a failed page 2
                    // leaves the field at 2, so the next onLoadMore retries that page.
                    EventHistoryPresenter.this.pageNumber = pageNumber;
                    if(isViewAttached()) {
                        getView().hideLoadingInProgress();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventHistoryResponse> call, Throwable t) {
                // Same restore as for a non-200 status. Here the debug entry is written only when
                // a view is attached.
                EventHistoryPresenter.this.pageNumber = pageNumber;
                if(isViewAttached()) {
                    mDebugModeService.store("Failed To Load Event History");

                    getView().hideLoadingInProgress();
                }
            }
        });
    }

    public void showDialogIfSecured(FragmentActivity activity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView){
        // Passes the event-history action together with the view's dialog and callback; the helper
        // decides when the callback runs.
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_EVENT_HISTORY,activity, progressDialog, afterCheckAccessToView);
    }
}
