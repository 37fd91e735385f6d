/*
 * Shows translated tags as colored cards in a RecyclerView. setItems copies the given tags into
 * the adapter's own list and triggers a full refresh. Each bind sets the localized text, picks a
 * background color by position, and installs a click listener. A click goes through onTagClicked,
 * which builds tag facets from the English and localized names and opens
 * StationsListWithTabsActivity for the adapter's section type.
 */
package de.calteto.android.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.calteto.android.R;
import de.calteto.android.activity.StationsListWithTabsActivity;
import de.calteto.android.recyclerview.holders.CardItemViewHolder;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.player.api.model.TranslatedTag;

import java.util.ArrayList;
import java.util.List;

public class TranslatedTagsAdapter extends RecyclerView.Adapter<CardItemViewHolder> implements CardItemViewHolder.OnTagClickedListener {

    private static final String TAG = "TranslatedTagsAdapter";
    private final Context mContext;
    private final String[] mItemsColors;
    private final StationSectionType stationSectionType;

    /**
     * This list is owned by the adapter. setItems copies references into it, so later changes to
     * the caller's list are not shown until setItems is called again.
     */
    private final List<TranslatedTag> mItems = new ArrayList<>();

    public TranslatedTagsAdapter(final Context context, final StationSectionType stationSectionType) {
        this.stationSectionType = stationSectionType;
        mContext = context;
        mItemsColors = context.getResources().getStringArray(R.array.genres_items_background_colors);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The item ID is just the position, so IDs shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The same constant is returned for every position, so all items share one view type and
        // one layout.
        return -1;
    }

    @Override
    public CardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_tag_card, parent, false);
        return new CardItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardItemViewHolder holder, final int position) {
        final TranslatedTag translatedTag = mItems.get(position);

        holder.tvTag.setText(translatedTag.getLocalized());

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler captures the position from bind time. It stays correct because
                // setItems refreshes the whole list and every visible card is rebound.
                onTagClicked(position);
            }
        });

        // The color comes from the resource array by position: position 0 uses the first string,
        // position 1 the second. Each position therefore needs a matching entry that
        // Color.parseColor can read.
        holder.card.setCardBackgroundColor(Color.parseColor(mItemsColors[position]));

    }

    @Override
    public void onTagClicked(int position) {
        TranslatedTag translatedTag = mItems.get(position);
        // The system English name and the localized name of the clicked tag both go into the
        // facets, and the stations screen opens for this adapter's section type.
        StationsListWithTabsActivity.show(mContext, stationSectionType,
                FacetUtils.buildFacetsForStationsByTag(translatedTag.getSystemEnglish(), translatedTag.getLocalized()));
    }

    public void setItems(List<TranslatedTag> items) {
        // The old list is cleared before the new one is added, so setItems replaces the items
        // rather than appending to them.
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }
}
