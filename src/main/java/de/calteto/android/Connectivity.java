/*
 * Tracks the device's network type by listening for connectivity broadcasts and classifying the
 * connection as none, slow, EDGE, UMTS or WiFi. The receiver is registered in the constructor and
 * removed by shutDown. Each broadcast recomputes the state and fires the optional callback when
 * the class changes. If no broadcast has arrived yet, isConnected computes the state itself.
 */
package de.calteto.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class Connectivity {
	
	private static final String TAG = "Connectivity";
	
	private static final int STATE_NOT_CONNECTED = 1;
	private static final int STATE_CONNECTED_SLOW = 2;
	private static final int STATE_CONNECTED_EDGE = 3;
	private static final int STATE_CONNECTED_UMTS = 4;
	private static final int STATE_CONNECTED_WIFI = 5;
	/**
	 * Indexed by the state constants, which start at 1, so entry 0 is only a placeholder in the
	 * log output.
	 */
	private static final String[] STATES =  {"NONE", "not connected", "slow connection", "EDGE", "UMTS", "WIFI"};
	private ConnectivityManager connectivityManager;
	private BroadcastListener broadcastListener;
	private int connectionState = STATE_NOT_CONNECTED;
	private ConnectivityCallback callback;
	/**
	 * False until the first broadcast or isConnected call computes a state. shutDown clears it, so
	 * the next isConnected recomputes.
	 */
	private boolean initialized = false;
	private Context context;

	public Connectivity(Context context) {
		this.context = context;
		broadcastListener = new BroadcastListener();
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		context.registerReceiver(broadcastListener, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private class BroadcastListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				computeConnectedState();
				initialized = true;
			}
		}
	}

	public interface ConnectivityCallback {
		public void changed();
	}

	public void setCallback(ConnectivityCallback callback) {
		this.callback = callback;
	}

	public void unregisterCallback() {
		callback = null;
	}

	public void shutDown() {
		context.unregisterReceiver(broadcastListener);
		initialized = false;
	}

	public boolean isConnected() {
				
		if (!initialized) {
			computeConnectedState();
			initialized = true;
		}
		
		if (connectionState == STATE_NOT_CONNECTED) {
			return false;
		}
		return true;
	}
	
	/**
	 * WiFi takes precedence over mobile. For mobile, the active network's subtype is compared with
	 * TelephonyManager codes: UMTS and any higher code count as UMTS (an HSDPA subtype does too),
	 * EDGE counts as EDGE, and GPRS or unknown count as slow.
	 */
	private void computeConnectedState() {
		int oldState = connectionState;
		
		NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		
		if (networkInfoWifi != null && networkInfoWifi.isConnected()) {
			connectionState = STATE_CONNECTED_WIFI;
		} else if (networkInfoMobile != null && networkInfoMobile.isConnected()) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				int netSubType = networkInfo.getSubtype();
				if (netSubType >= TelephonyManager.NETWORK_TYPE_UMTS) {
					connectionState = STATE_CONNECTED_UMTS;
				} else if (netSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
					connectionState = STATE_CONNECTED_EDGE;
				} else if (netSubType < 2) { // GPRS or unknown
					connectionState = STATE_CONNECTED_SLOW;
				}
			} else {
				connectionState = STATE_NOT_CONNECTED;
			}
		} else {
			connectionState = STATE_NOT_CONNECTED;
		}
		// The callback fires only when the class actually changes, for example from WiFi to UMTS,
		// not on every broadcast.
		if (oldState != connectionState) {
			if (callback != null) {
				callback.changed();
			}
		}
		Log.d(TAG, "changed: " + STATES[oldState] + " -> " + STATES[connectionState]);
	}
}
