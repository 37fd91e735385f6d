/*
 * A playable card that loads the station's large logo into the avatar and then shows a gradient
 * view over the logo. On first construction it reads a default color and a small text size from
 * resources and stores them in static fields shared by all instances.
 */
package de.calteto.android.recyclerview.holders;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.calteto.android.R;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.player.api.model.StrippedStation;

import timber.log.Timber;

public class ImageCardPlayableItemViewHolder extends CardPlayableItemViewHolder {
    private static final String TAG = ImageCardPlayableItemViewHolder.class.getSimpleName();

    @BindView(R.id.ivLogoGradient)
    ImageView mIvLogoGradient;

    /**
     * Static fields are filled once and shared. A value of zero means not loaded yet, so the
     * resource is read again if it really resolves to 0.
     */
    private static int mDefaultTextContainerColor = 0;
    private static float mTextSize;

    public ImageCardPlayableItemViewHolder(final PlayableActionListener playableActionListener
            , final View itemView, OnItemClickListener onItemClickListener) {
        super(playableActionListener, itemView, onItemClickListener);

        final Resources resources = getContext().getResources();

        if(mDefaultTextContainerColor == 0) {
            mDefaultTextContainerColor = resources.getColor(R.color.gray_play_button);
        }

        if(mTextSize == 0) {
            mTextSize = resources.getDimension(R.dimen.text_size_small);
        }
        FrameLayout.LayoutParams mTextContainerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mTextContainerLayoutParams.gravity = Gravity.TOP;
    }

    @Override public void bindView(final Item item, final int position) {
        // The base bindView sets playableItem and connects the control view first, so the station
        // can be read below.
        super.bindView(item, position);
        try {
            StrippedStation station = playableItem.getStation();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.default_station_logo_175)
                    .placeholder(R.drawable.default_station_logo_175);

            // The same default logo is used as placeholder and error image, so the avatar is never
            // left empty while the load runs or after it fails.
            Glide.with(getContext()).asBitmap()
                    .load(station.getLargeLogo())
                    .apply(requestOptions)
                    .into(stationAvatarImageView);
            // The gradient is shown only after the load request has been started; an exception
            // before this line leaves its visibility unchanged.
            mIvLogoGradient.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        }
    }
}
