/*
 * Displays stations as a selection list inside a delegate-based RecyclerView adapter.
 * isForViewType claims STATION playables with display type SELECTION_LIST, and onCreateViewHolder
 * inflates the selection row. onBindViewHolder fills the title, info and logo and then sets the
 * checkbox. The checkbox is checked only when the bind carries payloads whose activeId equals the
 * item's id. A new SelectionCheckedListener tied to this delegate and item is attached after that
 * state is set.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;

import java.util.List;

import shared.common.view.util.ViewHelper;

import app.base.android.core.ui.adapter.delegates.PlayableDelegate;
import app.base.android.core.ui.adapter.delegates.SelectionCheckedListener;
import app.base.android.core.ui.adapter.delegates.SelectionClickListener;
import app.base.android.core.domain.data.DataSource;
import app.base.android.core.domain.listeners.PlaybackStateListener;
import app.base.android.core.domain.listeners.PaletteColorWrapper;
import app.base.android.core.domain.listeners.DelegateContext;

/**
 * Adapter delegate for handling selectable {@link Playable} items.
 *
 */
public class StationSelectListDelegate extends PlayableDelegate {

    public static class PlayableViewHolder extends RecyclerView.ViewHolder {

        public PlayableViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.stationLogo)
        public ImageView stationLogo;
        @BindView(R.id.playableName)
        public TextView name;
        @BindView(R.id.stationInfo)
        public TextView info;
        @BindView(R.id.separator)
        public View separator;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;
    }

    public StationSelectListDelegate(final DelegateContext context,
                                     final DataSource dataSource,
                                     final PaletteColorWrapper paletteColorWrapper,
                                     final PlaybackStateListener playbackStateListener) {
        super(context, dataSource, paletteColorWrapper, playbackStateListener);
        // Every bound row uses a SelectionClickListener built from the delegate context as its
        // click handler.
        this.clickListener = new SelectionClickListener(context);
    }

    @Override
    public boolean isForViewType(@NonNull final Object itemList, final int position) {
        final List items = (List) itemList;
        // Matches only STATION playables whose display type is exactly SELECTION_LIST, so a null
        // display type is not claimed here. position must be a valid index, since get is not
        // range-checked.
        return items.get(position) instanceof Playable
                && items.get(position) != null
                && (((Playable) items.get(position)).getType() == PlayableType.STATION
                && ((Playable) items.get(position)).getDisplayType() == DisplayType.SELECTION_LIST);
    }

    @Override
    public void onBindViewHolder(@NonNull final Object itemList,
                                 final int position,
                                 @NonNull final RecyclerView.ViewHolder viewHolder,
                                 @NonNull final List payloads) {
        final List items = (List) itemList;
        // Empty lists, negative positions, holders of another class and null items are skipped
        // without binding.
        if (!items.isEmpty() && position >= 0 && viewHolder instanceof PlayableViewHolder) {
            final Playable playable = (Playable) items.get(position);
            if (playable != null) {
                final PlayableViewHolder holder = (PlayableViewHolder) viewHolder;

                holder.name.setText(playable.getTitle());
                holder.itemView.setTag(playable);
                holder.itemView.setOnClickListener(clickListener);

                final String stationCountry = playable.getCountry();
                final List<String> stationGenres = playable.getGenres();
                // Same rule as the plain station list, written with the test inverted. An empty
                // country, null genres or empty genres give "", otherwise the text is the country,
                // a comma and space, then the joined genres.
                holder.info.setText(TextUtils.isEmpty(stationCountry) || stationGenres == null || stationGenres.isEmpty()
                        ? ""
                        : String.format("%s, %s", stationCountry, ViewHelper.joinList(stationGenres)));

                ViewHelper.loadImage(holder.stationLogo.getContext(), playable.getIconUrl(), holder.stationLogo);
                // Made visible on every bind, so a recycled row's earlier visibility is not
                // carried over.
                holder.checkBox.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked below. A recycled row still holds
                // the listener for its previous item, and changing the checked state would
                // otherwise report to it.
                holder.checkBox.setOnCheckedChangeListener(null);

                // payload logic
                if (!payloads.isEmpty()) {
                    final Payload payload = Payload.fromPayloads(payloads);
                    // Checked only if activeId is non-null and equal to this item's id. A null
                    // activeId, or one for another item, leaves it unchecked.
                    holder.checkBox.setChecked(payload.activeId != null && payload.activeId.equals(playable.getId()));
                } else {
                    // Without payloads no selection is known, so the row starts unchecked.
                    holder.checkBox.setChecked(false);
                }

                // Attached last, so only changes after this point, such as a user tap, reach the
                // listener for this item.
                holder.checkBox.setOnCheckedChangeListener(new SelectionCheckedListener(this, playable));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View view = inflater.inflate(R.layout.list_item_station_selection, parent, false);
        return new PlayableViewHolder(view);
    }

}
