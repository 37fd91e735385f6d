/*
 * A data-free row typed PROGRESS_SPINNER, with the same fixed id -1 as the other placeholder rows.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

public class ProgressSpinnerItem implements Item{

    @Override
    public long getItemId() {
        return -1;
    }

    @Override
    public int getItemType() {
        return ItemTypes.PROGRESS_SPINNER;
    }
}
