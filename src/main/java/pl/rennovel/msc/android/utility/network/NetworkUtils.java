/*
 * Maps the active network onto the app's connection types and derives a yes/no internet check from
 * that mapping. It also shows a short big toast for the offline case and probes a host port with a
 * plain TCP connect. All methods are static and share no state.
 */
package pl.rennovel.msc.android.utility.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import pl.rennovel.msc.android.R;
import pl.rennovel.msc.android.features.shared.network.ConnectionType;
import pl.rennovel.msc.android.utility.BigToast;

public class NetworkUtils {

    public static ConnectionType getNetworkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // A null active network, or any type other than mobile or Wi-Fi such as ethernet, falls
        // through to NONE.
        if (activeNetwork != null) {
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return ConnectionType.MOBILE;
                case ConnectivityManager.TYPE_WIFI:
                    return ConnectionType.WIFI;
            }
        }
        return ConnectionType.NONE;
    }

    public static boolean hasInternetConnection(Context context) {
        ConnectionType networkStatus = getNetworkStatus(context);
        switch (networkStatus) {
            case WIFI:
            case MOBILE:
                return true;
            case NONE:
            default:
                return false;
        }
    }

    public static void showNoInternetConnectionMessage(Context context) {
        BigToast.makeText(context, R.string.label_no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * True only if connect finishes within timeoutMillis; unknown hosts and refused or timed-out
     * connections raise IOException and give false. The call blocks, so Android forbids it on the
     * main thread.
     */
    public static boolean isHostReachable(String hostName, int port, int timeoutMillis) {
        boolean reachable = false;
        try {
            Socket socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(hostName, port);
            socket.connect(socketAddress, timeoutMillis);
            if (socket.isConnected()) {
                reachable = true;
                socket.close();
            }
        } catch (IOException ignored) {
        }
        return reachable;
    }

}
