/*
 * Shows a PIN entry dialog for a secure view and offers a way to reset the PIN. onCreateDialog
 * builds the AlertDialog and wires its buttons to the inherited mPinInputListener. The reset
 * button opens a PinResetDialogFragment; confirming there queues a server reset request under a
 * non-cancelable progress dialog and reports the outcome in a toast. The @Inject fields are filled
 * in onStart, so they are null before the first start. The lifecycle overrides keep a settings
 * flag about PIN dialog display: onStop sets it true, while dismiss and onDetach set it false.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import javax.inject.Inject;

import pl.rennovel.msc.android.MySolidApp;
import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.callbacks.ResetPinCallback;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.utility.BigToast;

public class SecureViewPinInputDialogFragment extends PinInputDialogFragment {

    /**
     * Fragment-manager tag under which the reset confirmation dialog is shown.
     */
    private static final String TAG_PIN_RESET_DIALOG = PinResetDialogFragment.class.getSimpleName();

    @Inject
    protected DebugModeService mDebugModeService;
    @Inject
    protected MySolidServiceApiInterface mMySolidServiceApiInterface;
    @Inject
    protected SettingsManager mSettingsManager;

    @BindView(R.id.button_secure_view_reset_pin)
    protected LinearLayout mResetPinButton;

    private ProgressDialog mProcessingDialog;

    /**
     * Given to every reset confirmation dialog. Both paths re-enable the reset button that the
     * click handler disabled, which had blocked a second confirmation from opening.
     */
    private PinResetDialogListener mPinResetDialogListener = new PinResetDialogListener() {
        @Override
        public void onConfirmed() {
            mProcessingDialog.show();
            // Both callbacks dismiss the progress dialog first. The first reports a failed server
            // call and the second that instructions were emailed. getContext() is checked because
            // a response can arrive after the fragment has lost its context.
            mMySolidServiceApiInterface.resetPin().enqueue(new ResetPinCallback(getContext(), () -> {
                mProcessingDialog.dismiss();
                if (getContext() != null) {
                    BigToast.makeText(getContext(), getContext().getString(R.string.error_server_communication_failed_unable_to_reset_pin), Toast.LENGTH_LONG).show();
                }
                }, response -> {
                mProcessingDialog.dismiss();
                if (getContext() != null) {
                    BigToast.makeText(getContext(), getContext().getString(R.string.toast_instructions_about_pin_reset_has_been_sent_to_email), Toast.LENGTH_LONG).show();
                }
                }, mDebugModeService));
            // Runs as soon as the request is queued, not when it completes, so the button is
            // enabled again while the progress dialog still covers the screen.
            mResetPinButton.setEnabled(true);
        }

        @Override
        public void onDismissed() {
            mResetPinButton.setEnabled(true);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // A new progress dialog is built on every start. It is non-cancelable, so it stays up
        // until a response callback dismisses it. The injection that follows fills the @Inject
        // fields.
        mProcessingDialog = new ProgressDialog(getContext());
        mProcessingDialog.setCancelable(false);
        mProcessingDialog.setMessage(getString(R.string.label_processing));
        ((MySolidApp) getActivity().getApplication()).getMySolidAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        final View dialogView = View.inflate(getContext(), R.layout.dialog_secure_view_pin_input, null);
        mPinValueEditText = dialogView.findViewById(R.id.edit_pin_value);

        mResetPinButton = dialogView.findViewById(R.id.button_secure_view_reset_pin);
        // Disabling the button first means a quick double tap cannot open two confirmation
        // dialogs.
        mResetPinButton.setOnClickListener(v -> {
            mResetPinButton.setEnabled(false);
            PinResetDialogFragment pinResetDialogFragment = new PinResetDialogFragment();
            pinResetDialogFragment.setPinDialogListener(mPinResetDialogListener);
            pinResetDialogFragment.show(getFragmentManager(), TAG_PIN_RESET_DIALOG);
        });

        // The buttons get null listeners here and real ones in the show listener. A listener set
        // through the builder makes AlertDialog close on any click, while replacing the button's
        // own click listener leaves the dialog open until mPinInputListener acts.
        // setCancelable(false) also stops back and outside taps from closing it.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setTitle(R.string.title_pin_dialog)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm_button_pin_dialog, null)
                .setNegativeButton(R.string.cancel_button_pin_dialog, null)
                .create();

        // getButton only returns the buttons once the dialog is shown, which is why they are wired
        // in OnShowListener.
        dialog.setOnShowListener(dialogInterface -> {
            final AlertDialog alertDialog = (AlertDialog) dialogInterface;
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (mPinInputListener != null) {
                    final String pinValue = mPinValueEditText.getText().toString();
                    mPinInputListener.onPinEntered(pinValue);
                }
            });
            // Cancel does not close the dialog by itself either; closing is left to
            // onPinDismissed.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (mPinInputListener != null) {
                    mPinInputListener.onPinDismissed();
                }
            });
        });

        // Opens the soft keyboard together with the dialog so the PIN can be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is cleared after the dialog has been dismissed.
        mSettingsManager.setPinInputDialogDisplay(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSettingsManager.setPinInputDialogDisplay(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is set true whenever the fragment stops. onDetach, which follows when the
        // fragment is removed rather than only stopped, resets it to false.
        mSettingsManager.setPinInputDialogDisplay(true);
    }
}
