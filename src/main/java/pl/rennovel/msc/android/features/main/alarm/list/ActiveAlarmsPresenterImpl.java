/*
 * Runs the active-alarms screen: it fetches the alarm list from the server, stores it through the
 * DAO, and shows the locally stored events to the attached view. It also runs the cancel flow for
 * a single alarm. Lists reload when the view attaches (then through a UIUpdater every 30 seconds),
 * when an UpdateAlarmsViewEvent arrives on the bus, and after a successful cancel. Cancelling
 * checks connectivity, may ask for a PIN and verify it with PinCodeService, then sends the cancel
 * request. Every view call is guarded by isViewAttached because the Retrofit callbacks run
 * asynchronously, and most error paths fall back to refreshActiveAlarms, which redraws from the
 * local database with no network call.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import android.app.ProgressDialog;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.github.dmstocking.optional.java.util.Optional;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.data.dao.AlarmEventDao;
import pl.rennovel.msc.android.data.entity.AlarmEventEntity;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.EventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.PinCodeService;
import pl.rennovel.msc.android.features.shared.event.UpdateAlarmsViewEvent;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.mapping.converter.AlarmEventConverter;
import pl.rennovel.msc.android.utility.UIUpdater;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmCancelRequest;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmCancelResponse;
import pl.rennovel.msc.lib.features.core.shared.AlarmEvent;
import pl.rennovel.msc.lib.features.v1_6.AlarmEventV16;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveAlarmsPresenterImpl extends EventAwareBasePresenter<ActiveAlarmView> implements ActiveAlarmsPresenter {
    private static final Logger log = LoggerFactory.getLogger(ActiveAlarmsPresenterImpl.class);


    @Inject
    public ActiveAlarmsPresenterImpl(
            EventBus bus,
            NetworkService networkService,
            SettingsManager settingsManager,
            MySolidServiceApiInterface mySolidServiceApiInterface,
            AlarmEventDao alarmEventDao,
            PinCodeService pinCodeService,
            DebugModeService debugModeService,
            AlarmEventConverter alarmEventConverter,
            SecureViewUtils secureViewUtils) {
        super(bus);
        this.mNetworkService = networkService;
        this.mSettingsManager = settingsManager;
        this.mMySolidServiceApiInterface = mySolidServiceApiInterface;
        this.mAlarmEventDao = alarmEventDao;
        this.mPinCodeService = pinCodeService;
        this.mDebugModeService = debugModeService;
        this.mAlarmEventConverter = alarmEventConverter;
        // The updater's task reloads without the pull-to-refresh indicator every UPDATE_INTERVAL
        // milliseconds; it is started in attachView and stopped in detachView.
        this.mUIUpdater = new UIUpdater(() -> loadActiveAlarms(false), UPDATE_INTERVAL);
        this.mSecureViewUtils = secureViewUtils;
    }

    @Override
    public NetworkService getNetworkService() {
        return mNetworkService;
    }

    @Override
    public void showDialogIfSecured(FragmentActivity fragmentActivity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        // The PIN gate for opening this screen is handled by SecureViewUtils under the
        // VIEW_ACTIVE_ALARMS action, and the passed callback decides what happens after the check.
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_ACTIVE_ALARMS, fragmentActivity, progressDialog, afterCheckAccessToView);
    }

    @Override
    public void onCancelAlarmClick(ActiveAlarmItem activeAlarmItem) {
        // Without connectivity nothing is sent and no PIN is requested; only the error is shown.
        if (!mNetworkService.hasInternetConnection()) {
            if (isViewAttached()) {
                getView().showNoInternetConnectionError();
            }
        } else {
            // With the cancel PIN enabled, the cancel can only start from inside this listener, so
            // if the view is detached at this point the click has no effect.
            if (mSettingsManager.isCancelActionPinEnabled()) {
                if (isViewAttached()) {
                    getView().showPinInput(new PinInputListener() {
                        @Override
                        public void onPinEntered(final String pinCode) {
                            if (isViewAttached()) {
                                getView().showProcessing();
                            }
                            // The PIN is verified by a separate server call first, and the same
                            // PIN text is later put into the cancel request.
                            mPinCodeService.checkPin(pinCode, new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    if (isViewAttached()) {
                                        getView().hideProcessing();
                                    }
                                    boolean alarmCancel;
                                    // Only 200 and 403 can lead to a cancel; any other status, for
                                    // example 500, leaves alarmCancel false and shows no message
                                    // beyond the list refresh below.
                                    switch (response.code()) {
                                        case 403: {
                                            // On 403, once PinCodeService reports its
                                            // incorrect-attempt counter as exceeded, the counter
                                            // is reset and the cancel request is still sent with
                                            // the entered PIN; before that point the user only
                                            // sees the rejection.
                                            if (mPinCodeService.incorrectPinCounterExceeded()) {
                                                mPinCodeService.resetIncorrectPinCounter();
                                                if (isViewAttached())
                                                    getView().showAlarmCancelling();
                                                alarmCancel = true;
                                            } else {
                                                if (isViewAttached()) {
                                                    getView().showPinRejected();
                                                }
                                                alarmCancel = false;
                                            }
                                            break;
                                        }
                                        case 200: {
                                            if (isViewAttached())
                                                getView().showAlarmCancelling();
                                            alarmCancel = true;
                                            break;
                                        }
                                        default: {
                                            alarmCancel = false;
                                            break;
                                        }
                                    }
                                    // The list is redrawn from the local database in every
                                    // outcome, before any cancel request is sent.
                                    if (isViewAttached()) {
                                        refreshActiveAlarms();
                                    }
                                    if (alarmCancel) {
                                        cancelAlarm(
                                                activeAlarmItem.getEventId(),
                                                pinCode
                                        );
                                    }
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                    // A failed PIN check hides the spinner and reports the error;
                                    // no cancel is sent.
                                    if (isViewAttached()) {
                                        getView().hideProcessing();
                                        getView().showServerCommunicationError();
                                        refreshActiveAlarms();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onPinDismissed() {
                            if (isViewAttached()) {
                                getView().hideProcessing();
                                refreshActiveAlarms();
                            }
                        }
                    });
                }
            } else {
                // With the PIN disabled, the cancel is sent at once and the request carries a null
                // PIN.
                if (isViewAttached()) {
                    getView().showAlarmCancelling();
                }
                cancelAlarm(
                        activeAlarmItem.getEventId(),
                        null
                );
            }
        }
    }

    /**
     * Sends the cancel request for eventId, with pinCode null when no PIN was asked. On 200 it
     * logs the result to debug mode, marks the stored event CANCELLED and reloads from the server;
     * on 404 or any other status it shows the matching error and redraws from the local cache
     * only.
     */
    private void cancelAlarm(final int eventId, String pinCode) {
        AlarmCancelRequest alarmCancelRequest = new AlarmCancelRequest();
        alarmCancelRequest.setEventId(eventId);
        alarmCancelRequest.setPin(pinCode);
        mMySolidServiceApiInterface.cancelAlarm(alarmCancelRequest).enqueue(new Callback<AlarmCancelResponse>() {
            @Override
            public void onResponse(Call<AlarmCancelResponse> call, Response<AlarmCancelResponse> response) {
                // When the view is detached, all response handling is skipped, including the DAO
                // update and the debug-mode entries; onFailure, by contrast, stores its debug
                // entry either way.
                if (isViewAttached()) {
                    getView().hideAlarmCancelling();
                    switch (response.code()) {
                        case 200: {
                            // The isForced flag in the body only chooses which success message and
                            // debug entry are used; both branches then update the store the same
                            // way.
                            boolean forced = response.body().isForced();

                            if (forced) {
                                mDebugModeService.store("Forced Alarm Cancel Success");
                                getView().showCancellationSuccessForced();
                            } else {
                                mDebugModeService.store("Alarm Cancel Success");
                                getView().showCancellationSuccessNoForced();
                            }
                            // The stored event is marked CANCELLED before the reload, then a fresh
                            // list is requested from the server.
                            mAlarmEventDao.updateEventStatusByEventId(eventId, AlarmEvent.EventStatusType.CANCELLED);
                            loadActiveAlarms(false);
                            break;
                        }
                        case 404: {
                            mDebugModeService.store("Alarm Cancel Failure (Alarm Not Found)");
                            getView().showAlarmNotExistsError();
                            refreshActiveAlarms();
                            break;
                        }
                        default: {
                            mDebugModeService.store("Alarm Cancel Failure");
                            getView().showCancellationError();
                            refreshActiveAlarms();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AlarmCancelResponse> call, Throwable t) {
                mDebugModeService.store("Alarm Cancel Failure");
                if (isViewAttached()) {
                    getView().hideAlarmCancelling();
                    getView().showCancellationError();
                    refreshActiveAlarms();
                }
            }
        });
    }

    @Override
    public void loadActiveAlarms(final boolean pullToRefresh) {
        log.debug("Loading Active Alarms...");
        if (isViewAttached()) {
            getView().showLoading(pullToRefresh);
        }
        // A detached view means no request is made at all, so timer ticks or bus events while
        // detached do no network work.
        if (isViewAttached()) {
            mMySolidServiceApiInterface.listAlarms().enqueue(new Callback<List<AlarmEventV16>>() {
                @Override
                public void onResponse(Call<List<AlarmEventV16>> call, Response<List<AlarmEventV16>> response) {
                    if (response.code() == 200) {
                        List<AlarmEventV16> body = response.body();
                        List<AlarmEventEntity> alarmEventEntities = mAlarmEventConverter.toAlarmEventEntity(body);
                        // The converted list goes to the DAO before the loader runs, so the
                        // loader's query sees this response's data.
                        mAlarmEventDao.updateAllAndDeleteAllInvalid(alarmEventEntities);
                        new ActiveAlarmsLoader() {
                            @Override
                            protected void onPostExecute(Cursor cursor) {
                                // A null cursor and an empty one both lead to the no-content
                                // state; setData is only given a cursor with at least one row.
                                if ((cursor != null) && (cursor.getCount() > 0)) {
                                    if (isViewAttached()) {
                                        getView().setData(cursor);
                                        getView().showContent();
                                    }
                                } else {
                                    if (isViewAttached()) {
                                        getView().showNoContentError();
                                    }
                                }
                            }
                        }.execute();
                    } else {
                        // A non-200 reply shows the server error, then falls back to whatever rows
                        // are stored locally.
                        if (isViewAttached()) {
                            getView().showServerCommunicationError();
                            refreshActiveAlarms();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<AlarmEventV16>> call, Throwable t) {
                    if (isViewAttached()) {
                        getView().showError(t, pullToRefresh);
                        getView().showServerConnectionError();
                    }
                }
            });
        }
    }

    /**
     * Redraws the list from the local database via getCursor with no network call, using the same
     * rule as the loader: rows present gives content, absent or zero rows gives the no-content
     * state.
     */
    private void refreshActiveAlarms() {
        if (isViewAttached()) {
            final Optional<Cursor> optionalCursor = getCursor();
            if (optionalCursor.isPresent() && (optionalCursor.get().getCount() > 0)) {
                getView().setData(optionalCursor.get());
                getView().showContent();
            } else {
                getView().showNoContentError();
            }
        }
    }

    @Override
    public void attachView(ActiveAlarmView view) {
        // The base attach runs first so that any reload the updater triggers finds the view
        // attached.
        super.attachView(view);
        mUIUpdater.startUpdates();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Updates stop before the base detach so no timed reload is started against a view that is
        // going away.
        mUIUpdater.stopUpdates();
        super.detachView(retainInstance);
    }

    /**
     * 30000 milliseconds, so an automatic reload every 30 seconds while a view is attached.
     */
    private static final int UPDATE_INTERVAL = 30000; // 30sek

    private final NetworkService mNetworkService;
    private final SettingsManager mSettingsManager;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final AlarmEventDao mAlarmEventDao;
    private final PinCodeService mPinCodeService;
    private final DebugModeService mDebugModeService;
    private final AlarmEventConverter mAlarmEventConverter;
    private final UIUpdater mUIUpdater;
    private final SecureViewUtils mSecureViewUtils;

    @Override
    public Optional<Cursor> getCursor() {
        return Optional.ofNullable(AlarmEventEntity.getCursor(
                AlarmEventEntity.class,
                null,
                null,
                null,
                "RECEIVE_DATE DESC",
                null
        ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAlarmsViewEvent(UpdateAlarmsViewEvent event) {
        loadActiveAlarms(false);
    }

}
