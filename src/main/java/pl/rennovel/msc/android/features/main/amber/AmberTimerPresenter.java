/*
 * Drives the amber countdown screen: it starts and stops the view's counter from the amber state
 * in AmberStateManager and runs the cancellation flow against the service API. Cancelling needs an
 * active amber and a non-empty amber id, checks connectivity when a view is attached, then either
 * collects and verifies a PIN through PinCodeService before sending the cancel request, or sends
 * it directly with no PIN when the setting is off. The cancel responses 200, 403 and 404 each
 * clear the stored amber, record a debug-mode entry and notify the view; other codes and network
 * failures only show an error. Every view call is guarded by isViewAttached because the
 * asynchronous callbacks can arrive after the view has detached.
 */
package pl.rennovel.msc.android.features.main.amber;

import android.text.TextUtils;

import com.github.dmstocking.optional.java.util.Optional;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.PinCodeService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmAmberCancelRequest;
import pl.rennovel.msc.lib.features.core.rest.alarm.AlarmAmberCancelResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AmberTimerPresenter extends MySolidEventAwareBasePresenter<AmberTimerView> {

    private static final Logger log = LoggerFactory.getLogger(AmberTimerPresenter.class);

    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final SettingsManager mSettingsManager;
    private final AmberStateManager mAmberStateManager;
    private final NetworkService mNetworkService;
    private final PinCodeService mPinCodeService;
    private final DebugModeService mDebugModeService;

    /**
     * The first three dependencies go to the event-aware base presenter; the rest are kept for the
     * counter and cancellation flows.
     */
    @Inject
    public AmberTimerPresenter(
            EventBus eventBus,
            IntentStarter intentStarter,
            SessionService sessionService,
            MySolidServiceApiInterface mySolidServiceApiInterface,
            SettingsManager settingsManager,
            AmberStateManager amberStateManager,
            NetworkService networkService,
            PinCodeService pinCodeService,
            DebugModeService debugModeService) {
        super(eventBus, intentStarter, sessionService);
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mSettingsManager = settingsManager;
        mAmberStateManager = amberStateManager;
        mNetworkService = networkService;
        mPinCodeService = pinCodeService;
        mDebugModeService = debugModeService;
    }

    /**
     * Outcomes: with no active amber the view gets amberExpired and no state changes; with no
     * connection an error is shown and nothing is sent; with an empty id only the debug log runs;
     * otherwise the flow goes to PIN entry or straight to cancelAmber.
     */
    public void doCancelAmber() {
        if (mAmberStateManager.isAmberActive()) {
            if (isViewAttached()) {
                // The connectivity check sits inside the attached check, so with no view attached
                // the flow continues without checking.
                if (!mNetworkService.hasInternetConnection()) {
                    getView().showNoInternetConnectionError();
                    return;
                }
            }

            final String amberId = mAmberStateManager.getAmberId();
            log.debug("Cancelling Amber ({})", amberId);

            if (!TextUtils.isEmpty(amberId)) {
                if (mSettingsManager.isCancelActionPinEnabled()) {
                    // If a PIN is required but no view is attached, nothing is sent, because only
                    // the view can collect the PIN.
                    if (isViewAttached()) {
                        getView().showPinInput(new PinInputListener() {
                            // Dismissing the PIN dialog abandons the cancellation and leaves the
                            // amber state unchanged.
                            @Override
                            public void onPinDismissed() {

                            }

                            @Override
                            public void onPinEntered(String pin) {
                                if (isViewAttached()) {
                                    getView().showProcessing();
                                }

                                mPinCodeService.checkPin(pin, new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (isViewAttached()) {
                                            getView().hideProcessing();
                                        }

                                        boolean shouldProceed = true;

                                        // A 200 accepts the PIN. A 403 normally rejects it, but
                                        // once the incorrect-PIN counter is exceeded the counter
                                        // is reset and the cancellation still goes ahead. Any
                                        // other code is reported as a server communication error.
                                        switch (response.code()) {
                                            case 200:
                                                break;

                                            case 403:
                                                // check if incorrect pin counter is exceeded!
                                                if (mPinCodeService.incorrectPinCounterExceeded()) {
                                                    mPinCodeService.resetIncorrectPinCounter();
                                                } else {
                                                    shouldProceed = false;
                                                    if (isViewAttached()) {
                                                        getView().showPinRejected();
                                                    }
                                                }
                                                break;

                                            default:
                                                shouldProceed = false;
                                                if (isViewAttached()) {
                                                    getView().showServerCommunicationError();
                                                }
                                                break;
                                        }

                                        // The PIN the user typed is passed into the cancel request
                                        // itself, so it is sent again with the cancellation.
                                        if (shouldProceed) {
                                            cancelAmber(amberId, pin);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t) {
                                        // A transport failure of the PIN check is recorded under
                                        // the cancel-failure label; the stored amber stays active,
                                        // so the user can try again.
                                        mDebugModeService.store("AMBER Alarm Cancel Failure");
                                        if (isViewAttached()) {
                                            getView().hideProcessing();
                                            getView().showServerCommunicationError();
                                        }
                                    }
                                });
                            }
                        });
                    }
                } else {
                    // With PIN protection off, the request is sent with a null pin.
                    cancelAmber(amberId, null);
                }
            }
        } else {
            if (isViewAttached()) {
                getView().amberExpired();
            }
        }
    }

    /**
     * Each outcome handler clears the stored amber before notifying the view, so a later
     * doStartCounter finds no active amber and routes to amberFinished instead of restarting the
     * timer.
     */
    private void onAmberCancelled() {
        mAmberStateManager.clearAmber();
        mDebugModeService.store("AMBER Alarm Cancel Success");
        if (isViewAttached()) {
            getView().amberCancelled();
        }
    }

    private void onAmberExpired() {
        mAmberStateManager.clearAmber();
        mDebugModeService.store("AMBER Alarm Expired");
        if (isViewAttached()) {
            getView().amberExpired();
        }
    }

    /**
     * A 403 on the cancel request lands here and is recorded as a forced cancel; the view shows
     * the dispatch-accepted message instead of a cancellation success.
     */
    private void onDispositionAccepted() {
        mAmberStateManager.clearAmber();
        mDebugModeService.store("Forced AMBER Alarm Cancel");

        if (isViewAttached()) {
            getView().dispositionAccepted();
        }
    }

    /**
     * Shows the cancelling dialog and sends the request asynchronously with Retrofit's enqueue.
     * The response is mapped by status: 200 means cancelled, 403 means disposition accepted and
     * 404 is treated as expired; any other code keeps the amber and shows an error.
     */
    private void cancelAmber(final String amberId,
                             final String pinCode) {
        if (isViewAttached()) {
            getView().showAlarmCancelling();
        }

        AlarmAmberCancelRequest cancelRequest = new AlarmAmberCancelRequest();
        cancelRequest.setAmberId(amberId);
        cancelRequest.setPin(pinCode);

        mMySolidServiceApiInterface.cancelAmber(cancelRequest).enqueue(new Callback<AlarmAmberCancelResponse>() {
            @Override
            public void onResponse(Call<AlarmAmberCancelResponse> call,
                                   Response<AlarmAmberCancelResponse> response) {
                // The cancelling dialog is dismissed before the status is examined, so it closes
                // on every response code.
                if (isViewAttached()) {
                    getView().hideAlarmCancelling();
                }

                switch (response.code()) {
                    case 200:
                        onAmberCancelled();
                        break;
                    case 403:
                        onDispositionAccepted();
                        break;
                    case 404:
                        onAmberExpired();
                        break;
                    default:
                        if (isViewAttached()) {
                            getView().showAmberCancellationError();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<AlarmAmberCancelResponse> call,
                                  Throwable t) {
                // A network failure leaves the stored amber untouched, so the countdown and the
                // cancel button stay usable for a retry.
                if (isViewAttached()) {
                    getView().hideAlarmCancelling();
                    getView().showAmberCancellationError();
                }
            }
        });
    }

    /**
     * When an amber is active but either duration is missing, nothing happens: the counter is not
     * started and the view is not closed.
     */
    public void doStartCounter() {
        if (mAmberStateManager.isAmberActive()) {
            final Optional<Duration> maybeDuration = mAmberStateManager.getAmberDuration();
            final Optional<Duration> maybeRemainingDuration = mAmberStateManager.getAmberRemainingDuration();

            if (maybeDuration.isPresent() && maybeRemainingDuration.isPresent()) {
                final Duration initialDuration = maybeDuration.get();
                final Duration remainingDuration = maybeRemainingDuration.get();

                log.debug("Amber Duration: {}", initialDuration);
                log.debug("Amber Remaining Duration: {}", remainingDuration);

                if (isViewAttached()) {
                    getView().startCounter(initialDuration, remainingDuration);
                }
            }
        } else {
            if (isViewAttached()) {
                getView().amberFinished();
            }
        }
    }

    public void doStopCounter() {
        if (isViewAttached()) {
            getView().stopCounter();
        }
    }

    /**
     * Called from the view's tick-text callback when the remainder reaches zero; the amber is
     * cleared first, so a later doStartCounter no longer treats it as active.
     */
    public void onCountDownFinished() {
        mAmberStateManager.clearAmber();
        if (isViewAttached()) {
            getView().amberFinished();
        }
    }
}
