/*
 * Drives the main screen: it tracks which section is showing, answers back presses, and runs the
 * server calls for sign-out, app rating, the secured-view list and delivery confirmations. Sticky
 * EventBus subscribers react to sign-in and to confirmation events, and a plain subscriber reacts
 * to missing push support. The confirmation handlers send only while the session is authenticated.
 * Most view calls are guarded by isViewAttached, and Retrofit callbacks report back through
 * getView. onBeforeDelegate is the startup check that may replace the normal content with the
 * amber view or the update screen.
 */
package pl.rennovel.msc.android.features.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.common.base.Strings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.callbacks.SecureViewListCallback;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.event.ConfirmAlarmEvent;
import pl.rennovel.msc.android.features.shared.event.ConfirmNotificationEvent;
import pl.rennovel.msc.android.features.shared.event.PushNotificationNotAvailableEvent;
import pl.rennovel.msc.android.features.shared.event.SessionExpiredEvent;
import pl.rennovel.msc.android.features.shared.event.SignedInEvent;
import pl.rennovel.msc.android.features.shared.event.SynchronizePropertyDetailsEvent;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.VersionUtils;
import pl.rennovel.msc.lib.features.core.firebase.confirmation.ConfirmNotificationDto;
import pl.rennovel.msc.lib.features.core.firebase.token.FirebaseTokenDeleteRequest;
import pl.rennovel.msc.lib.features.core.fivestars.dto.AppRatedDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsListDtoV1;
import pl.rennovel.msc.lib.features.core.rest.confirmation.PushConfirmationDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends MySolidEventAwareBasePresenter<MainView> {

    /**
     * Section the view last showed. It is written only by the doShow methods that switch sections
     * and read only by onBackPressed.
     */
    private enum MainViewType {
        ALARM_REPORT, ALARM_LIST, PROPERTIES, CAMERAS, SETTINGS, CHANGE_PASSWORD
    }

    private static final Logger log = LoggerFactory.getLogger(MainPresenter.class);

    private final SettingsManager mSettingsManager;
    private final SessionService mSessionService;
    private final AmberStateManager mAmberStateManager;
    /**
     * Starts as null, so a back press before any section was chosen counts as not being on the
     * alarm report and opens it.
     */
    private MainViewType mMainViewType;
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final IntentStarter mIntentStarter;
    /**
     * Armed by the first back press on the alarm report and read by the next press, which hides
     * the view instead of warning again.
     */
    private boolean mDoubleBackToExitPressedOnce = false;
    private final DebugModeService mDebugModeService;

    @Inject
    public MainPresenter(EventBus eventBus, IntentStarter intentStarter, SessionService sessionService,
                         SettingsManager settingsManager, AmberStateManager amberStateManager,
                         DebugModeService debugModeService, MySolidServiceApiInterface mySolidServiceApiInterface) {

        super(eventBus, intentStarter, sessionService);
        this.mIntentStarter = intentStarter;
        this.mSessionService = sessionService;
        this.mSettingsManager = settingsManager;
        this.mAmberStateManager = amberStateManager;
        this.mDebugModeService = debugModeService;
        this.mMySolidServiceApiInterface = mySolidServiceApiInterface;
    }

    /**
     * Back presses lead toward the alarm report: from any other section, or from none yet, the
     * alarm report is opened. On the alarm report the first press warns and a second press hides
     * the view. From change password both showSecurityActivity and showAlarmReport are requested,
     * because that type also fails the ALARM_REPORT check. Nothing happens while no view is
     * attached.
     */
    public void onBackPressed() {

        if (isViewAttached()) {
            if (mMainViewType == MainViewType.CHANGE_PASSWORD) {
                doShowSecurityActivity();
            }

            if (mMainViewType != MainViewType.ALARM_REPORT) {
                doShowAlarmReport();
            } else {
                if (!mDoubleBackToExitPressedOnce) {
                    mDoubleBackToExitPressedOnce = true;
                    getView().showDoubleBackButtonMessage();
                    // A second back press within two seconds hides the app
                    new Handler().postDelayed(() -> mDoubleBackToExitPressedOnce = false, 2000);
                } else {
                    getView().hide();
                }
            }
        }
    }

    /**
     * Stores the flag that onPushNotificationNotAvailable reads, so later events no longer show
     * the warning.
     */
    public void setPushMessageNotAvailableShowed() {
        mSettingsManager.setPushMessageNotAvailableShowed();
    }

    public boolean hasPushMessageNotAvailableShowed() {
        return mSettingsManager.getPushMessageNotAvailableShowed();
    }

    /**
     * Posted sticky so that a subscriber registered later still receives it.
     */
    public void onSessionExpiredClick() {
        getEventBus().postSticky(new SessionExpiredEvent());
    }

    /**
     * Shows a progress dialog, then requests the list of PIN-secured views and stores each entry
     * through SettingsManager.setViewBlocked. The request is skipped when the context is an
     * Activity that is already finishing. SecureViewListCallback receives the dialog's dismiss as
     * its first action and the success handler below.
     */
    public void downloadSecuredViews(Context mContext) {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.downloading_secured_views));
        progressDialog.show();

        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }

        Call<PinSecuredActionsListDtoV1> call = mMySolidServiceApiInterface.getSecuredViewsList();
        call.enqueue(new SecureViewListCallback(mContext, progressDialog::dismiss,
                securedViewsList -> {
                    if (isViewAttached()) {
                        progressDialog.dismiss();
                    }

                    for (PinSecuredActionDtoV1 securedViewDto : securedViewsList.getPinSecuredActionDtos()) {
                        mSettingsManager.setViewBlocked(securedViewDto);
                    }
                }, mDebugModeService));
    }

    /**
     * Because delivery is sticky, a SignedInEvent posted before this presenter registered still
     * arrives here. Removing it afterwards stops it from being delivered again at the next
     * registration. Only a manual sign-in posts SynchronizePropertyDetailsEvent; an automatic
     * sign-in with a stored token only records itself. The Firebase token is read on a separate
     * thread, off the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSignedInEvent(SignedInEvent signedInEvent) {

        if (signedInEvent.isAutomatic()) {
            log.info("Signed automatically using stored token");
            mDebugModeService.store("Signed In Using Stored Credentials");
        } else {
            log.info("Signed in...");
            mDebugModeService.store("Signed In");
            getEventBus().postSticky(new SynchronizePropertyDetailsEvent());
        }
        log.debug("Received: {}", signedInEvent);
        getEventBus().removeStickyEvent(signedInEvent);

        new Thread(() -> FirebaseInstanceId.getInstance().getToken()).start();
    }

    /**
     * Sends the message id and received date back to the server, and only when the session is
     * authenticated. Success is logged only for exactly HTTP 200, so other status codes leave no
     * log entry.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onConfirmNotificationReceived(final ConfirmNotificationEvent confirmNotificationEvent) {
        if (mSessionService.isAuthenticated()) {

            ConfirmNotificationDto confirmNotificationDto = new ConfirmNotificationDto();
            confirmNotificationDto.setMessageId(confirmNotificationEvent.getMessageId());
            confirmNotificationDto.setReceivedDate(confirmNotificationEvent.getReceivedDate());

            mMySolidServiceApiInterface.confirmReadNotification(confirmNotificationDto).enqueue(new Callback<Void>() {

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.code() == 200) {
                        FirebaseCrashlytics.getInstance().log("Successfully confirmed receiving notification");
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    FirebaseCrashlytics.getInstance().log("Error - notification not confirmed");
                }
            });
        }
    }

    /**
     * Turns the event's bundle id into a PushConfirmationDto and sends it, and only when the
     * session is authenticated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onConfirmAlarmReceived(final ConfirmAlarmEvent confirmAlarmEvent) {
        if (mSessionService.isAuthenticated()) {

            PushConfirmationDto pushConfirmationDto = new PushConfirmationDto();
            pushConfirmationDto.setEventBundleId(confirmAlarmEvent.getEventBundleId());

            confirmAlarmReceived(pushConfirmationDto);
        }
    }

    /**
     * Shared by the event handler and doConfirmAlarmReceived. Retrofit calls onResponse for any
     * HTTP reply, whatever its status, and calls onFailure when the call itself fails.
     */
    private void confirmAlarmReceived(PushConfirmationDto pushConfirmationDto) {
        mMySolidServiceApiInterface.confirmAlarmReceived(pushConfirmationDto).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                FirebaseCrashlytics.getInstance().log("Successfully confirmed receiving alarm");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                FirebaseCrashlytics.getInstance().log("Error - alarm not confirmed");
            }
        });
    }

    /**
     * Does not change mMainViewType, so the tracked section stays as it was.
     */
    public void doShowSecurityActivity() {
        if (isViewAttached()) {
            getView().showSecurityActivity();
        }
    }

    /**
     * Each doShow method records the section before asking the view to show it. With no view
     * attached it does neither.
     */
    public void doShowAlarmReport() {
        if (isViewAttached()) {
            mMainViewType = MainViewType.ALARM_REPORT;
            getView().showAlarmReport();
        }
    }

    public void doShowAlarmList() {
        if (isViewAttached()) {
            mMainViewType = MainViewType.ALARM_LIST;
            getView().showAlarmList();
        }
    }

    public void doShowProperties() {
        if (isViewAttached()) {
            mMainViewType = MainViewType.PROPERTIES;
            getView().showProperties();
        }
    }

    public void doShowSettings() {
        if (isViewAttached()) {
            mMainViewType = MainViewType.SETTINGS;
            getView().showSettings();
        }
    }

    public void doShowCameras() {
        if (isViewAttached()) {
            mMainViewType = MainViewType.CAMERAS;
            getView().showCameras();
        }
    }

    /**
     * Only asks the view for confirmation; the logout request itself is sent by onSignedOut.
     */
    public void doSignOut() {
        if (isViewAttached()) {
            getView().showSignOutConfirmation();
        }
    }

    public void doShowChangePassword() {
        if (isViewAttached()) {
            mMainViewType = MainViewType.CHANGE_PASSWORD;
            getView().showChangePassword();
        }
    }

    /**
     * Null or empty ids are ignored. Otherwise the id must be a decimal long: for example, "42"
     * sends bundle id 42, while a non-numeric string makes Long.parseLong throw
     * NumberFormatException.
     */
    public void doConfirmAlarmReceived(String eventBundleId) {
        if (!Strings.isNullOrEmpty(eventBundleId)) {
            confirmAlarmReceived(new PushConfirmationDto(Long.parseLong(eventBundleId)));
        }
    }

    /**
     * Asks the server whether to prompt for a rating. The dialog is shown only for a successful
     * reply whose body is true; a failed call is only logged.
     */
    public void doShowRateDialog() {
        mMySolidServiceApiInterface.shouldShowRateDialog().enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                log.info("Should show rate dialog code {} body {}", response.code(), response.body());
                if (response.isSuccessful() && response.body()) {
                    getView().showRateDialog();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                log.error("Should show rate dialog Error message {}", t.getMessage());
            }
        });

    }

    /**
     * Reports the user's rating choice. The outcome is only logged, and the call is not retried.
     */
    public void doSendAppRating(boolean isRated) {
        mMySolidServiceApiInterface.sendAppRating(AppRatedDto.builder().isRated(isRated).build()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                log.info("Sent appRating. Response code {} ", response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                log.info("Sent appRating Error message {}", t.getMessage());
            }
        });

    }

    /**
     * Shows progress, then asks the server to log out this device id; the progress dialog is
     * hidden in every outcome. On success the sign-out is recorded. With a view attached, the
     * session is also cleared, the view is told, and the Firebase instance id is deleted on a
     * separate thread, because deleteInstanceId is a blocking call that can throw IOException. A
     * non-success status shows the sign-out error, and a failed call shows the no-internet
     * version.
     */
    public void onSignedOut() {
        getView().showProgressDialog();

        String deviceId = mSettingsManager.getDeviceId();
        mMySolidServiceApiInterface.logoutUser(new FirebaseTokenDeleteRequest(deviceId)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    mDebugModeService.store("Signed Out (Manual)");
                    FirebaseCrashlytics.getInstance().log("Signed Out (Manual)");
                    if (isViewAttached()) {
                        mSessionService.clearSession();
                        getView().signedOut();

                        new Thread(() -> {
                            try {
                                FirebaseInstanceId.getInstance().deleteInstanceId();
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().log("MainPresenter -> error during delete token: " + e.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();
                            }
                        }).start();
                    }
                } else {
                    FirebaseCrashlytics.getInstance().log("Failure response onSignedOut: " + response.code() + " message: " + response.message());
                    getView().showErrorMessage(R.string.error_during_sign_out_title, R.string.error_during_sign_out_content);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                getView().hideProgressDialog();
                FirebaseCrashlytics.getInstance().recordException(t);
                FirebaseCrashlytics.getInstance().log("Error during logout: " + t.getMessage());
                getView().showErrorMessage(R.string.error_during_sign_out_no_internet_title, R.string.error_during_sign_out_no_internet_content);
            }
        });
    }

    /**
     * Startup gate: returns true when it has replaced the normal content and false when the caller
     * should carry on. The Firebase token update runs first, even with no view. With a view, the
     * email is set, and an active amber state takes priority and shows the amber view. Otherwise
     * the amber state is cleared and, if an update is required, the update screen opens with the
     * current and required version codes and the view is closed. With no view attached it always
     * returns false.
     */
    public boolean onBeforeDelegate() {

        mSessionService.updateFirebaseTokenIfNeeded();

        if (isViewAttached()) {

            getView().setUserEmail(mSessionService.getUserDetails().getEmail());
            if (mAmberStateManager.isAmberActive()) {

                getView().showAmberView();
                return true;

            } else {

                mAmberStateManager.clearAmber();
            }

            if (isUpdateRequired()) {
                mIntentStarter.showApplicationUpdateRequired(VersionUtils.CURRENT_VERSION_CODE, mSettingsManager.getUpdateVersionCode());
                getView().close();
                return true;
            }
        }

        return false;
    }

    /**
     * Makes the same call that onBeforeDelegate makes first, without the view checks.
     */
    public void updateFirebseTokenIfNeeded() {
        mSessionService.updateFirebaseTokenIfNeeded();
    }

    /**
     * Passes the version code stored in settings to VersionUtils.isUpdateRequired.
     */
    private boolean isUpdateRequired() {
        return VersionUtils.isUpdateRequired(mSettingsManager.getUpdateVersionCode());
    }

    /**
     * Not sticky, so only events posted while the presenter is registered are handled. The message
     * appears only while the stored flag is unset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPushNotificationNotAvailable(PushNotificationNotAvailableEvent event) {
        if (isViewAttached() && !hasPushMessageNotAvailableShowed()) {
            getView().showPushNotAvailableMessage();
        }
    }

    public String getActualServer() {
        return mSettingsManager.getActualServer();
    }

    /**
     * A null ringtone is stored as null; any other value is stored as its string form.
     */
    public void addSessionExpiredRingtone(Uri ringtoneUri) {
        if (ringtoneUri != null) {
            mSettingsManager.setSessionExpiredRingtone(ringtoneUri.toString());
        } else {
            mSettingsManager.setSessionExpiredRingtone(null);
        }
    }

    /**
     * Returns the same SettingsManager instance the presenter writes to, so changes made through
     * it are visible here too.
     */
    public SettingsManager getSettingsManager() {
        return mSettingsManager;
    }
}
