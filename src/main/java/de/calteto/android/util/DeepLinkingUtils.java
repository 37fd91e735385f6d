/*
 * Maps an incoming deep-link Uri to one of the ACTION_ codes and extracts the station subdomain or
 * path identifier from it. Web links (http, https) are decided by subdomain alone, and radiode
 * links by host and path. Every other scheme yields ACTION_UNSUPPORTED.
 */
package de.calteto.android.util;

import android.net.Uri;

/**
 * Helper for determining deep linking actions.
 */

public class DeepLinkingUtils {

    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    public static final String SCHEME_RADIO_DE = "radiode";
    public static final String HOST_STATION_LIST_COUNTRY = "list.stations.country";
    public static final String HOST_STATION_LIST_CITY = "list.stations.city";
    public static final String HOST_STATION_LIST_LANGUAGE = "list.stations.language";
    public static final String HOST_STATION_LIST_TOPIC = "list.stations.topic";
    public static final String HOST_STATION_LIST_GENRE = "list.stations.genre";
    private static final String HOST_STATION_LIST = "list.stations";

    /**
     * Actions for deep linking when the external url call is from an app intent or web
     */
    public static final int ACTION_UNSUPPORTED = -1;
    /**
     * Codes returned by actionSelector, one per link kind.
     */
    public static final int ACTION_MAIN_ACTIVITY_OPEN = 0;
    public static final int ACTION_STATION_DETAILS = 1;
    public static final int ACTION_STATION_DETAILS_FROM_APP_INDEXING = 2;
    public static final int ACTION_STATION_LIST_MY_STATIONS = 3;
    public static final int ACTION_LIST_STATIONS_GENRE = 4;
    public static final int ACTION_LIST_STATIONS_COUNTRY = 5;
    public static final int ACTION_LIST_STATIONS_CITY = 6;
    public static final int ACTION_LIST_STATIONS_LANGUAGE = 7;
    public static final int ACTION_LIST_STATIONS_TOPIC = 8;

    private static final String PATH_MY_STATIONS = "/my_stations";
    private static final String ACTIVATE_ACCOUNT = "http://www\\.stations-portal\\.example/activate_account\\?version=v?[0-9]&activationToken=.*";

    public static String extractStationSubDomainFromIntent(Uri intentUri) {
        // Takes the text after the first "://" and returns its first dot-separated piece, so a
        // host of jazz.station.tld gives "jazz"; a Uri string without "://" makes the [1] index
        // throw.
        return intentUri.toString().split("://")[1].split("\\.")[0];
    }

    public static final String HOST_STATION_DETAILS = "station";

    public static String extractIdentifierFromIntent(Uri intentUri) {
        // Drops the first character of the path, so "/classic-fm" gives "classic-fm"; the path
        // must be non-null and at least one character long.
        return intentUri.getPath().substring(1, intentUri.getPath().length());
    }

    public static int actionSelector(Uri intentUri) {
        int action = ACTION_UNSUPPORTED;
        // Scheme of the call for deep linking
        String scheme = intentUri.getScheme();
        // Host of the call for deep linking
        String host = intentUri.getHost();
        //path contains the station slug stationId as well as an optional secondary parameter
        String path = intentUri.getPath();

        // Scheme comparisons are exact and case-sensitive; a null scheme makes compareTo throw
        // NullPointerException.
        if (scheme.compareTo(SCHEME_HTTP) == 0 || scheme.compareTo(SCHEME_HTTPS) == 0) {
            // Only the www subdomain opens the main screen; any other subdomain is treated as a
            // station slug.
            action = extractStationSubDomainFromIntent(intentUri).compareTo("www") == 0 ? ACTION_MAIN_ACTIVITY_OPEN : ACTION_STATION_DETAILS;
        } else if (scheme.compareTo(SCHEME_RADIO_DE) == 0) {
            // host is HOST_LIST_STATIONS
            if (host.compareTo(HOST_STATION_LIST) == 0 && path.compareTo(PATH_MY_STATIONS) == 0) {
                // Checked first because this link needs no identifier; every later host requires a
                // path beyond "/".
                action = ACTION_STATION_LIST_MY_STATIONS;
            } else if (path.isEmpty() || path.compareTo("/") == 0) {
                // A link with host station and path "/" carries no identifier, so it stays
                // unsupported.
                action = ACTION_UNSUPPORTED;
            } else if (host.compareTo(HOST_STATION_DETAILS) == 0) {
                action = ACTION_STATION_DETAILS_FROM_APP_INDEXING;
            } else if (host.compareTo(HOST_STATION_LIST_CITY) == 0) {
                action = ACTION_LIST_STATIONS_CITY;
            } else if (host.compareTo(HOST_STATION_LIST_COUNTRY) == 0) {
                action = ACTION_LIST_STATIONS_COUNTRY;
            } else if (host.compareTo(HOST_STATION_LIST_GENRE) == 0) {
                action = ACTION_LIST_STATIONS_GENRE;
            } else if (host.compareTo(HOST_STATION_LIST_TOPIC) == 0) {
                action = ACTION_LIST_STATIONS_TOPIC;
            } else if (host.compareTo(HOST_STATION_LIST_LANGUAGE) == 0) {
                action = ACTION_LIST_STATIONS_LANGUAGE;
            }
        }
        // Unknown radiode hosts fall through with ACTION_UNSUPPORTED still set.
        return action;
    }
}
