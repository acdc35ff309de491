/*
 * Click listener that dismisses the dialog whichever button was pressed. onClick is final, so
 * subclasses cannot change this.
 */
package pl.rennovel.msc.android.features.shared;

import android.content.DialogInterface;

public class NoOpDialogInterfaceOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
