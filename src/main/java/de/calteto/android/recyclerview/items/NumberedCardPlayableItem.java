package de.calteto.android.recyclerview.items;

import de.calteto.player.api.model.StrippedStation;

/**
 * This item has it's own layout and a station, but no clickListener by itself
 *
 */
public class NumberedCardPlayableItem extends CardPlayableItem {

    private static final String TAG = NumberedCardPlayableItem.class.getSimpleName();

    public NumberedCardPlayableItem(StrippedStation station) {
        super(station);
    }

    @Override
    public int getItemType() {
        // View type 21 picks the numbered card layout and must not clash with the other item
        // types.
        return 21;
    }
}
