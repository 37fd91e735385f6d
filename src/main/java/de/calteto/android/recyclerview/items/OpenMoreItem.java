/*
 * A LOAD_MORE row with id -1 that carries a View.OnClickListener supplied by its creator, for the
 * code that binds the row to attach.
 */
package de.calteto.android.recyclerview.items;

import android.view.View;

import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

/**
 * OpenMoreItem item
 */
public class OpenMoreItem implements Item {

    private final View.OnClickListener mShowAllClickListener;

    public OpenMoreItem(View.OnClickListener onClick) {
        mShowAllClickListener = onClick;
    }

    @Override
    public long getItemId() {
        return -1;
    }

    @Override
    public int getItemType() {
        return ItemTypes.LOAD_MORE;
    }

    public View.OnClickListener getShowAllClickListener() {
        // Returns null if the item was built with null, because the constructor does no check.
        return mShowAllClickListener;
    }
}
