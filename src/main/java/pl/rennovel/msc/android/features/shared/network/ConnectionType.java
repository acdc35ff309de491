/*
 * Lists the three connection states that getNetworkStatus reports.
 */
package pl.rennovel.msc.android.features.shared.network;

public enum ConnectionType {
    WIFI, MOBILE, NONE
}
