/*
 * Immutable request to play a station, optionally with a podcast episode id. The one-argument
 * constructor stores -1 as the episode.
 */
package de.calteto.android.event;

public class PlayRequestEvent {

    public final long mStationId;
    public final long mPodcastEpisode;

    public PlayRequestEvent(long stationId, long podcastEpisode) {
        mStationId = stationId;
        mPodcastEpisode = podcastEpisode;
    }

    public PlayRequestEvent(long stationId)
    {
        mStationId = stationId;
        mPodcastEpisode = -1;
    }
}
