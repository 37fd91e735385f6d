/*
 * A header row holding one text string, reported with type HEADER_WITH_LINE and the fixed id -1.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

public class BasicHeaderItem implements Item {

    private final String mHeader;

    public BasicHeaderItem(String header) {
        mHeader = header;
    }

    @Override
    public long getItemId() {
        // The same -1 as the other placeholder and header rows, so ids do not tell these rows
        // apart.
        return -1;
    }

    @Override
    public int getItemType() {
        return ItemTypes.HEADER_WITH_LINE;
    }

    public String getHeader() {
        return mHeader;
    }
}
