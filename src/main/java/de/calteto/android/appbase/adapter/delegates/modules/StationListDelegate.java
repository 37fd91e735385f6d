/*
 * Displays station items in plain or numbered lists inside a delegate-based RecyclerView adapter.
 * isForViewType claims STATION playables whose display type is null, LIST or NUMBERED_LIST.
 * onCreateViewHolder inflates the station row, and ButterKnife binds its views into
 * PlayableViewHolder. onBindViewHolder then fills the row from the Playable. A bind without
 * payloads sets only the texts, the play button target, the logo and the list number. A bind with
 * payloads also applies button state, playback state and edit mode through methods inherited from
 * PlayableDelegate.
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
import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import shared.common.view.util.ViewHelper;
import app.base.android.core.ui.adapter.delegates.PlayableClickListener;
import app.base.android.core.ui.adapter.delegates.PlayableDelegate;
import app.base.android.core.domain.data.DataSource;
import app.base.android.core.domain.listeners.PlaybackStateListener;
import app.base.android.core.domain.listeners.SearchScreenListener;
import app.base.android.core.domain.listeners.PaletteColorWrapper;
import app.base.android.core.domain.listeners.PlayCallback;
import app.base.android.core.domain.listeners.DelegateContext;

/**
 * Adapter delegate for handling {@link Playable} items.
 *
 */
public class StationListDelegate extends PlayableDelegate {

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
        @BindView(R.id.stationPlayingSong)
        public TextView playingSong;
        @BindView(R.id.equalizer)
        public EqualizerView equalizer;
        @BindView(R.id.listNumber)
        public TextView listNumberText;
        @BindView(R.id.separator)
        public View separator;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;
        @BindView(R.id.dragButton)
        public View dragButton;
        @BindView(R.id.playButton)
        public PlayPauseButton playButton;
        @BindView(R.id.stationContainer)
        public ViewGroup stationContainer;
    }

    /**
     * Copied onto each row's PlayPauseButton during bind.
     */
    public PlayCallback playCallback;

    public StationListDelegate(final DelegateContext context,
                               final DataSource dataSource,
                               final PaletteColorWrapper paletteColorWrapper,
                               final PlaybackStateListener playbackStateListener,
                               final PlayCallback playCallback,
                               final SearchScreenListener searchScreenListener) {
        super(context, dataSource, paletteColorWrapper, playbackStateListener);
        this.playCallback = playCallback;
        // clickListener is the inherited field that every bound row uses as its click handler.
        // Here it is built from the search screen listener.
        this.clickListener = new PlayableClickListener(searchScreenListener);
    }

    @Override
    public boolean isForViewType(@NonNull final Object itemList, final int position) {
        final List items = (List) itemList;
        // Accepts only Playable items of type STATION shown as a plain list, as a numbered list,
        // or with no display type. SELECTION_LIST stations are not matched here;
        // StationSelectListDelegate matches those. position must be a valid index, since get is
        // called without a range check.
        return items.get(position) instanceof Playable
                && ((Playable) items.get(position) != null)
                && (((Playable) items.get(position)).getType() == PlayableType.STATION
                && (((Playable) items.get(position)).getDisplayType() == null
                || ((Playable) items.get(position)).getDisplayType() == DisplayType.LIST
                || ((Playable) items.get(position)).getDisplayType() == DisplayType.NUMBERED_LIST));
    }

    @Override
    public void onBindViewHolder(@NonNull final Object itemList,
                                 final int position,
                                 @NonNull final RecyclerView.ViewHolder viewHolder,
                                 @NonNull final List payloads) {
        final List items = (List) itemList;
        // Empty lists, negative positions and holders of another class are skipped without binding
        // anything. A null item at the position is skipped as well.
        if (!items.isEmpty() && position >= 0 && viewHolder instanceof PlayableViewHolder) {
            final Playable playable = (Playable) items.get(position);
            if (playable != null) {
                final PlayableViewHolder holder = (PlayableViewHolder) viewHolder;

                holder.name.setText(playable.getTitle());
                // Rows are recycled, so the tag and click listener are set on every bind to point
                // at this item instead of an earlier one.
                holder.itemView.setTag(playable);
                holder.itemView.setOnClickListener(clickListener);

                final String stationCountry = playable.getCountry();
                final List<String> stationGenres = playable.getGenres();
                // For country "DE" with a non-empty genre list, this is "DE, " followed by
                // ViewHelper.joinList of the genres. An empty country, a null genre list or an
                // empty one all give an empty string rather than partial text.
                holder.info.setText(!TextUtils.isEmpty(stationCountry) && stationGenres != null && !stationGenres.isEmpty()
                        ? String.format("%s, %s", stationCountry, ViewHelper.joinList(stationGenres))
                        : "");

                holder.playingSong.setText(playable.getPlayableInfo());

                final PlayPauseButton playButton = holder.playButton;
                final MediaIdentifier mediaIdentifier = playable.getMediaIdentifier();
                final PlayCallback callback = this.playCallback;
                // The play button is pointed at this row's media identifier and the delegate's
                // play callback, replacing whatever a recycled row held.
                playButton.mediaIdentifier = mediaIdentifier;
                playButton.playCallback = callback;

                ViewHelper.loadImage(holder.stationLogo.getContext(), playable.getIconUrl(), holder.stationLogo);

                // payload logic
                if (!payloads.isEmpty()) {
                    final Payload payload = Payload.fromPayloads(payloads);
                    playButton.setButtonState(payload.buttonState);

                    // Playback state is applied only when the payload has one. The item is cast to
                    // UiListItem here, so it must be one or the cast throws.
                    if (payload.playbackState != null) {
                        this.bindPlaybackState((UiListItem) items.get(position), playButton, holder.equalizer, payload.playbackState, payload.activeId);
                    }

                    if (payload.editMode) {
                        // In edit mode the inherited bindEditMode handles selection and the drag
                        // and checkbox views. The play button is then removed from the layout with
                        // GONE.
                        this.bindEditMode(playable, holder, payload.selectionState, payload.editListener, holder.dragButton, holder.checkBox, holder.stationContainer);
                        holder.playButton.setVisibility(View.GONE);
                    } else {
                        // Outside edit mode the row gets back the regular click listener, loses
                        // the checkbox and drag handle, and shows the play button.
                        holder.itemView.setOnClickListener(clickListener);
                        holder.checkBox.setVisibility(View.GONE);
                        holder.dragButton.setVisibility(View.GONE);
                        holder.playButton.setVisibility(View.VISIBLE);
                    }
                }

                // List numbering runs on every bind, with or without payloads, using the position
                // passed in.
                this.bindListNumber(playable, holder.listNumberText, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still gives the root view its layout params.
        final View view = inflater.inflate(R.layout.list_item_station_playable, parent, false);
        return new PlayableViewHolder(view);
    }

}
