package de.calteto.player.util;

import de.calteto.player.api.model.Station;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import timber.log.Timber;

public final class VastUtils {

    private static final String TAG = "VastUtils";

    private VastUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     * Create the custom parameters string from the information we receive from the backend about
     * the current station
     *
     * @param station object as it may be provided by api
     * @return generated custom parameters string
     */
    public static String generateCustomParameters(Station station) {

        // Any null list field throws NullPointerException here. Null scalar fields are written as
        // "null".
        String customParameters = String.format("genres=%s&topics=%s&family=%s&station=%s&st_region=%s&st_cont=%s&st_country=%s&st_city=%s&type=%s&languages=%s"
            , station.getGenres().toString(), station.getTopics().toString(), station.getFamily().toString(),
            station.getSubdomain(), station.getRegion(), station.getContinent(), station.getCountry(), station.getCity(), station.getTypes().toString(), station.getLanguage().toString());
        // Strips the brackets and spaces of List.toString, so [a, b] becomes "a,b". Whitespace
        // inside values is removed too.
        customParameters = customParameters.replace("[", "").replace("]", "").replaceAll("\\s", "");

        try {
            // The whole string is encoded, so '&' and '=' become %26 and %3D. If encoding fails,
            // the unencoded text is returned.
            customParameters = URLEncoder.encode(customParameters, "UTF-8");
            Timber.tag(TAG).d("VAST - Custom parameters generated: %s", customParameters);
        } catch (UnsupportedEncodingException e) {
            Timber.tag(TAG).e(e, "There was a problem encoding the VAST url parameters");
        }
        return customParameters;
    }

    /**
     * Generate the encoded description url for the current station. This is used in the
     * VAST url building process
     *
     * @param subdomain of the current station
     * @param domain    of the url service
     * @return  encoded description url
     */
    public static String generateDescriptionUrl(String subdomain, String domain) {
        String descrUrl = String.format("http://%s.%s", subdomain, domain);
        try {
            descrUrl = URLEncoder.encode(descrUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
            Timber.tag(TAG).v(e, "Ignored exception");
        }
        return descrUrl;
    }
}
