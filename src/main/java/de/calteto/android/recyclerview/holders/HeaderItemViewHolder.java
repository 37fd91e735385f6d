/*
 * Shows a section header's text in upper case, and hides the header bound at position 0 when the
 * holder's context is a DetailsActivity.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.items.BasicHeaderItem;

public class HeaderItemViewHolder extends BaseViewHolder {

    BasicHeaderItem basicHeaderItem;

    @SuppressWarnings("unused")
    View itemView;

    TextView headerTextView;

    public HeaderItemViewHolder(View view) {
        super(view);
        itemView = view;
        headerTextView = (TextView) view.findViewById(R.id.textView_greyHeader);
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void bindView(Item item, int pos) {

        basicHeaderItem = (BasicHeaderItem)item;
        // Visibility is set in both branches because holders are recycled. A view hidden at
        // position 0 must be made visible again when it is rebound to another position.
        if (getContext() instanceof DetailsActivity && pos == 0) {
            // the first header is hidden inside the details screen
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            headerTextView.setText(basicHeaderItem.getHeader().toUpperCase());
        }
    }
}
