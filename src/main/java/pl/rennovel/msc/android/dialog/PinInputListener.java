/*
 * Receives the entered PIN string, or notice that the input was dismissed.
 */
package pl.rennovel.msc.android.dialog;

public interface PinInputListener {

    void onPinEntered(String pinCode);

    void onPinDismissed();
}
