/*
 * Shows the localized name of a translated tag in a list row and reports taps on the whole row to
 * the listener supplied at construction.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.view.View;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.adapter.recyclerview.OnItemClickListener;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.TranslatedTagItem;

public final class TranslatedTagItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    TranslatedTagItem translatedTagItem;
    View itemView;
    TextView tagNameTextView;

    OnItemClickListener mOnClickListener;

    public TranslatedTagItemViewHolder(final View itemView, OnItemClickListener listener) {
        super(itemView);
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        tagNameTextView = (TextView) itemView.findViewById(R.id.list_item_text_view);
        mOnClickListener = listener;
    }

    @Override
    public void disconnect() {
        // nothing to be done here
    }

    @Override
    public void bindView(Item item, int position) {
        // Keeps the cast item so onClick can hand it back; the row text is the tag's localized
        // name.
        translatedTagItem = (TranslatedTagItem) item;
        tagNameTextView.setText(translatedTagItem.mTranslatedTag.getLocalized());
    }

    @Override
    public void onClick(View v) {
        // Reports the last bound item with fixed -1 and -1L arguments; a click before bindView
        // passes null.
        mOnClickListener.onClick(translatedTagItem, -1, -1L);
    }
}
