/*
 * Tags Crashlytics reports with this device's identity and a server value, and adds the push token
 * once it is known. init sets the user ID and custom keys on the shared FirebaseCrashlytics
 * instance, then asks it to send any reports still queued. setKeyFirebaseToken adds one more key
 * afterwards.
 */
package pl.rennovel.msc.android.firebase.crashlytics;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.rennovel.msc.android.utility.version.AndroidNameUtil;

/**
 * Setting keys.
 */
public class FirebaseCrashlyticsSetting {


    public static final String KEY_SERVER = "SERVER";
    public static final String KEY_DEVICE_ID = "DEVICE_ID";
    public static final String KEY_FIREBASE_TOKEN = "FIREBASE_TOKEN";

    public static void init(final Context context) {
        FirebaseCrashlytics.getInstance().setUserId(AndroidNameUtil.getDeviceId(context));
        FirebaseCrashlytics.getInstance().setCustomKey(FirebaseCrashlyticsSetting.KEY_SERVER, "https://server.example/");
        FirebaseCrashlytics.getInstance().setCustomKey(FirebaseCrashlyticsSetting.KEY_DEVICE_ID, AndroidNameUtil.getDeviceId(context));
        FirebaseCrashlytics.getInstance().sendUnsentReports();
    }

    /**
     * Calling this again replaces the earlier token, because it writes to the same key.
     */
    public static void setKeyFirebaseToken(String token) {
        FirebaseCrashlytics.getInstance().setCustomKey(FirebaseCrashlyticsSetting.KEY_FIREBASE_TOKEN, token);
    }
}
