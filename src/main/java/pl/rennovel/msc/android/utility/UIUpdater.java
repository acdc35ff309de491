package pl.rennovel.msc.android.utility;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every given interval, between {@link #startUpdates()} and {@link #stopUpdates()}.
 */
public class UIUpdater {

    /**
     * Bound to the main looper, so the task always runs on the main thread, whichever thread calls
     * start or stop.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStatusChecker;
    private final int mUpdateInterval;

    /**
     * @param uiUpdater      task to run.
     * @param updateInterval interval between runs, in milliseconds.
     */
    public UIUpdater(final Runnable uiUpdater, int updateInterval) {
        mUpdateInterval = updateInterval;
        mStatusChecker = new Runnable() {
            @Override
            public void run() {
                try {
                    uiUpdater.run();
                } finally {
                    // Rescheduling in finally keeps the loop going even when the task throws; the
                    // exception still propagates.
                    mHandler.postDelayed(this, mUpdateInterval);
                }
            }
        };
    }

    /**
     * Starts running the task, first after one interval (the caller loads its data itself on start).
     */
    public synchronized void startUpdates() {
        // Removing first means a second start never leaves two loops running.
        mHandler.removeCallbacks(mStatusChecker);
        mHandler.postDelayed(mStatusChecker, mUpdateInterval);
    }

    /**
     * Stops running the task.
     */
    public synchronized void stopUpdates() {
        mHandler.removeCallbacks(mStatusChecker);
    }
}
