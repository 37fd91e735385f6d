/*
 * Maps a list of stations to a fresh list of stripped stations, one each and in the same order, as
 * an Rx Func1.
 */
package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StrippedStation;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Strips each station of a list for the playable list items.
 */
public class StationToStationForPlayableItemMapper implements Func1<List<Station>, List<StrippedStation>> {

    @Override
    public List<StrippedStation> call(List<Station> stations) {
        List<StrippedStation> strippedStations = new ArrayList<>();
        // A null list throws NullPointerException here; an empty one gives an empty list.
        for (Station station : stations) {
            strippedStations.add(new StrippedStation(station));
        }
        return strippedStations;
    }
}
