/*
 * Binds podcast entries of a UI item list to rows that show a logo, a title, categories, a
 * favorite state and a list number. a selects Playable items of type PODCAST shown as a list, c
 * inflates the row and fills its views through ButterKnife, and b copies the podcast's data into
 * the holder. Payloads switch a row between edit mode, handled by the inherited bindEditMode, and
 * a normal mode with a favorite button.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import util.view.image.helper.ViewUtils;

import app.core.ui.common.adapter.delegate.base.PodcastItemClickListener;
import app.core.ui.common.adapter.delegate.base.PlayableListDelegate;
import app.core.ui.common.adapter.delegate.base.PlayableItemPresenter;
import app.core.ui.common.data.source.ViewElements;
import app.core.ui.common.data.control.PlaybackControlListener;
import app.core.ui.common.data.control.PlaybackListener;
import app.core.ui.common.data.control.Resource;
import app.core.ui.common.data.control.DelegateBuilder;

public class PodcastListDelegate extends PlayableListDelegate<UiListItem> {

    public static final int initialPosition = 0;

    public PodcastListDelegate(DelegateBuilder builder, ViewElements viewElements,
                               Resource resource,
                               PlaybackListener playbackListener) {
        // playbackListener, which c reads, and itemClickListener, which is set next, are inherited
        // fields; every podcast row shares the single PodcastItemClickListener.INSTANCE as its
        // click handler.
        super(builder,  viewElements, resource, playbackListener);
        itemClickListener = PodcastItemClickListener.INSTANCE;
    }

    @Override
    public RecyclerView.ViewHolder c(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_podcast_playable, parent, false);
        PlayableViewHolder holder = new PlayableViewHolder(v, playbackListener);
        // PlayableViewHolder does not bind itself in its constructor, so its view fields stay null
        // until this call; any other code that creates the holder must bind it too.
        ButterKnife.bind(holder, holder.itemView);
        return holder;
    }

    @Override
    public boolean a(List<UiListItem> items, int position) {
        if(items.get(position) instanceof Playable) {
            Playable playable = (Playable) items.get(position);

            // Example: a PODCAST with display type null, LIST or NUMBERED_LIST matches; the same
            // podcast with any other display type, or a Playable of another PlayableType, does
            // not.
            return playable != null && playable.getType() == PlayableType.PODCAST
                    && (playable.getDisplayType() == null
                    || playable.getDisplayType() == DisplayType.LIST
                    || playable.getDisplayType() == DisplayType.NUMBERED_LIST);
        } else {
            return false;
        }
    }

    @Override
    public void b(List<UiListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // Returns before any view is touched when the list is empty or the position is negative.
        if(items.isEmpty() || position < 0) {
            return;
        }

        if(holder instanceof PlayableViewHolder) {
            // Unchecked cast: a non-Playable item here would throw ClassCastException, which a
            // rules out only when this delegate was picked through a.
            Playable podcast = (Playable) items.get(position);
            if(podcast == null) {
                return;
            }

            PlayableViewHolder viewHolder = (PlayableViewHolder) holder;
            viewHolder.name.setText(podcast.getTitle());
            viewHolder.itemView.setTag(podcast);
            viewHolder.itemView.setOnClickListener(itemClickListener);

            // formatCategories runs twice, once for the emptiness test and once for the text; an
            // empty result hides info with GONE, so the line takes no space.
            if(!TextUtils.isEmpty(ViewUtils.formatCategories(podcast.getCategories()))) {
                viewHolder.info.setText(ViewUtils.formatCategories(podcast.getCategories()));
                viewHolder.info.setVisibility(View.VISIBLE);
            } else {
                viewHolder.info.setVisibility(View.GONE);
            }

            ViewUtils.loadImage(viewHolder.podcastLogo.getContext(), podcast.getIconUrl(), viewHolder.podcastLogo);

            //Parse the payloads & update the dynamic parts as necessary
            if(!payloads.isEmpty()) {
                Payload viewData = Payload.from(payloads);
                if (viewData.editMode) {
                    //Edit actions payload holder all data for dynamic properties
                    bindEditMode(podcast, viewHolder, viewData.selected, viewData.dragEnabled, viewHolder.dragButton, viewHolder.checkBox, viewHolder.podcastContainer);
                    //Update visibility states
                    viewHolder.favButton.setVisibility(View.GONE);
                } else {
                    viewHolder.itemView.setOnClickListener(itemClickListener);

                    viewHolder.favButton.setVisibility(View.VISIBLE);
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.dragButton.setVisibility(View.GONE);

                    // The button's tag is the podcast id, not the Playable stored on the row, and
                    // the holder's presenter receives the button's interactions.
                    viewHolder.favButton.setFavorite(podcast.isFavorite(), false);
                    viewHolder.favButton.setTag(podcast.getId());
                    viewHolder.favButton.setInteractionListener(viewHolder.presenter);
                }
            }

            //Add the list number
            bindListNumber(podcast, viewHolder.listNumberText, position);
        }
    }

    public static final class PlayableViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.podcastLogo) public ImageView podcastLogo;
        @BindView(R.id.podcastName) public TextView name;
        @BindView(R.id.podCastInfo) public TextView info;
        @BindView(R.id.favButton) public FavoriteButton favButton;
        @BindView(R.id.checkbox) public CheckBox checkBox;
        @BindView(R.id.dragButton) public View dragButton;
        @BindView(R.id.listNumber) public TextView listNumberText;
        @BindView(R.id.separator) public View separator;

        @BindView(R.id.podcastContainer) public ViewGroup podcastContainer;

        /**
         * Built once per holder in the constructor and reused while the holder is recycled; b
         * hands it to favButton as the interaction listener.
         */
        public PlaybackControlListener presenter;

        public PlayableViewHolder(View itemView, PlaybackListener playbackListener) {
            super(itemView);

            this.presenter = new PlayableItemPresenter(this, playbackListener, itemView);
        }
    }
}
