/*
 * Rx mapper that flattens a search result into one station list. It walks every category and each
 * of its matches in order and keeps the stations that are present.
 */
package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.model.Category;
import de.calteto.android.api.model.Match;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.api.model.Station;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public class SearchResultToStationListMapper implements Func1<SearchResult, List<Station>> {

    @Override
    public List<Station> call(SearchResult searchResult) {
        final List<Station> stations;

        // A null result, null categories or an empty category list give an immutable empty list.
        // Inside the loop, categories with null matches and matches without a station are skipped.
        if (searchResult == null || searchResult.getCategories() == null || searchResult.getCategories().isEmpty()) {
            stations = Collections.emptyList();
        } else {

            stations = new ArrayList<>();

            for (Category category : searchResult.getCategories()) {
                if (category.getMatches() != null) {
                    for (Match match : category.getMatches()) {
                        if (match.getStation() != null) {
                            stations.add(match.getStation());
                        }
                    }
                }
            }
        }

        return stations;
    }
}
