/*
 * Declares hooks that report a cast error for a station and the start of cast streaming.
 */
package de.calteto.player.service.playback.interfaces;

public interface CastTracker {
    void trackCastError(String stationId);
    void trackCastStartStreaming();
}
