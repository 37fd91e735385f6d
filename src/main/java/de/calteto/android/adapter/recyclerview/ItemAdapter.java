/*
 * Base RecyclerView adapter over an in-memory list of Item objects. The view type comes from the
 * item's getItemType, and the id from the item or, failing that, from its position. Binding is
 * handed to the holder's bindView. The mutators change only the list and never call a notify
 * method.
 */
package de.calteto.android.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.adapter.recyclerview.holders.BaseViewHolder;
import de.calteto.android.adapter.recyclerview.items.EmptyItem;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.sequencer.PlayableActionListener;
import de.calteto.android.service.PlayerClient;
import de.calteto.android.util.Linq;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = ItemAdapter.class.getSimpleName();
    protected final Bus mBus;
    private final List<Item> mItems = new ArrayList<>();
    protected Context mContext;
    protected PlayerClient mPlayerClient;
    protected OnItemClickListener mOnClickListener;
    protected PlayableActionListener mPlayableActionListener;

    public ItemAdapter(Context context, OnItemClickListener onClick, Bus bus, PlayerClient player) {
        mOnClickListener = onClick;
        mBus = bus;
        mPlayerClient = player;
        mContext = context;
    }

    public final void setPlayableActionListener(PlayableActionListener listener) {
        mPlayableActionListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns no holder; subclasses such as PodcastEpisodeAdapter override this to inflate
        // real views.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindView(getItem(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        Item i = mItems.get(position);
        // A null entry reports type -1, which subclass switches handle in their default branch.
        return i != null ? i.getItemType() : -1;
    }

    @Override
    public long getItemId(int position) {
        long id = mItems.get(position).getItemId();
        // An id of -1 means the item has none, so the position stands in; an item at position 3
        // with id -1 reports 3.
        return id == -1 ? position : id;
    }

    /**
     * Counts items that are instances of the given class, subclasses of it included.
     */
    public final int getCount(final Class itemType) {
        return Linq.count(mItems, new Func1<Item, Boolean>() {
            @Override
            public final Boolean call(Item item) {
                return itemType.isInstance(item);
            }
        });
    }

    public final Item getItem(int position) {
        return mItems.get(position);
    }

    final void insertItem(int position, Item item) {
        mItems.add(position, item);
    }

    public final void addItem(Item item) {
        mItems.add(item);
    }

    final void removeItem(int pos) {
        // Positions at or past the end are ignored instead of throwing.
        if (getItemCount() > pos) {
            mItems.remove(pos);
        }
    }

    final Context getContext() {
        return mContext;
    }

    public void clear() {
        mItems.clear();
    }

    public final boolean isEmpty() {
        return getItemCount() == 0;
    }

    public final void addEmptyItem() {
        addItem(new EmptyItem());
    }
}
