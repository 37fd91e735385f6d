/*
 * Holds a section title and a show-all flag for a row of view type 7.
 */
package de.calteto.android.adapter.recyclerview.items;

public final class SectionTitleWithLineItem implements Item {

    public final String mHeader;
    private boolean displayShowAll = true;

    public SectionTitleWithLineItem(String mHeader, Boolean displayShowAll) {
        this.mHeader = mHeader;
        // The Boolean argument is unboxed here, so passing null throws NullPointerException. The
        // default of true is always overwritten.
        this.displayShowAll = displayShowAll;
    }

    @Override
    public final int getItemType() {
        return 7;
    }

    @Override
    public final long getItemId() {
        return -1L;
    }

}
