/*
 * Shows a section header title in a list row. In a DetailsActivity the header at position 0 is
 * collapsed to nothing. Every other position restores full width and wrap-content height and shows
 * the item's header text.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.SectionTitleNoLineItem;

public final class SectionTitleNoLineItemViewHolder extends BaseViewHolder {

    SectionTitleNoLineItem item;
    TextView headerTextView;
    View itemView;

    public SectionTitleNoLineItemViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;

        headerTextView = (TextView) itemView.findViewById(R.id.title);
    }


    @Override
    public final void bindView(Item item, int position) {
        this.item = (SectionTitleNoLineItem) item;

        if (getContext() instanceof DetailsActivity && position == 0) {
            // The first section title is hidden in the details screen
            itemView.setVisibility(View.GONE);
            // Zero-size params keep the gone row from taking space in the list.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        } else {
            // Needed because a reused holder may still carry the zero-size params from a hidden
            // position 0.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            itemView.setVisibility(View.VISIBLE);
            headerTextView.setText(this.item.mHeader);
        }

    }

    @Override
    public final void disconnect() {

    }
}
