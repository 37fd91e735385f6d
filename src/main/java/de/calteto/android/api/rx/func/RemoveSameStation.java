package de.calteto.android.api.rx.func;

import de.calteto.android.api.model.StrippedStation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

/**
 * When one station is listened and passed as argument - this function will remove him
 * from a list of a strippedStation
 */
public class RemoveSameStation implements Func1<List<StrippedStation>, List<StrippedStation>> {

    /**
     * Only the id is kept, so any station with the same id is removed, whichever object it is.
     */
    private long idStation;

    public RemoveSameStation(StrippedStation stationCompare) {
        idStation = stationCompare.getId();
    }

    @Override
    public List<StrippedStation> call(List<StrippedStation> result) {
        final List<StrippedStation> stations;

        // A null or empty input yields an immutable empty list. Otherwise the result is a new list
        // that keeps the input order.
        if (result != null && !result.isEmpty()) {
            stations = new ArrayList<>();
            for (StrippedStation station : result) {
                if (station.getId() != idStation) {
                    stations.add(station);
                }
            }

        } else {
            stations = Collections.emptyList();
        }

        return stations;
    }
}
