/*
 * Contract for checking a PIN on the server, plus a local count of wrong attempts that can be
 * reset, incremented and tested against a limit.
 */
package pl.rennovel.msc.android.features.shared;

import retrofit2.Callback;

public interface PinCodeService {
    void checkPin(String pin, Callback<Void> callback);
    void resetIncorrectPinCounter();

    void incrementIncorrectPinCounter();

    boolean incorrectPinCounterExceeded();
}
