/*
 * Repository key for the tags of one PlayableType, keyed by the enum name, with equals and
 * hashCode on the type so two keys for the same type are equal. It always asks the API and allows
 * a new request for the same key only once every seven days.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

public class TagTypeKey implements RepoKey {

    private final PlayableType mPlayableType;

    public TagTypeKey( PlayableType playableType )
    {
        this.mPlayableType = playableType;
    }

    @Override
    public String asStringKey()
    {
        return mPlayableType.name();
    }

    @Override
    public boolean doesPrefetching()
    {
        return RepoKeyDefaults.doesPrefetching( this );
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        TagTypeKey that = (TagTypeKey) o;
        // Enum constants are singletons, so == is enough to compare types, and two null types
        // compare equal.
        return mPlayableType == that.mPlayableType;
    }

    public PlayableType getPlayableType()
    {
        return mPlayableType;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( mPlayableType );
    }

    @Override
    public long requestThresholdMillis()
    {
        return TimeUnit.DAYS.toMillis( 7 );
    }

    @Override
    public String toString()
    {
        return "TagTypeKey{" +
                "mPlayableType=" + mPlayableType +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return true;
    }
}
