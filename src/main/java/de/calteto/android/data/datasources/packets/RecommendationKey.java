/*
 * Repository key for recommendations of one PlayableType, keyed by the enum name. It always asks
 * the API and needs three hours between requests for the same key.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.PlayableType;

import java.util.concurrent.TimeUnit;

public class RecommendationKey implements RepoKey {

    private final PlayableType mType;

    public RecommendationKey( PlayableType type )
    {
        this.mType = type;
    }

    @Override
    public String asStringKey()
    {
        // A null type throws NullPointerException here.
        return mType.name();
    }

    @Override
    public boolean doesPrefetching()
    {
        return RepoKeyDefaults.doesPrefetching( this );
    }

    @Override
    public long requestThresholdMillis()
    {
        return TimeUnit.HOURS.toMillis( 3 );
    }

    @Override
    public String toString()
    {
        return "RecommendationKey{" +
                "mType=" + mType +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return true;
    }
}
