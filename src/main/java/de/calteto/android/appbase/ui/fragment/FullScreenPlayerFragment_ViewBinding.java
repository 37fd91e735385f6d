/*
 * Binds the views shared by all full-screen player variants onto FullScreenPlayerFragment and
 * makes the playable title clickable. A title tap asks the fragment for its media type and for its
 * toolbar title, which serves as the playable id. It then opens the matching detail screen:
 * podcast detail for episodes and station detail otherwise. a() releases these references and the
 * title listener before delegating to the toolbar binding, and throws when called twice.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.navigation.NavController;

import com.airbnb.lottie.LottieAnimationView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.activities.MainActivity;
import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.android.ui.util.ViewUtils;

import app.core.lib.base.ui.fragment.SearchHostNavigator;

import timber.log.Timber;

public class FullScreenPlayerFragment_ViewBinding extends ToolbarFragment_ViewBinding
{
    /**
     * Non-null while bound; cleared by a().
     */
    public FullScreenPlayerFragment target3;

    /**
     * Kept so that a() can remove the title's click listener.
     */
    public View playableTitleView;

    public FullScreenPlayerFragment_ViewBinding(final FullScreenPlayerFragment target, View source)
    {
        // The toolbar binding runs first, then the player fields below.
        super(target, source);
        this.target3 = target;

        int resId;
        View view;
        resId = R.id.carousel;
        // Each required view throws through findRequiredView when its id is missing, and castView
        // checks that the view has the expected type.
        target.mCarousel = Utils.castView(Utils.findRequiredView(source, resId, "field 'mCarousel'"),
                resId, "field 'mCarousel'", DiscreteScrollView.class);
        resId = R.id.progress_bar_duration;
        target.mDurationProgressbar = Utils.castView(Utils.findRequiredView(source, resId, "field 'mDurationProgressbar'"),
                resId, "field 'mDurationProgressbar'", AppCompatSeekBar.class);
        resId = R.id.fullscreen_more;
        target.mButtonMore = Utils.castView(Utils.findRequiredView(source, resId, "field 'mButtonMore'"),
                resId, "field 'mButtonMore'", LottieAnimationView.class);
        resId = R.id.favButton;
        target.mFavoriteButton = Utils.castView(Utils.findRequiredView(source, resId, "field 'mFavoriteButton'"),
                resId, "field 'mFavoriteButton'", FavoriteButton.class);
        resId = R.id.playBtn;
        target.mPlayPauseButton = Utils.castView(Utils.findRequiredView(source, resId, "field 'mPlayPauseButton'"),
                resId, "field 'mPlayPauseButton'", PlayPauseButton.class);
        resId = R.id.equalizer;
        target.mEqualizer = Utils.castView(Utils.findRequiredView(source, resId, "field 'mEqualizer'"),
                resId, "field 'mEqualizer'", EqualizerView.class);
        resId = R.id.name;
        view = Utils.findRequiredView(source, resId, "field 'mPlayableTitle' and method 'openDetailScreen'");
        target.mPlayableTitle = Utils.castView(view, resId, "field 'mPlayableTitle'", TextView.class);
        playableTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                MediaType type = target.getMediaType();
                String playableId = target.getToolbarTitle();
                Timber.tag(FullScreenPlayerFragment.TAG).k("openDetailScreen() with type = [%s], playableId = [%s]", type, playableId);
                // No navigation happens without an id; the episode fragment returns null until an
                // episode has loaded.
                if (playableId != null)
                {
                    MainActivity activity = (MainActivity) target.requireActivity();
                    MediaType episodeType = MediaType.EPISODE;
                    // Episodes open the podcast detail and every other media type opens the
                    // station detail, with the identifier typed to match.
                    int destinationId = type == episodeType ? R.id.podcastDetailFragment : R.id.stationDetailFragment;
                    Bundle bundle = ViewUtils.createDetailBundle(new PlayableIdentifier(playableId,
                            type == episodeType ? PlayableType.PODCAST : PlayableType.STATION), false, true);
                    // The player collapses before the navigation checks, so it collapses even when
                    // navigation cannot happen yet.
                    activity.playerController.collapse();
                    SearchHostNavigator navigator = activity.searchHostNavigator;
                    NavController navController = navigator.navController;
                    // Three outcomes: without a controller the tap is logged and dropped, a
                    // non-null c() navigates directly, and otherwise the bundle is parked as
                    // pending arguments.
                    if (navController == null)
                    {
                        Timber.tag(SearchHostNavigator.TAG).g("goToDestination: Host not initialised, cannot navigate yet");
                    }
                    else if (navController.c() != null)
                    {
                        navigator.navigateTo(destinationId, bundle, true);
                    }
                    else
                    {
                        // Only the bundle is stored here, not destinationId.
                        navigator.setPendingArguments(bundle);
                    }
                }
            }
        });
        resId = R.id.nowPlaying;
        target.mNowPlaying = Utils.castView(Utils.findRequiredView(source, resId, "field 'mNowPlaying'"),
                resId, "field 'mNowPlaying'", TextView.class);
        resId = R.id.fsp_background;
        target.mBackground = Utils.castView(Utils.findRequiredView(source, resId, "field 'mBackground'"),
                resId, "field 'mBackground'", ImageSwitcher.class);
        resId = R.id.container_ad_fsp;
        target.mDisplayAdContainer = Utils.castView(Utils.findRequiredView(source, resId, "field 'mDisplayAdContainer'"),
                resId, "field 'mDisplayAdContainer'", ViewGroup.class);
    }

    @Override
    public void a()
    {
        FullScreenPlayerFragment target = this.target3;
        if (target == null)
        {
            // A second clear finds target3 null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;

        // Nulling the fields drops the fragment's references to the inflated views.
        target.mCarousel = null;
        target.mDurationProgressbar = null;
        target.mButtonMore = null;
        target.mFavoriteButton = null;
        target.mPlayPauseButton = null;
        target.mEqualizer = null;
        target.mPlayableTitle = null;
        target.mNowPlaying = null;
        target.mBackground = null;
        target.mDisplayAdContainer = null;

        // Detaching the listener also drops the anonymous listener's reference to the fragment.
        playableTitleView.setOnClickListener(null);
        playableTitleView = null;
        // The toolbar binding clears its own fields last.
        super.a();
    }
}
