/*
 * Returns the GPS provider's cached last fix without asking for a new one; the result is null when
 * no fix is cached.
 */
package de.calteto.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtils
{
    public static Location getLastKnownLocation(Context context)
    {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
