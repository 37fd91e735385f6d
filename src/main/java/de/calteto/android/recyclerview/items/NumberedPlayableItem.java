/*
 * A PlayableItem that also carries a caller-supplied position through NumberedItem and reports
 * NUMBERED_PLAYABLE_STATION. Its id stays the station id.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

/**
 * NumberedPlayableItem item
 */
public final class NumberedPlayableItem extends PlayableItem implements NumberedItem {

    private int mPosition;

    public NumberedPlayableItem(StrippedStation station, int position) {
        super(station);
        mPosition = position;
    }

    @Override
    public final int getItemType() {
        return ItemTypes.NUMBERED_PLAYABLE_STATION;
    }

    @Override
    public final int getPosition() {
        // Exactly the constructor argument. There is no check that it is positive or matches the
        // list index.
        return mPosition;
    }
}
