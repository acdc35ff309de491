/*
 * Callback that receives a background task's result once it has finished.
 */
package pl.rennovel.msc.android.features.main.property;

public interface OnAsyncTaskCompleted<Result> {

    void onCompleted(Result result);
}
