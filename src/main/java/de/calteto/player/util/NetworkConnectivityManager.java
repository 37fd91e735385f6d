/*
 * Keeps the current and previous network types in static volatile fields and answers every query
 * from that cached state. The state changes only when updateNetworkType is called. Both fields
 * start at 0, which equals ConnectivityManager.TYPE_MOBILE, so before the first update the state
 * reads as mobile and connected.
 */
package de.calteto.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import timber.log.Timber;

public class NetworkConnectivityManager {

    private static final String TAG = NetworkConnectivityManager.class.getSimpleName();

    /**
     * Stored as the current type when getActiveNetworkInfo returns null.
     */
    private static final int NO_INTERNET = -10;


    private static volatile int mCurrentNetworkInfo;
    /**
     * The type in place before the latest change; hasSwitchedNetworkConnectivityType compares it
     * with the current one.
     */
    private static volatile int mOldNetworkInfo;

    public static void updateNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
        if (nwInfo != null) {
            int networkType = nwInfo.getType();
            // An unchanged type returns early and leaves the previous type as it was.
            if (networkType == mCurrentNetworkInfo){
                return; // do nothing
            }
            // The outgoing current type moves into the old slot: wifi followed by mobile leaves
            // old as WIFI and current as MOBILE.
            if (mOldNetworkInfo != mCurrentNetworkInfo) {
                mOldNetworkInfo = mCurrentNetworkInfo;
            }
            mCurrentNetworkInfo = networkType;

        } else {
            // Losing the network does not touch the old slot. After wifi, then none, then wifi
            // again, old becomes NO_INTERNET and current becomes WIFI.
            mCurrentNetworkInfo = NO_INTERNET;
        }
        Timber.tag(TAG).d("updateNetworkType current network type: %s", mCurrentNetworkInfo);
    }

    public static boolean isWifi() {
        return mCurrentNetworkInfo == ConnectivityManager.TYPE_WIFI;
    }

    public static String getNetworkType() {
        switch (mCurrentNetworkInfo) {
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            default:
                // Any other type, such as ethernet, is reported here as no internet, even though
                // isConnected returns true for it.
                return "NO INTERNET";
        }
    }

    public static boolean isConnected() {
        Timber.tag(TAG).d("isConnected current network type: %s", mCurrentNetworkInfo);

        return mCurrentNetworkInfo != NO_INTERNET;
    }

    public static boolean hasSwitchedNetworkConnectivityType(){
        boolean result = false;

        // Only moves into mobile or wifi, from wifi, mobile or no network, count as a switch;
        // losing the connection returns false.
        if ((mOldNetworkInfo == ConnectivityManager.TYPE_WIFI && mCurrentNetworkInfo == ConnectivityManager.TYPE_MOBILE)
                ||
                (mOldNetworkInfo == ConnectivityManager.TYPE_MOBILE && mCurrentNetworkInfo == ConnectivityManager.TYPE_WIFI)
                ||
                (mOldNetworkInfo == NO_INTERNET && mCurrentNetworkInfo == ConnectivityManager.TYPE_MOBILE)
                ||
                (mOldNetworkInfo == NO_INTERNET && mCurrentNetworkInfo == ConnectivityManager.TYPE_WIFI)
                ) {
            result = true;
        }

        Timber.tag(TAG).d("hasSwitchedNetworkConnectivityType :%s", result);

        return result;
    }


    /**
     * Logs Wi-Fi link speed and RSSI for an active or connecting Wi-Fi network, and leaves the
     * cached state untouched.
     */
    private void checkWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
        if (nwInfo != null && nwInfo.isConnectedOrConnecting()) {
            int networkType = nwInfo.getType();
            int networkSubType = nwInfo.getSubtype();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                // Wifi
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int linkSpeed = wifiManager.getConnectionInfo().getLinkSpeed();

                int rssi = wifiManager.getConnectionInfo().getRssi();

                Timber.tag("WIFI CONNECTION").i("Wifi connection speed: %s, rssi: %s", linkSpeed, rssi
                );
            }
        } else {
            Timber.tag("WIFI CONNECTION").i("No connection");
        }
    }
}
