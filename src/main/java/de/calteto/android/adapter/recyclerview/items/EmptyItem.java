/*
 * Carries no data and only marks a row of view type 14 with the placeholder id -1.
 */
package de.calteto.android.adapter.recyclerview.items;

public final class EmptyItem implements Item {
    @Override
    public final int getItemType() {
        return 14;
    }

    @Override
    public final long getItemId() {
        return -1L;
    }
}
