// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (not served here; a Google service that is
// not rebuilt). getToken() gives this install's registration token: made once and kept in the app's shared
// preferences; when it is new, the app's messaging service hears of it through onNewToken, as with FCM.
// deleteInstanceId() drops it, so the next getToken() makes a new one. Firebase finds the app itself (its init
// provider); the stand-in asks the process for its Application.
package com.google.firebase.iid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.IOException;
import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final String PREFERENCES = "com.google.android.gms.appid";
    private static final String KEY_TOKEN = "token";
    private static final Object LOCK = new Object();

    private final Context mContext;

    private FirebaseInstanceId(Context context) {
        mContext = context;
    }

    public static FirebaseInstanceId getInstance() {
        // A new object on each call, unlike Firebase, which keeps one per app; the static LOCK and
        // the preferences carry the shared state.
        return new FirebaseInstanceId(currentApplication());
    }

    public String getToken() {
        String token;
        synchronized (LOCK) {
            token = preferences().getString(KEY_TOKEN, null);
            if (token != null) {
                return token;
            }
            token = random(8) + ":APA91b" + random(104);
            preferences().edit().putString(KEY_TOKEN, token).commit();
        }
        FirebaseMessagingService.announceNewToken(mContext, token);
        return token;
    }

    public void deleteInstanceId() throws IOException {
        synchronized (LOCK) {
            if (!preferences().edit().remove(KEY_TOKEN).commit()) {
                throw new IOException("Could not delete the instance id");
            }
        }
    }

    private SharedPreferences preferences() {
        return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static String random(int bytes) {
        byte[] raw = new byte[bytes];
        new SecureRandom().nextBytes(raw);
        return Base64.encodeToString(raw, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static Application currentApplication() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return application;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
        }
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
    }
}
