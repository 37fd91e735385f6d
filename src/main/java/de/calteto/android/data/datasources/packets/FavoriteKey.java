/*
 * Repository key for the favorites of one PlayableType, using the enum name as string key. It
 * never asks the API and takes prefetching and request threshold from RepoKeyDefaults.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.PlayableType;

public class FavoriteKey implements RepoKey {

    private final PlayableType mType;

    public FavoriteKey( PlayableType type )
    {
        this.mType = type;
    }

    @Override
    public String asStringKey()
    {
        // Throws NullPointerException if the key was built with a null type.
        return mType.name();
    }

    @Override
    public boolean doesPrefetching()
    {
        return RepoKeyDefaults.doesPrefetching( this );
    }

    public PlayableType getType()
    {
        return mType;
    }

    @Override
    public long requestThresholdMillis()
    {
        return RepoKeyDefaults.requestThresholdMillis( this );
    }

    @Override
    public String toString()
    {
        return "FavoriteKey{" +
                "mType=" + mType +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return false;
    }
}
