/*
 * Holds the card and text views of one tag card, which ButterKnife binds from the item view as
 * soon as the holder is constructed. It also declares the click callback interface that
 * TranslatedTagsAdapter implements.
 */
package de.calteto.android.recyclerview.holders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.R;

public class CardItemViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = CardItemViewHolder.class.getSimpleName();

    @BindView(R.id.card)
    public CardView card;

    @BindView(R.id.tvTag)
    public TextView tvTag;

    View itemView;

    public CardItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Binding in the constructor means card and tvTag are set before any onBindViewHolder call
        // uses them.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Callers receive the adapter position of the clicked card, not the item itself.
     */
    public interface OnTagClickedListener {
        void onTagClicked(int position);
    }
}
