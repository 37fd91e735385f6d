/*
 * Repository key for a list, identified by a ListSystemName whose identifier serves as string key.
 * API interest comes from the list itself, and only the static PODCAST_PLAYLIST list prefetches.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;

/**
 * Defines no equals or hashCode, so two keys for the same list are equal only when they are the
 * same object.
 */
public class ListKey implements RepoKey {

    private final ListSystemName mList;

    public ListKey( ListSystemName list )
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
        return mList == StaticPodcastListSystemName.PODCAST_PLAYLIST;
    }

    public ListSystemName getList()
    {
        return mList;
    }

    @Override
    public boolean hasApiInterest()
    {
        return mList.hasApiInterest();
    }

    @Override
    public long requestThresholdMillis()
    {
        return RepoKeyDefaults.requestThresholdMillis( this );
    }

    @Override
    public String toString()
    {
        return "ListKey{" +
                "mList=" + mList +
                '}';
    }
}
