/*
 * Interprets the server's verdict on a PIN entered to open a secured view. Any 2xx response has
 * three outcomes, chosen by the Boolean pinCorrect. Null means attempts are still locked: a toast
 * shows the wait in seconds and the failure callable runs. True passes the DTO to the success
 * callable. False shows how many mistakes are still allowed, then calls the failure callable. A
 * status that is not 2xx, or a connection error, goes straight to the failure callable with no
 * toast.
 */
package pl.rennovel.msc.android.callbacks;

import android.content.Context;
import android.widget.Toast;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.callbacks.config.AbstractCallback;
import pl.rennovel.msc.android.callbacks.config.FailureResponseCallable;
import pl.rennovel.msc.android.callbacks.config.SuccessResponseCallable;
import pl.rennovel.msc.android.utility.BigToast;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsCheckPinResponseDto;

import retrofit2.Call;
import retrofit2.Response;

public class SecureViewCheckPinCallback extends AbstractCallback<PinSecuredActionsCheckPinResponseDto> {
    private static final Logger log = LoggerFactory.getLogger(SecureViewCheckPinCallback.class);


    public SecureViewCheckPinCallback(Context context, FailureResponseCallable failureCallable, SuccessResponseCallable<PinSecuredActionsCheckPinResponseDto> successCallable) {
        super(context, failureCallable, successCallable);
    }

    @Override
    public void onResponse(Call<PinSecuredActionsCheckPinResponseDto> call, Response<PinSecuredActionsCheckPinResponseDto> response) {
        super.onResponse(call, response);
        // isSuccessful accepts any code from 200 to 299, unlike the exact-200 checks in the other
        // callbacks.
        if (response.isSuccessful()) {
            PinSecuredActionsCheckPinResponseDto dto = response.body();
            // no verdict on the PIN means further attempts are still blocked
            if (dto.getPinCorrect() == null) {
                log.info("Still blocked");
                // Converts the remaining lock time from milliseconds to whole seconds for the
                // message, so 30000 is shown as 30.
                BigToast.makeText(context, context.getString(R.string.cannot_send_pin_until,
                        dto.getTimeLeftBeforeNextAttemptsInMilliSeconds() / 1000), Toast.LENGTH_SHORT).show();
                callOnFailure();
            } else if (dto.getPinCorrect()) {
                log.info("good pin number");
                callOnSuccess(dto);
            } else {
                log.info("bad pin number");
                // The toast is shown before the failure callable runs.
                showToastWithFailuresLeft(dto.getMistakesAllowed());
                callOnFailure();
            }
        } else {
            callOnFailure();
        }
    }

    /**
     * Chooses a message by count: 0 and 1 use their own strings, and any other value, such as 3,
     * is formatted into the plural string. The switch unboxes the Integer, so a null value would
     * throw before any toast is shown.
     */
    private void showToastWithFailuresLeft(Integer mistakesAllowed) {
        switch (mistakesAllowed) {
            case 0:
                showToast(context.getString(R.string.failures_left_zero));
                break;
            case 1:
                showToast(context.getString(R.string.failures_left_one));
                break;
            default:
                showToast(context.getString(R.string.failures_left_more_than_one, mistakesAllowed));
        }
    }

    @Override
    public void onFailure(Call<PinSecuredActionsCheckPinResponseDto> call, Throwable t) {
        super.onFailure(call, t);
        callOnFailure();
    }
}
