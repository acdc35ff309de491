/*
 * Answers network questions for the app: which connection type is active, whether any connection
 * is active, and whether a given host and port accept a TCP connection. hasInternetConnection
 * builds on getNetworkStatus and records each failure through the debug mode service.
 * showNoInternetConnectionMessage shows a short toast with the no-connection label.
 */
package pl.rennovel.msc.android.features.shared.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.utility.BigToast;

public class NetworkServiceImpl implements NetworkService {
    private final Context mContext;
    private final DebugModeService mDebugModeService;

    public NetworkServiceImpl(final Context context, final DebugModeService debugModeService) {
        this.mContext = context;
        this.mDebugModeService = debugModeService;
    }

    @Override
    public ConnectionType getNetworkStatus() {
        // Get connectivity manager
        final ConnectivityManager connmanager = (ConnectivityManager)mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Get active connection
        NetworkInfo activeNetwork = connmanager.getActiveNetworkInfo();

        // Network is present
        if (activeNetwork != null) {
            // Only mobile and Wi-Fi types are mapped; any other active network type, such as
            // Ethernet or Bluetooth, falls through to NONE.
            final int type = activeNetwork.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return ConnectionType.MOBILE;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                return ConnectionType.WIFI;
            }
        }

        return ConnectionType.NONE;
    }

    @Override
    public boolean hasInternetConnection() {
        switch (getNetworkStatus()) {
        case WIFI:
        case MOBILE:
            return true;
        default:
            // Every NONE result, including unmapped network types, is stored as a debug message
            // before false is returned.
            mDebugModeService.store("No Internet Connection");
            return false;
        }
    }

    @Override
    public void showNoInternetConnectionMessage() {
        BigToast.makeText(mContext, R.string.label_no_internet_connection,
                        Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isHostReachable(final String host, final int port, final int timeout) {
        // Opens a plain TCP connection to host:port with a connect timeout in milliseconds (0
        // waits without limit, per Socket.connect). It returns true only if the connect succeeds;
        // any IOException, such as an unresolvable host, a refused connection or a timeout, yields
        // false. The call blocks the calling thread while connecting.
        Socket socket = null;
        boolean resp = false;
        try {
            socket = new Socket();
            final SocketAddress socketAddress = new InetSocketAddress(host, port);

            socket.connect(socketAddress, timeout);
            if (socket.isConnected()) {
                resp = true;
                socket.close();
            }
        } catch (final IOException ex) {
        } finally {
            // Closes the socket on every path; closing it again after the success branch has
            // already closed it has no effect.
            if (socket != null) {
                try {
                    socket.close();
                } catch (final IOException ignored) {
                }
            }
        }
        return resp;
    }
}
