/*
 * Contract for list rows: a view type code and a row id.
 */
package de.calteto.android.adapter.recyclerview.items;

public interface Item {
    int getItemType();
    long getItemId();
}
