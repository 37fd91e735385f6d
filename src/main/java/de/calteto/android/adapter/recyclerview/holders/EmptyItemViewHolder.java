/*
 * Holds a row that displays nothing. Binding and disconnecting do no work, so the inflated view is
 * shown unchanged for whatever item it gets.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.support.annotation.NonNull;
import android.view.View;

import de.calteto.android.adapter.recyclerview.items.Item;

public final class EmptyItemViewHolder extends BaseViewHolder {

    View itemView;

    public EmptyItemViewHolder(@NonNull View itemView) {
        super(itemView);

        this.itemView = itemView;
    }

    @Override
    public final void bindView(@NonNull Item item, int position) {

    }

    @Override
    public final void disconnect() {

    }

} // end class
