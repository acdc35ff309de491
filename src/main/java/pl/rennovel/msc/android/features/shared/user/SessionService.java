package pl.rennovel.msc.android.features.shared.user;

/**
 * Session of the signed-in user.
 */
public interface SessionService {

    /**
     * @return true when a user is signed in (his email and token are stored).
     */
    boolean isAuthenticated();

    /**
     * Ends the session on this device: forgets the user's credentials and his data kept on the device.
     */
    void clearSession();

    /**
     * Sends the current Firebase token to the server when a user is signed in and the server
     * does not have that token yet.
     */
    void updateFirebaseTokenIfNeeded();

    /**
     * @return details of the signed-in user.
     */
    UserDetails getUserDetails();
}
