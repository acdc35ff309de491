/*
 * Callback pair for a yes/no dialog: confirmed or dismissed.
 */
package pl.rennovel.msc.android.dialog;

public interface ConfirmationListener {

    void onConfirmed();

    void onDismissed();
}
