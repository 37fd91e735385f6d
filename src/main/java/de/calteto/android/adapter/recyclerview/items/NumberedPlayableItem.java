/*
 * Station row of view type 4 that also carries a position number, while its id stays the station's
 * id.
 */
package de.calteto.android.adapter.recyclerview.items;

import de.calteto.android.api.model.StationStrippedForPlayableListItem;

public final class NumberedPlayableItem extends PlayableItem {

    /**
     * Not final, so the number can change after the row is built.
     */
    public int mPosition;

    public NumberedPlayableItem(StationStrippedForPlayableListItem station, int position) {
        super(station);
        mPosition = position;
    }

    @Override
    public final int getItemType() {
        return 4;
    }
}
