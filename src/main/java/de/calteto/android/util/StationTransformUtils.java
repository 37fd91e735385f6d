package de.calteto.android.util;

import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StrippedStation;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility functions for transforming full Station models to reduced StrippedStation models
 */
public class StationTransformUtils {

    /**
     * Transform list of stations into stripped station list
     *
     * @param stations The input list
     * @return A transformed list with reduced data model
     */
    public static List<StrippedStation> transformStationsToStationForPlayableItems(List<Station> stations) {
        // Builds a new list, so the input list is not modified; a null input throws on iteration,
        // and an empty input gives an empty list.
        List<StrippedStation> strippedStations = new ArrayList<>();
        for (Station station : stations) {
            strippedStations.add(new StrippedStation(station));
        }
        return strippedStations;
    }

}
