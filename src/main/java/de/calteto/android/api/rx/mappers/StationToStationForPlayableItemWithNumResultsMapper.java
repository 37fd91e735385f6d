/*
 * Converts each station of a StationListTotalResults into a StrippedStation, keeping list order.
 * The total count is carried across unchanged rather than recounted from the list.
 */
package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.model.StationListTotalResults;
import de.calteto.android.api.model.StrippedStationListTotalResults;
import de.calteto.player.api.model.Station;
import de.calteto.player.api.model.StrippedStation;
import de.calteto.player.exceptions.SectionIsEmptyException;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class StationToStationForPlayableItemWithNumResultsMapper implements Func1<StationListTotalResults, StrippedStationListTotalResults> {

    @Override
    public StrippedStationListTotalResults call(StationListTotalResults stationsWithNumResults) {
        List<StrippedStation> mStrippedStations = new ArrayList<>();

        // An empty list throws SectionIsEmptyException. When this runs as an Rx map function, the
        // throw reaches subscribers as onError instead of an empty result.
        if (0 == stationsWithNumResults.getStations().size()) {
            throw new SectionIsEmptyException();
        }

        for (Station station : stationsWithNumResults.getStations()) {
            mStrippedStations.add(new StrippedStation(station));
        }

        return new StrippedStationListTotalResults(mStrippedStations,
                                                   stationsWithNumResults.getTotalResults());
    }
}
