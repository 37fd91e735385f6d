/*
 * Shows one sponsored station or episode that comes from an ad: its title, subline, sponsor text,
 * colors and logo, plus either a play button or a favorite button. inject supplies the
 * repositories, and onViewCreated hands the ad repository to an AdLoader that starts the ad
 * request for the adTag read in parseArguments. updateContent fills the views when a resource
 * arrives as UPDATED or CACHED, and hides the fragment on NOT_FOUND. The sponsorable it stores is
 * the shared state that the favorite, play and playback-state callbacks read. When adController is
 * present, clicks and impressions are reported to its ad; an impression requested before then only
 * sets adPending.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Favoriteable;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.PlayableFull;
import de.calteto.android.domain.models.PlaybackStateCompatExt;
import de.calteto.android.domain.models.Sponsorable;

import k.f.d.q.h_2;

import radio.core.app.ads.AdLoader;
import radio.core.app.base.di.ComponentHolder;
import radio.core.app.base.di.FragmentComponent;
import radio.core.app.base.model.FavoriteRepository;
import radio.core.app.base.model.PlaybackManager;
import radio.core.app.base.playback.PlaybackHelper;
import radio.core.app.base.tracking.AdTagTracking;
import radio.core.app.base.ui.FavoriteDeselectListener;
import radio.core.app.base.ui.FavoriteSelectListener;
import radio.core.app.base.ui.PlaybackActivity;
import radio.core.app.base.ui.callback.ContentCallback;
import radio.core.app.base.ui.callback.PlaybackControlListener;
import radio.core.app.base.ui.fragment.AdClickListener;
import radio.core.app.base.ui.fragment.BaseListFragment;
import radio.core.app.base.ui.fragment.ShowOnLayoutListener;
import radio.core.app.base.ui.widget.play.PlayButtonState;
import radio.core.app.base.util.ColorUtils;
import radio.core.app.domain.ads.model.AdHandler;
import radio.core.app.domain.ads.model.AdPlaybackListener;
import radio.core.app.domain.ads.model.AdTag;
import radio.core.app.domain.ads.model.TemplateType;
import radio.core.app.domain.repository.AdRepository;
import radio.core.app.domain.repository.Resource;
import radio.core.app.tracking.Analytics;
import radio.core.app.tracking.AnalyticsConfig;
import radio.core.app.tracking.AnalyticsConstants;

import timber.log.Timber;

/**
 * A Fragment for display of a sponsored station or episode.
 */
public class SponsoredModuleFragment extends BaseListFragment
        implements FavoriteSelectListener, FavoriteDeselectListener, PlaybackControlListener, AdPlaybackListener
{
    public static final String TAG = SponsoredModuleFragment.class.getSimpleName();

    /**
     * The seven view fields below are filled by SponsoredModuleFragment_ViewBinding and set back
     * to null by its unbind, so they can only be used while the view is bound.
     */
    @BindView(R.id.sponsored_logo)
    public ImageView mLogo;
    @BindView(R.id.headline)
    public TextView mHeadline;
    @BindView(R.id.subline)
    public TextView mSubline;
    @BindView(R.id.sponsored_text)
    public TextView mSponsored;
    @BindView(R.id.sponsored_container)
    public View mBackgroundContainer;
    @BindView(R.id.sponsored_playButton)
    public PlayPauseButton mPlayPauseButton;
    @BindView(R.id.sponsored_favoriteButton)
    public FavoriteButton mFavoriteButton;

    /**
     * Told after each content update or hide, so the host can react to the changed visibility;
     * onDestroy clears it.
     */
    @Nullable
    public ContentCallback contentCallback;

    /**
     * Set by inject and handed to the AdLoader in onViewCreated, so inject has to run before the
     * view is created.
     */
    @Nullable
    public AdRepository adRepository;
    /**
     * Restored from the arguments; it picks the ad request in onViewCreated and supplies the
     * tracking name used by the favorite analytics events.
     */
    @Nullable
    public AdTag adTag;

    @Nullable
    public LiveData<Resource<PlayableFull>> adLiveData;

    /**
     * A value above 0 makes onViewCreated start the view as INVISIBLE instead of GONE; hideView
     * resets it to 0.
     */
    public int visibilityState = 0;

    /**
     * The content shown by the last accepted updateContent call; it stays null until then, and the
     * play and playback-state handlers check for that.
     */
    @Nullable
    public Sponsorable sponsorable;

    /**
     * When non-null, favorite selection and play-from-paused count as ad clicks, and onAdRequested
     * records an impression on its ad.
     */
    @Nullable
    public AdHandler adController;

    /**
     * Set by onAdRequested when no adController exists yet, so the impression is still
     * outstanding.
     */
    public boolean adPending;

    @Nullable
    public PlaybackManager playbackManager;
    @Nullable
    public FavoriteRepository favoriteRepository;

    @Override
    @UiThread
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        String analyticsTag = AnalyticsConstants.TAG;
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_module_sponsored, container, false);
    }

    @UiThread
    @Override
    public void onDestroy() {
        Timber.tag(TAG).a("onDestroy() called");
        // Dropping the callback keeps a destroyed fragment from notifying its host.
        contentCallback = null;
        // getViewLifecycleOwner throws when there is no view, so observers are only removed while
        // a view still exists.
        if (adLiveData != null && getView() != null) {
            adLiveData.removeObservers(getViewLifecycleOwner());
        }
        super.onDestroy();
    }

    @UiThread
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Timber.tag(TAG).k("onViewCreated() with: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        // Starts hidden either way: INVISIBLE keeps a layout pass going, while GONE goes through
        // hideFragmentView and also notifies contentCallback; updateContent later makes the view
        // VISIBLE.
        if (visibilityState > 0 && getView() != null) {
            getView().setVisibility(View.INVISIBLE);
        } else {
            hideFragmentView();
        }

        AdLoader adLoader = new AdLoader(this, adRepository);
        Context context = getContext();
        AdTag adTag = this.adTag;

        Timber.tag(AdLoader.TAG).k("loadAd() with: adType = [%s]", adTag);
        // The ad unit comes from the adTag and the repository's ad request, the template id from a
        // string resource and the template from the repository.
        adLoader.loadAd(context, h_2.x0(context, adTag, adLoader.adRepository.getAdRequest()).adUnitId,
                context.getResources().getString(de.calteto.android.ads.R.string.sponsored_stations_template_id),
                adLoader.adRepository.getAdTemplate());

        if (adLiveData != null && getView() != null) {
            adLiveData.removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public void parseArguments(@Nullable Bundle arguments) {
        super.parseArguments(arguments);

        // With null arguments adTag keeps its current value; otherwise the stored string is turned
        // back with AdTag.valueOf and must match one of its names.
        if (arguments != null) {
            String stringAdTag = arguments.getString("BUNDLE_KEY_AD_TAG");
            this.adTag = AdTag.valueOf(stringAdTag);
        }
    }

    @UiThread
    public final void updateContent(@Nullable String bgColor, @Nullable String headlineColor, String donatedBy, String subline,
                               Resource.Status status, @Nullable Sponsorable sponsorable) {
        // Only UPDATED or CACHED data is drawn, and only while UI updates aren't blocked;
        // NOT_FOUND hides the fragment and any other status leaves the views unchanged.
        if ((status == Resource.Status.UPDATED || status == Resource.Status.CACHED) && !uiUpdateBlocked) {
            // A detached fragment has no context for resources, so the update is dropped before
            // anything is stored.
            if (getContext() == null) {
                return;
            }
            this.sponsorable = sponsorable;

            // I: update texts
            //
            mHeadline.setText(sponsorable.getTitle());
            int colorToUse;
            // The headline color is also used for the subline; for example a null or invalid
            // headlineColor falls back to the default text color for both.
            if (ColorUtils.isValidColor(headlineColor)) {
                colorToUse = ColorUtils.parseColor(headlineColor);
            } else {
                colorToUse = ContextCompat.getColor(requireContext(), R.color.sponsored_default_text_color);
            }
            mHeadline.setTextColor(colorToUse);
            // An empty or null subline is set GONE instead of shown blank, so it takes up no
            // space.
            if (!TextUtils.isEmpty(subline)) {
                mSubline.setText(subline);
                mSubline.setTextColor(colorToUse);
                mSubline.setVisibility(View.VISIBLE);
            } else {
                mSubline.setVisibility(View.GONE);
            }
            mSponsored.setText(donatedBy);

            // II: update colors
            //
            int colorToUse2;
            // The background falls back to the default background color the same way the text
            // color does.
            if (ColorUtils.isValidColor(bgColor)) {
                colorToUse2 = ColorUtils.parseColor(bgColor);
            } else {
                colorToUse2 = ContextCompat.getColor(requireContext(), R.color.sponsored_default_background_color);
            }
            mBackgroundContainer.setBackgroundColor(colorToUse2);

            // set click listener on root view
            AdClickListener adClickListener = new AdClickListener(this);
            // The whole container is clickable and hands clicks to an AdClickListener built with
            // this fragment.
            mBackgroundContainer.setOnClickListener(adClickListener);

            // III: logo
            //
            h_2.u1(requireContext(), sponsorable.getIconUrl(), mLogo);

            // IV: Favorite button or play button
            //
            if (this.sponsorable.isPlayable()) {
                mFavoriteButton.setVisibility(View.GONE);
                mPlayPauseButton.setVisibility(View.VISIBLE);
                mPlayPauseButton.mediaIdentifier = new MediaIdentifier(this.sponsorable.getId(),
                        this.sponsorable.getTemplateType() == TemplateType.STATION ? MediaType.STATION : MediaType.EPISODE);
                mPlayPauseButton.playbackControlListener = this;
            } else {
                // Non-playable content gets the favorite button, which requires the sponsorable to
                // be Favoriteable.
                showFavoriteState();
            }

            if (getView() != null) {
                Analytics.trackShown(getContext(), analyticsScreen, getClass().getSimpleName(), analyticsId);

                // we want to adjust the visibility only after a layout pass
                if (getView().getVisibility() == View.GONE) {
                    getView().setVisibility(View.INVISIBLE);
                    ViewTreeObserver viewTreeObserver = getView().getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.addOnGlobalLayoutListener(new ShowOnLayoutListener(this));
                    }
                } else if (getView().getVisibility() == View.INVISIBLE) {
                    getView().setVisibility(View.VISIBLE);
                    // we are coming from invisible state so a layout pass has already been done
                    // and we can trigger the callback now.
                    h_2.B1(requireView());
                }

                // The host is told after the visibility change, so it sees the new state.
                if (contentCallback != null) {
                    contentCallback.onContentUpdated();
                }
            }
        } else if (status == Resource.Status.NOT_FOUND) {
            hideFragmentView();
        }
    }

    /**
     * Hides the view and notifies contentCallback, but leaves visibilityState alone, unlike
     * hideView; with no view it does nothing at all.
     */
    public void hideFragmentView() {
        // hide
        if (getView() != null) {
            getView().setVisibility(View.GONE);

            if (contentCallback != null) {
                contentCallback.onContentUpdated();
            }
        }
    }

    @Override
    public void onFavoriteSelected() {
        // The favorite button is only shown through showFavoriteState, so sponsorable is expected
        // to be Favoriteable here.
        Favoriteable episode = (Favoriteable) sponsorable;

        Timber.tag(TAG).k("onItemFavoriteSelected() with: identifier = [%s]", episode);

        // Saves the favorite, sends an analytics event named after the adTag's tracking name, and
        // then counts the action as an ad click when there is an adController.
        favoriteRepository.setFavorite(episode.getIdentifier(), true);

        Analytics.trackFavorite(
                getContext(),
                ((AnalyticsConfig) AdTagTracking.toAnalyticsConfig(adTag)).trackingName,
                getClass().getSimpleName(),
                episode.getIdentifier(),
                getAnalyticsSource(),
                true);

        if (adController != null) {
            adController.ad.onAdClicked();
        }
    }

    @Override
    public void onFavoriteDeselected() {
        // Same as selection with false, but un-favoriting is not reported as an ad click.
        Favoriteable episode = (Favoriteable) sponsorable;

        Timber.tag(TAG).k("onItemFavoriteDeselected() with: identifier = [%s]", episode);

        favoriteRepository.setFavorite(episode.getIdentifier(), false);

        Analytics.trackFavorite(
                getContext(),
                ((AnalyticsConfig) AdTagTracking.toAnalyticsConfig(adTag)).trackingName,
                getClass().getSimpleName(),
                episode.getIdentifier(),
                getAnalyticsSource(),
                false);
    }

    /**
     * Swaps the play button for the favorite button, shows the stored favorite flag and registers
     * this fragment for the select and deselect callbacks.
     */
    public final void showFavoriteState() {
        mPlayPauseButton.setVisibility(View.GONE);
        mFavoriteButton.setVisibility(View.VISIBLE);
        mFavoriteButton.setFavorite(((Favoriteable) sponsorable).isFavorite(), false);
        mFavoriteButton.setInteractionListener(this);
    }

    @Override
    public void hideView() {
        View view = getView();
        if (view != null) {
            // Resetting visibilityState makes the next onViewCreated start the view as GONE.
            visibilityState = 0;
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentCallback(@NonNull ContentCallback callback) {
        this.contentCallback = callback;
    }

    @Override
    public void inject(@NonNull ComponentHolder componentHolder) {
        // Pulls four dependencies from the component; pendingPlayState is an inherited field.
        FragmentComponent injector = (FragmentComponent) componentHolder;
        pendingPlayState = injector.pendingPlayStateProvider.get();
        favoriteRepository = injector.favoriteRepositoryProvider.get();
        playbackManager = injector.playbackManagerProvider.get();
        adRepository = injector.adRepositoryProvider.get();
    }

    @Override
    public void setNowPlaying(@Nullable Pair<MediaIdentifier, String> pair) {
        // no op
    }

    @Override
    public void setLoading(boolean loading) {
        // no op
    }

    @Override
    public void resetPlayButton() {
        // The button is null before binding and after unbind, so calls that arrive then are
        // ignored.
        if (mPlayPauseButton != null) {
            mPlayPauseButton.reset();
        }
    }

    @Override
    public void onPlayClicked(MediaIdentifier identifier) {
        if (getActivity() == null) {
            return;
        }

        // Acts only when a playable sponsorable is shown and the clicked identifier's slug equals
        // its id; clicks for other media are ignored.
        if (sponsorable != null && sponsorable.isPlayable() &&
                identifier.getSlug().equals(sponsorable.getId())) {
            // Only a click on a PAUSED button, meaning one that starts playback, is reported as an
            // ad click.
            if (adController != null && mPlayPauseButton.getButtonState() == PlayButtonState.PAUSED) {
                adController.ad.onAdClicked();
            }
            PlaybackActivity playbackActivity = (PlaybackActivity) requireActivity();
            String queueTitle = sponsorable.getTitle();
            Timber.tag(PlaybackHelper.TAG).k(
                    "setupSingleQueueAndPlay() with: activity = [%s], queueTitle = [%s], sponsorable = [%s]",
                    playbackActivity, queueTitle, sponsorable);
            boolean shouldPlay = false;
            // A Playable gets a single-item queue with false as the last argument; an Episode is
            // turned into a media description first. Content that is neither leaves shouldPlay
            // false.
            if (sponsorable instanceof Playable) {
                shouldPlay = PlaybackHelper.setupSingleQueueAndPlay(playbackActivity, queueTitle,
                        (Playable) sponsorable, false);
            } else if (sponsorable instanceof Episode) {
                Episode episode = (Episode) sponsorable;
                Timber.tag(PlaybackHelper.TAG).k(
                        "setupSingleQueueAndPlay() with: activity = [%s], queueTitle = [%s], episode = [%s]",
                        playbackActivity, queueTitle, episode);
                shouldPlay = PlaybackHelper.setupSingleEpisodeQueueAndPlay(playbackActivity, queueTitle,
                        MediaBuilderCore.toEpisodeDescription(episode, false).build());
            }

            // When playback was not started, the button is reset so it doesn't stay in a loading
            // or playing look.
            if (!shouldPlay) {
                resetPlayButton();
            }
        }
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        if (mPlayPauseButton != null) {
            mPlayPauseButton.setPlaying(isPlaying);
        }
    }

    @Override
    public void updatePlaybackState(@NonNull PlaybackStateCompat state) {
        // States for other media, or with no identifier, reset the button; nothing happens while
        // the shown content is missing or not playable.
        MediaIdentifier identifier = PlaybackStateCompatExt.getMediaIdentifier(state);
        if (sponsorable != null && sponsorable.isPlayable()) {
            if (identifier != null &&
                    sponsorable.getId().equals(identifier.getSlug())) {
                mPlayPauseButton.updateState(state.getState());
            } else {
                mPlayPauseButton.reset();
            }
        }
    }

    @Override
    public void onPlaybackFinished() {
        // no op
    }

    @Override
    public void onAdRequested() {
        if (adController != null) {
            adController.ad.recordImpression();
        } else {
            adPending = true;
        }
    }
}
