/*
 * Rx mapper that extracts the bookmarked songs from a Bookmarks response. A null response or a
 * missing song part gives an immutable empty list instead.
 */
package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Song;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public class BookmarksToListOfSongsMapper implements Func1<Bookmarks, List<Song>> {

    @Override
    public List<Song> call(Bookmarks bookmarks) {
        final List<Song> stations;

        if (bookmarks == null || bookmarks.getSongBookmarks() == null) {
            stations = Collections.emptyList();
        } else {
            stations = bookmarks.getSongBookmarks().getSongs();
        }

        return stations;
    }
}
