/*
 * Maps a list of Station objects to StrippedStation objects, one per entry and in the same order,
 * by passing each Station to the StrippedStation constructor.
 */
package de.calteto.player.util;

import de.calteto.player.api.model.Station;
import de.calteto.player.api.model.StrippedStation;

import java.util.ArrayList;
import java.util.List;

public class StationTransformUtils {

    public static List<StrippedStation> transformStationsToStationForPlayableItems(List<Station> stations) {
        List<StrippedStation> outListStation = new ArrayList<>();
        for (Station station : stations) {
            outListStation.add(new StrippedStation(station));
        }
        return outListStation;
    }

}
