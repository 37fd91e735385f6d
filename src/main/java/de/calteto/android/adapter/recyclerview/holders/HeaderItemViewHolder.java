package de.calteto.android.adapter.recyclerview.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.adapter.recyclerview.items.BasicHeaderItem;
import de.calteto.android.adapter.recyclerview.items.Item;

//Represents a view holder of recycler view header items
public final class HeaderItemViewHolder extends BaseViewHolder {

    BasicHeaderItem basicHeaderItem;
    View itemView;

    //Header item views
    TextView headerTextView;

    public HeaderItemViewHolder(@NonNull View itemView) {
        super(itemView);

        this.itemView = itemView;

        headerTextView = (TextView)itemView.findViewById(R.id.tv_item_title);
    }

    @Override
    public final void bindView(@NonNull Item item, final int position) {
        // The cast throws for any other item type.
        basicHeaderItem = (BasicHeaderItem)item;

        // On the details screen only position 0 is hidden; all other headers stay visible.
        if (getContext() instanceof DetailsActivity && position == 0) {
            // hide the first header on the details screen
            itemView.setVisibility(View.GONE);
        } else {
            // Reset to visible since a pooled view may have been hidden by an earlier bind at
            // position 0.
            itemView.setVisibility(View.VISIBLE);
            // set header text
            headerTextView.setText(basicHeaderItem.mHeader.toUpperCase());
        }
    }

    @Override
    public final void disconnect() {

    }

} // end class
