/*
 * A push notification bound to the session expired notifications channel id; construction and
 * show() behave exactly as in AbstractPushNotification.
 */
package pl.rennovel.msc.android.ui.notification;

import android.content.Context;

public class SessionExpiredPushNotification extends AbstractPushNotification {
    public SessionExpiredPushNotification(Context context, FirebaseNotification notificationData, int iconResource) {
        super(context, notificationData, iconResource, "pl.rennovel.msc.channel.SESSION_EXPIRED_NOTIFICATIONS_CHANNEL");
    }
}
