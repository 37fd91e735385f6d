/*
 * Holds the app's shared constants: string keys for extras and tracking labels, integer codes for
 * player events, states, errors and actions, alarm types, size limits and two regular expressions
 * for stream title text. Fields of an interface are implicitly public, static and final, so
 * implementing or importing code can use them unqualified. Some int codes double as positions into
 * the ACTIONS and PLAYER_STATES arrays, so each code and its array must stay in step.
 */
package de.calteto.android;

public interface Const {
    String TRACKING_PLAYER_CATEGORY = "player";
    String TRACKING_PLAYER_PRIME_CATEGORY = "(Prime)player";
    String TRACKING_PLAYER_ACTION_START = "start";
    String TRACKING_PLAYER_ACTION_SUCCESS = "success";
    String TRACKING_PLAYER_ACTION_PAUSE = "pause";
    String TRACKING_PLAYER_ACTION_FAIL = "fail";

    String TRACKING_SLEEP_CATEGORY = "sleep";
    String TRACKING_SLEEP_ACTION = "set";
    String TRACKING_ALARM_CATEGORY = "alarm";
    String TRACKING_ALARM_ACTION = "set";

    String URL_INFO_KEY = "url_info_key";
    String TITLE_INFO_KEY = "url_info_key";

    String INTERSTITIAL_TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/4411468910";
    String MARKET_PRIME_URL = "market://details?id=de.calteto.android.prime";
    String MARKET_DEVELOPER_URL = "market://search?q=pub:radio.de";

    String HTTP_SCHEME = "http://";

    String KEY_ID = "id";

    String KEY_ACTION = "action";
    String KEY_STATE = "state";
    String KEY_EVENT = "event";
    String KEY_BUFFERING_TIME = "buffering_time";
    String KEY_BUFFERING_PERCENT = "buffering_percent";
    String KEY_QUERY = "query";
    String KEY_VOLUME = "volume";
    String KEY_MEDIA_URL = "media_url";
    String KEY_ICON_URL = "icon_url";
    String KEY_TITLE = "title";
    String KEY_NAME = "name";
    String KEY_SONG_TYPE = "song_type";
    String KEY_PLAYLIST_INDEX = "playlist_index";
    String KEY_STATIONS_TAG = "stations_term";
    String KEY_STATIONS_TRANSLATED_TAG = "stations_localized_term";
    String KEY_INFO_TAG = "info_tag";
    String KEY_TAG_TYPE = "tag_type";
    String KEY_ERROR_CODE = "error_code";
    String KEY_ERROR_MSG = "error_msg";
    String KEY_SORT_TYPE = "sort_type";
    String KEY_TARGET = "target";
    String KEY_IS_PODCAST = "is_podcast";
    String KEY_SHOULD_AUTO_PLAY = "is_auto_play";
    String KEY_PODCAST_ID = "podcast_id";
    String KEY_IS_OPENED_FROM_DEEP_LINKING = "is_deep_linking";
    String KEY_STATION_TYPE = "station_type";
    String KEY_STATION_FAMILY = "stations_family";
    String KEY_STATION_ID = "station_id";
    String KEY_STATION_SUB_DOMAIN = "station_sub_domain";
    String KEY_RESTORE_FRAGMENT = "restore_fragment";
    String KEY_ASSET = "asset";
    String KEY_MENU_PODCAST = "Podcast";
    String GENRE_PODCAST = "Podcast";
    String KEY_SECTION_TYPE = "section_type";

    String KEY_CATEGORY = "category";
    String KEY_BROADCAST = "broadcast";
    String KEY_FACETS = "facets";
    String KEY_COUNTRY_NAME = "country_name";
    String KEY_MENU_NAME = "menu_name";
    String KEY_MENU = "menu";
    String KEY_MENU_TYPE = "_type";
    String KEY_ELEMENT_TYPE = "element_type";

    // AGOF tracking
    String AGOF_HOME = "home";
    String AGOF_NOWPLAYING = "nowplaying";
    String AGOF_NOWPLAYING_INFO = "nowplaying-info";
    String AGOF_BROADCASTS = "broadcasts";
    String AGOF_CATEGORIES = "categories";
    String AGOF_MYRADIO = "myradio";
    String AGOF_SEARCH = "search";

    /**
     * Upper bound used for section sizes; the -1 values below serve as "not known" markers outside
     * any valid index or type.
     */
    int MAX_SECTION_SIZE = 2;
    int UNKNOWN_ELEMENT_TYPE = -1;
    int UNKNOWN = -1;
    /**
     * Two distinct target codes, 1 and 2, so zero is free to mean neither.
     */
    int TARGET_FAVORITES = 1;
    int TARGET_HISTORY = 2;

    // player Extra events (INT)
    int INTENT_EXTRA_EVENT_BUFFERING = 0;
    int INTENT_EXTRA_EVENT_STARTED = 1;
    int INTENT_EXTRA_EVENT_PAUSED = 2;
    int INTENT_EXTRA_EVENT_STOPPED = 3;
    int INTENT_EXTRA_EVENT_STATE = 4;
    int INTENT_EXTRA_EVENT_ERRORED = 5;
    int INTENT_EXTRA_EVENT_COMPLETED = 6;
    int INTENT_EXTRA_EVENT_TITLE = 7;
    int INTENT_EXTRA_EVENT_RETRYING = 8;

    int YOC_SPLASH_REPEAT = 300000;

    int DEFAULT_BUFFER_SIZE = 6;

    // alarm types
    int ALARM_SLEEP = 1;
    int ALARM_PLAY = 2;
    String KEY_ALARM_TYPE = "type";

    // shared prefs
    String ALARM_PREFS_TIME = "alarm_prefs_time";

    /**
     * Index equals the matching ACTION_ code: ACTIONS[ACTION_PLAY] is "play" at 0 and
     * ACTIONS[ACTION_PLAY_STOP] is "play/stop" at 5. Reordering this array changes the string
     * every code maps to.
     */
    String[] ACTIONS = new String[]{"play", "stop", "pause", "req_state", "exit", "play/stop"};
    /**
     * Index equals the matching STATE_ code below: PLAYER_STATES[STATE_PLAYING] is "playing" at 2
     * and PLAYER_STATES[STATE_RETRYING] is "retrying" at 6.
     */
    String[] PLAYER_STATES = new String[]{"idle", "buffering", "playing", "paused", "stopped", "errored", "retrying"};

    int SIZE_TEXT_STATIONDETAIL = 6;

    // ----------------------------------------------------------------------------------------
    // Player statuses
    // ----------------------------------------------------------------------------------------

    // player states
    int STATE_IDLE = 0;
    /**
     * Seven states numbered 0 to 6 with no gaps, so each works directly as an array index.
     */
    int STATE_BUFFERING = 1;
    int STATE_PLAYING = 2;
    int STATE_PAUSED = 3;
    int STATE_STOPPED = 4;
    int STATE_ERRORED = 5;
    int STATE_RETRYING = 6;

    // player error types
    int PLAYER_ERROR_UNKNOWN = 1;
    /**
     * Error types start at 1, not 0, and run to 5; PLAYLIST_FAILED sits at 100, well outside that
     * range.
     */
    int PLAYER_ERROR_SERVER_DIED = 2;
    int PLAYER_ERROR_WRONG_FORMAT = 3;
    int PLAYER_ERROR_NO_NETWORK = 4;
    int PLAYER_ERROR_EMPTY_PLAYLIST = 5;

    int PLAYLIST_FAILED = 100;

    // player actions
    int ACTION_PLAY = 0;
    int ACTION_STOP = 1;
    int ACTION_PAUSE = 2;
    int ACTION_REQ_STATE = 3;
    int ACTION_EXIT = 4;
    int ACTION_PLAY_STOP = 5;
    int ACTION_START_PLAYER = 4;
    int ACTION_ALARM = 5;

    /**
     * Three-way outcome of the activation attempt: not tried, tried and failed, tried and
     * succeeded.
     */
    int ACCOUNT_ACTIVATION_DIDNT_TRIED = 0;
    int ACCOUNT_ACTIVATION_TRIED_AND_AND_FAILED = 1;
    int ACCOUNT_ACTIVATION_TRIED_AND_SUCCESS = 2;

    // search
    int MAX_HISTORY = 10;

    // audio
    float MAX_VOLUME = 100.0f;

    String ICY_DENY = "::|>>|<<|<.*>|http://";
    /**
     * Anchored regex with three groups: text, a space, one of "-", "mit", "von" or a space,
     * another space, then text. "A - B" gives groups "A", "-" and "B".
     */
    String ICY_ALLOW = "^(.+) (-|mit|von| ) (.+)$";

    String description = "description";
    String shareUrl = "shareUrl";

    /**
     * Limits kept songs to 100 overall and 10 in the station details section.
     */
    int MAX_SONG_LIST = 100;
    int MAX_SONGS_SECTION_STATION_DETAILS = 10;

    // delay before we hide the banner ads
    int HIDE_BANNER_DELAY = 5000;

    int AD_SKIP_PERCENTAGE = 11;

    // banner location offset
    int BANNER_AD_POSITION_OFFSET = 20;

    String IMAGE_URL = "IMAGE_URL";

    String KEY_INFO_IS_ON_BOARDING_SCREENS = "isFirstTime";
}
