/*
 * A push notification posted to the watch notifications channel; all building and display logic
 * comes unchanged from AbstractPushNotification.
 */
package pl.rennovel.msc.android.ui.notification;

import android.content.Context;

public class WatchPushNotification extends AbstractPushNotification {
    public WatchPushNotification(Context context, FirebaseNotification notificationData, int iconResource) {
        super(context, notificationData, iconResource, "pl.rennovel.msc.channel.WATCH_NOTIFICATIONS_CHANNEL");
    }
}
