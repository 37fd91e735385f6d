/*
 * A station row that behaves like PlayableItem except that it reports
 * BLACK_LISTED_PLAYABLE_STATION as its type.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

public class BlackListedPlayableItem extends PlayableItem {

    private static final String TAG = BlackListedPlayableItem.class.getSimpleName();

    public BlackListedPlayableItem(StrippedStation station) {
        super(station);
    }

    @Override
    public int getItemType() {
        return ItemTypes.BLACK_LISTED_PLAYABLE_STATION;
    }

    /**
     * This override and the next only delegate, so the id is still the station id and the station
     * is the one given to the constructor.
     */
    @Override
    public long getItemId() {
        return super.getItemId();
    }

    @Override
    public StrippedStation getStation() {
        return super.getStation();
    }

}
