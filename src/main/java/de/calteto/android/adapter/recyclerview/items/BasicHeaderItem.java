/*
 * Holds a header string for a list row of view type 7 that has no id of its own.
 */
package de.calteto.android.adapter.recyclerview.items;

public final class BasicHeaderItem implements Item {

    public final String mHeader;

    public BasicHeaderItem(String mHeader) {
        this.mHeader = mHeader;
    }

    @Override
    public final int getItemType() {
        return 7;
    }

    @Override
    public final long getItemId() {
        // All header rows share the id -1.
        return -1L;
    }
}
