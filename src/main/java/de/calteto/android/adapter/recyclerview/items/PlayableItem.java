/*
 * Base row for a station. It keeps the stripped station object, reports view type 1 and uses the
 * station's id as the row id. The subclasses shown change the view type and keep this id.
 */
package de.calteto.android.adapter.recyclerview.items;

import de.calteto.android.api.model.StationStrippedForPlayableListItem;

public class PlayableItem implements Item {

    private static final String TAG = PlayableItem.class.getSimpleName();
    /**
     * Private, so subclasses read the station through getStation.
     */
    private final StationStrippedForPlayableListItem mStation;

    public PlayableItem(StationStrippedForPlayableListItem station) {
        mStation = station;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public long getItemId() {
        return mStation.getId();
    }

    public StationStrippedForPlayableListItem getStation() {
        return mStation;
    }
}
