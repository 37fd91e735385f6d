/*
 * A row that carries no data, typed EMPTY with id -1.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

public class EmptyItem implements Item {

    @Override
    public long getItemId() {
        return -1;
    }

    @Override
    public int getItemType() {
        return ItemTypes.EMPTY;
    }

}
