/*
 * Contract each list entry meets: an id and a view-type code from ItemTypes.
 */
package de.calteto.android.recyclerview.interfaces;

public interface Item {
    long getItemId();
    int getItemType();
}
