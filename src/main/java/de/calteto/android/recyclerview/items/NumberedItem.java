/*
 * Lets numbered station rows expose the position number they were built with.
 */
package de.calteto.android.recyclerview.items;

public interface NumberedItem {
    int getPosition();
}
