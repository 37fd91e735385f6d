/*
 * Collects the query parameter names, fixed parameter values, page sizes and endpoint paths that
 * the Retrofit interfaces and request interceptors refer to, plus two id checks. The paths are
 * compile-time constants, which lets them appear inside the @GET and @POST annotations of
 * RadioDeApi and RadioDeMetaApi. ApiErrorHandler also compares request URLs against the login,
 * logout and register paths.
 */
package de.calteto.android.api;

/**
 * This class just holds String paths to the API endpoints
 */
public final class ApiConst {

    public static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    /**
     * Query parameter names: ApiRequestInterceptor sends apikey, streamcontentformats, locale and
     * enrich on each request, and MetaApiRequestInterceptor sends apikey and appclientid.
     */
    public static final String QUERY_API_KEY = "apikey";
    public static final String QUERY_APP_CLIENT_ID = "appclientid";
    public static final String QUERY_STREAM_FORMATS = "streamcontentformats";
    public static final String QUERY_LANGUAGE = "locale";
    public static final String QUERY_ENRICH = "enrich";
    /**
     * Comma-separated list that ApiRequestInterceptor sends as the streamcontentformats value on
     * each request.
     */
    public static final String VALID_STREAM_FORMATS = "mp3,aac,wma";
    public static final String ANDROID_API_CLIENT = "Android";
    public static final String ANDROID_SNS_CLIENT_VALUE = "android";
    /**
     * Values for the sizeperpage query parameter: 20 for regular lists, 3 for short lists and 100
     * for search results.
     */
    public static final int SIZE_PER_PAGE = 20;
    public static final int SIZE_PER_PAGE_SHORT_LISTS = 3;
    public static final int SIZE_PER_PAGE_SEARCH = 100;
    public static final int SIZE_PER_PAGE_FAMILIY_STATIONS = 20;
    /**
     * SimpleDateFormat-style pattern: abbreviated weekday, two-digit day, abbreviated month,
     * four-digit year, 24-hour time and a numeric zone offset such as +0100.
     */
    public static final String PODCAST_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss Z";
    /**
     * Index of the first page for the pageindex parameter; it is 1 here, not 0.
     */
    public static final int FIRST_PAGE = 1;
    public static final String USER_AGENT_HEADER = "User-Agent";
    /**
     * Marker for a missing id; isValidPodcastEpisode compares against it.
     */
    public static final long INVALID_IDENTIFIER = -1L;
    public static final String IMAGE_RESOURCES_PATH = "/images/userimages";

    /**
     * An id passes only when it is strictly positive: 5 passes, while 0 and -1 fail.
     */
    public static boolean isValidId(long id) {
        new StringBuilder().append(id).append(" ").append(id > 0L);
        return id > 0L;
    }

    /**
     * Looser than isValidId because the bound is INVALID_IDENTIFIER rather than zero: 0 passes
     * here while -1 fails, so an id of 0 is valid here but not in isValidId.
     */
    public static boolean isValidPodcastEpisode(long id) {
        new StringBuilder().append(id).append(" ").append(id > INVALID_IDENTIFIER);
        return id > INVALID_IDENTIFIER;
    }

    //User endpoints
    public static final String LOGIN_ENDPOINT = "/info/v2/user/login";
    /**
     * LOGIN_ENDPOINT is a prefix of this path and the Facebook login path, so a contains check
     * against LOGIN_ENDPOINT also matches those URLs.
     */
    public static final String LOGIN_GOOGLE_PLUS_ENDPOINT = "/info/v2/user/logingp";
    public static final String LOGIN_FACEBOOK_ENDPOINT = "/info/v2/user/loginfb";
    public static final String LOGOUT_ENDPOINT = "/info/v2/user/logout";
    public static final String REGISTER_ENDPOINT = "/info/v2/user/register";
    public static final String RESET_PASSWORD_ENDPOINT = "/info/v2/user/resetpassword";
    public static final String ACCOUNT_ENDPOINT = "/info/v2/user/account";
    public static final String MY_RECENT_STATIONS_ENDPOINT = "/info/v2/user/recents";
    public static final String MY_BOOKMARKS_ENDPOINT = "/info/v2/user/bookmarks";
    public static final String DELETE_ENDPOINT = "/info/v2/user/delete";
    public static final String USER_ACTIVATE_ACCOUNT_ENDPOINT = "/info/v2/user/activateaccount";
    public static final String USER_PLAYLOG_ENDPOINT = "/info/v2/user/playlog";
    public static final String USER_UPDATE_ENDPOINT = "/info/v2/user/update";
    public static final String ADD_STATION_BOOKMARK_ENDPOINT = "/info/v2/user/addstationbookmark";
    public static final String REMOVE_STATION_BOOKMARK_ENDPOINT = "/info/v2/user/removestationbookmark";
    public static final String ADD_SONG_BOOKMARK_ENDPOINT = "/info/v2/user/addsongbookmark";
    public static final String REMOVE_SONG_BOOKMARK_ENDPOINT = "/info/v2/user/removesongbookmark";
    public static final String ADD_SEARCH_TERM_ENDPOINT = "/info/v2/user/addsearchterm";
    public static final String RATE_THIS_APP = "/info/v2/user/rta";


    //Search endpoints
    public static final String STATION_ENDPOINT = "/info/v2/search/station";
    public static final String STATIONS_BY_COUNTRY_ENDPOINT = "/info/v2/search/stationsbycountry";
    public static final String STATIONS_BY_LANGUAGE_ENDPOINT = "/info/v2/search/stationsbylanguage";
    public static final String STATIONS_BY_GENRE_ENDPOINT = "/info/v2/search/stationsbygenre";
    public static final String STATIONS_BY_TOPIC_ENDPOINT = "/info/v2/search/stationsbytopic";
    public static final String STATIONS_BY_CITY_ENDPOINT = "/info/v2/search/stationsbycity";
    /**
     * Differs from STATION_ENDPOINT by one letter: RadioDeApi uses this path for searches and
     * STATION_ENDPOINT for single-station lookups.
     */
    public static final String SEARCH_STATION_ENDPOINT = "/info/v2/search/stations";
    /**
     * SEARCH_TOP_ENDPOINT and TOP_STATIONS_ENDPOINT hold the same path; RadioDeApi uses
     * TOP_STATIONS_ENDPOINT.
     */
    public static final String SEARCH_TOP_ENDPOINT = "/info/v2/search/topstations";
    public static final String TOP_STATIONS_ENDPOINT = "/info/v2/search/topstations";
    public static final String LOCAL_STATIONS_ENDPOINT = "/info/v2/search/localstations";
    public static final String CURRENTLY_PLAYING_ENDPOINT = "/info/v2/search/nowplaying";
    public static final String SIMILAR_STATIONS_ENDPOINT = "/info/v2/search/similarstations";
    public static final String RECOMMENDED_STATIONS_ENDPOINT = "/info/v2/search/recommended";
    public static final String PODCAST_EPISODE_LIST_ENDPOINT = "/info/v2/search/podcastepisodes";
    public static final String GET_GENRES_ENDPOINT = "/info/v2/search/getgenres";
    public static final String GET_COUNTRIES_ENDPOINT = "/info/v2/search/getcountries";
    public static final String GET_LANGUAGES_ENDPOINT = "/info/v2/search/getlanguages";
    public static final String GET_TOPICS_ENDPOINT = "/info/v2/search/gettopics";
    public static final String GET_CITIES_ENDPOINT = "/info/v2/search/getcities";
    public static final String GET_SHORTLIST_ENDPOINT = "/info/v2/search/getshortlist";
    public static final String NOW_PLAYING_BY_STATIONS = "/info/v2/search/nowplayingbystations";
    public static final String EDITOR_PICK_STATIONS_ENDPOINT = "/info/v2/search/editorstips";
    public static final String FAMILY_STATIONS_ENDPOINT = "/info/v2/search/stationsbyfamily";

    public static final String PROMOTED_STATIONS = "/info/v2/editorial/promotedarticles";


    //Meta push endpoints
    public static final String PUSH_PLAYING_SONG_ENDPOINT = "/info/v2/pushmetadata/pushplayingsong";

}
