/*
 * Wraps one section's station list and its StationSectionType as a single list item for a
 * horizontal row of stations. Callers read the list and the type back through getters. The view
 * type is the constant 17, and getItemId returns the same constant 17 for every instance.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.player.api.model.StrippedStation;

import java.util.List;

/**
 * Item holding a horizontal list of stations for one section.
 *
 * @see StationSectionType
 */

public class HorizontalListItem implements Item {

    public static final int MAX_GENRES = 3;
    private static final String TAG = HorizontalListItem.class.getSimpleName();

    private final List<StrippedStation> mStations;
    /**
     * @see StationSectionType
     */
    private StationSectionType mType;
    private String mNowPlaying = "";

    public HorizontalListItem(String nowPlaying, List<StrippedStation> stations, StationSectionType type) {
        // The caller's list is kept by reference, so later changes to that list show through
        // getStations.
        mStations = stations;
        mType = type;
    }

    public StationSectionType getSectionType() {
        return mType;
    }

    public List<StrippedStation> getStations() {
        return mStations;
    }

    @Override
    public long getItemId() {
        // Every instance reports id 17, so ids cannot tell two horizontal list items apart.
        return 17L;
    }

    @Override
    public int getItemType() {
        return 17;
    }
}
