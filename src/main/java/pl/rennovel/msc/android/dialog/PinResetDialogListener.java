/*
 * Receives the PIN reset dialog's choice: confirm or cancel button.
 */
package pl.rennovel.msc.android.dialog;

public interface PinResetDialogListener {
    void onConfirmed();

    void onDismissed();
}
