/*
 * Maps a Bookmarks object to its podcast stations, returning an empty immutable list when the
 * bookmarks or their podcast part is null.
 */
package de.calteto.android.api.rx;

import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Station;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public final class BookmarksToListOfPodcastsMapper implements Func1<Bookmarks, List<Station>> {
    @Override
    public final List<Station> call(Bookmarks b) {
        if (b == null || b.getPodcastBookmarks() == null) {
            return Collections.emptyList();
        }
        return b.getPodcastBookmarks().getPodcasts();
    }
}
