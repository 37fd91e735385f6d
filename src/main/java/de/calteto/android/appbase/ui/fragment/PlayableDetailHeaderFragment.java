/*
 * Abstract detail header for a playable item. It adds a favorite button, an animated more button,
 * a description text and a logo to the parent header. The playable identifier comes from the
 * arguments in parseArguments2, and playback toggles pass it on to analytics and to
 * playableHandler. onViewCreated connects the favorite and more buttons to this fragment, and
 * loadLogo fills the logo image once a view exists.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.domain.consts.PlayableIdentifier;

import k.d.a.RequestBuilder;
import k.f.d.q.ViewUtils;

import m.b.a.c.k.Preconditions;
import m.b.a.c.l.f.MoreClickListener;
import m.b.a.c.l.g.PlaybackControlListener;
import m.b.a.c.l.j.BottomSheetMenu;
import m.b.a.c.m.MoreButtonAnimationListener;
import m.b.a.l.Analytics;

public abstract class PlayableDetailHeaderFragment
        extends DetailHeaderFragment
        implements PlaybackControlListener {

    @BindView(R.id.detail_header_favorite) public FavoriteButton mFavoriteButton;
    @BindView(R.id.detail_header_more) public LottieAnimationView mMoreButton;
    @BindView(R.id.detail_header_description) public TextView mContentDescriptionTextView;
    @BindView(R.id.detail_header_logo) public ImageView mLogo;

    /**
     * Null until parseArguments2 receives a bundle that contains the playable identifier key.
     */
    public PlayableIdentifier playableIdentifier;

    /**
     * Subclasses supply the bottom-sheet menu for this header.
     */
    public abstract BottomSheetMenu createPresenter();

    @Override
    public void parseArguments2(@Nullable Bundle bundle) {
        super.parseArguments2(bundle);
        if (bundle != null) {
            playableIdentifier = bundle.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
        }
    }

    /**
     * Nothing is loaded when there is no view. The image request is sized to
     * detail_header_image_size in pixels for both width and height, so the logo is square.
     */
    public void loadLogo(final String url) {
        // Logo
        if (getView() != null) {
            final int logoSize = getResources().getDimensionPixelSize(R.dimen.detail_header_image_size);
            ((RequestBuilder) ViewUtils.loadImage(requireContext(), url)
                    .override(logoSize, logoSize))
                    .into(mLogo);

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFavoriteButton.setInteractionListener(this);

        // The animation listener wraps the more button it listens to, and clicks go to a
        // MoreClickListener built around this fragment.
        final MoreButtonAnimationListener listener = new MoreButtonAnimationListener(mMoreButton);
        mMoreButton.addAnimatorListener(listener);

        mMoreButton.setOnClickListener(new MoreClickListener(this));
    }

    @Override
    public void onPlaybackStopped() {
        // Clears the in-progress flag that onPlaybackToggled sets.
        toggleInProgress = false;
    }

    @Override
    public void onPlaybackToggled(boolean playEnabled) {
        // Nothing happens until playableData is set. The tracking screen name depends on the
        // concrete class: episode, podcast and station detail headers map to their names, and any
        // other subclass passes null. The flag is set before the toggle is tracked and forwarded
        // to playableHandler.
        if (playableData != null) {
            toggleInProgress = true;
            final Context context = getContext();
            final String preconditionsTag = Preconditions.logTag;
            Analytics.trackToggle(context,
                    this instanceof EpisodeDetailHeaderFragment ? "episode_detail"
                    : this instanceof PodcastDetailHeaderFragment ? "podcast_detail"
                    : this instanceof StationDetailHeaderFragment ? "station_detail" : null,
                    getClass().getSimpleName(), playableIdentifier, getTrackingLabel(), playEnabled);
            playableHandler.onToggled(playableIdentifier, playEnabled);
        }
    }

    /*
     * UNUSED
     */
    @Override
    public final void onPlaybackStarted() {

    }

    /**
     * This and onPlaybackStarted are final and empty, so subclasses cannot react to these two
     * events.
     */
    @Override
    public final void onPlaybackEnded() {

    }
}
