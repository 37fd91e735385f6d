/*
 * A row carrying one message string, typed NO_ELEMENTS with id -1. The message is stored exactly
 * as given, including null.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

public class NoElementsItem implements Item {

    private final String mMessage;

    public NoElementsItem(String message) {
        mMessage = message;
    }

    @Override
    public long getItemId() {
        return -1;
    }

    @Override
    public int getItemType() {
        return ItemTypes.NO_ELEMENTS;
    }

    public String getMessage() {
        return mMessage;
    }

}
