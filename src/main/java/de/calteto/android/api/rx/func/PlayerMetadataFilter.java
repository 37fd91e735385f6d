package de.calteto.android.api.rx.func;

import android.support.v4.media.MediaMetadataCompat;

import rx.functions.Func1;

/**
 * Passes only metadata whose station id (stored under the year key) matches the given station.
 */
public class PlayerMetadataFilter implements Func1<MediaMetadataCompat, Boolean> {

    private final long mStationId;

    public PlayerMetadataFilter(final long radioId) {
        mStationId = radioId;
    }

    @Override
    public Boolean call(final MediaMetadataCompat stationMetadata) {

        // The year key carries the station id, so getLong returns 0 when that key is absent and
        // would only match a station id of 0.
        return (stationMetadata.getLong
                (MediaMetadataCompat.METADATA_KEY_YEAR) == mStationId);

    }
}
