/*
 * Immutable record of a station id, podcast episode id and raw metadata text as received.
 */
package de.calteto.android.service;

/**
 * Representation of raw metadata.
 *
 */
public final class StationMetadata
{
    /**
     * Shared fallback with -1 for both ids; the field is not final.
     */
    static StationMetadata DEFAULT_METADATA = new StationMetadata(-1, -1, "");

    public final long mStationId;
    public final long mPodcastEpisode;
    public final String mRawMetadata;

    public StationMetadata(long stationId, long podcastId, String rawMetadata)
    {
        mStationId = stationId;
        mPodcastEpisode = podcastId;
        mRawMetadata = rawMetadata;
    }

}
