/*
 * Base fragment for a full-screen player that shows the playback queue as an endlessly scrolling
 * carousel, with a blurred background image, a title and now-playing line, play/pause and
 * equalizer controls, and a display ad in a child fragment. Subclasses supply the media type, ad
 * tag and screen title. Playback states for other media types are dropped. Matching states are
 * kept in lastPlaybackState and either refresh the controls or scroll the carousel to the new
 * active item. Scrolling the carousel goes through onCurrentItemChanged to onNewItemSelected,
 * which can start playback. isActive gates most UI work, and pendingPlayRequest holds a play click
 * until a MediaController exists.
 */
package de.calteto.android.appbase.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.adapter.FullScreenCarouselAdapter;
import de.calteto.android.appbase.ui.fragment.ads.DisplayAdFragment;
import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.MediaDescriptionCompatExt;
import de.calteto.android.domain.models.PlaybackStateCompatExt;

import i.i.i.o_2;
import i.i.i.x;

import java.util.List;
import java.util.Objects;

import k.f.d.q.h_2;

import player.shared.core.base.controller.PlaybackManager;
import player.shared.core.base.loading.BackgroundTarget;
import player.shared.core.base.playback.PlaybackHelper;
import player.shared.core.base.ui.PlaybackActivity;
import player.shared.core.base.ui.fragment.BackgroundViewFactory;
import player.shared.core.base.ui.fragment.BasePlayerFragment;
import player.shared.core.base.ui.fragment.QueueObserver;
import player.shared.core.base.ui.image.BlurTransformation;
import player.shared.core.base.util.Preconditions;
import player.shared.core.domain.ads.model.AdTag;
import player.shared.core.domain.repository.AdRepository;
import player.shared.core.tracking.Analytics;
import player.shared.core.tracking.AnalyticsConfig;

import timber.log.Timber;

/**
 * Common code for displaying the full screen player.
 */
public abstract class FullScreenPlayerFragment extends BasePlayerFragment implements DiscreteScrollView.OnItemChangedListener
{
    /**
     * Log tag used for every Timber call in this class, including those made from subclasses'
     * inherited methods.
     */
    public static final String TAG = FullScreenPlayerFragment.class.getSimpleName();

    /**
     * Bound by id from fragment_fullscreen_player. Most methods assume these are set once a view
     * exists, so they check getView() first; onPlaybackStopped null-checks mPlayPauseButton
     * because it can run without a view.
     */
    @BindView(R.id.full_screen_carousel)
    public DiscreteScrollView mCarousel;
    /**
     * The switcher's tag is compared with the icon URI in updateBackground to skip reloading the
     * same image; setupBackgroundSwitcher clears it so the first load always goes through.
     */
    @BindView(R.id.full_screen_backgorund_switcher)
    public ImageSwitcher mBackground;
    @BindView(R.id.full_screen_play_pause)
    public PlayPauseButton mPlayPauseButton;
    @BindView(R.id.full_screen_favorite_button)
    public FavoriteButton mFavoriteButton;
    @BindView(R.id.full_screen_view_more_button)
    public LottieAnimationView mButtonMore;
    @BindView(R.id.full_screen_playlist_duration_progress)
    public AppCompatSeekBar mDurationProgressbar;
    @BindView(R.id.full_screen_equalizer)
    public EqualizerView mEqualizer;
    @BindView(R.id.full_screen_now_playing)
    public TextView mNowPlaying;
    @BindView(R.id.full_screen_playing_title)
    public TextView mPlayableTitle;
    @BindView(R.id.full_screen_display_ad_container)
    public ViewGroup mDisplayAdContainer;

    /**
     * carouselAdapter holds the real items, and carouselAdapterWrapper repeats them endlessly, so
     * carousel positions are wrapper positions and must be mapped with getClosestPosition or
     * getRealPosition. Both stay null until setupCarousel runs and are replaced each time it runs
     * again.
     */
    public FullScreenCarouselAdapter carouselAdapter;
    public InfiniteScrollAdapter<FullScreenCarouselAdapter.ItemViewHolder> carouselAdapterWrapper;
    public AdRepository playerViewModel;

    public PlaybackManager playbackCallbacks;
    /**
     * Last playback state whose media type matched getMediaType(). It is stored even while
     * inactive or without a view, so a later refresh can use it.
     */
    public PlaybackStateCompat lastPlaybackState;
    /**
     * Play click that arrived before the activity had a MediaController; refreshFullScreenView2
     * replays it and onPlayClicked2 clears it once a controller exists.
     */
    public MediaIdentifier pendingPlayRequest;

    /**
     * When non-null, it is applied to the freshly created view in onViewCreated.
     */
    public x pendingViewState;
    /**
     * Starts false, so playback-state UI updates, queue updates, full refreshes and screen
     * tracking do nothing until it is set to true.
     */
    public boolean isActive = false;

    /**
     * Description of the item the carousel last showed; onCurrentItemChanged compares against it
     * so that landing on the same item again does not reselect it.
     */
    public MediaDescriptionCompat currentMedia;

    public abstract void setupViews();

    /**
     * Its enum name is passed as the ad tag argument when the DisplayAdFragment is created.
     */
    public abstract AdTag getAdType();

    /**
     * Filters incoming playback states and queues: only those whose media identifier has this type
     * are processed.
     */
    public abstract MediaType getMediaType();

    public abstract String getScreenTitle();

    /**
     * Visibility changes are deliberately ignored at this level.
     */
    @Override
    public void onUserVisibilityChanged(final boolean isVisible)
    {
    }

    /**
     * Skip states (next, previous, queue item) mean the active item moved, so the carousel is
     * scrolled to it; all other states only refresh the play/pause button and equalizer. States
     * for another media type are ignored and not stored.
     */
    @Override
    public final void onPlaybackStateChanged2(final PlaybackStateCompat playbackState)
    {
        Timber.tag(TAG).d("onPlaybackStateUpdate() with: update = [%s]", playbackState);

        MediaIdentifier mediaIdentifier = PlaybackStateCompatExt.getMediaIdentifier(playbackState);
        //check if the mediatype of activity and received playbackstate is same
        if (mediaIdentifier == null || mediaIdentifier.getType() != getMediaType())
        {
            return;
        }
        // Stored before the view and active checks so that a refresh made later still sees the
        // newest matching state.
        this.lastPlaybackState = playbackState;
        if (getView() == null || !isActive)
        {
            return;
        }
        if (playbackState.getState() != PlaybackStateCompat.STATE_SKIPPING_TO_NEXT && playbackState.getState() != PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS && playbackState.getState() != PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM)
        {
            Timber.tag(TAG).d("onPlaybackStateChanged() called, mLastPlaybackStateUpdate = [%s]", lastPlaybackState);
            updatePlayElements2();
        }
        else
        {
            // smooth=true animates the carousel to the new active item using the current value of
            // the queue LiveData.
            onPlaybackItemChanged2(true, mPlaybackQueueHolder.getQueueLiveData().getValue());
        }
    }

    /**
     * Handler logic for when playback has been stopped
     */
    @Override
    public final void onPlaybackStopped()
    {
        if (mPlayPauseButton != null)
        {
            mPlayPauseButton.reset();
        }

        // requireActivity throws if the fragment is detached, and the cast assumes the host is a
        // PlaybackActivity.
        PlaybackHelper.stopPlayback((PlaybackActivity) requireActivity());
    }

    @Override
    public void onNavigationClicked(final Activity activity, final View view)
    {
        activity.onBackPressed();
    }

    @Override
    public void setDownArrowNavigationIcon()
    {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_down_white_24dp);
    }

    /**
     * Called when the metadata of a stream has been updated
     */
    @Override
    public void onStreamMetadataUpdate2(final Pair<MediaIdentifier, String> metadata)
    {
        Timber.tag(TAG).d("onStreamMetadataUpdate() with: metadata = [%s]", metadata);

        //test for last interacted streaming
        if (Objects.equals(getCurrentMediaIdentifier(), metadata.first))
        {
            updateNowPlayingText(metadata.second);
        }
    }

    /**
     * Returns null when the queue holder has no current item.
     */
    public final MediaIdentifier getCurrentMediaIdentifier()
    {
        MediaSessionCompat.QueueItem item = getActiveQueueItem();
        if (item == null)
        {
            return null;
        }

        return MediaDescriptionCompatExt.getMediaIdentifier(item.getDescription());
    }

    @Nullable
    public final MediaSessionCompat.QueueItem getActiveQueueItem()
    {
        return mPlaybackQueueHolder.getCurrentItem();
    }

    /**
     * Initialize the carousel view and its adapter
     */
    public final void setupCarousel()
    {
        // Builds fresh adapters on every call, which drops the previous items; after a
        // configuration change refreshFullScreenView2 refills them through updateQueue2.
        this.carouselAdapter = new FullScreenCarouselAdapter(requireContext());
        this.carouselAdapterWrapper = new InfiniteScrollAdapter<>(carouselAdapter);

        mCarousel.setAdapter(carouselAdapterWrapper);
        // Ten offscreen items stay laid out on each side, and side items shrink to a minimum of
        // 0.791 of full size.
        mCarousel.setOffscreenItems(10);
        mCarousel.setOverScrollEnabled(true);
        mCarousel.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.791f)
                .build());
        mCarousel.addOnItemChangedListener(this);
    }

    public void setupBackgroundSwitcher()
    {
        // Putting the TextView into the selected state is what allows a marquee ellipsize to
        // animate, if the layout sets one.
        mNowPlaying.setSelected(true);
        // Clearing the tag makes the next updateBackground load its image, because no non-null URI
        // equals null.
        mBackground.setTag(null);
        mBackground.setFactory(new BackgroundViewFactory(this));
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out);
        mBackground.setInAnimation(fadeInAnimation);
        mBackground.setOutAnimation(fadeOutAnimation);
    }

    public final void refreshDisplayAd()
    {
        // This tag must match the one used when the ad fragment is added in onViewCreated, or the
        // lookup finds nothing.
        String fragmentTag = String.valueOf(R.id.container_ad_fsp);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);

        // Does nothing if the ad fragment is missing or is some other fragment type.
        if (fragment instanceof DisplayAdFragment)
        {
            ((DisplayAdFragment) fragment).loadAd2();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        Timber.tag(TAG).d("onConfigurationChanged() with: newConfig = [%s]", newConfig);

        // The view is rebuilt on configuration change only for the sw600 resource bucket; other
        // configurations keep their existing carousel and ad.
        if (getResources().getBoolean(R.bool.is_sw600) && getView() != null)
        {
            Timber.tag(TAG).d("onConfigurationChanged() refreshing view");
            getView().invalidate();
            setupCarousel();
            refreshDisplayAd();
            refreshFullScreenView2();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        Timber.tag(TAG).d("onCreateView() called with: inflater = [%s], container = [%s], savedInstanceState = [%s]", inflater, container, savedInstanceState);

        // Retaining the instance keeps fields such as lastPlaybackState, pendingPlayRequest and
        // isActive across activity recreation, while the view itself is rebuilt.
        setRetainInstance(true);
        return inflater.inflate(R.layout.fragment_fullscreen_player, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View v, @Nullable final Bundle savedInstanceState)
    {
        Timber.tag(TAG).d("onViewCreated() with: savedInstanceState = [%s]", h_2.C2(savedInstanceState));
        super.onViewCreated(v, savedInstanceState);

        // Restores the saved view state onto the new view before the carousel and ad are set up.
        if (pendingViewState != null)
        {
            o_2.d(v, pendingViewState);
        }

        setupCarousel();

        String fragmentTag = String.valueOf(R.id.container_ad_fsp);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);

        mDisplayAdContainer.setVisibility(View.VISIBLE);

        // The child fragment manager keeps the ad fragment across view recreation, so it is added
        // only when absent to avoid stacking duplicate ads.
        if (fragment == null)
        {
            Timber.tag(TAG).i("initBanner Ad for type [%s]", getAdType());
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            Bundle adArguments = new Bundle();
            // These keys and values form the arguments read by DisplayAdFragment: screen name, ad
            // refresh handled outside the ad fragment, and the ad tag name.
            adArguments.putString("BUNDLE_KEY_SCREEN_NAME", "full_screen_player");
            adArguments.putBoolean("BUNDLE_KEY_AD_REFRESH_OUTSIDE", true);
            adArguments.putString("BUNDLE_KEY_AD_TAG", getAdType().name());
            transaction.add(R.id.container_ad_fsp, DisplayAdFragment.newInstance(adArguments), fragmentTag);
            transaction.commit();
        }
        setupBackgroundSwitcher();
        // An inactive fragment skips the refresh here and waits for a later refresh once it
        // becomes active.
        if (isActive)
        {
            refreshFullScreenView2();
        }

        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed and each new view registers its own observer.
        mPlaybackQueueHolder.getQueueLiveData().observe(getViewLifecycleOwner(), new QueueObserver(this));
    }

    /**
     * Falls back to a localized label when the queue has no title, for example word_stations for
     * STATION and word_episodes for any other type. A title containing "#EpisodeList#", such as
     * "Show#EpisodeList#", is also replaced by word_episodes, and any other title is returned
     * unchanged.
     */
    public final String getQueueTitle()
    {
        String title = mPlaybackQueueHolder.getQueueTitle();
        if (TextUtils.isEmpty(title))
        {
            if (getMediaType() == MediaType.STATION)
            {
                title = getString(R.string.word_stations);
            }
            else //PODCAST
            {
                title = getString(R.string.word_episodes);
            }
        }
        else if (mPlaybackQueueHolder.getQueueTitle().contains("#EpisodeList#"))
        {
            title = getString(R.string.word_episodes);
        }

        return title;
    }

    /**
     * Updates the controls for the chosen item and starts playback only when the host is a ready
     * PlaybackActivity and the item differs from the active queue item. Scrolling back onto the
     * item that is already playing therefore does not restart it.
     */
    public void onNewItemSelected(final @NonNull MediaDescriptionCompat media)
    {
        Timber.tag(TAG).d("onNewItemSelected: [%s]", media);
        currentMedia = media;

        mPlayPauseButton.setMediaIdentifier(MediaDescriptionCompatExt.getMediaIdentifier(media));
        attachPlayTouchAreaListener(mPlayPauseButton);

        updateMediaElements2(media);

        if (getActivity() instanceof PlaybackActivity && PlaybackHelper.isPlaybackReady((PlaybackActivity) getActivity()))
        {
            MediaIdentifier currentMediaIdentifier = getCurrentMediaIdentifier();
            if (currentMediaIdentifier == null || !currentMediaIdentifier.equals(MediaDescriptionCompatExt.getMediaIdentifier(media)))
            {
                startPlay2(media);
            }
        }
    }

    public final void onPlaybackItemChanged2(final boolean smooth, @NonNull List<MediaSessionCompat.QueueItem> queue)
    {
        Timber.tag(TAG).d("onPlaybackItemChanged() with: smooth = [%s], queueSize = [%d]", smooth, queue.size());

        // Nothing to scroll without a view or with an empty carousel; this also covers calls made
        // before setupCarousel has run.
        if (getView() == null || carouselAdapterWrapper == null || carouselAdapterWrapper.getItemCount() < 1)
        {
            return;
        }

        // Gives a wrapper position close to the carousel's current one, or -1 when the active
        // queue id is absent.
        final int position = findPositionOfActiveMediaInQueue(queue);

        if (position == -1)
        {
            Timber.tag(TAG).w("onPlaybackItemChanged: Data error, the queue [%s] does not contain active id [%s]", queue, lastPlaybackState);
            return;
        }

        Timber.tag(TAG).i("onPlaybackItemChanged() to position [%d] with real [%d], current [%d]", position, carouselAdapterWrapper.getRealPosition(position), carouselAdapterWrapper.getRealCurrentPosition());

        // A position of 0 is returned only when the active item is first in the queue, because
        // findPositionOfActiveMediaInQueue maps every nonzero index through getClosestPosition.
        if (position != 0) // The initial item is already there (pos == 0 -> no need to scroll)
        {
            if (smooth && mCarousel.getLayoutManager() != null)
            {
                mCarousel.smoothScrollToPosition(position);
            }
            else
            {
                mCarousel.scrollToPosition(position);
            }
        }
        else
        {
            // A RecyclerView will not notify on initial layout so we need to set our data here
            final MediaSessionCompat.QueueItem activeQueueItem = getActiveQueueItem();
            if (activeQueueItem != null)
            {
                updateMediaElements2(activeQueueItem.getDescription());
            }
        }
    }

    /**
     * Finds the carousel position of the queue item that is active in the last playback state
     *
     * @param queue the queue to search in
     * @return the closest carousel position of the active item, or -1 if it is not in the queue
     */
    private int findPositionOfActiveMediaInQueue(final List<MediaSessionCompat.QueueItem> queue)
    {
        int position = -1;
        if (lastPlaybackState != null)
        {
            for (final MediaSessionCompat.QueueItem item : queue)
            {
                if (item.getQueueId() == lastPlaybackState.getActiveQueueItemId())
                {
                    position = queue.indexOf(item);
                    break;
                }
            }
        }

        if (position == -1)
        {
            Timber.tag(TAG).d("Exiting findPositionOfActiveMediaInQueue() with: UNKNOWN_ID");
            return -1;
        }

        if (position >= carouselAdapter.getItemCount())
        {
            Timber.tag(TAG).w("Adapter [%d] and list [%d] don't agree about current size, data error", carouselAdapter.getItemCount(), queue.size());
            position = carouselAdapter.getItemCount() - 1;
        }

        if (position != 0)
        {
            position = carouselAdapterWrapper.getClosestPosition(position);
        }

        Timber.tag(TAG).d("Exiting findPositionOfActiveMediaInQueue() with: [%s]", position);
        return position;
    }

    /**
     * currentMedia is set before the queue update so that carousel callbacks caused by the scroll
     * in updateQueue2 see the active item as already selected and do not trigger
     * onNewItemSelected. A pending play request is replayed even when the fragment is inactive or
     * has no view.
     */
    public void refreshFullScreenView2()
    {
        Timber.tag(TAG).i("refreshFullScreenView() on [%s] with: mActive = [%s], hasView = [%s]", getMediaType(), isActive, getView() != null);

        MediaSessionCompat.QueueItem activeQueueItem = getActiveQueueItem();
        if (isActive && getView() != null && activeQueueItem != null)
        {
            this.currentMedia = activeQueueItem.getDescription();

            updateQueue2(mPlaybackQueueHolder.getQueueLiveData().getValue());
            updateMediaElements2(activeQueueItem.getDescription());
            updatePlayElements2();

            refreshDisplayAd();
        }

        if (pendingPlayRequest != null)
        {
            Timber.tag(TAG).e("There was a pending play request for [%s], playing now", pendingPlayRequest);
            onPlayClicked2(pendingPlayRequest);
        }
    }

    /**
     * If the controller is missing, or its queue is empty or untitled, the queue is restarted from
     * the LiveData queue and getQueueTitle() before the item is played. When playMediaItem reports
     * failure, onPlaybackStopped resets the button and stops playback.
     */
    public final void startPlay2(final MediaDescriptionCompat media)
    {
        Timber.tag(TAG).d("startPlay() with: media = [%s]", media);
        PlaybackActivity playbackActivity = (PlaybackActivity) requireActivity();

        boolean queueReady = false;
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(playbackActivity);
        if (mediaController != null && mediaController.getTransportControls() != null)
        {
            queueReady = mediaController.getQueue() != null && !mediaController.getQueue().isEmpty()
                    && !TextUtils.isEmpty(mediaController.getQueueTitle());
        }
        else
        {
            Timber.tag(PlaybackHelper.TAG).v("Checking queue for activity [%s] but controller was not ready: [%s]", playbackActivity, mediaController);
        }

        if (!queueReady)
        {
            // Refresh the current queue.
            PlaybackHelper.startQueue(playbackActivity, getQueueTitle(), mPlaybackQueueHolder.getQueueLiveData().getValue());
        }

        if (!PlaybackHelper.playMediaItem((PlaybackActivity) requireActivity(), media))
        {
            onPlaybackStopped();
        }
    }

    /**
     * Looks the id up in the stored queue first; an unknown id is dropped. Only a known item can
     * become pendingPlayRequest, and that happens while the MediaController is still missing.
     */
    @Override
    public final void onPlayClicked2(final MediaIdentifier mediaId)
    {
        Timber.tag(TAG).d("onPlayClicked() with: mediaId = [%s]", mediaId);

        if (getActivity() == null)
        {
            Timber.tag(TAG).v("onPlayClicked: Activity not ready");
            return;
        }

        final MediaSessionCompat.QueueItem mediaItem = mPlaybackQueueHolder.mRepository.getStoredQueueItem(mediaId);

        if (mediaItem == null)
        {
            Timber.tag(TAG).e("onPlayClicked in FSP but media not ready");
            return;
        }

        if (MediaControllerCompat.getMediaController((PlaybackActivity) getActivity()) == null)
        {
            this.pendingPlayRequest = mediaId;
            return;
        }
        pendingPlayRequest = null;

        startPlay2(mediaItem.getDescription());
    }

    public void updateMediaElements2(@Nullable final MediaDescriptionCompat media)
    {
        Timber.tag(TAG).d("updateMediaElements() called with media [%s]", media);

        // A null description leaves the current UI unchanged.
        if (media == null)
        {
            return;
        }

        mPlayPauseButton.setMediaIdentifier(MediaDescriptionCompatExt.getMediaIdentifier(media));
        attachPlayTouchAreaListener(mPlayPauseButton);

        updateBackground(media);

        final String title = (String) media.getTitle();
        mPlayableTitle.setText(title);

        // Now playing label
        Pair<MediaIdentifier, String> metadata = mPlaybackQueueHolder.getStreamMetadataLiveData().getValue();
        if (metadata != null && Objects.equals(MediaDescriptionCompatExt.getMediaIdentifier(media), metadata.first))
        {
            updateNowPlayingText(metadata.second);
        }
        else
        {
            updateNowPlayingText((String) media.getSubtitle());
        }
    }

    /**
     * Loads the blurred icon of the given media into the background switcher
     */
    private void updateBackground(final MediaDescriptionCompat media)
    {
        Timber.tag(TAG).d("updateBackground() called with: media = [%s]", media);

        Uri iconUri = media.getIconUri();
        if (getView() != null && getContext() != null && iconUri != null && !Objects.equals(mBackground.getTag(), iconUri))
        {
            Context context = getContext();
            Glide.with(context)
                    .load(iconUri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BlurTransformation(context, 10, 20, true))
                    .placeholder(null)
                    .listener(new BackgroundTarget(context, mBackground, iconUri))
                    .preload();
        }
    }

    /**
     * Newlines become spaces, so "Artist\nSong" is shown as "Artist Song" on one line. setText is
     * skipped when the text is unchanged.
     */
    public final void updateNowPlayingText(@Nullable String subtitle)
    {
        if (TextUtils.isEmpty(subtitle))
        {
            return;
        }

        String str = subtitle.replaceAll("\n", " ");
        if (!Objects.equals(mNowPlaying.getText(), str))
        {
            mNowPlaying.setText(str);
        }
    }

    /**
     * If the state's active queue id differs from the holder's current item, the state describes
     * another item, so the controls are reset to not playing instead of showing that state.
     */
    public void updatePlayElements2()
    {
        Timber.tag(TAG).d("updatePlayElements() with mLastPlaybackStateUpdate = [%s]", lastPlaybackState);
        if (lastPlaybackState == null || getActiveQueueItem() == null || getView() == null)
        {
            return;
        }

        if (lastPlaybackState.getActiveQueueItemId() != getActiveQueueItem().getQueueId())
        {
            mPlayPauseButton.reset();
            mEqualizer.setPlaying(false);
            return;
        }

        mEqualizer.setPlaying(lastPlaybackState.getState());
        mPlayPauseButton.setPlaybackState(lastPlaybackState.getState());
    }

    /**
     * Attempts to update the playback backing queue as well as the user visible queue use in carousel
     *
     * @param queue LiveData has changed, assume we have some new stuff here
     */
    public final void updateQueue2(final List<MediaSessionCompat.QueueItem> queue)
    {
        Timber.tag(TAG).d("updateQueue() with: queue = [%s]", queue);

        // If the queue display queue is in focus and the upstream queue changed. Replace display queue with wholly new queue
        if (!isActive || h_2.j1(queue) || MediaDescriptionCompatExt.getMediaIdentifier(queue.get(0).getDescription()).getType() != getMediaType())
        {
            return;
        }

        updateCarouselAdapterData(queue);
        setToolbarTitle(getQueueTitle());
    }

    /**
     * Set the new queue to the adapter backing the carousel.
     *
     * @param queue the new queue item
     */
    private void updateCarouselAdapterData(final List<MediaSessionCompat.QueueItem> queue)
    {
        Timber.tag(TAG).d("updateCarousel() called");
        if (!queue.isEmpty())
        {
            if (this.carouselAdapter.shouldUpdateQueue(queue))
            {
                this.carouselAdapter.setQueueItemSource(queue);

                for (final MediaSessionCompat.QueueItem item : queue)
                {
                    Uri logoUri = item.getDescription().getIconUri();
                    applyBlurAndPreload(logoUri);
                }

                onPlaybackItemChanged2(false, queue);
            }
        }
    }

    /**
     * Preloads the blurred version of the given logo
     */
    private void applyBlurAndPreload(final Uri logoUri)
    {
        Timber.tag(TAG).d("applyBlurAndPreLoad() called with: logoUri = [%s]", logoUri);
        Glide.with(this)
                .load(logoUri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BlurTransformation(requireContext(), 10, 20, true))
                .preload();
    }

    /**
     * Called when the carousel has been scrolled to a new position. The new position holds a view from which we can extract its {@link MediaDescriptionCompat}
     *
     * @param viewHolder  instance of a {@link FullScreenCarouselAdapter.ItemViewHolder} to grab the data from
     * @param adapterPosition unused
     */
    @Override
    public void onCurrentItemChanged(@Nullable final RecyclerView.ViewHolder viewHolder, final int adapterPosition)
    {
        Timber.tag(TAG).d("onCurrentItemChanged() called with: viewHolder = [%s], adapterPosition = [%s]", viewHolder, adapterPosition);
        if (getActivity() == null || viewHolder == null)
        {
            return;
        }

        final FullScreenCarouselAdapter.ItemViewHolder holder = (FullScreenCarouselAdapter.ItemViewHolder) viewHolder;
        //fetch the item in the carousel and load new MediaDescriptionCompat if it exists
        final Object tag = holder.itemView.getTag(R.id.mediaDescription);

        if (tag instanceof MediaDescriptionCompat)
        {
            MediaDescriptionCompat media = (MediaDescriptionCompat) tag;

            // Only a change of media identifier counts as a new selection, so programmatic scrolls
            // to the already current item do not reach onNewItemSelected.
            if (!MediaDescriptionCompatExt.getMediaIdentifier(media).equals(MediaDescriptionCompatExt.getMediaIdentifier(currentMedia)))
            {
                onNewItemSelected(media);
            }
        }
    }

    /**
     * Tracks the screen under the concrete subclass's simple name, but only when the fragment is
     * active, attached and an analytics config is available.
     */
    @Override
    public void onScreenVisibleToUser2()
    {
        Timber.tag(TAG).d("onScreenVisibleToUser() called");
        if (!isActive || getActivity() == null)
            return;

        AnalyticsConfig config = Preconditions.getAnalyticsConfig(this);

        if (config != null)
        {
            Analytics.trackScreen(getActivity(),
                    config,
                    this.getClass().getSimpleName(),
                    true);
        }
    }
}
