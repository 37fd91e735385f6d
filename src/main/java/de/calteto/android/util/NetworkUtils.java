/*
 * Tracks connectivity and bandwidth in static state. getConnectivityStatusIsWifi returns a
 * human-readable label and records the active network type, which isConnected later reads.
 * bandwidthCheck compares each new ConnectionQuality with the last one seen, and on a change it
 * raises a poor-connection error or clears one through the ErrorNotifier.
 */
package de.calteto.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.facebook.network.connectionclass.ConnectionQuality;

import de.calteto.android.content.ErrorNotifier;
import de.calteto.android.event.ClearErrorEvent;
import de.calteto.android.event.ErrorEvent;

public class NetworkUtils {
    private static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Stored in mCurrentNetworkInfo when there is no active network. isConnected tests only for
     * this value.
     */
    private static final int NO_INTERNET = -10;
    /**
     * The last quality passed to bandwidthCheck. It is null until the first call, and showErrorMsg
     * reads it as the previous state.
     */
    private static ConnectionQuality lastInternetConnectionQuality;

    /**
     * Returns "Yes" for wifi, "No" for mobile, another label for other network types, and "No
     * Network" when there is no active network. As a side effect it updates mCurrentNetworkInfo.
     */
    public static String getConnectivityStatusIsWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        String answer = "Some Other network connection";

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    answer = "No";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    // connected to wifi
                    answer = "Yes";
                    break;
                default:
                    break;
            }

            mCurrentNetworkInfo = activeNetwork.getType();
        } else {
            mCurrentNetworkInfo = NO_INTERNET;
            answer = "No Network";
        }

        return answer;
    }

    /**
     * Written only by getConnectivityStatusIsWifi. Until that runs it holds 0, so isConnected
     * returns true.
     */
    private static int mCurrentNetworkInfo;

    public boolean isConnected() {
        return mCurrentNetworkInfo != NO_INTERNET;
    }

    /**
     * Bandwidth check.
     * The first state is saved in lastInternetConnectionQuality.
     * If lastInternetConnectionQuality changes we check if we need to show an error msg
     *
     * @param con                   Context
     * @param isAdPlaying           true if ad is playing
     * @param myErrorNotifier       ErrorNotifier
     * @param currentbandwidthState current state
     */
    public static void bandwidthCheck(Context con, boolean isAdPlaying, ErrorNotifier myErrorNotifier, ConnectionQuality currentbandwidthState) {
        // On the first call the field is set before showErrorMsg runs, so the "previous" state
        // equals the current one. A poor start therefore raises the error, and nothing else
        // happens.
        if (lastInternetConnectionQuality == null) {
            lastInternetConnectionQuality = currentbandwidthState;
            showErrorMsg(con, isAdPlaying, myErrorNotifier, currentbandwidthState);
        } else if (lastInternetConnectionQuality.toString().compareTo(currentbandwidthState.toString()) != 0) {
            String logText = "onBandwidthStateChange " + lastInternetConnectionQuality + "---->" + currentbandwidthState;

            // debug builds only
            if (AppUtils.isDebug()) {
                Toast.makeText(con, logText, Toast.LENGTH_LONG).show();
            }

            showErrorMsg(con, isAdPlaying, myErrorNotifier, currentbandwidthState);
        }
        // Updated only after showErrorMsg, so on a change showErrorMsg still sees the old value as
        // the previous state.
        lastInternetConnectionQuality = currentbandwidthState;
    }

    /**
     * Show error msg or clear existing
     *
     * @param con                     Context
     * @param isAdPlaying             is ad playing
     * @param myErrorNotifier         ErrorNotifier
     * @param currentbandwidthState   current state
     */
    private static void showErrorMsg(Context con, boolean isAdPlaying, ErrorNotifier myErrorNotifier, ConnectionQuality currentbandwidthState) {
        // Example: going from GOOD to POOR with no ad playing raises the poor error. Going from
        // POOR to GOOD takes the else branch, because the previous state is POOR, and clears it.
        // Going from GOOD to POOR while an ad plays sends nothing.
        if (currentbandwidthState.equals(ConnectionQuality.POOR) && !isAdPlaying) {
            myErrorNotifier.notify(ErrorEvent.makeConnectionIsPoorError(con, true));
        } else if (lastInternetConnectionQuality.equals(ConnectionQuality.POOR)) {
            myErrorNotifier.notify(new ClearErrorEvent(false, NetworkUtils.class.getSimpleName()));
        }
    }

    /**
     * Optional information about the wifi signal strength
     *
     * @param con Context
     */
    private void checkWifi(Context con) {
        ConnectivityManager connManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        if (mWifi != null && mWifi.isConnectedOrConnecting()) {
            int type = mWifi.getType();
            int subType = mWifi.getSubtype();
            if (type == ConnectivityManager.TYPE_WIFI) {
                // connected to Wifi
                WifiManager wifiManager = (WifiManager) con.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int linkSpeed = wifiManager.getConnectionInfo().getLinkSpeed();
                int rssi = wifiManager.getConnectionInfo().getRssi();
            }
        }
    }
}
