/*
 * A list item with no data; only its view type 16 and its fixed id -1 set it apart.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.recyclerview.interfaces.Item;

public class PrimeTeaserItem implements Item {

    @Override
    public long getItemId() {
        return -1L;
    }

    @Override
    public int getItemType() {
        return 16;
    }
}
