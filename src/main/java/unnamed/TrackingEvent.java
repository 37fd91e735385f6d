package unnamed;

/**
 * Custom events sent to the push provider; the name, not the constant, is what is emitted.
 */
public enum TrackingEvent {
    EVENT_APP_CRASH("app_crash"),
    EVENT_LISTEN_TO_STATION("listen_to_station"),
    EVENT_LISTEN_TO_PODCAST("listen_to_podcast"),
    EVENT_ADD_STATION_TO_FAVORITE("add_station_to_favorite"),
    EVENT_ADD_PODCAST_TO_FAVORITE("add_podcast_to_favorite");

    public final String eventName;

    TrackingEvent(String eventName) {
        this.eventName = eventName;
    }
}
