/*
 * Decides whether a PIN-secured view may open. Online, it asks the service whether the action is
 * secured and stores the answer in settings. It then either runs afterCheck or shows the PIN
 * dialog; offline or on a failed request it decides from the stored state instead. Each path
 * closes the caller's progress dialog, the asynchronous ones only when it is non-null and the
 * activity is not destroyed. A shown PIN dialog gets a fresh SecureViewPinInputListener tied to a
 * new fragment.
 */
package pl.rennovel.msc.android.utility.secureView;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import pl.rennovel.msc.android.callbacks.IsViewSecuredCallback;
import pl.rennovel.msc.android.dialog.SecureViewPinInputDialogFragment;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

public class SecureViewUtils {

    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final SettingsManager mSettingsManager;
    private final NetworkService mNetworkService;

    @Inject
    public SecureViewUtils(MySolidServiceApiInterface mySolidServiceApiInterface,
                           SettingsManager settingsManager,
                           NetworkService networkService) {
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mSettingsManager = settingsManager;
        mNetworkService = networkService;
    }

    public void goToViewIfAllowed(PinSecuredActionsEnumV1 pinSecuredActionsEnumV1,
                                  FragmentActivity fragmentActivity,
                                  ProgressDialog progressDialog,
                                  SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        // Returning here means afterCheck does not run for this call while another prompt is open.
        if (mSettingsManager.isPinInputDisplay()) { //pin input is already being displayed, don't check view access again
            progressDialog.dismiss();
            return;
        }
        if (mNetworkService.hasInternetConnection()) {
            mMySolidServiceApiInterface.isViewSecured(pinSecuredActionsEnumV1).enqueue(new IsViewSecuredCallback(fragmentActivity, () -> {
                //on error fall back to the locally stored view state
                checkIfViewIsSecuredAndDisplayPinInputDialog(pinSecuredActionsEnumV1, fragmentActivity, afterCheckAccessToView);
                // The response may arrive after the activity is gone, so the dialog is left alone
                // then.
                if (progressDialog != null && !fragmentActivity.isDestroyed()) {
                    progressDialog.dismiss();
                }
            }, (PinSecuredActionDtoV1 pinSecuredActionDtoV1) -> {
                // Storing the server answer keeps the offline and error fallback up to date for
                // later calls.
                mSettingsManager.setViewBlocked(pinSecuredActionDtoV1);
                if (!pinSecuredActionDtoV1.getPinSecured()) {
                    afterCheckAccessToView.afterCheck(); //if view is secured display pin input for user, otherwise show view
                } else {
                    displayPinInputDialog(pinSecuredActionsEnumV1, fragmentActivity, afterCheckAccessToView);
                }
                if (progressDialog != null && !fragmentActivity.isDestroyed()) {
                    progressDialog.dismiss();
                }
            }));
        } else {
            // Offline, no request is made and the locally stored state decides.
            checkIfViewIsSecuredAndDisplayPinInputDialog(pinSecuredActionsEnumV1, fragmentActivity, afterCheckAccessToView);
            progressDialog.dismiss();
        }
    }

    private void checkIfViewIsSecuredAndDisplayPinInputDialog(PinSecuredActionsEnumV1 pinSecuredActionsEnumV1, FragmentActivity fragmentActivity, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        // isViewBlocked reads what setViewBlocked last stored for this action.
        if (mSettingsManager.isViewBlocked(pinSecuredActionsEnumV1)) { //if view is secured display pin input for user, otherwise show view
            displayPinInputDialog(pinSecuredActionsEnumV1, fragmentActivity, afterCheckAccessToView);
        } else {
            afterCheckAccessToView.afterCheck();
        }
    }

    private void displayPinInputDialog(PinSecuredActionsEnumV1 pinSecuredActionsEnumV1, FragmentActivity fragmentActivity, SecureViewPinInputListener.AfterCheckAccessToView afterCheckAccessToView) {
        // Showing a DialogFragment after state is saved throws IllegalStateException, so the
        // prompt is dropped and afterCheck does not run either.
        if (fragmentActivity.getSupportFragmentManager().isStateSaved()) { //don't show the dialog once the activity state has been saved
            return;
        }
        SecureViewPinInputListener secureViewPinInputListener = new SecureViewPinInputListener(pinSecuredActionsEnumV1, fragmentActivity, afterCheckAccessToView);
        SecureViewPinInputDialogFragment fragment = new SecureViewPinInputDialogFragment();
        // The listener must be set before show; the fragment is handed back to it after show so it
        // can clear or dismiss the prompt later.
        fragment.setPinInputListener(secureViewPinInputListener);
        fragment.show(fragmentActivity.getSupportFragmentManager(), pinSecuredActionsEnumV1.name());
        secureViewPinInputListener.setPinInputDialogFragment(fragment);
    }
}
