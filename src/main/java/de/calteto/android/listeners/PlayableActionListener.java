package de.calteto.android.listeners;

/**
 * Receives play requests for a station and stream.
 */
public interface PlayableActionListener {
    /**
     * The user clicked to start playback of the given id.
     *
     * @param stationId the id of the selected station
     * @param streamUrlId the id of the selected stream URL
     */
    void play(long stationId, long streamUrlId);
}
