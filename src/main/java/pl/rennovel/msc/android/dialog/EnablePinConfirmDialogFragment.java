/*
 * Asks the user to confirm turning the PIN on and reports the answer through a
 * ConfirmationListener. Confirm calls onConfirmed and Cancel calls onDismissed. A back press also
 * reaches onDismissed, because the base class sends cancel to the negative button.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import pl.rennovel.msc.android.R;

public class EnablePinConfirmDialogFragment extends AbstractDialogFragment {

    /**
     * Kept only in this field and not in the arguments, so an instance the system rebuilds has no
     * listener until one is set again; the null checks then make both buttons simply close the
     * dialog.
     */
    private ConfirmationListener mConfirmationListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AlertDialog.Builder(getContext(), R.style.AppTheme_Light_Dialog)
                .setMessage(R.string.label_confirm_enable_pin)
                .setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mConfirmationListener != null) {
                            mConfirmationListener.onConfirmed();
                        }
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mConfirmationListener != null) {
                            mConfirmationListener.onDismissed();
                        }
                    }
                })
                .create();
    }

    public void setConfirmationListener(ConfirmationListener confirmationListener) {
        this.mConfirmationListener = confirmationListener;
    }
}
