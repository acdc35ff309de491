/*
 * Sends a request to mark a view as secured, with no result handed back. Success and failure are
 * recorded only in the debug-mode log, and an error status is also written to the application log.
 * Neither method here calls callOnSuccess or callOnFailure.
 */
package pl.rennovel.msc.android.callbacks;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.callbacks.config.AbstractCallback;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;

import retrofit2.Call;
import retrofit2.Response;

public class SetSecureViewCallback extends AbstractCallback<Void> {
    private static final Logger log = LoggerFactory.getLogger(SetSecureViewCallback.class);
    private DebugModeService mDebugModeService;

    public SetSecureViewCallback(Context context, DebugModeService mDebugModeService) {
        // Null is passed for both callables, so no caller code is attached to this request's
        // outcome.
        super(context, null, null);
        this.mDebugModeService = mDebugModeService;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        super.onResponse(call, response);
        if (response.code() != 200) {
            // The error body is logged only for a status other than exactly 200.
            log.error("Secure View Failure: {}", response.errorBody());
            mDebugModeService.store("Secure View Failure");
        } else {
            mDebugModeService.store("Secure View Success");
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        super.onFailure(call, t);
        mDebugModeService.store("Secure View Failure (Connection Error)");
    }
}
