package de.calteto.android.api.rx;

import de.calteto.android.service.StationMetadata;

import rx.functions.Func1;

/**
 * Predicate for Rx filter that passes only metadata belonging to the station id given at
 * construction.
 */
public final class PlayerMetadataFilter implements Func1<StationMetadata, Boolean> {

    private final long mStationId;

    public PlayerMetadataFilter(long stationId) {
        mStationId = stationId;
    }

    @Override
    public final Boolean call(StationMetadata m) {
        return m.mStationId == mStationId;
    }
}
