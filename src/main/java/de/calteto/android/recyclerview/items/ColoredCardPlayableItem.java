package de.calteto.android.recyclerview.items;

import de.calteto.player.api.model.StrippedStation;

/**
 * This item has it's own layout and a station, but no clickListener by itself
 *
 */
public class ColoredCardPlayableItem extends CardPlayableItem {

    private static final String TAG = ColoredCardPlayableItem.class.getSimpleName();

    public ColoredCardPlayableItem(StrippedStation station) {
        super(station);
    }

    @Override
    public int getItemType() {
        // View type 20 picks the colored card layout and has to stay distinct from the other item
        // types in the same list.
        return 20;
    }
}
