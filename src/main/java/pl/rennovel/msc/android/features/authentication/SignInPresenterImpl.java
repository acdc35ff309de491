/*
 * Drives the sign-in screen: it validates input, sends sign-in and password-reset requests through
 * Retrofit callbacks, saves the returned token in settings and maps server errors to view
 * messages. doSignIn checks connectivity, then the device id, then the email and password, and
 * only then enqueues the call. A 200 response stores the email, token, expiry and device id, tells
 * the view and posts a sticky SignedInEvent. Other responses have their error body parsed into a
 * JsonResponse, whose error code together with the HTTP status picks one message in
 * handleAuthorizationFailure. Most view calls are guarded by isViewAttached because callbacks can
 * arrive after the view detaches.
 */
package pl.rennovel.msc.android.features.authentication;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.DeviceDetailsService;
import pl.rennovel.msc.android.features.shared.EventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.MySolidApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.event.SignedInEvent;
import pl.rennovel.msc.android.features.shared.firebase.FirebaseTokenAvailableEvent;
import pl.rennovel.msc.android.features.shared.keyboard.KeyboardService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.lib.features.core.rest.authentication.AccessToken;
import pl.rennovel.msc.lib.features.core.rest.authentication.JsonResponse;
import pl.rennovel.msc.lib.features.core.rest.authentication.SignInRequest;
import pl.rennovel.msc.lib.features.core.rest.password.ResetPasswordDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInPresenterImpl
        extends EventAwareBasePresenter<SignInView>
        implements SignInPresenter {

    private final static Logger log = LoggerFactory.getLogger(SignInPresenterImpl.class);

    private final MySolidApiInterface mMySolidApiInterface;

    private final SettingsManager mSettingsManager;

    private final ObjectMapper mObjectMapper;

    private final NetworkService mNetworkService;

    private final DebugModeService mDebugModeService;

    private final DeviceDetailsService mDeviceDetailsService;

    private final KeyboardService mKeyboardService;

    @Inject
    public SignInPresenterImpl(
            EventBus eventBus,
            MySolidApiInterface mySolidApiInterface,
            SettingsManager settingsManager,
            ObjectMapper objectMapper,
            NetworkService networkService,
            DebugModeService debugModeService,
            DeviceDetailsService deviceDetailsService,
            KeyboardService keyboardService) {
        super(eventBus);
        mMySolidApiInterface = mySolidApiInterface;
        mSettingsManager = settingsManager;
        mObjectMapper = objectMapper;
        mNetworkService = networkService;
        mDebugModeService = debugModeService;
        mDeviceDetailsService = deviceDetailsService;
        mKeyboardService = keyboardService;
    }

    /**
     * As a sticky subscriber this also receives an event posted before registration; removing it
     * from the sticky cache stops later registrations from getting it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFirebaseTokenAvailableEvent(FirebaseTokenAvailableEvent event) {
        getEventBus().removeStickyEvent(event);
    }

    @Override
    public String getActualServer() {
        return mSettingsManager.getActualServer();
    }

    @Override
    public void doSignIn(final String email, final String password, final String deviceId) {
        // Each failing check stops the sign-in. Only the connectivity check reports directly here;
        // the other two log to the debug-mode store and leave the view message to their helper.
        if (!mNetworkService.hasInternetConnection()) {
            getView().showNoInternetConnectionError();
        } else if (!checkDeviceId(deviceId)) {
            mDebugModeService.store("No Device ID");
        } else if (!checkInput(email, password)) {
            mDebugModeService.store("Incorrect Sign In Input");
        } else {
            // With no view attached, no request is sent at all.
            if (isViewAttached()) {
                getView().showLoading();

                SignInRequest request = new SignInRequest();
                request.setEmail(email);
                request.setPassword(password);
                request.setDeviceId(deviceId);
                request.setDeviceName(mDeviceDetailsService.getCurrentDeviceName());

                // The call runs asynchronously, so the callbacks below may fire after the view has
                // detached.
                Call<AccessToken> auth = mMySolidApiInterface.signIn(request);
                auth.enqueue(new Callback<AccessToken>() {

                    @Override
                    public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                        // Only an exact 200 counts as success; any other status, including other
                        // 2xx codes, takes the error path.
                        if (response.code() == 200) {
                            AccessToken resource = response.body();

                            // Store email and token in the settings
                            mSettingsManager.setEmail(email);
                            mSettingsManager.setToken(resource.getValue());
                            mSettingsManager.setTokenExpiration(resource.getExpiration());
                            mSettingsManager.setDeviceId(deviceId);

                            // Credentials are saved even when the view has detached; only the
                            // notification and the event are skipped.
                            if (isViewAttached()) {
                                // Notify the view about successful sign-in
                                getView().signInSuccessful();

                                // Posted sticky so that subscribers registering later still
                                // receive the sign-in.
                                getEventBus().postSticky(new SignedInEvent(email));
                            }
                        } else {
                            int responseCode = response.code();
                            ResponseBody errorBody = response.errorBody();
                            try {
                                // If reading or parsing the error body fails, the status is still
                                // passed on with SERVER_COMMUNICATION_FAILED, so a 503 or 408
                                // still maps to its specific message.
                                JsonResponse jsonResponse = mObjectMapper.readValue(errorBody.bytes(), JsonResponse.class);
                                handleAuthorizationFailure(responseCode, jsonResponse);
                            } catch (IOException e) {
                                handleAuthorizationFailure(responseCode, new JsonResponse(JsonResponse.SERVER_COMMUNICATION_FAILED));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AccessToken> call, Throwable t) {
                        if (isViewAttached()) {
                            // A transport failure has no HTTP status; 0 falls into the default
                            // branch and shows the unknown network error.
                            handleAuthorizationFailure(0, new JsonResponse(JsonResponse.SERVER_COMMUNICATION_FAILED));
                        }
                    }
                });
            }
        }
    }

    /**
     * A null or empty device id shows the permission warning and returns false.
     */
    private boolean checkDeviceId(String deviceId) {
        boolean isDeviceIdEmpty = TextUtils.isEmpty(deviceId);
        if (isDeviceIdEmpty) {
            if (isViewAttached()) {
                getView().showRequiresPermissionToReadImeiWarning();
            }
        }
        return !isDeviceIdEmpty;
    }

    /**
     * When no view is attached, validation is skipped and true is returned; doSignIn then sends
     * nothing because of its own attachment check. Email is checked first, so at most one error is
     * shown.
     */
    private boolean checkInput(String email, String password) {
        if (isViewAttached()) {
            // The email must be non-empty and match Patterns.EMAIL_ADDRESS; the password only has
            // to be non-empty.
            if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                getView().showEmailError();
                return false;
            }

            if (TextUtils.isEmpty(password)) {
                getView().showPasswordError();
                return false;
            }
        }
        return true;
    }

    // Converts the lock time from milliseconds to whole minutes, rounding up
    private Long prepareLockTime(Long lockTimeMs) {
        // Example: 90000 ms gives 1 full minute plus 1 for the remainder, so 2; 120000 ms gives
        // exactly 2.
        return (lockTimeMs / (60 * 1000)) + (lockTimeMs % (60 * 1000) == 0 ? 0 : 1);
    }

    private void handleAuthorizationFailure(int responseCode, JsonResponse jsonResponse) {
        // Error codes not handled here show no message.
        switch (jsonResponse.getErrorCode()) {
            case JsonResponse.DEVICE_IS_NOT_AUTHORIZED:
                mDebugModeService.store("Device Not Authorized");
                if (isViewAttached()) {
                    getView().showDeviceNotAuthorizedWarning();
                }
                break;
            case JsonResponse.BAD_CREDENTIALS:
                mDebugModeService.store("Bad Credentials");

                // 401 means the email was right but the password wrong, and 403 means bad
                // credentials; any other status is logged but shows nothing.
                switch (responseCode) {
                    case 401:
                        if (isViewAttached()) {
                            getView().showCorrectEmailIncorrectPassword();
                        }
                        break;
                    case 403:
                        if (isViewAttached()) {
                            getView().showBadCredentialsError();
                        }
                        break;
                }
                break;
            case JsonResponse.DEVICE_BLOCKED:
                mDebugModeService.store("Device Blocked");
                if (isViewAttached()) {
                    getView().showDeviceBlockedError();
                }
                break;
            case JsonResponse.LOGIN_LOCKED:
                if (isViewAttached()) {
                    // The view receives the lock time in whole minutes, rounded up.
                    getView().showLoginLockedError(prepareLockTime(jsonResponse.getLockTimeMs()));
                }
                break;
            case JsonResponse.SERVER_COMMUNICATION_FAILED:
                // No error code from the server, judge by the HTTP status
                switch (responseCode) {
                    // Besides 503 and 408, every status, including 0 from onFailure, shows the
                    // unknown network error.
                    case 503:
                        mDebugModeService.store("Server Unavailable");
                        if (isViewAttached()) {
                            getView().showServerUnavailableError();
                        }
                        break;
                    case 408:
                        mDebugModeService.store("Server Connection Timeout");
                        if (isViewAttached()) {
                            getView().showNetworkTimeoutError();
                        }
                        break;
                    default:
                        mDebugModeService.store("Server Communication Error (Possibly Lack Of Internet Connection)");
                        if (isViewAttached()) {
                            getView().showNetworkUnknownError();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Signs in right away when both an email and a token are already stored.
     */
    @Override
    public void doSignInUsingStoredCredentials() {
        // Only the presence of both values is checked; the stored token expiration is not read
        // here.
        boolean hasStoredEmail = mSettingsManager.hasEmail();
        boolean hasToken = mSettingsManager.hasToken();
        if (hasStoredEmail && hasToken) {
            String email = mSettingsManager.getEmail();
            if (isViewAttached()) {
                // Notify the view about successful sign-in
                getView().signInSuccessful();

                // The event carries true as its second argument, unlike the one-argument event
                // posted by doSignIn.
                getEventBus().postSticky(new SignedInEvent(email, true));
            }
        }
    }

    // ResetPassword function
    @Override
    public void doResetPassword(final ProgressDialog dialog) {
        if (isViewAttached()) {
            // The view shows the dialog and calls this listener with the entered email; the
            // request is built only then.
            getView().showResetPasswordDialog(email -> {
                // Resetting password procedure
                // Calling api service
                Call<Void> call = mMySolidApiInterface.resetPassword(new ResetPasswordDto(email, true));

                // Show dialog
                if (dialog != null) {
                    // The progress dialog is optional; with null, showing and hiding are skipped.
                    dialog.show();
                }

                // Sending resetting password data, getting response
                call.enqueue(new Callback<Void>() {

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Hide progress dialog
                        if (dialog != null) {
                            // The dialog is dismissed before the attachment check, so it is hidden
                            // even if the view has gone.
                            dialog.dismiss();
                        }

                        int responseCode = response.code();

                        if (!isViewAttached()) {
                            return;
                        }

                        // If password was successfully reset
                        switch (responseCode) {
                            // On success the address just used is put into the email field, ready
                            // for sign-in.
                            case 200:
                                getView().showToast(R.string.reset_password_success);
                                getView().setEmailField(email);
                                break;

                            case 403:
                                getView().showToast(R.string.reset_password_forbidden_error);
                                break;
                            // Any status other than 200 and 403 gets the generic reset error.
                            default:
                                getView().showToast(R.string.reset_password_error);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Hide progress dialog
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (isViewAttached()) {
                            // A transport failure shows the same generic error as an unexpected
                            // status.
                            getView().showToast(R.string.reset_password_error);
                        }
                    }
                });
            });
        }
    }

    @Override
    public void goToServerChoice() {
        // Navigation is left entirely to the view.
        getView().goToServerChoice();
    }

    @Override
    public void removeServerFromPreferences() {
        // Clears the stored server that getActualServer reads from settings.
        mSettingsManager.removeActualServer();
    }

    @Override
    public boolean keyDownPressed(int keyCode, KeyEvent event) {
        // Key handling is delegated; the returned flag is passed back to the caller.
        return mKeyboardService.keyDownPressed(keyCode, event);
    }
}
