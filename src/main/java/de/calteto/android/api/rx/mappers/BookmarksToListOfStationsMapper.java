/*
 * Rx mapper that extracts the bookmarked stations from a Bookmarks response. It falls back to an
 * immutable empty list when the response or its station part is null.
 */
package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Station;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public class BookmarksToListOfStationsMapper implements Func1<Bookmarks, List<Station>> {

    @Override
    public List<Station> call(Bookmarks bookmarks) {
        final List<Station> stations;

        if (bookmarks == null || bookmarks.getStationBookmarks() == null) {
            stations = Collections.emptyList();
        } else {
            stations = bookmarks.getStationBookmarks().getStations();
        }

        return stations;
    }
}
