/*
 * Base for the app's dialog fragments, where subclasses only build the dialog. onStart makes every
 * dialog cancelable by back press but not by an outside touch, and sends a cancel through the
 * negative button, so cancel and the negative button share one handler.
 */
package pl.rennovel.msc.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public abstract class AbstractDialogFragment extends DialogFragment {

    @Override
    public abstract Dialog onCreateDialog(Bundle savedInstanceState);

    @Override
    public void onStart() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog instanceof AlertDialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                // Runs at cancel time, after the dialog has been shown, so its buttons exist even
                // though this is set before super.onStart shows it; a dialog with no negative
                // button just closes.
                alertDialog.setOnCancelListener(dialogInterface ->
                {
                    Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.callOnClick();
                    }
                });
            }
        }
        super.onStart();
    }
}
