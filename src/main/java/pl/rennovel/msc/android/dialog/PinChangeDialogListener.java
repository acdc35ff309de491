/*
 * Receives the three PIN strings on a change, or notice of a dismissal.
 */
package pl.rennovel.msc.android.dialog;

public interface PinChangeDialogListener {

    void onPinChange(String oldPinCode, String newPinCode, String newPinCodeConfirmation);

    void onDismissed();
}
