/*
 * Wraps a song as a row of view type 10 whose row id is the song's own id.
 */
package de.calteto.android.adapter.recyclerview.items;

import de.calteto.android.api.model.Song;

public class SongItem implements Item {

    private static final String TAG = SongItem.class.getCanonicalName();
    public final Song mSong;

    public SongItem(final Song song) {
        mSong = song;
    }

    @Override
    public final int getItemType() {
        return 10;
    }

    @Override
    public long getItemId() {
        // The id is read on each call, so a null song fails here and not in the constructor.
        return mSong.getId();
    }
}
