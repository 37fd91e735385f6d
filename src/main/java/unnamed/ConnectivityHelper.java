/*
 * Asks the system ConnectivityManager on each call, through the held context, and reports online
 * only when there is an active network whose capabilities include internet access.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Answers whether the device is online right now, from the capabilities of the active network.
 */
public final class ConnectivityHelper {
    public final Context context;

    public ConnectivityHelper(Context context) {
        this.context = context;
    }

    public final boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        // With no default network, getActiveNetwork gives null; capabilities may also be null for
        // a network that has just gone, and either case reads as offline.
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
