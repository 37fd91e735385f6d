/*
 * Repository key for a single podcast playlist, identified by its id string, which is also the
 * string key. It never asks the API and uses default prefetching and request threshold.
 */
package de.calteto.android.data.datasources.packets;

public class PodcastPlaylistKey implements RepoKey {

    private final String mPodcastPlaylistId;

    public PodcastPlaylistKey( String listId )
    {
        this.mPodcastPlaylistId = listId;
    }

    @Override
    public String asStringKey()
    {
        // Returned as given, so a null id yields a null string key.
        return mPodcastPlaylistId;
    }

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
    public String toString()
    {
        return "PodcastPlaylistKey{" +
                "mPodcastPlaylistId='" + mPodcastPlaylistId + '\'' +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return false;
    }
}
