/*
 * Repository key for a detail request on a set of ids, joined by KeyHelper into one string and
 * tagged as playable or episode detail. It always asks the API, needs five minutes between
 * requests for the same key, and takes prefetching from RepoKeyDefaults.
 */
package de.calteto.android.data.datasources.packets;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import jg.KeyHelper;

public class DetailKey implements RepoKey {

    private final String mIdString;

    private final DetailType mType;

    public DetailKey( Collection<String> ids, DetailType type )
    {
        this( KeyHelper.join( ids ), type );
    }

    public DetailKey( String idString, DetailType type )
    {
        this.mIdString = idString;
        this.mType = type;
    }

    @Override
    public String asStringKey()
    {
        // The type is not part of the string key, so the same ids as PLAYABLE and as EPISODE give
        // equal string keys.
        return mIdString;
    }

    @Override
    public boolean doesPrefetching()
    {
        return RepoKeyDefaults.doesPrefetching( this );
    }

    public DetailType getType()
    {
        return mType;
    }

    @Override
    public long requestThresholdMillis()
    {
        return TimeUnit.MINUTES.toMillis( 5 );
    }

    @Override
    public String toString()
    {
        return "DetailKey{" +
                "mIdString='" + mIdString + '\'' +
                ", mType=" + mType +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return true;
    }

    public enum DetailType {

        PLAYABLE,
        EPISODE
    }
}
