/*
 * Callback that receives a tapped Item with its position and id.
 */
package de.calteto.android.recyclerview.interfaces;

public interface OnItemClickListener {

    void onClick(final Item item, int position, long id);

}
