package pl.rennovel.msc.android;

/**
 * Starts the screens that any part of the application may have to show.
 */
public interface IntentStarter {

    /**
     * Shows the start screen (server choice, then sign in) with the message that the session has expired.
     */
    void showSignInDueToSessionExpired();

    /**
     * Shows the screen saying that the application must be updated.
     *
     * @param currentVersionCode  version code of this application.
     * @param requiredVersionCode version code of the last available version.
     */
    void showApplicationUpdateRequired(int currentVersionCode, int requiredVersionCode);
}
