package de.calteto.player.push;

/**
 * Tracks custom fields, timed playback events by kind, and app events with extra data.
 */
public interface AccengageManager {
    void trackCustomFields();
    void trackCustomPlaybleEvent(AccengageEventType type, long duration);
    void trackCustomAppEvent(AccengageEvent type, String data);
}
