/*
 * A PlayableItem that also carries a caller-supplied position through NumberedItem and reports
 * NUMBERED_BLACK_LISTED_STATION. Its id is still the station id.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

/**
 * Numbered black-listed station item
 */
public final class NumberedBlackListedItem extends PlayableItem implements NumberedItem {

    private int mPosition;

    public NumberedBlackListedItem(StrippedStation station, int position) {
        super(station);
        mPosition = position;
    }

    /**
     * Returns the constructor value unchanged. Nothing here keeps it in step with the row's real
     * index in a list.
     */
    public final int getPosition() {
        return mPosition;
    }

    public final int getItemType() {
        return ItemTypes.NUMBERED_BLACK_LISTED_STATION;
    }

}
