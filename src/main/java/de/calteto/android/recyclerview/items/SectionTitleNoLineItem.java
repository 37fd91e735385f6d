/*
 * A HEADER_NO_LINE title row with id -1 that holds a header string and a show-all flag.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

/**
 * Title item for section
 */
public class SectionTitleNoLineItem implements Item {

    private final String mHeader;
    private boolean displayShowAll = true;

    public SectionTitleNoLineItem(String header, Boolean showAll) {
        mHeader = header;
        // Unboxes showAll, so passing null throws NullPointerException. The true initializer is
        // always replaced here, so the flag comes only from the argument.
        displayShowAll = showAll;
    }

    @Override
    public long getItemId() {
        return -1;
    }

    @Override
    public int getItemType() {
        return ItemTypes.HEADER_NO_LINE;
    }

    public String getHeader() {
        return mHeader;
    }

    public boolean isDisplayShowAll() {
        return displayShowAll;
    }

}
