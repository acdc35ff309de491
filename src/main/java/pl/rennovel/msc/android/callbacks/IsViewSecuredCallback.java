/*
 * Handles the server's answer to whether a view is protected by a PIN. Only status 200 forwards
 * the PinSecuredActionDtoV1 body to the success callable. Every other status, and any connection
 * error, calls the failure callable and then writes a log line. The work the superclass does runs
 * first in both paths.
 */
package pl.rennovel.msc.android.callbacks;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.callbacks.config.AbstractCallback;
import pl.rennovel.msc.android.callbacks.config.FailureResponseCallable;
import pl.rennovel.msc.android.callbacks.config.SuccessResponseCallable;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionDtoV1;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for handling "is view secured" call.
 */
public class IsViewSecuredCallback extends AbstractCallback<PinSecuredActionDtoV1> {
    /**
     * Logs only the failure paths: an error status at info level and a connection error at error
     * level.
     */
    private static final Logger log = LoggerFactory.getLogger(IsViewSecuredCallback.class);

    /**
     * Default constructor.
     *
     * @param context          Activity that can handle callback.
     * @param failureCallable  {@link FailureResponseCallable}
     * @param successCallable {@link SuccessResponseCallable}
     */
    public IsViewSecuredCallback(Context context, FailureResponseCallable failureCallable,
                                 SuccessResponseCallable<PinSecuredActionDtoV1> successCallable) {
        super(context, failureCallable, successCallable);
    }

    @Override
    public void onResponse(Call<PinSecuredActionDtoV1> call, Response<PinSecuredActionDtoV1> response) {
        super.onResponse(call, response);
        // The check is for exactly 200, so other 2xx codes also take the failure path.
        if (response.code() == 200) {
            callOnSuccess(response.body());
        } else {
            callOnFailure();
            // The log line is written after the failure callable returns, and it records the HTTP
            // reason text, not the body.
            log.info("ERROR check if view is secured: {}", response.message());
        }
    }

    @Override
    public void onFailure(Call<PinSecuredActionDtoV1> call, Throwable t) {
        super.onFailure(call, t);
        callOnFailure();
        // Only the throwable's message is logged, not its stack trace.
        log.error("check if view is secured failure (connection error) {}", t.getMessage());
    }
}
