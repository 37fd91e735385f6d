/*
 * Holds a row that only shows a progress spinner; it binds no data and has nothing to release on
 * disconnect.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;

import de.calteto.android.recyclerview.interfaces.Item;

/**
 * Holder containing a progress spinner.
 */
public class ProgressSpinnerViewHolder extends BaseViewHolder {
    public ProgressSpinnerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void bindView(Item item, int position) {

    }
}
