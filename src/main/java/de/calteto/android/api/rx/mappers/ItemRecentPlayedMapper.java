/*
 * Turns a list of full stations into stripped stations, dropping the first entry when the mapper
 * was built with isPlaying set to true.
 */
package de.calteto.android.api.rx.mappers;

import de.calteto.player.api.model.Station;
import de.calteto.player.api.model.StrippedStation;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

import timber.log.Timber;

public class ItemRecentPlayedMapper implements Func1<List<Station>, List<StrippedStation>> {
    private static final String TAG = "ItemRecentPlayedMapper";
    private boolean isPlaying;

    public ItemRecentPlayedMapper(boolean isPlaying){
        this.isPlaying = isPlaying;
    }

    @Override
    public List<StrippedStation> call(List<Station> stations) {
        List<StrippedStation> mStrippedStations = new ArrayList<>();
        Timber.tag(TAG).d("stations size:"+ stations.size());
        if (stations.size() > 0) {
            // Starting at index 1 skips element 0. Three stations with isPlaying true give two
            // results, and a single station gives an empty list. stations must be non-null, since
            // size() is called first.
            for (int i = isPlaying ? 1 : 0; i < stations.size(); i++) {
                mStrippedStations.add(new StrippedStation(stations.get(i)));
            }
        }
        Timber.tag(TAG).d("mStrippedStations size:"+ mStrippedStations.size());

        return mStrippedStations;
    }
}
