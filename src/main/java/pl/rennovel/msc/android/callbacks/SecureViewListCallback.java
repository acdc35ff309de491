/*
 * Loads the list of PIN-secured views from the server. Exactly 200 forwards the
 * PinSecuredActionsListDtoV1 body to the success callable and stores a success entry in the debug
 * log. Any other status stores a failure entry and calls the failure callable. A connection error
 * is also logged through SLF4J before the same failure path.
 */
package pl.rennovel.msc.android.callbacks;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.callbacks.config.AbstractCallback;
import pl.rennovel.msc.android.callbacks.config.FailureResponseCallable;
import pl.rennovel.msc.android.callbacks.config.SuccessResponseCallable;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.dto.PinSecuredActionsListDtoV1;

import retrofit2.Call;
import retrofit2.Response;

public class SecureViewListCallback extends AbstractCallback<PinSecuredActionsListDtoV1> {
    private static final Logger log = LoggerFactory.getLogger(SecureViewListCallback.class);
    /**
     * Collects one entry per response or connection failure, written after the superclass
     * handling.
     */
    private DebugModeService mDebugModeService;

    public SecureViewListCallback(Context context, FailureResponseCallable failureResponseCallable,
                                  SuccessResponseCallable<PinSecuredActionsListDtoV1> responseCallable,
                                  DebugModeService mDebugModeService) {
        super(context, failureResponseCallable, responseCallable);
        this.mDebugModeService = mDebugModeService;
    }

    @Override
    public void onResponse(Call<PinSecuredActionsListDtoV1> call, Response<PinSecuredActionsListDtoV1> response) {
        super.onResponse(call, response);

        // Any code other than exactly 200, including other 2xx codes, is treated as failure.
        if (response.code() != 200) {
            mDebugModeService.store("Secured Views Get Failure");
            callOnFailure();
        } else {
            mDebugModeService.store("Secured Views Get Success");
            callOnSuccess(response.body());
        }
    }

    @Override
    public void onFailure(Call<PinSecuredActionsListDtoV1> call, Throwable t) {
        super.onFailure(call, t);
        // The throwable's message goes to the application log, while the debug log gets a fixed
        // text with no detail.
        log.error("Error: {}", t.getMessage());
        mDebugModeService.store("Cannot get secured views from server ()");
        callOnFailure();
    }
}
