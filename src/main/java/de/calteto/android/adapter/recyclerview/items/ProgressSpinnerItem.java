/*
 * Row of view type 3 with no data and the placeholder id -1.
 */
package de.calteto.android.adapter.recyclerview.items;

public final class ProgressSpinnerItem implements Item {
    @Override
    public final int getItemType() {
        return 3;
    }

    @Override
    public final long getItemId() {
        return -1L;
    }
}
