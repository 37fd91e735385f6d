/*
 * Shared constants for a radio player: bundle and intent keys, numeric codes for player actions,
 * events, states and errors, tracking labels, regular expressions for stream title text, and size
 * and time limits. Fields of an interface are implicitly public, static and final, so any class
 * can read them by name or by implementing the interface. The primitive and String values are
 * compile-time constants that javac copies into each class that uses them, so changing one means
 * recompiling those classes as well.
 */
package de.calteto.player;

public interface Const {
    int UNKNOWN = -1;
    int UNKNOWN_ELEMENT_TYPE = -1;

    int MAX_HISTORY = 10;

    int PLAYLIST_FAILED = 100;


    int MAX_SONGS_SECTION_STATION_DETAILS = 10;

    int SIZE_TEXT_STATIONDETAIL = 6;


    int MAX_SECTION_SIZE = 2;

    int AD_SKIP_PERCENTAGE = 11;

    String GENRE_PODCAST = "Podcast";

    String TITLE_INFO_KEY = "url_info_key";

    String URL_INFO_KEY = "url_info_key";

    String KEY_INFO_TAG = "info_tag";
    String DESCRIPTION = "description";
    String KEY_NOTIFICATION_ID_FOR_TRACKING = "notificationIdForTracking";
    String KEY_MEDIA_URL = "media_url";
    String KEY_STATION_ID = "station_id";

    String KEY_PODCAST_ID = "podcast_id";

    String KEY_CATEGORY = "category";

    /**
     * Error codes run from 1 to 5 and form their own numbering. The event and state codes below
     * reuse the same small integers, so a value only makes sense alongside the key it was stored
     * under.
     */
    int PLAYER_ERROR_UNKNOWN = 1;
    int PLAYER_ERROR_SERVER_DIED = 2;
    int PLAYER_ERROR_WRONG_FORMAT = 3;
    int PLAYER_ERROR_NO_NETWORK = 4;
    int PLAYER_ERROR_EMPTY_PLAYLIST = 5;

    /**
     * Event codes run from 1 to 8, and buffering takes 0 at the end of the group, so the group
     * covers 0 to 8 with no gaps.
     */
    int INTENT_EXTRA_EVENT_STARTED = 1;
    int INTENT_EXTRA_EVENT_PAUSED = 2;
    int INTENT_EXTRA_EVENT_STOPPED = 3;
    int INTENT_EXTRA_EVENT_STATE = 4;
    int INTENT_EXTRA_EVENT_ERRORED = 5;
    int INTENT_EXTRA_EVENT_COMPLETED = 6;
    int INTENT_EXTRA_EVENT_TITLE = 7;
    int INTENT_EXTRA_EVENT_RETRYING = 8;
    int INTENT_EXTRA_EVENT_BUFFERING = 0;

    /**
     * State codes 0 to 6 match positions in PLAYER_STATES, where entry i is the lowercase name of
     * state i; for example, STATE_PAUSED (3) lines up with paused.
     */
    int STATE_IDLE = 0;
    int STATE_BUFFERING = 1;
    int STATE_PLAYING = 2;
    int STATE_PAUSED = 3;
    int STATE_STOPPED = 4;
    int STATE_ERRORED = 5;
    int STATE_RETRYING = 6;

    String KEY_ICON_URL = "icon_url";
    String KEY_TAG_TYPE = "tag_type";
    String KEY_STATIONS_TAG = "stations_term";
    String KEY_STATIONS_TRANSLATED_TAG = "stations_localized_term";
    int TARGET_FAVORITES = 1;
    int TARGET_HISTORY = 2;
    String ICY_DENY = "::|>>|<<|<.*>|http://";
    /**
     * The whole string must be two non-empty parts joined by space, separator, space, where the
     * separator is -, mit, von or a single space. For Foo - Bar, group 1 is Foo, group 2 is the
     * separator and group 3 is Bar. The first group is greedy, so A - B - C gives A - B as group
     * 1.
     */
    String ICY_ALLOW = "^(.+) (-|mit|von| ) (.+)$";

    String KEY_STATION_FAMILY = "stations_family";
    String KEY_SONG_TYPE = "song_type";
    String KEY_SECTION_TYPE = "section_type";

    String KEY_RESTORE_FRAGMENT = "restore_fragment";

    String KEY_STATION_TYPE = "station_type";
    int HIDE_BANNER_DELAY = 5 * 1000;

    int MAX_RECOMMADATION_CARDS_STATIONS_SIZE = 20;
    int MAX_RECETS_CARDS_STATIONS_SIZE = 8;

    String ALARM_PREFS_TIME = "alarm_prefs_time";
    String KEY_ALARM_TYPE = "type";
    String INTERSTITIAL_TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/4411468910";

    //player commands
    String KEY_ACTION = "action";
    int ACTION_PLAY = 0;
    int ACTION_STOP = 1;
    int ACTION_PAUSE = 2;
    int ACTION_REQ_STATE = 3;
    int ACTION_EXIT = 4;
    int ACTION_ALARM = 5;
    int ACTION_START_PLAYER = 4;
    int ACTION_PLAY_STOP = 5;
    /**
     * Entry i holds the label for code i from 0 to 5; for example, ACTION_PAUSE (2) gives pause
     * and code 5 gives play/stop.
     */
    String[] ACTIONS = {
            "play", "stop", "pause", "req_state", "exit","play/stop"
    };

    //everything we got after startup
    String KEY_EVENT = "event";
    String KEY_BUFFERING_PERCENT = "buffering_percent";
    String KEY_BUFFERING_TIME = "buffering_time";
    String KEY_STATE = "state";
    String KEY_ERROR_CODE = "error_code";
    String KEY_ERROR_MSG = "error_msg";
    String KEY_QUERY = "query";
    String AGOF_NOWPLAYING = "nowplaying";
    String AGOF_HOME = "home";

    String AGOF_MYRADIO = "myradio";
    String AGOF_NOWPLAYING_INFO = "nowplaying-info";
    String AGOF_SEARCH = "search";


    String AGOF_CATEGORIES = "categories";

    String AGOF_BROADCASTS = "broadcasts";
    String KEY_FACETS = "facets";

    String KEY_ELEMENT_TYPE = "element_type";
    String[] PLAYER_STATES = {
            "idle", "buffering", "playing", "paused", "stopped", "errored", "retrying"
    };

    int MAX_SONG_LIST = 100;
    int BANNER_AD_POSITION_OFFSET = 20;

    int DEFAULT_BUFFER_SIZE = 6;
    String HTTP_SCHEME = "http://";
    String SHARE_URL = "share_url";

    String KEY_SELECTED_TAB = "selectedTab";
    String KEY_TARGET = "target";
    String KEY_NAME = "name";
    String KEY_BROADCAST = "broadcast";
    String KEY_SHOULD_START_PLAYING = "startPlaying";
    /**
     * Declared float so that an integer level divided by it stays fractional: 50 / MAX_VOLUME is
     * 0.5f, where integer division would give 0.
     */
    float MAX_VOLUME = 100f;
    String KEY_VOLUME = "volume";

    String KEY_TITLE = "title";
    String TRACKING_PLAYER_CATEGORY = "player";
    String TRACKING_PLAYER_PRIME_CATEGORY = "(Prime)player";
    String TRACKING_PLAYER_ACTION_START = "start";
    String TRACKING_PLAYER_ACTION_PAUSE = "pause";
    String TRACKING_PLAYER_ACTION_SUCCESS = "success";
    String TRACKING_PLAYER_ACTION_FAIL = "fail";
    String TRACKING_ALARM_CATEGORY = "alarm";
    String TRACKING_ALARM_ACTION = "set";

    String KEY_STATION_SUB_DOMAIN = "station_sub_domain";
    String KEY_ASSET = "asset";
    String KEY_MENU = "menu";
    String KEY_MENU_TYPE = "_type";
    String KEY_MENU_NAME = "menu_name";

    String KEY_MENU_PODCAST = "Podcast";
    String KEY_ID = "id";
    int ALARM_SLEEP = 1;
    String TRACKING_SLEEP_CATEGORY = "sleep";
    String TRACKING_SLEEP_ACTION = "set";

    int ALARM_PLAY = 2;

    String MARKET_PRIME_URL = "market://details?id=de.calteto.android.prime";

    String KEY_IS_PODCAST = "is_podcast";
    String KEY_COUNTRY_NAME = "country_name";
    String KEY_IS_OPENED_FROM_DEEP_LINKING = "is_deep_linking";
    String KEY_DEEP_LINK_URI = "deepLinkUri";
    String KEY_PLAYLIST_INDEX = "playlist_index";

    String KEY_INFO_IS_ON_BOARDING_SCREENS = "isFirstTime";


    String MARKET_DEVELOPER_URL = "market://search?q=pub:radio.de";

    /**
     * The product is 300000, sixty times HIDE_BANNER_DELAY.
     */
    int YOC_SPLASH_REPEAT = 5 * 60 * 1000;

    /**
     * Three activation outcomes numbered 0 to 2, where 0 means no attempt was made.
     */
    int ACCOUNT_ACTIVATION_DIDNT_TRIED = 0;
    int ACCOUNT_ACTIVATION_TRIED_AND_AND_FAILED = 1;
    int ACCOUNT_ACTIVATION_TRIED_AND_SUCCESS = 2;

    String KEY_FROM_CAROUSEL_ITEM = "fromCarouselItem";

}
