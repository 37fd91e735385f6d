/*
 * Immutable snapshot of what the player is doing: the station id, the podcast episode and the
 * player state; getPlayerState and getStatus return the same field.
 */
package de.calteto.android.api.model;

import de.calteto.android.player.PlayerState;

public class StationState {

    /**
     * Uses -1 for both ids and IDLE for the state when no station is active.
     */
    public static StationState DEFAULT_STATUS = new StationState(-1L, -1L,
            PlayerState.IDLE);

    private final long stationId;
    private final PlayerState status;
    private final long podcastEpisode;

    public StationState(long stationId, long podcastEpisode, PlayerState status) {
        this.stationId = stationId;
        this.podcastEpisode = podcastEpisode;
        this.status = status;
    }

    public long getStationId() {
        return stationId;
    }

    public long getPodcastEpisode() {
        return podcastEpisode;
    }

    public PlayerState getPlayerState() {
        return status;
    }

    public PlayerState getStatus() {
        return status;
    }
}
