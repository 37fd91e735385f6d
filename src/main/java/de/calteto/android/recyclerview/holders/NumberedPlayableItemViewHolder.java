/*
 * Adds a visible rank number to a playable station row after PlayableItemViewHolder has bound it.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.NumberedItem;

public class NumberedPlayableItemViewHolder extends PlayableItemViewHolder {

    TextView positionTextView;
    RelativeLayout positionContainer;

    public NumberedPlayableItemViewHolder(Bus bus, PlayableActionListener playActionListener, View view, OnItemClickListener onItemClickListener) {
        super(bus, playActionListener, view, onItemClickListener);
        positionTextView = (TextView) view.findViewById(R.id.textView_position);
        positionContainer = (RelativeLayout) view.findViewById(R.id.rl_position_container);
    }

    @Override
    public void bindView (Item item, int pos) {
        // The parent binds the shared station views first, and the rank views are set afterwards.
        super.bindView(item, pos);

        // Both the number and its container are shown on every bind, so a recycled holder whose
        // views were hidden shows them again.
        positionTextView.setVisibility(View.VISIBLE);
        positionContainer.setVisibility(View.VISIBLE);

        // Concatenating with an empty string turns the position into text, e.g. 12 becomes "12";
        // an item that is not a NumberedItem throws ClassCastException.
        positionTextView.setText("" + ((NumberedItem) item).getPosition());
    }
}
