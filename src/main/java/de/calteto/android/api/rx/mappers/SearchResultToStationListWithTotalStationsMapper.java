/*
 * Flattens a search result's categories into one station list plus a total count. A null result,
 * or one with null or empty categories, yields a freshly built StationListTotalResults with
 * nothing set on it.
 */
package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.model.StationListTotalResults;
import de.calteto.player.api.model.Category;
import de.calteto.player.api.model.Match;
import de.calteto.player.api.model.SearchResult;
import de.calteto.player.api.model.Station;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class SearchResultToStationListWithTotalStationsMapper implements Func1<SearchResult, StationListTotalResults> {
    @Override
    public StationListTotalResults call(SearchResult searchResult) {
        if (searchResult != null && searchResult.getCategories() != null && !searchResult.getCategories().isEmpty()) {
            List<Station> stations = new ArrayList<>();
            StationListTotalResults stationListTotalResults = new StationListTotalResults();
            for (Category category : searchResult.getCategories()) {
                if (category.getMatches() != null) {
                    for (Match match : category.getMatches()) {
                        // Matches without a station are dropped, so the list can be shorter than
                        // the reported total.
                        if (match.getStation() != null) {
                            stations.add(match.getStation());
                        }
                    }
                    // This is overwritten for each category that has matches, so the last such
                    // category wins: counts 5 then 12 leave 12.
                    stationListTotalResults.setTotalResults(category.getNumberMatches());
                }
            }
            stationListTotalResults.setStations(stations);
            return stationListTotalResults;
        } else {
            return new StationListTotalResults();
        }
    }
}
