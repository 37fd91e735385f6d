/*
 * Shows the message of a NoElementsItem in a single text view and reports clicks to an optional
 * OnItemClickListener. bindView stores the item and sets its message, and onClick forwards that
 * stored item.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.adapter.recyclerview.OnItemClickListener;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.NoElementsItem;

public final class NoElementsItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    View itemView;
    TextView messageTextView;

    NoElementsItem item;

    OnItemClickListener mOnItemClickListener;

    /**
     * The item reported is the one from the last bindView call. It is passed with position -1 and
     * id -1L rather than an adapter position.
     */
    @Override
    public final void onClick(View v) {
        // default item position is -1 if item is not inside RecyclerView
        mOnItemClickListener.onClick(item, -1, -1L);
    }

    public NoElementsItemViewHolder(@NonNull View itemView, @Nullable OnItemClickListener onItemClickListener) {
        super(itemView);

        this.itemView    = itemView;
        messageTextView  = (TextView)itemView.findViewById(R.id.empty_list_message);

        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public final void bindView(@NonNull Item item, int position) {
        this.item = (NoElementsItem)item;

        messageTextView.setText(this.item.mMessage);
    }

    @Override
    public final void disconnect() {

    }

} // end class
