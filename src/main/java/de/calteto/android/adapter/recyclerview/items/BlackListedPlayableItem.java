/*
 * Wraps a station as PlayableItem does but reports view type 2, so a list can draw it apart from
 * normal station rows while the row id stays the station's id.
 */
package de.calteto.android.adapter.recyclerview.items;

import de.calteto.android.api.model.StationStrippedForPlayableListItem;

public class BlackListedPlayableItem extends PlayableItem {

    private static final String TAG = BlackListedPlayableItem.class.getSimpleName();

    public BlackListedPlayableItem(StationStrippedForPlayableListItem station) {
        super(station);
    }

    @Override
    public final int getItemType() {
        return 2;
    }

    /**
     * Only forwards to PlayableItem, which returns the station's id.
     */
    @Override
    public long getItemId() {
        // coming from PlayableItem
        return super.getItemId();
    }

    @Override
    public final StationStrippedForPlayableListItem getStation() {
        // Marked final, so subclasses cannot change which station is returned.
        return super.getStation();
    }
}
