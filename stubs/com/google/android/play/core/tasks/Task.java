// Stand-in for Play Core's com.google.android.play.core.tasks.Task (not served here; Play is an app-store
// service): the finished result of a Play call, a value or a failure. Listeners are called on the main thread,
// as Play Core does, also when they are added after the task finished.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<ResultT> {
    private final ResultT result;
    private final Exception exception;

    private Task(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that finished with this result (the stand-ins' own way to make one). */
    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Task<>(result, null);
    }

    /** A task that failed with this exception (the stand-ins' own way to make one). */
    public static <ResultT> Task<ResultT> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public ResultT getResult() {
        if (exception != null) {
            throw new IllegalStateException("The task failed: " + exception.getMessage(), exception);
        }
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        onMainThread(() -> listener.onComplete(this));
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            onMainThread(() -> listener.onFailure(exception));
        }
        return this;
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
