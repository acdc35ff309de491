/*
 * Builds a themed yes/no alert that asks whether to reset the PIN and reports the choice to a
 * listener set from outside. The positive button calls onConfirmed and the negative button calls
 * onDismissed. Closing the dialog any other way, such as with back or an outside tap, calls
 * neither.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import pl.rennovel.msc.android.R;

public class PinResetDialogFragment extends AbstractDialogFragment {


    /**
     * Held only in memory and may be null; each button checks it, so a click with no listener just
     * closes the dialog.
     */
    private PinResetDialogListener mPinResetDialogListener;

    public void setPinDialogListener(PinResetDialogListener listener) {
        mPinResetDialogListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setTitle(R.string.label_pin_reset_dialog_title)
                .setMessage(R.string.label_reset_pin_question)
                .setPositiveButton(R.string.confirm_button_pin_dialog, (dialog, which) -> {
                    if (mPinResetDialogListener != null) {
                        mPinResetDialogListener.onConfirmed();
                    }
                })
                .setNegativeButton(R.string.cancel_button_pin_dialog, (dialog, which) -> {
                    if (mPinResetDialogListener != null) {
                        mPinResetDialogListener.onDismissed();
                    }
                })
                .create();
    }
}
