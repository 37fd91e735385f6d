/*
 * Repository key for song data of one station, keyed by the station id; it always asks the API and
 * needs three minutes between requests for the same station.
 */
package de.calteto.android.data.datasources.packets;

import java.util.concurrent.TimeUnit;

public class SongKey implements RepoKey {

    private final String mStationId;

    public SongKey( String stationId )
    {
        mStationId = stationId;
    }

    @Override
    public String asStringKey()
    {
        return mStationId;
    }

    @Override
    public boolean doesPrefetching()
    {
        return RepoKeyDefaults.doesPrefetching( this );
    }

    @Override
    public long requestThresholdMillis()
    {
        return TimeUnit.MINUTES.toMillis( 3 );
    }

    @Override
    public String toString()
    {
        return "SongKey{" +
                "mStationId='" + mStationId + '\'' +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return true;
    }
}
