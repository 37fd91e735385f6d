package de.calteto.android.adapter.recyclerview.holders;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.adapter.recyclerview.OnItemClickListener;
import de.calteto.android.adapter.recyclerview.items.BlackListedPlayableItem;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.api.model.StationStrippedForPlayableListItem;
import de.calteto.android.player.PlayerState;
import de.calteto.android.sequencer.PlayableActionListener;
import de.calteto.android.service.PlayerClient;
import de.calteto.player.util.ImageUtils;
import de.calteto.android.view.PlayerControlView;

/**
 * View holder for a station or podcast that is blacklisted and can not be played.
 */
public final class BlackListedPlayableItemViewHolder extends PlayableItemViewHolder {

    public BlackListedPlayableItemViewHolder(@NonNull PlayerClient playerClient, @NonNull Bus bus, @NonNull PlayableActionListener actionListener, @NonNull View view, @Nullable OnItemClickListener listener, int offset) {
        super(playerClient, bus, actionListener, view, listener, offset);

        // Set once at construction; bindView sets the grey again on the inner layout on every
        // bind.
        view.findViewById(R.id.playable_item_x).setBackgroundResource(R.color.bg_6D6D6D_theme_dark);

        // the black item has no onClick listener as it is not playable.
        view.findViewById(R.id.playable_info).setClickable(false);
    }

    @Override
    public final void bindView(@NonNull final Item item, final int position) {
        // The cast throws if the adapter binds any other item type to this holder.
        playableItem = (BlackListedPlayableItem)item;
        StationStrippedForPlayableListItem station = playableItem.getStation();

        // red play icon for dead stations/podcasts
        @DrawableRes final int leftDrawable = station.isPodcast() ? R.drawable.play_arrow_red :
                R.drawable.media_player_play_icon_red;
        nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);

        // no now playing text since the station is dead
        nowPlayingTextView.setText("");

        ImageUtils.glideLoadImageUrlInto(getContext(), stationAvatarImageView,
                station.getLogo());

        stationNameTextView.setText(station.getName());
        stationDescriptionTextView.setText(station.getContentDescription());

        // Half transparency marks the controls as unusable without hiding them.
        playerControlView.setAlpha(0.5f);

        final int color = getContext().getResources().getColor(R.color.black_list_item_text_color);
        final ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns the logo into grey scale.
        cm.setSaturation(0);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        stationAvatarImageView.setColorFilter(filter);
        stationNameTextView.setTextColor(color);
        stationDescriptionTextView.setTextColor(color);
        nowPlayingTextView.setTextColor(color);

        // no onClick listener
        linearLay.setEnabled(false);

        // set grey background
        linearLay.setBackgroundColor(getContext().getResources().getColor(R.color.bg_6D6D6D_theme_dark));

        // also disable for the ControlView, so that we can not control the station
        playerControlView.setEnabled(false);

        // hack
        PlayerControlView controlView = playerControlView;
        // Forces the control view into the blacklisted state directly, then redraws it so the
        // state shows before any player update arrives.
        controlView.mState = PlayerState.BLACK_LISTED;
        controlView.refreshControls();

        // hack, this is not needed for blacklist item
        positionContainer.setVisibility(View.INVISIBLE);
    }

} // end class
