/*
 * A push notification posted to the alarm notifications channel; everything else, including
 * show(), comes unchanged from AbstractPushNotification.
 */
package pl.rennovel.msc.android.ui.notification;

import android.content.Context;

public final class AlarmPushNotification extends AbstractPushNotification {
    public AlarmPushNotification(Context context, FirebaseNotification notificationData, int iconResource) {
        super(context, notificationData, iconResource, "pl.rennovel.msc.channel.ALARM_NOTIFICATIONS_CHANNEL");
    }
}
