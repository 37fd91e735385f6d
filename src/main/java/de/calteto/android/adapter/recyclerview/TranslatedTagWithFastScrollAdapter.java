/*
 * Shows translated tags under section headers in a RecyclerView and supplies a fast-scroll bubble
 * with a one-character label for any position. View holders are chosen by item type, and only tag
 * rows receive the click listener given at construction. The bubble text is the first character of
 * either the tag's localized name or the header text.
 */
package de.calteto.android.adapter.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.calteto.android.adapter.recyclerview.fastscroll.BubbleTextGetter;
import de.calteto.android.adapter.recyclerview.holders.BaseViewHolder;
import de.calteto.android.adapter.recyclerview.holders.EmptyItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.HeaderItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.TranslatedTagItemViewHolder;
import de.calteto.android.adapter.recyclerview.items.BasicHeaderItem;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.TranslatedTagItem;

public final class TranslatedTagWithFastScrollAdapter extends SectionedAdapter implements BubbleTextGetter {

    private static final String TAG = TranslatedTagWithFastScrollAdapter.class.getSimpleName();

    public TranslatedTagWithFastScrollAdapter(Context c, OnItemClickListener onItemClickListener){
        // No bus or player client is passed to the base adapter; none of the holders built here
        // takes them.
        super(c, onItemClickListener, null, null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder holder;

        switch (viewType) {
            case 7: // header
                v = LayoutInflater.from(getContext()).inflate(2130903119, parent, false);
                holder = new HeaderItemViewHolder(v);
                break;
            case 6: // translated tag
                v = LayoutInflater.from(getContext()).inflate(2130903154, parent, false);
                holder = new TranslatedTagItemViewHolder(v, mOnClickListener);
                break;
            case 14: // empty
                v = LayoutInflater.from(getContext()).inflate(2130903137, parent, false);
                holder = new EmptyItemViewHolder(v);
                break;
            default:
                // Unrecognized types are logged and fall back to a tag holder with the click
                // listener attached.
                v = LayoutInflater.from(getContext()).inflate(2130903148, parent, false);
                Log.e(TAG, "onCreateViewHolder UNKNOWN ITEM TYPE");
                holder = new TranslatedTagItemViewHolder(v, mOnClickListener);
                break;
        }

        return holder;
    }

    @Override
    public String getTextToShowInBubble(int pos) {


        Item item = getItem(pos);
        if(item instanceof TranslatedTagItem) {
            // The localized name is used untrimmed and in its original case, so a leading space or
            // a lowercase letter shows in the bubble as is.
            return Character.toString(((TranslatedTagItem) item).mTranslatedTag.getLocalized().charAt(0));
        } else if(item instanceof BasicHeaderItem) {
            return Character.toString(((BasicHeaderItem) item).mHeader.charAt(0));
        }

        return "";
    }
}
