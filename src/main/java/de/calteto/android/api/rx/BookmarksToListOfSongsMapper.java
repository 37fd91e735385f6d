/*
 * Maps a Bookmarks object to its bookmarked songs, returning an empty immutable list when the
 * bookmarks or their song part is null.
 */
package de.calteto.android.api.rx;

import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Song;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public final class BookmarksToListOfSongsMapper implements Func1<Bookmarks, List<Song>> {
    @Override
    public final List<Song> call(Bookmarks b) {
        if (b == null || b.getSongBookmarks() == null) {
            return Collections.emptyList();
        }
        return b.getSongBookmarks().getSongs();
    }
}
