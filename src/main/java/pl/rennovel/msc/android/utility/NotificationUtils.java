package pl.rennovel.msc.android.utility;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Collection;

public class NotificationUtils {

    /**
     * Removes all notifications of the application from the status bar.
     */
    public static void cancelAll(Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager != null) {
            // Only this application's notifications are removed.
            notificationManager.cancelAll();
        }
    }

    /**
     * Removes the notifications with the given ids (alarm notifications are shown with their event id).
     */
    public static void cancelByIds(Context context, Collection<Integer> notificationIds) {
        NotificationManager notificationManager = getNotificationManager(context);
        // A null collection, like a null context, cancels nothing.
        if (notificationManager != null && notificationIds != null) {
            for (Integer id : notificationIds) {
                // Null ids are skipped; unboxing one would throw.
                if (id != null) {
                    notificationManager.cancel(id);
                }
            }
        }
    }

    private static NotificationManager getNotificationManager(Context context) {
        if (context == null) {
            return null;
        }
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
