/*
 * Handles the result of a PIN-change request. After the base handling, status 200 stores a success
 * entry in the debug-mode log and passes the body to the success callable. Any other status, and
 * any connection error, stores a failure entry and calls the failure callable. Because the type is
 * Void, the body passed on success carries no data.
 */
package pl.rennovel.msc.android.callbacks;

import android.content.Context;

import pl.rennovel.msc.android.callbacks.config.AbstractCallback;
import pl.rennovel.msc.android.callbacks.config.FailureResponseCallable;
import pl.rennovel.msc.android.callbacks.config.SuccessResponseCallable;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for change PIN code call.
 */

public class ChangePinCallback extends AbstractCallback<Void> {

    /**
     * Receives the outcome entries written in the branches below.
     */
    private DebugModeService mDebugModeService;

    /**
     * Default constructor for change PIN code call callback.
     *
     * @param context                 Activity that can handle callback.
     * @param failureResponseCallable {@link FailureResponseCallable}
     * @param responseCallable        {@link SuccessResponseCallable}
     * @param mDebugModeService       {@link DebugModeService}
     */
    public ChangePinCallback(Context context, FailureResponseCallable failureResponseCallable, SuccessResponseCallable<Void> responseCallable
            , DebugModeService mDebugModeService) {
        super(context, failureResponseCallable, responseCallable);
        this.mDebugModeService = mDebugModeService;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The base handler runs first, before the status code is read.
        super.onResponse(call, response);
        switch (response.code()) {
            case 200:
                mDebugModeService.store("PIN Code Change Success");
                callOnSuccess(response.body());
                break;
            // 403 falls through to the default branch, so a refused change is handled like any
            // other status that is not 200.
            case 403:
            default:
                mDebugModeService.store("PIN Code Change Failure");
                callOnFailure();
                break;
        }

    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        super.onFailure(call, t);
        mDebugModeService.store("PIN Code Change Failure (Connection Error)");
        // The caller is notified of a connection error in the same way as of a rejected change.
        callOnFailure();
    }
}
