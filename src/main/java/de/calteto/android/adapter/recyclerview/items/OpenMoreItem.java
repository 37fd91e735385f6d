/*
 * Carries a click listener for a row of view type 12. The row holds nothing else, and the caller
 * decides what a tap does.
 */
package de.calteto.android.adapter.recyclerview.items;

import android.view.View;

public final class OpenMoreItem implements Item {

    public final View.OnClickListener mShowAllClickListener;

    public OpenMoreItem(View.OnClickListener mShowAllClickListener) {
        this.mShowAllClickListener = mShowAllClickListener;
    }

    @Override
    public final int getItemType() {
        return 12;
    }

    @Override
    public final long getItemId() {
        return -1L;
    }
}
