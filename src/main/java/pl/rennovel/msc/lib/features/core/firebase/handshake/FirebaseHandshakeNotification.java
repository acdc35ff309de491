/*
 * Notification with no payload. The type name alone identifies it, and toString prints fixed text.
 */
package pl.rennovel.msc.lib.features.core.firebase.handshake;

import pl.rennovel.msc.lib.features.core.firebase.Notification;

public class FirebaseHandshakeNotification extends Notification {
	@Override
	public String toString() {
		return "FirebaseHandshakeNotification{}";
	}
}
