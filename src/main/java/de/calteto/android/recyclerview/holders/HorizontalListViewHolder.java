/*
 * Each list row holds its own horizontal RecyclerView backed by a SimplePlayableAdapter. The
 * adapter and layout manager are created once per holder, and each bind replaces the adapter's
 * stations with those of the new HorizontalListItem. The playable-action and item-click listeners
 * are handed to the inner adapter, so taps inside the row reach the same listeners as the outer
 * list.
 */
package de.calteto.android.recyclerview.holders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.calteto.android.R;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.SimplePlayableAdapter;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.HorizontalListItem;

/**
 * Displays a horizontally scrolling list of stations for a given section
 */
public class HorizontalListViewHolder extends BaseViewHolder {

    private static final String TAG = HorizontalListViewHolder.class.getSimpleName();

    private SimplePlayableAdapter mAdapter;
    private RecyclerView mRecView;
    private LinearLayoutManager mLayoutManager;

    public HorizontalListViewHolder(final PlayableActionListener playableActionListener, View itemView
            , OnItemClickListener onItemClickListener) {
        super(playableActionListener, itemView);
        // The adapter is built once here and reused across binds, so a recycled row keeps its
        // adapter and only its data changes.
        mAdapter = new SimplePlayableAdapter(itemView.getContext(), playableActionListener, onItemClickListener);
        mLayoutManager = new LinearLayoutManager(itemView.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecView = (RecyclerView)itemView.findViewById(R.id.recycler_view);
        mRecView.setLayoutManager(mLayoutManager);
        mRecView.setAdapter(mAdapter);
    }

    /**
     * Nothing is disconnected at this level; the row itself holds no media connection.
     */
    @Override public void disconnect() {
    }

    @Override public void bindView(final Item item, final int position) {
        HorizontalListItem horizontalListItem = (HorizontalListItem) item;
        // The stations and section type come from the item, and the two trailing arguments are
        // passed as null.
        mAdapter.replaceWithStations(horizontalListItem.getStations(), horizontalListItem.getSectionType(), null, null);
    }
}
