/*
 * Contract for connectivity checks: the current connection type, whether internet is available,
 * whether a host and port can be reached within a timeout, and a no-connection message for the
 * user.
 */
package pl.rennovel.msc.android.features.shared;

import pl.rennovel.msc.android.features.shared.network.ConnectionType;

public interface NetworkService {

    ConnectionType getNetworkStatus();
    
    boolean hasInternetConnection();

    boolean isHostReachable(String host, int port, int timeoutInMilliseconds);

    void showNoInternetConnectionMessage();
}
