/*
 * A SONG row wrapping a Song, whose id becomes the row id.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.api.model.Song;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

public class SongItem implements Item {

    private static final String TAG = SongItem.class.getCanonicalName();

    private final Song mSong;
    public Song getSong() {
        return mSong;
    }

    public SongItem(Song song) {
        mSong = song;
    }

    @Override
    public int getItemType() {
        return ItemTypes.SONG;
    }

    @Override
    public long getItemId() {
        // Read from the Song on every call, so a null Song throws NullPointerException here, not
        // at construction.
        return mSong.getId();
    }
}
