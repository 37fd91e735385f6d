/*
 * Each connectivity broadcast is answered by checking whether the current connection is Wi-Fi and
 * reporting that flag to the application's tracker; the intent itself is never read.
 */
package de.calteto.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.util.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isWifi = NetworkUtils.getConnectivityStatusIsWifi(context);
        RadioDeApplication.getTracker(context).trackNetworkConncetivity(isWifi);
    }
}
