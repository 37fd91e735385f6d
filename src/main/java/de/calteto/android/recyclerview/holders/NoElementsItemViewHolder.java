/*
 * Shows a NoElementsItem's message and passes clicks to the given listener together with the bound
 * item.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.NoElementsItem;

public class NoElementsItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    NoElementsItem item;

    @SuppressWarnings("unused")
    View itemView;
    TextView messageTextView;
    OnItemClickListener mOnItemClickListener;

    @Override
    public void onClick(final View v) {
        // Reports -1 as the position and -1L as the id because the click is tied to no list row.
        // The item is the one from the last bindView, so a click before any bind passes null.
        mOnItemClickListener.onClick(item, -1, -1L);
    }

    public NoElementsItemViewHolder(View view, OnItemClickListener onItemClickLis) {
        super(view);
        itemView = view;
        messageTextView = (TextView) view.findViewById(R.id.textView_emptyMessage);
        mOnItemClickListener = onItemClickLis;
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void bindView(Item item, int pos) {
        this.item = (NoElementsItem) item;
        messageTextView.setText(this.item.getMessage());
    }
}
