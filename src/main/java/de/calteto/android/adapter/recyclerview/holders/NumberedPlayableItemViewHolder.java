/*
 * Extends the playable item row with a visible position number taken from a NumberedPlayableItem.
 * The constructor finds the number text and its container. bindView runs the parent binding first,
 * then makes both views visible and writes the number.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.adapter.recyclerview.OnItemClickListener;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.NumberedPlayableItem;
import de.calteto.android.sequencer.PlayableActionListener;
import de.calteto.android.service.PlayerClient;

/**
 * Adds a 'position number' to the {@link PlayableItemViewHolder} layout.
 */
public final class NumberedPlayableItemViewHolder extends PlayableItemViewHolder {

    /**
     * The position number text.
     */
    TextView positionTextView;

    RelativeLayout positionContainer;

    public NumberedPlayableItemViewHolder(@NonNull PlayerClient playerClient, @NonNull Bus bus,
                                          @NonNull PlayableActionListener actionListener,
                                          @NonNull View itemView,
                                          @Nullable OnItemClickListener listener) {
        super(playerClient, bus, actionListener, itemView, listener, 0);

        positionTextView = (TextView)itemView.findViewById(R.id.playable_item_position);
        positionContainer = (RelativeLayout)itemView.findViewById(R.id.position_container);
    }

    @Override
    public final void bindView(@NonNull final Item item, final int position) {
        // do default view binding and then show the position
        super.bindView(item, position);

        // Visibility is set on each bind because holders are reused, and a recycled view may have
        // had these views hidden.
        positionTextView.setVisibility(View.VISIBLE);
        positionContainer.setVisibility(View.VISIBLE);

        final NumberedPlayableItem numberedPlayableItem = (NumberedPlayableItem)item;
        // Concatenating with an empty string turns the number into text, for example mPosition 3
        // shows "3". Passing the int directly to setText would be read as a string resource id.
        positionTextView.setText("" + numberedPlayableItem.mPosition);

    }

} // end class
