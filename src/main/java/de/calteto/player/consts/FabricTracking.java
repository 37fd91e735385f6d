/*
 * Holds string constants used as analytics event names, attribute keys and attribute values,
 * grouped by role through their prefixes.
 */
package de.calteto.player.consts;

public class FabricTracking {
    /**
     * EVENT_NAME_ constants name events; they are spelled as display text, so changing a value
     * renames the event wherever it is used.
     */
    public static final String EVENT_NAME_PLAYER_TYPE = "Player Type";
    public static final String EVENT_NAME_STATION_PLAYED = "Station played";
    public static final String EVENT_NAME_CAST_HACK = "Cast Hack";
    public static final String EVENT_NAME_PUSH = "Push";
    public static final String EVENT_NAME_HOME_SCREEN = "Home Screen";
    public static final String EVENT_REJECTED_EXECUTION_OF_TASK = "Task rejection | SerialExecutor";
    public static final String EVENT_NAME_NETWORK_CONNECTIVITY = "Network Connectivity";

    /**
     * EVENT_ATTRIBUTE_ constants are keys for attributes attached to an event.
     */
    public static final String EVENT_ATTRIBUTE_CATEGORY = "Category";
    public static final String EVENT_ATTRIBUTE_LENGTH = "Length";
    public static final String EVENT_ATTRIBUTE_STATUS = "Status";
    public static final String EVENT_ATTRIBUTE_TOKEN_REGISTRATION =
            "Token registration";
    public static final String EVENT_ATTRIBUTE_CAUSE = "Cause";

    /**
     * VAL_ constants are attribute values; their case differs from one another and each string is
     * used verbatim.
     */
    public static final String VAL_NO_INTERNET = "NO_INTERNET";
    public static final String VAL_ERROR = "error";
    public static final String VAL_COMPLETE = "complete";
    public static final String VAL_EXO = "ExoPlayer";
    public static final String VAL_OLD = "OriginalPlayer";
    public static final String VAL_NOT_WORKING = "not working";
    public static final String VAL_WORKING = "working";
    public static final String VAL_PLAY_COUNT = "play count";
}
