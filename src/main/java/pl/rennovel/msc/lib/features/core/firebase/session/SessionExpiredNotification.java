/*
 * Subtype of Notification that adds no fields or methods of its own.
 */
package pl.rennovel.msc.lib.features.core.firebase.session;

import pl.rennovel.msc.lib.features.core.firebase.Notification;

public class SessionExpiredNotification extends Notification {
}
