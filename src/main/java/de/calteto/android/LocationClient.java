/*
 * Returns the last cached position from the network provider without asking for a new fix, so the
 * result can be null when no position is cached.
 */
package de.calteto.android;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {

	private LocationManager locationManager;

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public Location getLatestLocation() {
		Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		return location;
	}

}
