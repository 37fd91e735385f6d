/*
 * Singleton repository key for the episode playlist, with a fixed string key, no API interest, and
 * default prefetching and request threshold.
 */
package de.calteto.android.data.datasources.packets;

public enum EpisodePlaylistKey implements RepoKey {
    INSTANCE;

    @Override
    public boolean doesPrefetching()
    {
        return RepoKeyDefaults.doesPrefetching( this );
    }

    @Override
    public long requestThresholdMillis()
    {
        return RepoKeyDefaults.requestThresholdMillis( this );
    }

    @Override
    public String asStringKey()
    {
        return "EpisodePlaylist";
    }

    @Override
    public boolean hasApiInterest()
    {
        return false;
    }
}
