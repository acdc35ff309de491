/*
 * A push notification bound to the rearming notifications channel id; construction and show()
 * behave exactly as in AbstractPushNotification.
 */
package pl.rennovel.msc.android.ui.notification;

import android.content.Context;

public class RearmingPushNotification extends AbstractPushNotification {
    public RearmingPushNotification(Context context, FirebaseNotification notificationData, int iconResource) {
        super(context, notificationData, iconResource, "pl.rennovel.msc.channel.REARMING_NOTIFICATIONS_CHANNEL");
    }
}
