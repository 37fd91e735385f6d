/*
 * Binds an OpenMoreItem row that runs the item's own click listener when tapped.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.OpenMoreItem;

public final class OpenMoreItemViewHolder extends BaseViewHolder {

    OpenMoreItem item;
    View itemView;

    public OpenMoreItemViewHolder(@NonNull View itemView) {
        super(itemView);

        this.itemView = itemView;
    }

    @Override
    public final void bindView(@NonNull Item item, int position) {
        this.item = (OpenMoreItem)item;

        // Width matches the parent and height wraps content, since -1 and -2 are the LayoutParams
        // MATCH_PARENT and WRAP_CONTENT values.
        itemView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        // force visibility if the recycler view pools this view
        itemView.setVisibility(View.VISIBLE);

        // This replaces any listener from an earlier bind with the current item's listener.
        itemView.setOnClickListener(this.item.mShowAllClickListener);
    }

    @Override
    public final void disconnect() {

    }

} // end class
