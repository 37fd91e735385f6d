package de.calteto.android.recyclerview.items;

import android.view.View;

/**
 * Section title item that additionally carries a listener for a "show all" action.
 */
public class SectionTitleNoLineTransparentItem extends SectionTitleNoLineItem {

    /**
     * May be null if the caller passes none; getOnClickShowAllListener then returns null.
     */
    View.OnClickListener mOnClickShowAll;

    public SectionTitleNoLineTransparentItem(String sectionTitle, Boolean showLine, View.OnClickListener onClickShowAll) {
        super(sectionTitle, showLine);
        mOnClickShowAll = onClickShowAll;
    }

    public View.OnClickListener getOnClickShowAllListener() {
        return mOnClickShowAll;
    }

    @Override
    public int getItemType() {
        // View type 18 keeps this item separate from the plain section title layout.
        return 18;
    }

}
