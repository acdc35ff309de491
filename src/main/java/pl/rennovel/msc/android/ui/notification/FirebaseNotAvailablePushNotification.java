/*
 * A push notification whose only specialization is posting to the channel for other notifications;
 * all building and display logic is inherited unchanged.
 */
package pl.rennovel.msc.android.ui.notification;

import android.content.Context;

public class FirebaseNotAvailablePushNotification extends AbstractPushNotification {
    public FirebaseNotAvailablePushNotification(Context context, FirebaseNotification notificationData, int iconResource) {
        super(context, notificationData, iconResource, "pl.rennovel.msc.channel.OTHER_NOTIFICATIONS_CHANNEL");
    }
}
