/*
 * Repository key for the now playing data of one list, using the list id in decimal as string key;
 * it always asks the API and uses default prefetching and request threshold.
 */
package de.calteto.android.data.datasources.packets;

public class NowPlayingKey implements RepoKey {

    private final long mListId;

    public NowPlayingKey( long listId )
    {
        this.mListId = listId;
    }

    @Override
    public String asStringKey()
    {
        return String.valueOf( mListId );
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
        return "NowPlayingKey{" +
                "mListId=" + mListId +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return true;
    }
}
