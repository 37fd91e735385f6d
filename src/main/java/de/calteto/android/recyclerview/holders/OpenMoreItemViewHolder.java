/*
 * Shows a "more" row that spans the parent's width and runs the item's show-all click listener
 * when tapped.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.FrameLayout;

import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.items.OpenMoreItem;

public class OpenMoreItemViewHolder extends BaseViewHolder {

    OpenMoreItem item;

    @SuppressWarnings("unused")
    View itemView;

    public OpenMoreItemViewHolder(View view) {
        super(view);
        itemView = view;
    }

    @Override
    public void bindView(Item item, int pos) {
        this.item = (OpenMoreItem) item;
        // Layout params, visibility and the click listener are reset on every bind, so a recycled
        // view takes the current item's listener.
        itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        itemView.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(this.item.getShowAllClickListener());

    }

    @Override
    public void disconnect() {

    }
}
