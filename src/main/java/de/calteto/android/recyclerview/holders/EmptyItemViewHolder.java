/*
 * Holder for the empty list item: it keeps the inflated view and does nothing on bind or
 * disconnect, so the row shows only its layout.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;

import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.items.NoElementsItem;

public class EmptyItemViewHolder extends BaseViewHolder {

    NoElementsItem item;

    @SuppressWarnings("unused")
    View itemView;

    public EmptyItemViewHolder(View view) {
        super(view);
        itemView = view;
    }

    @Override
    public void bindView(Item item, int pos) {

    }

    @Override
    public void disconnect() {

    }
}
