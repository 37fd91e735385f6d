/*
 * Adds a visible rank number to the greyed blacklisted station row after the parent class has
 * bound it.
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

public class NumberedBlacklistedItemViewHolder extends BlackListedPlayableItemViewHolder {

    TextView positionTextView;
    RelativeLayout positionContainer;

    public NumberedBlacklistedItemViewHolder(Bus bus, PlayableActionListener playActionListener, View view, OnItemClickListener onItemClickListener) {
        super(bus, playActionListener, view, onItemClickListener);
        positionTextView = (TextView) view.findViewById(R.id.textView_position);
        positionContainer = (RelativeLayout) view.findViewById(R.id.rl_position_container);
    }

    @Override
    public void bindView (Item item, int pos) {
        // The parent binds first and hides its position area. Running the code below afterwards
        // makes this class's own positionContainer field, looked up by rl_position_container,
        // visible again so the rank shows.
        super.bindView(item, pos);

        positionTextView.setVisibility(View.VISIBLE);
        positionContainer.setVisibility(View.VISIBLE);

        // The item must be both a PlayableItem for the parent and a NumberedItem here, or a
        // ClassCastException follows; e.g. position 3 shows "3".
        positionTextView.setText("" + ((NumberedItem) item).getPosition());
    }
}
