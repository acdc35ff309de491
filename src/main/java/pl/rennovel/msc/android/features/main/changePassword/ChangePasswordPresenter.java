/*
 * Sends password changes to the server and reports the outcome to the view. doChangePassword
 * builds a DTO from the stored email plus the old and new passwords. executeRequest then checks
 * connectivity, shows progress and enqueues a Retrofit call, and both callbacks hide the progress
 * dialog before reporting. A successful response shows a success toast and opens the security
 * settings screen, while a non-success status and a network failure both show the same error
 * dialog. The screen's PIN-protected access check is delegated to SecureViewUtils.
 */
package pl.rennovel.msc.android.features.main.changePassword;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.shared.MySolidApiInterface;
import pl.rennovel.msc.android.features.shared.MySolidEventAwareBasePresenter;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.core.rest.password.ChangePasswordDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter extends MySolidEventAwareBasePresenter<ChangePasswordView> {
    private static final Logger log = LoggerFactory.getLogger(ChangePasswordPresenter.class);
    private final SettingsManager mSettingsManager;
    private final SecureViewUtils mSecureViewUtils;
    private MySolidApiInterface mySolidApiInterface;

    @Inject
    public ChangePasswordPresenter(EventBus eventBus, IntentStarter intentStarter,
                                   SessionService sessionService, MySolidApiInterface mySolidApiInterface, SettingsManager settingsManager, SecureViewUtils secureViewUtils) {
        super(eventBus, intentStarter, sessionService);
        this.mySolidApiInterface = mySolidApiInterface;
        this.mSettingsManager = settingsManager;
        this.mSecureViewUtils = secureViewUtils;
    }

    public void showDialogIfSecured(FragmentActivity activity, ProgressDialog progressDialog, SecureViewPinInputListener.AfterCheckAccessToView viewAfterCheck) {
        // Runs the access check for VIEW_CHANGE_PASSWORD. Whether viewAfterCheck runs is decided
        // inside SecureViewUtils.
        mSecureViewUtils.goToViewIfAllowed(PinSecuredActionsEnumV1.VIEW_CHANGE_PASSWORD, activity, progressDialog, viewAfterCheck);
    }

    public void doChangePassword(String oldPass, String newPass) {
        log.info("Changing password!");
        // The email comes from SettingsManager rather than from the form, so the change targets
        // the stored account.
        ChangePasswordDto changePasswordDto = new ChangePasswordDto(mSettingsManager.getEmail(), oldPass, newPass);
        executeRequest(changePasswordDto);
    }

    private void executeRequest(ChangePasswordDto changePasswordDto) {
        // No request is made without a connection, and in that case checkInternet has already
        // shown the message.
        if (getView().checkInternet()) {
            getView().showProgressDialog();
            // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on
            // the main thread by default, so the callbacks can update views.
            mySolidApiInterface.changePassword(changePasswordDto).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    getView().hideProgressDialog();
                    // isSuccessful covers HTTP status codes 200 to 299. A 400 or 401, for example,
                    // leads to the error dialog, just as a network failure does.
                    if (response.isSuccessful()) {
                        getView().showToast(R.string.change_password_success_dialog_header);
                        getView().showSecurityActivity();
                    } else {
                        getView().showInfoDialog(R.string.change_password_error_dialog_header, R.string.change_password_error_dialog_body);
                    }

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Covers I/O and conversion errors; the user sees the same dialog as for an
                    // HTTP error status.
                    getView().hideProgressDialog();
                    getView().showInfoDialog(R.string.change_password_error_dialog_header, R.string.change_password_error_dialog_body);
                }
            });
        }
    }
}
