/*
 * Shows a flat list of songs with no section titles, using the sectioned adapter's constructor and
 * bookmark provider; replaceWith rebuilds the whole list.
 */
package de.calteto.android.recyclerview;

import android.content.Context;

import de.calteto.android.api.model.Song;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.recyclerview.items.SongItem;

import java.util.List;

public class SimpleSongAdapter extends SectionedMixedAdapter {

    public SimpleSongAdapter(Context context, BookmarkProvider bookmarkProvider) {
        super(context, bookmarkProvider);
    }

    @Override
    public boolean isEnabled(final int position) {
        // Disable control for SongItems
        return false;
    }

    /**
     * Clears first, so no item from an earlier call remains; an empty song list still ends with
     * the trailing empty item, followed by one change notification.
     */
    public void replaceWith(final List<Song> songs) {
        clear();
        if (!songs.isEmpty()) {
            for (Song song : songs) {
                addItem(new SongItem(song));
            }
        }
        // Append an empty item at the last position
        addEmptyItem();

        notifyDataSetChanged();
    }
}
