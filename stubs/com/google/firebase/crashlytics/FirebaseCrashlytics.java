// Stand-in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics (not served here; a Google service
// that is not rebuilt): what the app reports goes to android.util.Log (tag "FirebaseCrashlytics") and nothing is
// kept or sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "User id: " + identifier);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "Custom key " + key + " = " + value);
    }

    public void sendUnsentReports() {
        Log.i(TAG, "No unsent reports: the stand-in keeps none");
    }
}
