/*
 * A push notification posted to the relay notifications channel; all building and display logic
 * comes unchanged from AbstractPushNotification.
 */
package pl.rennovel.msc.android.ui.notification;

import android.content.Context;

public class RelayPushNotification extends AbstractPushNotification {
    public RelayPushNotification(Context context, FirebaseNotification notificationData, int iconResource) {
        super(context, notificationData, iconResource, "pl.rennovel.msc.channel.RELAY_NOTIFICATIONS_CHANNEL");
    }
}
