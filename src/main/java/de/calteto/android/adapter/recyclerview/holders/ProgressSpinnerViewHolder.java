/*
 * Holds a progress-spinner row; binding and disconnecting do nothing, so the view simply shows its
 * inflated layout.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.view.View;

import de.calteto.android.adapter.recyclerview.items.Item;

public final class ProgressSpinnerViewHolder extends BaseViewHolder {
    public ProgressSpinnerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindView(Item item, int position) {

    }

    @Override
    public final void disconnect() {

    }
}
