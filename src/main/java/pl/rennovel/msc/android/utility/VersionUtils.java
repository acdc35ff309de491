package pl.rennovel.msc.android.utility;

public class VersionUtils {

    /**
     * Version code of this build of the application (the one sent to the server in the
     * CurrentAppVersionCode header).
     */
    public static final int CURRENT_VERSION_CODE = 30304;

    /**
     * @param lastAvailableVersionCode version code of the newest version available to the users.
     * @return true when this version is older than the newest available one.
     */
    public static boolean isUpdateRequired(int lastAvailableVersionCode) {
        // Equal codes need no update. Only a strictly higher available code does, e.g. 30400
        // against 30304.
        return CURRENT_VERSION_CODE < lastAvailableVersionCode;
    }
}
