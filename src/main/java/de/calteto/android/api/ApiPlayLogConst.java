/*
 * Holds the relative paths of the backend endpoints for play logs, promoted stations, now-playing
 * pushes and preroll tracking; each path starts with a slash and has no host.
 */
package de.calteto.android.api;

public class ApiPlayLogConst {

    public static final String USER_PLAYLOG_ENDPOINT =
            "/info/v2/user/playlog";

    public static final String PROMOTED_STATIONS =
            "/info/v2/editorial/promotedarticles";

    public static final String PUSH_PLAYING_SONG_ENDPOINT =
            "/info/v2/pushmetadata/pushplayingsong";

    public static final String USER_PREROLL_TRACKING_ENDPOINT =
            "/info/v2/user/log";

}
