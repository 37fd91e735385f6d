/*
 * Requests the detailed list of the broadcasts nearest a device location.
 */
package de.calteto.android.service.web;

import android.location.Location;

import java.util.Locale;

public class BroadcastsLocationRequest extends BroadcastsDetailedRequest {
    private static final String RESOURCE_PATH = "/info/broadcast/getnearestbroadcastsbylocation?latitude=%.4f&longitude=%.4f";

    public BroadcastsLocationRequest(String baseUrl, Location location) {
        // Locale.US forces a dot as the decimal separator, and four decimals are kept, so latitude
        // 52.52 becomes "52.5200".
        resourceUrl = baseUrl + String.format(Locale.US, RESOURCE_PATH, location.getLatitude(), location.getLongitude());
    }
}
