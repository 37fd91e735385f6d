/*
 * Static helpers for network state. getConnection picks a current connection, preferring Wi-Fi,
 * then mobile, then whatever network is active, and hasPermission guards that lookup.
 * isConnectionFast rates such a connection by its type and mobile subtype. getConnection returns
 * null when the network-state permission is missing or nothing suitable is up, so callers must
 * check its result before passing it on.
 */
package de.peltezo.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkTester {
	
	public static NetworkInfo getConnection(Context context) {
		NetworkInfo result = null;
		if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
			// Without ACCESS_NETWORK_STATE the ConnectivityManager queries below would throw, so
			// null is returned up front.
			return null;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// check for wifi
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Wi-Fi and mobile are accepted while still connecting, whereas the final fallback
		// requires an available, fully connected network.
		if (wifi != null && wifi.isConnectedOrConnecting()) {
			result = wifi;
		} else {
			// check for mobile connection
			NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobile != null && mobile.isConnectedOrConnecting()) {
				result = mobile;
			} else {
				// in doubt, return whatever is active at the moment
				NetworkInfo info = manager.getActiveNetworkInfo();
				if (info == null) {
					result = null;
				} else {
					if (info.isAvailable() && info.isConnected()) {
						result = info;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * info must not be null, since getType is called on it directly. Wi-Fi always counts as fast
	 * and any non-mobile, non-Wi-Fi type as slow.
	 */
	public static boolean isConnectionFast(NetworkInfo info) {
	    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
	        return true;
	    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE){
	        switch (info.getSubtype()) {
	            case TelephonyManager.NETWORK_TYPE_1xRTT:
	                return true; // ~ 50-100 kbps
	            case TelephonyManager.NETWORK_TYPE_CDMA:
	                return false; // ~ 14-64 kbps
	            case TelephonyManager.NETWORK_TYPE_EDGE:
	                return false; // ~ 50-100 kbps
	            case TelephonyManager.NETWORK_TYPE_EVDO_0:
	                return true; // ~ 400-1000 kbps
	            case TelephonyManager.NETWORK_TYPE_EVDO_A:
	                return true; // ~ 600-1400 kbps
	            case TelephonyManager.NETWORK_TYPE_GPRS:
	                return false; // ~ 100 kbps
	            case TelephonyManager.NETWORK_TYPE_HSDPA:
	                return true; // ~ 2-14 Mbps
	            case TelephonyManager.NETWORK_TYPE_HSPA:
	                return true; // ~ 700-1700 kbps
	            case TelephonyManager.NETWORK_TYPE_HSUPA:
	                return true; // ~ 1-23 Mbps
	            case TelephonyManager.NETWORK_TYPE_UMTS:
	                return true; // ~ 400-7000 kbps
	            case TelephonyManager.NETWORK_TYPE_EHRPD:
	                return true; // ~ 1-2 Mbps
	            case TelephonyManager.NETWORK_TYPE_EVDO_B:
	                return true; // ~ 5 Mbps
	            case TelephonyManager.NETWORK_TYPE_HSPAP:
	                return true; // ~ 10-20 Mbps
	            case TelephonyManager.NETWORK_TYPE_IDEN:
	                return true; // ~25 kbps 
	            case TelephonyManager.NETWORK_TYPE_LTE:
	                return true; // ~ 10+ Mbps
	            // Subtypes not listed here, including any newer than this switch, count as fast.
	            default:
	                return true;
	        }
	    } else {
	        return false;
	    }
	}
	
	/**
	 * Returns true only for PERMISSION_GRANTED on this app's own package; any exception, such as
	 * one from a null context, yields false instead of propagating.
	 */
	public static boolean hasPermission(Context context, String permission) {
		try {
			PackageManager pm = context.getPackageManager();
			int result = pm.checkPermission(permission, context.getPackageName());
			if (result == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
			else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
}
