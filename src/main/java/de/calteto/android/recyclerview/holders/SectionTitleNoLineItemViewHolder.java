/*
 * Binds a section header row without a line by setting its header text. The first row in a
 * DetailsActivity is hidden and shrunk to zero size, and any other position gets full width,
 * wrapped height and visibility back.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.items.SectionTitleNoLineItem;

public class SectionTitleNoLineItemViewHolder extends BaseViewHolder {

    View itemView;
    TextView headerTextView;

    SectionTitleNoLineItem item;


    public SectionTitleNoLineItemViewHolder(View view) {
        super(view);
        this.itemView = view;
        headerTextView = (TextView) view.findViewById(R.id.textView_headerTitle);

    }

    @Override
    public void bindView(Item item, int position) {
        this.item = (SectionTitleNoLineItem) item;

        // Because holders are recycled, the else branch has to undo both the GONE visibility and
        // the zero-size params set for position 0.
        if (getContext() instanceof DetailsActivity && position == 0) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        } else {
            itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setVisibility(View.VISIBLE);
            headerTextView.setText(this.item.getHeader());
        }
    }

    @Override
    public void disconnect() {

    }



}
