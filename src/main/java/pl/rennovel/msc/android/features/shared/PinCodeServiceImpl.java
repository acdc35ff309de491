/*
 * Checks a PIN against the backend and keeps a wrong-attempt count in SettingsManager. A 200 reply
 * clears the count, a 403 raises it by one, and the limit test compares it with the stored
 * maximum. The wrapped Callback is called only after the count is updated, so it can call
 * incorrectPinCounterExceeded() and see the new value.
 */
package pl.rennovel.msc.android.features.shared;

import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinCodeServiceImpl implements PinCodeService {
    private final MySolidServiceApiInterface mMySolidServiceApiInterface;
    private final SettingsManager mSettingsManager;

    public PinCodeServiceImpl(MySolidServiceApiInterface mySolidServiceApiInterface, SettingsManager settingsManager) {
        mMySolidServiceApiInterface = mySolidServiceApiInterface;
        mSettingsManager = settingsManager;
    }

    @Override
    public void checkPin(final String pin, final Callback<Void> callback) {
        mMySolidServiceApiInterface.checkPin(pin).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any other status, such as 500, leaves the count unchanged, and the caller still
                // receives the response.
                switch(response.code()) {
                    case 200:
                        resetIncorrectPinCounter();
                        break;
                    case 403:
                        incrementIncorrectPinCounter();
                        break;
                }

                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A transport failure brings no verdict from the server, so the count is left
                // unchanged.
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public void resetIncorrectPinCounter() {
        mSettingsManager.setIncorrectAttemptsCount(0);
    }

    @Override
    public void incrementIncorrectPinCounter() {
        int newIncorrectPinCount = mSettingsManager.getIncorrectAttemptsCount() + 1;
        mSettingsManager.setIncorrectAttemptsCount(newIncorrectPinCount);
    }

    @Override
    public boolean incorrectPinCounterExceeded() {
        // The test is strictly greater than. With a maximum of 3, counts 1 to 3 return false and
        // only the fourth wrong PIN returns true.
        return mSettingsManager.getIncorrectAttemptsCount() > mSettingsManager.getMaxPinIncorrectAttemptsCount();
    }

}
