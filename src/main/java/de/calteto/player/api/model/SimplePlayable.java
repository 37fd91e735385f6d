/*
 * Immutable value holding what is needed to show or start one playable item: a station id, a
 * podcast episode id, a name, a podcast flag, a logo, the now-playing text and a subdomain. All
 * fields are set once in the constructor and only read afterwards.
 */
package de.calteto.player.api.model;

public final class SimplePlayable {

    private final long mStationId;
    private final long mPodcastEpisode;
    private final String mName;
    private final boolean mIsPodcast;
    private final String mLogo;
    private final String mNowPlaying;
    private final String mSubdomain;

    /**
     * Arguments map one to one onto fields in order; nothing is checked, so null strings are
     * stored as given and toString prints them as null.
     */
    public SimplePlayable(final long mStationId, final long mPodcastEpisode, final String mName, final boolean mIsPodcast, final String mLogo, final String nowPlaying, final String subDomain) {
        this.mStationId = mStationId;
        this.mPodcastEpisode = mPodcastEpisode;
        this.mName = mName;
        this.mIsPodcast = mIsPodcast;
        this.mLogo = mLogo;
        mNowPlaying = nowPlaying;
        mSubdomain = subDomain;
    }

    public String getLogo() {
        return mLogo;
    }

    public long getStationId() {
        return mStationId;
    }

    public long getPodcastEpisode() {
        return mPodcastEpisode;
    }

    public String getName() {
        return mName;
    }

    public boolean isPodcast() {
        return mIsPodcast;
    }

    public String getNowPlaying() {
        return mNowPlaying;
    }

    public String getSubDomain() {
        return mSubdomain;
    }

    @Override
    public String toString() {
        return "SimplePlayable{" +
                "mStationId=" + mStationId +
                ", mPodcastEpisode=" + mPodcastEpisode +
                ", mName='" + mName + '\'' +
                ", mIsPodcast=" + mIsPodcast +
                ", mLogo='" + mLogo + '\'' +
                ", mNowPlaying='" + mNowPlaying + '\'' +
                ", mSubdomain='" + mSubdomain + '\'' +
                '}';
    }
}
