/*
 * Receives the address typed into the password reset dialog.
 */
package pl.rennovel.msc.android.dialog;

public interface ResetPasswordDialogListener {
    void onButtonClick(String email);
}
