/*
 * Filter for Rx map that removes every list item whose id equals the id of the station given at
 * construction. The id is read once, in the constructor.
 */
package de.calteto.android.api.rx;

import de.calteto.android.api.model.StationStrippedForPlayableListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public final class RemoveSameStation implements Func1<List<StationStrippedForPlayableListItem>, List<StationStrippedForPlayableListItem>> {

    private long idStation;

    public RemoveSameStation(StationStrippedForPlayableListItem stationCompare) {
        this.idStation = stationCompare.getId();
    }

    @Override
    public final List<StationStrippedForPlayableListItem> call(List<StationStrippedForPlayableListItem> tracks) {

        // Null or empty input gives an empty immutable list.
        if(tracks==null || tracks.isEmpty()){
            return Collections.emptyList();
        }else {
            // Otherwise a new list is built, keeping the order of the remaining items; for
            // example, ids [1,2,1] with station 1 give [2].
            List<StationStrippedForPlayableListItem> tracksWithoutStationPlay = new ArrayList<>();
            for(StationStrippedForPlayableListItem track : tracks){
                if(track.getId()!=idStation)tracksWithoutStationPlay.add(track);
            }
            return tracksWithoutStationPlay;
        }
    }
}
