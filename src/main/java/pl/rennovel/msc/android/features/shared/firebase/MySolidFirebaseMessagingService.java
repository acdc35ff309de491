package pl.rennovel.msc.android.features.shared.firebase;

import androidx.annotation.NonNull;

import pl.rennovel.msc.lib.features.core.firebase.handshake.FirebaseHandshakeNotification;
import pl.rennovel.msc.lib.features.core.firebase.session.SessionExpiredNotification;
import pl.rennovel.msc.lib.features.core.firebase.update.AppVersionNotification;
import pl.rennovel.msc.lib.features.v1_0.firebase.PropertyDetailsNotification;

/**
 * Interface for implementing class to manage incoming push messages.
 */
public interface MySolidFirebaseMessagingService {

    /**
     * Method responsible for decrypting of encrypted message, which has been sent as push notification using Firebase Cloud Messaging.
     * Encryption method used is simple - key, which was used to encrypt message using AES-CBC method is encrypted using AES-ECB method.
     * Key is based on current user's token.
     *
     * @param messageBase64 encrypted message in Base64, first 16 bytes of which represent
     *                      encrypted key, and remaining bytes represent encrypted message.
     * @return decrypted message in raw byte array, which needs to be parsed according to it's intended type.
     */
    byte[] decryptMessage(String messageBase64);

    /**
     * Method corresponding to specific message types and contained data, which should select proper method
     * for processing of current message contents.
     *
     * @param decryptedMessage decrypted message in raw byte array, which after successful mapping ought to be dispatched according to its type.
     */
    void processMessage(byte[] decryptedMessage);

    /**
     * Method called upon receiving notification about update of contents of property details.
     *
     * @param message notification with property details contents.
     */
    void onPropertyDetailsNotification(PropertyDetailsNotification message);

    /**
     * Method called upon receiving notification about new application version.
     *
     * @param message notification containing new app version code.
     */
    void onAppVersionCodeNotification(@NonNull AppVersionNotification message);

    /**
     * Method called upon receiving notification that Firebase handshake with the server was successful and that device will be able
     * to receive notifications from server.
     *
     * @param message notification that handshake is successful
     */
    void onFirebaseHandshakeNotification(@NonNull FirebaseHandshakeNotification message);

    /**
     * Method called upon receiving notification that user session has been terminated.
     *
     * @param message message containing session expiration details
     */
    void onSessionExpiredNotification(@NonNull SessionExpiredNotification message);

}
