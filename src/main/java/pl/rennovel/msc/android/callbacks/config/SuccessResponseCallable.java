package pl.rennovel.msc.android.callbacks.config;

/**
 * Called by {@link AbstractCallback} when a call has succeeded.
 *
 * @param <T> type of the response body.
 */
public interface SuccessResponseCallable<T> {

    /**
     * @param response body of the successful response.
     */
    void onSuccess(T response);
}
