/*
 * Shows a station or podcast row in a greyed, disabled style, reusing the views of
 * PlayableItemViewHolder. The constructor tints the gradient container and turns off clicks on the
 * item layout once per holder. bindView then, on every bind, fills the logo, name and description,
 * desaturates the logo and greys all texts. It also disables and marks the play control and hides
 * the position area.
 */
package de.calteto.android.recyclerview.holders;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableItem;
import de.calteto.player.util.ImageUtils;

public class BlackListedPlayableItemViewHolder extends PlayableItemViewHolder {

    public BlackListedPlayableItemViewHolder(Bus bus, PlayableActionListener playActionListener, View view, OnItemClickListener onItemClickListener) {
        super(bus, playActionListener, view, onItemClickListener);
        // These changes are made in the constructor because the inflated view is reused for every
        // later bind of this holder.
        view.findViewById(R.id.container_gradient).setBackgroundResource(R.color.blacklisted_station_layout_background_color);
        view.findViewById(R.id.container_relative_layout_playable_item).setClickable(false);
    }

    @Override
    public void bindView (Item item, int pos) {
        // The item is stored in the inherited playableItem field; any Item that is not a
        // PlayableItem throws ClassCastException here.
        playableItem = (PlayableItem) item;

        final StrippedStation mStation = playableItem.getStation();
        // Podcasts get the podcast icon and everything else the station icon, drawn at the start
        // of the now-playing text, which is blanked.
        int toggleDrawable = mStation.isPodcast() ? R.drawable.list_podcast : R.drawable.list_station;
        nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(toggleDrawable, 0, 0, 0);
        nowPlayingTextView.setText("");

        // The logo loads through the context that BaseViewHolder holds as a weak reference to the
        // view's context.
        ImageUtils.glideLoadImageUrlInto(getContext(), stationAvatarImageView, mStation.getLogo(),
                R.drawable.default_station_logo_100);

        stationNameTextView.setText(mStation.getName());
        stationDescriptionTextView.setText(mStation.getContentDescription());
        playerControlView.setAlpha(0.5f);
        int colorText = getContext().getResources().getColor(R.color.blacklisted_station_image_text_color);
        // A ColorMatrix with saturation 0 renders the logo in greyscale.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        stationAvatarImageView.setColorFilter(filter);

        stationNameTextView.setTextColor(colorText);
        stationDescriptionTextView.setTextColor(colorText);
        nowPlayingTextView.setTextColor(colorText);

        linearLay.setEnabled(false);
        linearLay.setBackgroundColor(getContext().getResources().getColor(R.color.blacklisted_station_layout_background_color));

        //play/pause control
        playerControlView.setEnabled(false);
        playerControlView.setBlackListed();

        // hide the position for blacklisted items
        positionContainer.setVisibility(View.INVISIBLE);
    }


}
