// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService (not served
// here; FCM is a Google service that is not rebuilt). The app's subclass receives pushes in onMessageReceived and
// new registration tokens in onNewToken. What FCM does on a device is done here by the static deliver(...) and
// announceNewToken(...): they find the service that the app's manifest declares for the action
// com.google.firebase.MESSAGING_EVENT, create it as the system would (base context and Application attached,
// onCreate), hand it the message or token on the calling thread, then onDestroy.
package com.google.firebase.messaging;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;

public class FirebaseMessagingService extends Service {
    private static final String TAG = "FirebaseMessaging";
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Delivers a push as FCM would; false when the app declares no messaging service. */
    public static boolean deliver(Context context, RemoteMessage message) {
        FirebaseMessagingService service = createDeclaredService(context);
        if (service == null) {
            return false;
        }
        try {
            // FCM calls onMessageReceived on a background thread of its own, but here it runs on
            // the caller's thread.
            service.onMessageReceived(message);
        } finally {
            service.onDestroy();
        }
        return true;
    }

    /** Tells the app's messaging service of a new registration token, as FCM does; false when there is none. */
    public static boolean announceNewToken(Context context, String token) {
        FirebaseMessagingService service = createDeclaredService(context);
        if (service == null) {
            return false;
        }
        try {
            service.onNewToken(token);
        } finally {
            service.onDestroy();
        }
        return true;
    }

    private static FirebaseMessagingService createDeclaredService(Context context) {
        Context app = context.getApplicationContext();
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
        if (found == null || found.isEmpty()) {
            Log.w(TAG, "No service for " + ACTION_MESSAGING_EVENT + " in the manifest: nothing delivered");
            return null;
        }
        String className = found.get(0).serviceInfo.name;
        FirebaseMessagingService service;
        try {
            service = (FirebaseMessagingService) Class.forName(className, true, app.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            service.attachBaseContext(app);
            // Service.getApplication() answers the field that the system's Service.attach(...) sets.
            Field application = Service.class.getDeclaredField("mApplication");
            application.setAccessible(true);
            application.set(service, app instanceof Application ? app : null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create messaging service " + className, e);
        }
        service.onCreate();
        return service;
    }
}
