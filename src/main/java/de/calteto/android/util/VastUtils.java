/*
 * Builds the ad targeting value from a station's metadata as a URL-encoded string. Collection
 * fields are printed with toString and reduced to comma-separated values.
 */
package de.calteto.android.util;

import android.util.Log;

import de.calteto.android.api.model.Station;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class VastUtils {

    public static String generateCustomParameters(final Station station) {

        // Strips list brackets and all whitespace, also inside values: genres ["Pop Rock", "Jazz"]
        // become "PopRock,Jazz". A null scalar field is formatted as "null".
        String customTargetingString = String.format("genres=%s&topics=%s&family=%s&station=%s&st_region=%s"
                        + "&st_cont=%s&st_country=%s&st_city=%s&type=%s&languages=%s",
                station.getGenres().toString(),
                station.getTopics().toString(),
                station.getFamily().toString(),
                station.getSubdomain(),
                station.getRegion(),
                station.getContinent(),
                station.getCountry(),
                station.getCity(),
                station.getTypes().toString(),
                station.getLanguage().toString())
                .replace("[", "")
                .replace("]", "")
                .replaceAll("\\s", "");
        String encoded = customTargetingString;

        try {
            // Encodes the whole string, including its "=" and "&", so the result is one opaque
            // value rather than separate query parameters.
            encoded = URLEncoder.encode(customTargetingString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the unencoded string assigned above is returned.
            Log.e("VastUtils", "There was a problem encoding the VAST url parameters", e);
        }

        return encoded;
    }

}
