package unnamed;

/**
 * Remote config keys holding JSON that only means something once fetched: JsonHelper.getString2
 * answers null for them before the first fetch, so they carry no default.
 */
public enum StringConfigKey {
    ONBOARDING("onboarding"),
    SELECTION_DEFAULTS_STATION_DISCOVER("selection_defaults_station_discover"),
    SELECTION_DEFAULTS_PODCAST_DISCOVER("selection_defaults_podcast_discover"),
    TEASER_CAROUSEL_PODCAST("teaser_carousel_podcast"),
    /** JSON list of the ids of stations to be played with the neutral user agent. */
    USER_AGENT_STATIONS_NEUTRAL("user_agent_stations_neutral");

    public final String key;

    StringConfigKey(String key) {
        this.key = key;
    }
}
