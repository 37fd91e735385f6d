/*
 * Rx mapper that pulls the podcast list out of a Bookmarks response. It yields an immutable empty
 * list when the bookmarks or their podcast part are null.
 */
package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Station;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public class BookmarksToListOfPodcastsMapper implements Func1<Bookmarks, List<Station>> {

    @Override
    public List<Station> call(Bookmarks bookmarks) {
        final List<Station> stations;

        if (bookmarks == null || bookmarks.getPodcastBookmarks() == null) {
            stations = Collections.emptyList();
        } else {
            stations = bookmarks.getPodcastBookmarks().getPodcasts();
        }

        return stations;
    }
}
