package de.calteto.android.adapter.recyclerview;

import de.calteto.android.adapter.recyclerview.items.Item;

/**
 * Callback told which item was clicked, with its position and id.
 */
public interface OnItemClickListener {
    void onClick(Item item, int position, long itemId);
}
