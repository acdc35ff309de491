/*
 * Handles a PIN dialog for one secured action. An entered PIN is sent to the service for checking
 * while a progress dialog shows. One callback path just closes the progress dialog and clears the
 * PIN for another try. The other path receives the check response, closes both dialogs and runs
 * the caller's afterCheck. Dismissing the prompt tells the hosting activity if it is a SecureView;
 * dependencies are field-injected in the constructor and the dialog fragment arrives later through
 * its setter.
 */
package pl.rennovel.msc.android.utility.secureView;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.callbacks.SecureViewCheckPinCallback;
import pl.rennovel.msc.android.dialog.PinInputDialogFragment;
import pl.rennovel.msc.android.dialog.PinInputListener;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsCheckPinDtoV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsCheckPinResponseDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;

public class SecureViewPinInputListener implements PinInputListener {

    private PinSecuredActionsEnumV1 mPinSecuredActionsEnumV1;
    private FragmentActivity mFragmentActivity;
    private AfterCheckAccessToView mAfterCheckAccessToView;
    private ProgressDialog mProgressDialog;
    /**
     * Null until setPinInputDialogFragment is called, which is why the clear and dismiss helpers
     * check for null.
     */
    private PinInputDialogFragment mPinInputDialogFragment;
    @Inject
    protected MySolidServiceApiInterface mMySolidServiceApiInterface;
    @Inject
    protected SettingsManager mSettingsManager;

    /**
     * Called right after the fragment is shown, because the fragment needs this listener before
     * show.
     */
    public void setPinInputDialogFragment(PinInputDialogFragment pinInputDialogFragment) {
        mPinInputDialogFragment = pinInputDialogFragment;
    }

    /**
     * The constructor's injection must run before onPinEntered, which needs the service interface.
     */
    public SecureViewPinInputListener(PinSecuredActionsEnumV1 pinSecuredActionsEnumV1,
                                      FragmentActivity fragmentActivity,
                                      AfterCheckAccessToView afterCheckAccessToView) {
        mProgressDialog = new ProgressDialog(fragmentActivity);
        mPinSecuredActionsEnumV1 = pinSecuredActionsEnumV1;
        mFragmentActivity = fragmentActivity;
        mAfterCheckAccessToView = afterCheckAccessToView;
        ((MySolidApp) mFragmentActivity.getApplication()).getMySolidAppComponent().inject(this);
    }

    @Override
    public void onPinEntered(String pinValue) {
        mProgressDialog.setMessage(mFragmentActivity.getString(R.string.label_pin_verification_in_progress));
        PinSecuredActionsCheckPinDtoV1 checkPinDto = PinSecuredActionsCheckPinDtoV1.builder()
                .pinValue(pinValue)
                .pinSecuredActionsEnum(mPinSecuredActionsEnumV1)
                .build();
        mProgressDialog.show();
        mMySolidServiceApiInterface
                .checkPin(checkPinDto)
                .enqueue(new SecureViewCheckPinCallback(mFragmentActivity, () -> {
                    dismissDialog();
                    clearPinField();
                }, (PinSecuredActionsCheckPinResponseDto dt) -> {
                    dismissDialog();
                    dismissFragment();
                    mAfterCheckAccessToView.afterCheck();
                }));
    }

    @Override
    public void onPinDismissed() {
        // The fragment is dismissed whether or not the activity implements SecureView.
        if (mFragmentActivity instanceof SecureView) {
            ((SecureView) mFragmentActivity).onSecureViewPinDismissed(mPinSecuredActionsEnumV1);
        }
        dismissFragment();
    }

    private void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void clearPinField() {
        if (mPinInputDialogFragment != null && mPinInputDialogFragment.isAdded()) {
            mPinInputDialogFragment.clearPinField();
        }
    }

    private void dismissFragment() {
        if (mPinInputDialogFragment != null) {
            // dismissAllowingStateLoss still dismisses if the activity state was already saved, as
            // may happen when the response arrives late.
            mPinInputDialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Continuation run after a passed PIN check, or directly when no PIN is needed.
     */
    public interface AfterCheckAccessToView {
        void afterCheck();
    }
}
