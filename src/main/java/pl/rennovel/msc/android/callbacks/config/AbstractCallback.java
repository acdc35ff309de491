package pl.rennovel.msc.android.callbacks.config;

import android.content.Context;
import android.widget.Toast;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.rennovel.msc.android.utility.BigToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base Retrofit callback: subclasses decide from the response whether the call succeeded and pass the
 * result on to the {@link SuccessResponseCallable} or the {@link FailureResponseCallable} given by the caller.
 * An expired session (401) is reported by the HTTP client itself (ServiceGenerator's OnTokenExpiredListener).
 *
 * @param <T> type of the response body.
 */
public abstract class AbstractCallback<T> implements Callback<T> {
    private static final Logger log = LoggerFactory.getLogger(AbstractCallback.class);

    protected final Context context;
    private final FailureResponseCallable mFailureCallable;
    private final SuccessResponseCallable<T> mSuccessCallable;

    /**
     * Default constructor.
     *
     * @param context         Activity that can handle callback.
     * @param failureCallable {@link FailureResponseCallable}, may be null.
     * @param successCallable {@link SuccessResponseCallable}, may be null.
     */
    public AbstractCallback(Context context, FailureResponseCallable failureCallable,
                            SuccessResponseCallable<T> successCallable) {
        this.context = context;
        this.mFailureCallable = failureCallable;
        this.mSuccessCallable = successCallable;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Subclasses call this first, so every response is logged at debug level before it is
        // handled.
        log.debug("{} response: {} {}", getClass().getSimpleName(), response.code(), response.message());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Only the message is logged, without the stack trace. It prints "null" when the throwable
        // has no message.
        log.error("{} failure (connection error): {}", getClass().getSimpleName(), t.getMessage());
    }

    protected void callOnSuccess(T response) {
        // Both callables may be null. A missing one silently drops the result.
        if (mSuccessCallable != null) {
            mSuccessCallable.onSuccess(response);
        }
    }

    protected void callOnFailure() {
        if (mFailureCallable != null) {
            mFailureCallable.onFailure();
        }
    }

    protected void showToast(String message) {
        // The context may be null. Without one, the toast is skipped instead of failing.
        if (context != null) {
            BigToast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
