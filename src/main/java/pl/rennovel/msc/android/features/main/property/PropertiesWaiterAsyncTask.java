/*
 * Waits on a background thread for property details to appear in local storage, polling the row
 * count every two seconds. A non-cancelable progress dialog is shown before the work starts and
 * dismissed after the result is delivered. The callback receives true if rows appeared before the
 * polls ran out, and false otherwise.
 */
package pl.rennovel.msc.android.features.main.property;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;

public class PropertiesWaiterAsyncTask extends AsyncTask<Void, Void, Boolean> {


    private final String TAG = getClass().getSimpleName();

    private OnAsyncTaskCompleted<Boolean> mOnAsyncTaskCompleted;
    private PropertyDetailsDao mPropertyDetailsDao;
    private ProgressDialog mProgressDialog;
    /**
     * Number of polls still allowed; 15 polls of 2000 ms each give about 30 seconds before
     * timeout.
     */
    private int mCheckCount = 15;

    private static final int MILLISECONDS_WAIT_FOR_ONE_LOOP = 2000;

    public PropertiesWaiterAsyncTask(
            Context context, OnAsyncTaskCompleted<Boolean> onAsyncTaskCompleted) {
        mOnAsyncTaskCompleted = onAsyncTaskCompleted;
        mPropertyDetailsDao = new PropertyDetailsDao();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(
                context.getString(R.string.properties_are_synchronizing));
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Polling stops as soon as at least one row exists or the allowed polls are used up.
        while (mPropertyDetailsDao.count() <= 0 && !isTimeout()) {
            try {
                Thread.sleep(MILLISECONDS_WAIT_FOR_ONE_LOOP);
                // The counter is decremented only after a full sleep, so an interrupted sleep does
                // not count toward the timeout.
                mCheckCount--;
            } catch (InterruptedException e) {
                // do nothing
            }
        }
        return !isTimeout();
    }

    @Override
    protected void onPreExecute() {
        mProgressDialog.show();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread, and the callback fires before the dialog is dismissed.
        mOnAsyncTaskCompleted.onCompleted(result);
        mProgressDialog.dismiss();
    }

    private Boolean isTimeout() {
        return mCheckCount <= 0;
    }

}
