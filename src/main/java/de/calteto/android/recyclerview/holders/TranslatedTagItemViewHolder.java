/*
 * Shows one localized tag name per row and makes the whole row clickable. A tap passes the last
 * bound tag item to the listener given at construction, with -1 for both of its other arguments.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.TranslatedTagItem;

public class TranslatedTagItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    TextView tagNameTextView;

    TranslatedTagItem translatedTagItem;

    OnItemClickListener mOnClickListener;

    View itemView;

    public TranslatedTagItemViewHolder(final View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);

        this.itemView = itemView;
        // The whole row, not only the text, receives taps.
        this.itemView.setOnClickListener(this);
        tagNameTextView = (TextView) itemView.findViewById(R.id.textView_tagName);

        mOnClickListener = onItemClickListener;
    }

    @Override
    public void bindView(final Item item, final int position) {
        translatedTagItem = (TranslatedTagItem) item;
        tagNameTextView.setText(translatedTagItem.getLocalizedTranslatedTag());
    }

    @Override
    public void onClick(View v) {
        // Before the first bindView, translatedTagItem is still null and is passed on as null.
        mOnClickListener.onClick(translatedTagItem, -1, -1);
    }

    @Override
    public void disconnect() {

    }
}
