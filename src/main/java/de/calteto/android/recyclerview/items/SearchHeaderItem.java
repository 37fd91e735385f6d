/*
 * A list item that holds header text in a public, mutable field, with view type 19 and id -1 for
 * every instance.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.recyclerview.interfaces.Item;

public class SearchHeaderItem implements Item {

    public String text;

    public SearchHeaderItem(String text) {
        this.text = text;
    }

    @Override
    public long getItemId() {
        return -1L;
    }

    @Override
    public int getItemType() {
        return 19;
    }
}
