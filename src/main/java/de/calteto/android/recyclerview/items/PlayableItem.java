/*
 * Base station row that wraps a StrippedStation, uses the station's id as the list id and holds a
 * mutable now-playing text. The black-listed and numbered variants extend it and only change the
 * type or add a position.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

public class PlayableItem implements Item {

    private static final String TAG = PlayableItem.class.getSimpleName();

    public static final int MAX_GENRES = 3;
    private final StrippedStation mStation;
    /**
     * Starts as an empty string, not null, so callers can read it before any setNowPlaying call.
     */
    private String mNowPlaying = "";

    public PlayableItem(StrippedStation station) {
        mStation = station;
    }

    public void setNowPlaying(String nowPlaying) {
        mNowPlaying = nowPlaying;
    }

    public String getNowPlaying() {
        return mNowPlaying;
    }

    @Override
    public int getItemType() {
        return ItemTypes.PLAYABLE_STATION;
    }

    @Override
    public long getItemId() {
        // Two items for the same station get the same id.
        return mStation.getId();
    }

    public StrippedStation getStation() {
        return mStation;
    }

}
