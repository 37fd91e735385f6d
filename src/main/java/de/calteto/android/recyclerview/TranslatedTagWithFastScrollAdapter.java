/*
 * Fills a sectioned RecyclerView list with translated tags grouped under header rows, and supplies
 * the fast-scroll bubble letter for each position. replaceWith rebuilds the flat item list from
 * the sections: each header is followed by its tags, and one empty item goes at the end.
 * onCreateViewHolder maps each view type to a layout and a holder. getTextToShowInBubble reads
 * items back from that same list by position.
 */
package de.calteto.android.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.calteto.android.R;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.recyclerview.fastscroll.BubbleTextGetter;
import de.calteto.android.recyclerview.holders.BaseViewHolder;
import de.calteto.android.recyclerview.holders.EmptyItemViewHolder;
import de.calteto.android.recyclerview.holders.HeaderItemViewHolder;
import de.calteto.android.recyclerview.holders.TranslatedTagItemViewHolder;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.BasicHeaderItem;
import de.calteto.android.recyclerview.items.TranslatedTagItem;
import de.calteto.android.viewmodel.model.TranslatedTagSection;

import java.util.List;

public final class TranslatedTagWithFastScrollAdapter extends SectionedAdapter implements BubbleTextGetter {

    private static final String TAG = TranslatedTagWithFastScrollAdapter.class.getSimpleName();

    /**
     * Every case assigns a holder, so the method never returns null; an unknown type is logged and
     * still gets a TranslatedTagItemViewHolder over the simple layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View v;

        // 7: translated tag item, 8: header item, 15: empty item
        switch (viewType) {
            case 7:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_translated_tag, parent, false);
                // The holder gets the click listener field inherited from SectionedAdapter, so tag
                // rows report clicks through the adapter.
                holder = new TranslatedTagItemViewHolder(v, mOnClickListener);

                break;

            case 8:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_grey, parent, false);
                holder = new HeaderItemViewHolder(v);
                break;

            case 15:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_empty, parent, false);
                holder = new EmptyItemViewHolder(v);
                break;

            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple, parent, false);
                Log.e(TAG, "onCreateViewHolder UNKNOWN ITEM TYPE");
                holder = new TranslatedTagItemViewHolder(v, mOnClickListener);
                break;
        }

        return holder;
    }

    /**
     * The click listener goes to SectionedAdapter together with null as its second argument.
     */
    public TranslatedTagWithFastScrollAdapter(Context context, OnItemClickListener onClick) {
        super(onClick, null);
    }

    /*
     * Replaces the current sections with others
     */
    public void replaceWith(List<TranslatedTagSection> TranslatedTagSections) {
        // Clearing and notifying first makes the RecyclerView drop the old rows before the new
        // ones are appended.
        clear();
        notifyDataSetChanged();

        // Items are appended in order. For sections [Rock: a, b] and [Jazz: c] the list becomes
        // header Rock, a, b, header Jazz, c, then the empty item, and bubble positions index this
        // order.
        for (TranslatedTagSection tagSections : TranslatedTagSections) {
            addItem(new BasicHeaderItem(tagSections.getName()));

            for (TranslatedTag tag : tagSections.getTranslatedTags()) {
                addItem(new TranslatedTagItem(tag));
            }
        }
        // The empty item is added unconditionally, so an empty section list still yields one row.
        addEmptyItem();
        notifyDataSetChanged();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Tag and header rows yield their first character, e.g. header "Rock" gives "R"; any other
        // item, such as the trailing empty item, yields an empty string. An empty localized name
        // or header makes charAt(0) throw.
        Item currentItem = getItem(pos);
        if (currentItem instanceof TranslatedTagItem) {
            return Character.toString(((TranslatedTagItem) currentItem).getTranslatedTag().getLocalized()
                    .charAt(0));
        } else
            if (currentItem instanceof BasicHeaderItem) {
                return Character.toString(((BasicHeaderItem) currentItem).getHeader().charAt(0));
            } else {
                return "";
            }
    }
}
