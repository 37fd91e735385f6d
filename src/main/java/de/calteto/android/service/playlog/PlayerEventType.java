/*
 * Play log event kinds with their wire text; Interrupted events are sent through a separate API
 * call that carries the playback time.
 */
package de.calteto.android.service.playlog;

enum PlayerEventType {
    Connecting("Trying to connect..."),
    Started("Stream started to play"),
    Failed("Connection failed"),
    Interrupted("Stream interrupted"),
    Heartbeat("Heartbeat");

    private final String mValue;

    private PlayerEventType(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
