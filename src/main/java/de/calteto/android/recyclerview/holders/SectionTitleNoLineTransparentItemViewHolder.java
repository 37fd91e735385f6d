/*
 * Variant of the no-line section title row with a transparent container and no side margins, plus
 * an optional show-all button. bindView lets the parent bind the title, then clears the container
 * background and zeroes its left and right margins. When the item asks for it, bindView also wires
 * the button to the item's listener and shows it.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import de.calteto.android.R;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.items.SectionTitleNoLineTransparentItem;

public class SectionTitleNoLineTransparentItemViewHolder extends SectionTitleNoLineItemViewHolder
{
    private Button       mButton;
    private LinearLayout mContainer;

    public SectionTitleNoLineTransparentItemViewHolder(final View view)
    {
        super(view);

        mButton = (Button) itemView.findViewById(R.id.buttonShowAll);
        mContainer = (LinearLayout) view.findViewById(R.id.linLay);
    }

    @Override
    public void bindView(final Item item, final int position)
    {
        super.bindView(item, position);
        SectionTitleNoLineTransparentItem localItem = (SectionTitleNoLineTransparentItem) item;

        // Color 0 is fully transparent, so whatever lies behind the row shows through.
        mContainer.setBackgroundColor(0);
        // The cast needs the container's parent to be a FrameLayout; top and bottom margins are
        // kept, while left and right become 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContainer.getLayoutParams();
        layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin);
        mContainer.setLayoutParams(layoutParams);

        // The flag is read from the inherited item field, while the click listener comes from
        // localItem.
        if (this.item.isDisplayShowAll())
        {
            mButton.setOnClickListener(localItem.getOnClickShowAllListener());
            mButton.setVisibility(View.VISIBLE);
        }
    }
}
