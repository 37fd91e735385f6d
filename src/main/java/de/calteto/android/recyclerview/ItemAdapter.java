/*
 * Keeps an ordered list of Item objects that backs a RecyclerView, turns each item's numeric type
 * into a view holder over an inflated layout, and binds holders by position. The package-private
 * mutators change the list without notifying the view, so callers must call a notify method
 * afterwards; only addProgressItem and removeProgressItem notify on their own. Marker items, the
 * empty placeholder (type 15) and the progress spinner (type 5), are kept at the end of the list,
 * and the helpers that remove them check only the last position. createPlayableItem chooses one of
 * four PlayableItem subclasses from the section type and the station's playability, but does not
 * add the result.
 */
package de.calteto.android.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.holders.BaseViewHolder;
import de.calteto.android.recyclerview.holders.BlackListedPlayableItemViewHolder;
import de.calteto.android.recyclerview.holders.EmptyItemViewHolder;
import de.calteto.android.recyclerview.holders.NumberedBlacklistedItemViewHolder;
import de.calteto.android.recyclerview.holders.NumberedPlayableItemViewHolder;
import de.calteto.android.recyclerview.holders.PlayableItemViewHolder;
import de.calteto.android.recyclerview.holders.ProgressSpinnerViewHolder;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.BlackListedPlayableItem;
import de.calteto.android.recyclerview.items.EmptyItem;
import de.calteto.android.recyclerview.items.NumberedBlackListedItem;
import de.calteto.android.recyclerview.items.NumberedPlayableItem;
import de.calteto.android.recyclerview.items.PlayableItem;
import de.calteto.android.recyclerview.items.ProgressSpinnerItem;
import de.calteto.android.util.Linq;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG     = ItemAdapter.class.getSimpleName();
    /**
     * Every count, view type, id and bind lookup reads this list by position. The reference is
     * final, so only its contents ever change.
     */
    private final        List<Item> mItems = new ArrayList<>();

    /**
     * Both listeners are handed to every playable holder when it is created, so holders keep
     * whatever value a listener had at that moment.
     */
    protected OnItemClickListener    mOnClickListener;
    protected PlayableActionListener mPlayableActionListener;
    protected final     Bus              mBus;

    public ItemAdapter(OnItemClickListener onClickListener, Bus bus) {
        this.mOnClickListener = onClickListener;
        this.mBus = bus;
    }

    /**
     * Affects only holders created after this call, because onCreateViewHolder reads the field
     * when building each holder.
     */
    public void setPlayableActionListener(PlayableActionListener playableActionListener) {
        this.mPlayableActionListener = playableActionListener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Types 1 to 4 inflate the same playable layout and differ only in holder class; 5 is the
        // loading spinner and 15 the empty placeholder.
        switch (viewType) {
            case 1:
                viewHolder = new PlayableItemViewHolder(mBus,
                                                        mPlayableActionListener,
                                                        LayoutInflater.from(parent.getContext())
                                                                      .inflate(R.layout.list_item_playable, parent, false),
                                                        mOnClickListener);
                break;
            case 2:
                viewHolder = new BlackListedPlayableItemViewHolder(mBus,
                                                                   mPlayableActionListener,
                                                                   LayoutInflater.from(parent.getContext())
                                                                                 .inflate(R.layout.list_item_playable, parent, false),
                                                                   mOnClickListener);
                break;
            case 3:
                viewHolder = new NumberedPlayableItemViewHolder(mBus,
                                                                mPlayableActionListener,
                                                                LayoutInflater.from(parent.getContext())
                                                                              .inflate(R.layout.list_item_playable, parent, false),
                                                                mOnClickListener);
                break;
            case 4:
                viewHolder = new NumberedBlacklistedItemViewHolder(mBus,
                                                                   mPlayableActionListener,
                                                                   LayoutInflater.from(parent.getContext())
                                                                                 .inflate(R.layout.list_item_playable, parent, false),
                                                                   mOnClickListener);
                break;
            case 5:
                viewHolder = new ProgressSpinnerViewHolder(LayoutInflater.from(parent.getContext())
                                                                         .inflate(R.layout.list_item_progress_dialog_playable_adapter, parent, false));
                break;
            case 15:
                viewHolder = new EmptyItemViewHolder(LayoutInflater.from(parent.getContext())
                                                                   .inflate(R.layout.list_item_empty, parent, false));
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindView(getItem(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        Item item = mItems.get(position);
        // A null entry reports -1, which no case in onCreateViewHolder handles.
        return item != null ? item.getItemType() : -1;
    }

    @Override
    public long getItemId(int position) {
        long id = mItems.get(position).getItemId();
        // Items without their own id fall back to their position, so such ids stay the same only
        // while the item keeps its place.
        return id == RecyclerView.NO_ID ? position : id;
    }

    /**
     * isInstance also matches subclasses, so counting a base class includes every item derived
     * from it.
     */
    public int getCount(final Class itemType) {
        return Linq.count(mItems, new Func1<Item, Boolean>() {
            @Override
            public Boolean call(Item item) {
                return itemType.isInstance(item);
            }
        });
    }

    public Item getItem(int position) {
        return mItems.get(position);
    }

    void setItem(int position, Item item) {
        mItems.set(position, item);
    }

    void insertItem(int pos, Item item) {
        mItems.add(pos, item);
    }


    void addItem(Item item) {
        mItems.add(item);
    }

    void removeItem(int pos) {
        // Positions at or past the end are ignored instead of throwing.
        if (getItemCount() > pos) {
            mItems.remove(pos);
        }
    }

    void removeNonPlayableItems() {
        // Walks backwards so a removal never shifts an index still to be visited. The lower bound
        // is recomputed from the shrinking size, so each removal lets the scan reach one position
        // lower. With five items whose last is not playable, index 4 is removed, then indexes 3
        // and 2 are examined; with no removals only the last two are checked.
        for (int i = getItemCount() - 1; i >= 0 && i > getItemCount() - 3; i--) {
            // All four classes built in createPlayableItem are PlayableItem subtypes, so every
            // station row survives; only markers such as spinner or empty items are dropped.
            if (!(getItem(i) instanceof PlayableItem)) {
                mItems.remove(i);
            }
        }
    }

    public void clear() {
        mItems.clear();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addEmptyItem() {
        // Appends without notifying, and nothing checks whether an empty item is already present.
        addItem(new EmptyItem());
    }

    public void removeEmptyItem() {
        // Only a trailing EmptyItem is removed; one anywhere else in the list is left in place.
        if (getItemCount() > 0 && getItem(getItemCount() - 1) instanceof EmptyItem) {
            removeItem(getItemCount() - 1);
        }
    }

    public void removeProgressItem() {
        // Removes the spinner only when it is the last item, then redraws the whole list.
        if (getItemCount() > 0 && getItem(getItemCount() - 1).getItemType() == 5) {
            removeItem(getItemCount() - 1);
            notifyDataSetChanged();
        }
    }

    public void addProgressItem() {
        // On an empty list no spinner is added. A trailing spinner blocks a second one, so
        // repeated calls while loading add at most one.
        if (getItemCount() > 0 && getItem(getItemCount() - 1).getItemType() != 5) {
            addItem(new ProgressSpinnerItem());
            notifyDataSetChanged();
        }
    }


    protected Item createPlayableItem(StrippedStation station, StationSectionType type) {
        PlayableItem playableStation;
        // Top stations get a running rank of one more than the NumberedPlayableItem entries
        // already in the list; with three such items present the new item gets order 4. The item
        // is only built here, so the count does not include it until the caller adds it.
        if (type == StationSectionType.TOP_STATIONS) {
            int order = getCount(NumberedPlayableItem.class) + 1;
            playableStation = station.isStationPlayable() ? new NumberedPlayableItem(station, order) : new
                    NumberedBlackListedItem(station, order);
        }
        else {
            playableStation = station.isStationPlayable() ? new PlayableItem(station) : new BlackListedPlayableItem(station);
        }

        return playableStation;
    }
}
