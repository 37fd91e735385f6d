/*
 * Builds a RecyclerView list of stations from API station records, turning each into a numbered,
 * playable or blacklisted item depending on the section type and the station's playable flag, and
 * creates matching view holders by item type. Pages are appended through addStations, which first
 * drops a trailing progress spinner, and callers show or hide that spinner between loads with
 * addProgressItem and removeProgressItem. Every mutating method here ends with
 * notifyDataSetChanged, and each playable-type holder receives the player client, bus and action
 * listener held by the base adapter.
 */
package de.calteto.android.adapter.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.adapter.recyclerview.holders.BaseViewHolder;
import de.calteto.android.adapter.recyclerview.holders.BlackListedPlayableItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.EmptyItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.NumberedPlayableItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.PlayableItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.ProgressSpinnerViewHolder;
import de.calteto.android.adapter.recyclerview.items.BlackListedPlayableItem;
import de.calteto.android.adapter.recyclerview.items.NumberedPlayableItem;
import de.calteto.android.adapter.recyclerview.items.PlayableItem;
import de.calteto.android.adapter.recyclerview.items.ProgressSpinnerItem;
import de.calteto.android.api.model.StationStrippedForPlayableListItem;
import de.calteto.android.sequencer.PlayableActionListener;
import de.calteto.android.service.PlayerClient;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

public final class SimplePlayableAdapter extends ItemAdapter {

    private static final String TAG = SimplePlayableAdapter.class.getSimpleName();

    /**
     * Pixel value computed once from the context and handed to playable and blacklisted holders;
     * numbered holders are built without it.
     */
    private final int padding;

    public SimplePlayableAdapter(Context c, PlayerClient playerClient, Bus bus, PlayableActionListener playableActionListener, OnItemClickListener onItemClickListener){
        super(c, onItemClickListener, bus, playerClient);
        // Stored on the base adapter's field so onCreateViewHolder can pass it into every
        // playable, blacklisted and numbered holder.
        mPlayableActionListener = playableActionListener;
        padding = DeviceUtils.dpToPx(c);
        mOnClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder holder;

        // The base call runs first, but its return value is discarded; the holder returned is
        // chosen only by the switch below.
        super.onCreateViewHolder(parent, viewType);

        switch (viewType) {
            case 3: // progress spinner
                v = LayoutInflater.from(getContext()).inflate(2130903144, parent, false);
                holder = new ProgressSpinnerViewHolder(v);
                break;
            // Playable, blacklisted and numbered rows share one layout and differ only in the
            // holder class built around it.
            case 1: // playable
                v = LayoutInflater.from(parent.getContext()).inflate(2130903141, parent, false);
                holder = new PlayableItemViewHolder(mPlayerClient, mBus, mPlayableActionListener, v, mOnClickListener, padding);
                break;
            case 2: // blacklisted
                v = LayoutInflater.from(parent.getContext()).inflate(2130903141, parent, false);
                holder = new BlackListedPlayableItemViewHolder(mPlayerClient, mBus, mPlayableActionListener, v, mOnClickListener, padding);
                break;
            case 4: // numbered playable
                v = LayoutInflater.from(parent.getContext()).inflate(2130903141, parent, false);
                holder = new NumberedPlayableItemViewHolder(mPlayerClient, mBus, mPlayableActionListener, v, mOnClickListener);
                break;
            case 14: // empty
                v = LayoutInflater.from(getContext()).inflate(2130903137, parent, false);
                holder = new EmptyItemViewHolder(v);
                break;
            // Unknown view types are logged and still get a spinner holder, so the method never
            // returns null.
            default:
                v = LayoutInflater.from(getContext()).inflate(2130903148, parent, false);
                Log.e(TAG, "onCreateViewHolder UNKNOWN ITEM TYPE");
                holder = new ProgressSpinnerViewHolder(v);
                break;
        }

        return holder;
    }

    /**
     * Appends one page of stations. For TOP_STATIONS every station becomes a numbered item
     * regardless of isStationPlayable; in any other section, playable stations become PlayableItem
     * and the rest BlackListedPlayableItem.
     */
    public void addStations(List<StationStrippedForPlayableListItem> stations, StationSectionType stationSectionType) {

        // drop a trailing progress spinner before appending
        if( (getItemCount() > 0) && (getItem(getItemCount() - 1).getItemType() == 3) ) {
            removeItem(getItemCount() - 1);
        }

        for (StationStrippedForPlayableListItem item : stations) {
            if (StationSectionType.TOP_STATIONS == stationSectionType) {
                // Numbering counts the numbered items already present, so it continues across
                // pages: with 10 already listed, the next station gets 11 and the one after gets
                // 12.
                addItem(new NumberedPlayableItem(item, getCount(NumberedPlayableItem.class) + 1));
            } else {
                if(item.isStationPlayable()) {
                    addItem(new PlayableItem(item));
                } else {
                    addItem(new BlackListedPlayableItem(item));
                }
            }
        }

        // WARNING if the above adapter stunts would not notify, we need to do it manually
        notifyDataSetChanged();
    }

    public void replaceWithStations(List<StationStrippedForPlayableListItem> stations, StationSectionType stationSectionType) {

        // Calls the base clear rather than this class's override, so only the single
        // notifyDataSetChanged inside addStations fires.
        super.clear();

        addStations(stations, stationSectionType);
    }

    public void removeProgressItem() {
        // Removes only a spinner sitting in the last position; an empty list or a last item of
        // another type leaves the list unchanged with no refresh.
        if( (getItemCount() > 0) && (getItem(getItemCount() - 1).getItemType() == 3) ) {
            removeItem(getItemCount() - 1);
            // WARNING if the above removeItem() would not notify, we need to do it manually
            notifyDataSetChanged();
        }
    }

    public void addProgressItem() {
        // Adds a spinner only when the list already holds at least one item and the last item is
        // not a spinner, so an empty list gets none and repeated calls never stack two.
        if( (getItemCount() > 0) && (getItem(getItemCount() - 1).getItemType() != 3) ) {
            addItem(new ProgressSpinnerItem());
            // WARNING if the above addItem() would not notify, we need to do it manually
            notifyDataSetChanged();
        }
    }

    @Override
    public void clear() {
        // Unlike the base call, this also refreshes the view so the emptied list is drawn.
        super.clear();
        notifyDataSetChanged();
    }
}
