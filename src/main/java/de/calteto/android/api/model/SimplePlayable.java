/*
 * Immutable value holding what is needed to show or start playback of either a station or a
 * podcast episode. All fields are set once in the constructor and only read afterwards.
 */
package de.calteto.android.api.model;

public final class SimplePlayable {
    private final long mStationId;
    /**
     * Episode identifier; it only has meaning when the podcast flag is true, while mStationId
     * identifies the owner.
     */
    private final long mPodcastEpisode;
    private final String mName;
    /**
     * Flag read by isPodcast(), which decides which of the two ids applies.
     */
    private final boolean mİsPodcase;
    private final String mLogo;
    private final String mNowPlaying;

    public SimplePlayable(final long stationId, final long podcastEpisodee, final String name, final boolean isPodcast,
            final String logo, final String nowPlaying) {
        mStationId = stationId;
        mPodcastEpisode = podcastEpisodee;
        mName = name;
        mİsPodcase = isPodcast;
        mLogo = logo;
        mNowPlaying = nowPlaying;
    }

    public final String getLogo() {
        return mLogo;
    }

    public final long getStationId() {
        return mStationId;
    }

    public final long getPodcastEpisode() {
        return mPodcastEpisode;
    }

    public final String getName() {
        return mName;
    }

    public final boolean isPodcast() {
        return mİsPodcase;
    }

    /**
     * Returns the now-playing text exactly as it was given to the constructor.
     */
    public final String getmNowPlaying() {
        return mNowPlaying;
    }
}
