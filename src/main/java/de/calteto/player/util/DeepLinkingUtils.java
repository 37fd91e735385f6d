/*
 * Maps incoming deep-link URIs to a DeepLinkAction and pulls station identifiers out of them.
 * actionSelector first branches on the scheme. For http/https it splits between the main site and
 * legacy station subdomains. For the radiode scheme it requires a non-root path and then maps on
 * the host. The extract methods are separate helpers that parse the URI string or path, matching
 * the cases actionSelector distinguishes.
 */
package de.calteto.player.util;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import de.calteto.player.deeplinks.DeepLinkAction;

/**
 * Class so extract information from deep linking related uri or to match actions with intents.
 */
public class DeepLinkingUtils
{
    public static final String SCHEME_RADIO_DE = "radiode";
    private static final String SCHEME_HTTPS = "https";
    private static final String SCHEME_HTTP = "http";

    private static final String HOST_STATION_LIST = "list.stations";

    public static final String HOST_STATION_DETAILS = "station";
    public static final String HOST_STATION_LIST_CITY = "list.stations.city";
    public static final String HOST_STATION_LIST_COUNTRY = "list.stations.country";
    public static final String HOST_STATION_LIST_GENRE = "list.stations.genre";
    public static final String HOST_STATION_LIST_LANGUAGE = "list.stations.language";
    public static final String HOST_STATION_LIST_TOPIC = "list.stations.topic";
    public static final String HOST_STATION_LIST_SECTION = "list.stations.section";
    private static final String HOST_STATION_SAMSUNG_BIXBY = "samsung.bixby.station";


    private static final String PATH_MY_STATIONS = "/my_stations";
    private static final String ACTIVATE_ACCOUNT = "http://www\\.player\\.example/activate_account\\?version=v?[0-9]&activationToken=.*";

    public static final String STATION_DETAIL_PREFIX = "/s/";
    public static final String PODCAST_DETAIL_PREFIX = "/p/";



    public DeepLinkingUtils()
    {
    }

    public static String extractLegacyStationSubDomainFromIntent(Uri uriFromIntent)
    {
        return uriFromIntent.toString().split("://")[1].split("\\.")[0]; //Get the first string between 2 delimiters -> "://" and "."
    }

    public static String extractStationSubDomainFromIntent(Uri uriFromIntent)
    {
        String uriFromIntentString = uriFromIntent.toString();

        // The query is cut first so that parameters never end up in the subdomain.
        if (uriFromIntentString.contains("?"))
        {
            uriFromIntentString = uriFromIntentString.substring(0, uriFromIntentString.indexOf("?"));
        }

        String stationSubdomain = null;
        // "/s/" is checked before "/p/" and searched anywhere in the string. Everything after the
        // prefix is kept, so ".../s/foo/bar" gives "foo/bar". Without either prefix the result
        // stays null.
        if (uriFromIntentString.contains(STATION_DETAIL_PREFIX))
        {
            stationSubdomain = uriFromIntentString.substring(uriFromIntentString.indexOf(STATION_DETAIL_PREFIX) + STATION_DETAIL_PREFIX.length());
        }
        else if (uriFromIntentString.contains(PODCAST_DETAIL_PREFIX))
        {
            stationSubdomain = uriFromIntentString.substring(uriFromIntentString.indexOf(PODCAST_DETAIL_PREFIX) + PODCAST_DETAIL_PREFIX.length());
        }

        if (stationSubdomain != null)
        {
            // Drops one trailing slash only: ".../s/foo/?x=1" becomes "foo/" and then "foo".
            if (stationSubdomain.endsWith("/"))
            {
                stationSubdomain = stationSubdomain.substring(0, stationSubdomain.length() - 1);
            }
        }

        return stationSubdomain;
    }

    /**
     * Use this function to extract the {@code identifier} of the intent
     * @param uriFromIntent specified uri coming from the application
     * @return the {@code identifier} of the uri (whatever comes after the host of the hierarchical uri)
     */
    public static String extractIdentifierFromIntent(Uri uriFromIntent)
    {
        String path = uriFromIntent.getPath();
        if(path != null)
        {
            // Drops the leading slash of the path, so "/abc" gives "abc".
            return path.substring(1);
        }
        return "";
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static DeepLinkAction actionSelector(Uri uriFromIntent)
    {
        DeepLinkAction action = DeepLinkAction.ACTION_UNSUPPORTED;
        String scheme = uriFromIntent.getScheme();
        String host = uriFromIntent.getHost();
        String path = uriFromIntent.getPath();

        // The scheme must not be null here, since compareTo is called on it; compareTo == 0 is
        // plain case-sensitive equality.
        if (scheme.compareTo(SCHEME_HTTP) == 0 || scheme.compareTo(SCHEME_HTTPS) == 0)
        {
            String stationSubdomain = extractLegacyStationSubDomainFromIntent(uriFromIntent);
            //The "www" subdomain is not a station subdomain, it refers to the main website
            if (stationSubdomain.compareTo("www") == 0)
            {
                // A main-site link counts as a detail link when its path contains "/s/" or "/p/",
                // the same prefixes extractStationSubDomainFromIntent parses.
                if (path.contains(DeepLinkingUtils.STATION_DETAIL_PREFIX) || path.contains(DeepLinkingUtils.PODCAST_DETAIL_PREFIX))
                {
                    action = DeepLinkAction.ACTION_STATION_DETAIL_NEW;
                }
                else
                {
                    action = DeepLinkAction.ACTION_MAIN_ACTIVITY_OPEN;
                }

            }
            else
            {
                // Any subdomain other than "www" is treated as a station name in the host, which
                // extractLegacyStationSubDomainFromIntent extracts.
                action = DeepLinkAction.ACTION_STATION_DETAIL_LEGACY;

            }
        }
        else if (scheme.compareTo(SCHEME_RADIO_DE) == 0)
        {
            // The my-stations list is matched by both host and exact path and needs no identifier.
            if ((host.compareTo(HOST_STATION_LIST) == 0
                 && path.compareTo(PATH_MY_STATIONS) == 0))
            {
                action = DeepLinkAction.ACTION_STATION_LIST_MY_STATIONS;
            }
            else if (!(path.isEmpty() || path.compareTo("/") == 0))
            {
                if (host.compareTo(HOST_STATION_DETAILS) == 0)
                {
                    action = DeepLinkAction.ACTION_STATION_DETAILS_FROM_APP_INDEXING;
                }
                else if (host.compareTo(HOST_STATION_LIST_CITY) == 0)
                {
                    action = DeepLinkAction.ACTION_LIST_STATIONS_CITY;
                }
                else if (host.compareTo(HOST_STATION_LIST_COUNTRY) == 0)
                {
                    action = DeepLinkAction.ACTION_LIST_STATIONS_COUNTRY;
                }
                else if (host.compareTo(HOST_STATION_LIST_GENRE) == 0)
                {
                    action = DeepLinkAction.ACTION_LIST_STATIONS_GENRE;
                }
                else if (host.compareTo(HOST_STATION_LIST_TOPIC) == 0)
                {
                    action = DeepLinkAction.ACTION_LIST_STATIONS_TOPIC;
                }
                else if (host.compareTo(HOST_STATION_LIST_LANGUAGE) == 0)
                {
                    action = DeepLinkAction.ACTION_LIST_STATIONS_LANGUAGE;
                }
                else if (host.compareTo(HOST_STATION_LIST_SECTION) == 0)
                {
                    action = DeepLinkAction.ACTION_LIST_STATIONS_SECTION;
                }
                else if (host.compareTo(HOST_STATION_SAMSUNG_BIXBY) == 0)
                {
                    action = DeepLinkAction.ACTION_STATION_DETAIL_SAMSUNG_BIXBY;
                }
            }
        }
        // Unknown schemes, and radiode hosts that match none of the constants, fall through to
        // ACTION_UNSUPPORTED.
        return action;
    }

}
