/*
 * Tracks whether the device is on Wi-Fi, on mobile data or offline, and notifies registered
 * callbacks when that changes. activate registers a receiver for CONNECTIVITY_ACTION and computes
 * the state at once. Each broadcast recomputes it through computeConnectedState, which prefers
 * Wifi over Wwan over None and calls callbacks only on a change. The state field is static, so
 * every instance and the static isWifi read the last value any instance computed. deactivate
 * unregisters the receiver, so it belongs after activate on the same instance.
 */
package de.calteto.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.calteto.android.service.playlog.ConnectivityType;

import java.util.ArrayList;
import java.util.List;

public final class ConnectivityMonitor {

	private static final String TAG = "Connectivity";
	/**
	 * Shared by all instances, starting at None. The first computation that finds a connection
	 * therefore counts as a change and notifies callbacks.
	 */
	private static ConnectivityType mConnectionState = ConnectivityType.None;
	private final Context mContext;	
	/**
	 * While false, isConnected recomputes before answering. deactivate clears it because
	 * broadcasts stop arriving after unregistering.
	 */
	private boolean mInitialized = false;
	private final BroadcastListener mBroadcastListener;
	private final ConnectivityManager mConnectivityManager;
	private List<ConnectivityCallback> mCallbacks;
	
	public ConnectivityMonitor(Context context) {
		mContext = context;
		mBroadcastListener = new BroadcastListener();
		mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		mCallbacks = new ArrayList<ConnectivityCallback>();
	}
	
	public final void activate() {
		// Register for network state changes
		mContext.registerReceiver(mBroadcastListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// Fills the state right away instead of waiting for the first broadcast.
		computeConnectedState();
	}
	
	public final void setCallback(ConnectivityCallback callback) {
		// Uses equals, so registering the same callback twice still yields one notification per
		// change.
		if (!mCallbacks.contains(callback))
			mCallbacks.add(callback);
	} 
	
	public final void unregisterCallback(ConnectivityCallback callback) {
	  mCallbacks.remove(callback);
	}
	
	public final void deactivate() {
		mContext.unregisterReceiver(mBroadcastListener);
		mInitialized = false;
	}
	
	public final boolean isConnected() {
		if (mInitialized == false){
			computeConnectedState();
			mInitialized = true;
		} 
		// Wifi and Wwan both count as connected; only None is false.
		return (mConnectionState == ConnectivityType.None) ? false : true;
	}
	
	public final ConnectivityType getState() {
		return mConnectionState;
	}
	
	private void computeConnectedState() {
		ConnectivityType oldState = mConnectionState;
		
		// getNetworkInfo returns null for a network type the device lacks, hence the null checks
		// below.
		NetworkInfo wifiNetwork = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetwork = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// When both networks are up, Wifi wins. For example, wifi connected and mobile connected
		// gives Wifi, while wifi down and mobile connected gives Wwan.
		if (wifiNetwork != null && wifiNetwork.isConnected())
			mConnectionState =  ConnectivityType.Wifi;
		else if (mobileNetwork != null && mobileNetwork.isConnected())
			mConnectionState =  ConnectivityType.Wwan;
		else	
			mConnectionState = ConnectivityType.None;

		// Callbacks run on the caller's thread. For broadcasts, that is the main thread, because
		// the receiver is registered without a handler.
		if (oldState != mConnectionState) {
		  // notify connectivity state changed callback
		  for (ConnectivityCallback callback : mCallbacks) {
		    callback.onChanged(mConnectionState);
		  }
		}
	}		
	
	public static boolean isNetworkConnectivity(Context con) {
	    ConnectivityManager networkMgr = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network, which yields false.
	    NetworkInfo activeNetworkInfo = networkMgr.getActiveNetworkInfo();

	    if (activeNetworkInfo != null) {
	    	// connected to the internet
	    	if (activeNetworkInfo.isConnected())
	    		return true;
	 	}
	    return false;
	}
	
	public static boolean isWifi() {
		// Static, so it reflects whatever state some instance last computed; it stays false until
		// one has computed Wifi.
		return mConnectionState.compareTo(ConnectivityType.Wifi) == 0;
	}
	
  /****************************************************
   *                Internal classes                  *
   ****************************************************/
	
	private class BroadcastListener extends BroadcastReceiver 
	{

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// The filter already limits delivery to this action, and the check guards against
			// other intents.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) 
			{
				computeConnectedState();
				// A broadcast counts as initialization, so a later isConnected uses the fresh
				// state without recomputing.
				mInitialized = true;
			}
		}
	};

  public interface ConnectivityCallback {
    
    void onChanged(final ConnectivityType newState);
    
  }
}
