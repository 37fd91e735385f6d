/*
 * Flattens a search result into one list of stations, walking categories in order and then their
 * matches.
 */
package de.calteto.android.api.rx;

import de.calteto.android.api.model.Category;
import de.calteto.android.api.model.Match;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.api.model.Station;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public final class SearchResultToStationListMapper implements Func1<SearchResult, List<Station>> {
    @Override
    public final List<Station> call(SearchResult searchResult) {
        // A null result, null categories or no categories give an empty immutable list.
        if (searchResult == null || searchResult.getCategories() == null || searchResult.getCategories().isEmpty()) {
            return Collections.emptyList();
        }

        List<Station> stations = new ArrayList<>();
        for (Category c : searchResult.getCategories()) {
            // Categories without matches and matches without a station are skipped. A station
            // found in several categories is added once for each.
            if (c.getMatches() != null) {
                for (Match m : c.getMatches()) {
                    if (m.getStation() != null) {
                        stations.add(m.getStation());
                    }
                }
            }
        }
        return stations;
    }
}
