/*
 * Holds a message string for a row of view type 8, which, like the other rows without data,
 * reports id -1.
 */
package de.calteto.android.adapter.recyclerview.items;

public final class NoElementsItem implements Item {

    public final String mMessage;

    public NoElementsItem(String mMessage) {
        this.mMessage = mMessage;
    }

    @Override
    public final int getItemType() {
        return 8;
    }

    @Override
    public final long getItemId() {
        return -1L;
    }
}
