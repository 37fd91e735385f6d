package de.calteto.android.service;

import de.calteto.android.player.PlayerState;

/**
 * Receives notifications about player status and metadata.
 *
 */
public interface StatusNotifier
{
    void notifyMetadata(long stationId, long podcastId, String rawMetadata);

    /**
     * Carries the player state together with the ids and station name it applies to.
     */
    void notifyStatus(long stationId, long podcastId, PlayerState state, String stationName);
}
