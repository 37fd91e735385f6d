package de.calteto.android.recyclerview.items;

import de.calteto.player.api.model.StrippedStation;

/**
 * This item has it's own layout and a station, but no clickListener by itself
 *
 */
public class CardPlayableItem extends PlayableItem {

    private static final String TAG = CardPlayableItem.class.getSimpleName();

    public CardPlayableItem(StrippedStation station) {
        super(station);
    }

    @Override
    public int getItemType() {
        // Returns -1 so this base card has no view type of its own; the subclasses override it
        // with their own values.
        return -1;
    }
}
