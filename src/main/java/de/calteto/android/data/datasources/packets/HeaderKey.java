/*
 * Repository key for the header of a list, identified by its ListSystemName, whose identifier is
 * the string key. equals and hashCode depend only on that list, so two HeaderKeys for the same
 * list are equal and can serve as map or set keys. It never asks the API and uses default
 * prefetching and request threshold.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.ListSystemName;

import java.util.Objects;

public class HeaderKey implements RepoKey {

    private final ListSystemName mList;

    public HeaderKey( ListSystemName list )
    {
        this.mList = list;
    }

    @Override
    public String asStringKey()
    {
        return mList.getIdentifier();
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
        HeaderKey headerKey = (HeaderKey) o;
        // Objects.equals lets two keys holding a null list compare equal.
        return Objects.equals( mList, headerKey.mList );
    }

    public ListSystemName getList()
    {
        return mList;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( mList );
    }

    @Override
    public long requestThresholdMillis()
    {
        return RepoKeyDefaults.requestThresholdMillis( this );
    }

    @Override
    public String toString()
    {
        return "HeaderKey{" +
                "mList=" + mList +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return false;
    }
}
