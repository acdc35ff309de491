package pl.rennovel.msc.android.callbacks.config;

/**
 * Called by {@link AbstractCallback} when a call has failed (error response or connection error).
 */
public interface FailureResponseCallable {

    /**
     * Carries no detail; the cause of the failure is only in the log.
     */
    void onFailure();
}
