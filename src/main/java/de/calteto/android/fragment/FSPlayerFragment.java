/*
 * Runs a full-screen station player: a paged, wrapping list of stations with a play/pause overlay,
 * volume slider, now-playing text, favorite control and options menu. A view model feeds the pager
 * its station list and player state. Media controller callbacks record the playing station,
 * episode and state, and push metadata into a subject that the current page filters and shows.
 * Swiping or tapping a station sets that page's content and, when playback is active or requested,
 * starts that station. onResume sets up subscriptions, bus registration and the volume observer;
 * onPause tears them down together and clears the player state.
 */
package de.calteto.android.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.activity.AlarmActivity;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.activity.TimerActivity;
import de.calteto.android.adapter.InfiniteStationPagerAdapter;
import de.calteto.android.ads.AdSdk;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StreamStatus;
import de.calteto.android.api.rx.func.PlayerMetadataFilter;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.event.AdCompleteEvent;
import de.calteto.android.event.AdLoadingEvent;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.service.playback.helpers.LogHelper;
import de.calteto.android.service.playback.helpers.MediaMetadataBuilder;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.SwipeEvent;
import de.calteto.android.util.AppUtils;
import de.calteto.android.util.DeviceUtils;
import de.calteto.player.util.ImageUtils;
import de.calteto.android.util.PaletteUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.util.StreamUtils;
import de.calteto.android.view.FavoriteControlView;
import de.calteto.android.view.PagerContainer;
import de.calteto.android.viewmodel.StationPlayerPagerViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class FSPlayerFragment extends MediaConsumerFragment {

    public static final String TAG = FSPlayerFragment.class.getSimpleName();


    /**
     * Argument key that bindViews reads to show or hide the close button; newInstance sets it.
     */
    public static final String INPUT_SHOW_CLOSE_BUTTON = "showCloseButton";
    /**
     * The overlay fades in over 300 ms, waits 250 ms after the fade-in ends, then fades out over
     * 750 ms. A fading overlay is therefore gone about 1.3 s after showControlOverlay is called.
     */
    private static final int OVERLAY_FADEIN_DURATION_MILLIS = 300;
    private static final int OVERLAY_FADEOUT_DURATION_MILLIS = 750;
    private static final int OVERLAY_HIDE_DELAY_MILLIS = 250;
    /**
     * ViewPager keeps this many pages alive on each side of the current one.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 6;
    @Inject
    RadioDeApi mApi;
    @Inject
    Bus mBus;
    @Inject
    protected AudioManager audioManager;
    @Inject
    BookmarkProvider mBookmarkProvider;
    @Inject
    StationPlayerPagerViewModel mPagerViewModel;
    @Inject
    AlarmProvider mAlarmProvider;
    @Inject
    Prefs mPrefs;
    WeakReference<FragmentActivity> mWeakRefAct;
    /**
     * Last PlaybackStateCompat state code from the media controller; resetState sets it back to
     * STATE_NONE.
     */
    private int mPlayerState;
    /**
     * Station and episode the player reports, with -1 meaning none known; resetState restores -1.
     */
    private long mPlayerStationId = -1;
    private long mPlayerPodcastEpisode = -1;
    /**
     * False until the first view model emission after each resume. While false, the adapter data
     * is replaced and the player's station is reselected even if nothing changed.
     */
    private boolean mIsInitialized;
    private Subscription mGlobalPlayerStateSubscription;
    private Subscription mPagerViewModelSubscription;
    /**
     * Holds the metadata pipeline for the current page; it is rebuilt on each page change.
     */
    private CompositeSubscription mStationPlayerSubscriptions;
    /**
     * Station shown on the current pager page, which is not necessarily the one playing; null
     * after resetState.
     */
    private Station mPagerCurrentStation;
    private Subscription mApiGetMetadataSubscription;
    private Handler mMainHandler;
    private ViewPager mViewPager;
    private ViewGroup mPlayControlsOverlayContainer;
    private ImageButton mPlayControlsImageView;
    private ImageView mOptionsImageView;
    private ImageView mCastImageView;
    private TextView mNowPlayingTextView;
    // used to track "swipe" events
    private int mLastTrackedPagerPosition;
    private InfiniteStationPagerAdapter mStationPagerAdapter;
    private Subscription mPopupSubscription;
    private ViewGroup mRootContainer;
    private FavoriteControlView mFavoriteControlView;
    protected SeekBar mVolumeSeekBar;
    /**
     * For receiving hardware volume up and down button presses and update the in app volume slider
     */
    private VolumeContentObserver mVolumeObserver = new VolumeContentObserver(new Handler(), this);
    private String currentPlayingTitle = "";
    /**
     * Starts with empty metadata and replays the latest value to each new subscriber, so a page
     * that subscribes after metadata arrived still receives it.
     */
    private final BehaviorSubject<MediaMetadataCompat> mStationMetadataSubject =
            BehaviorSubject.create(MediaMetadataBuilder.buildEmpty());
    /**
     * Shared by the close, options and cast views and by the station avatar inside each pager
     * page, which gets it through the adapter. Clicks on any other id do nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = TAG;

            if (v != null) {
                switch (v.getId()) {
                    case R.id.imageView_close:
                        mWeakRefAct.get().finish();
                        break;
                    case R.id.imageView_options:
                        showOptionsPopup(v);
                        break;
                    case R.id.imageView_cast:
                        break;
                    case R.id.imageView_stationAvatar:
                        // An avatar click acts on the station of the current page and is ignored
                        // until a page has been set.
                        if (mPagerCurrentStation != null) {
                            handleStationClick(mPagerCurrentStation.getId());
                        } else {
                            tag = TAG;
                        }
                        break;
                }
            }
        }
    };
    /**
     * Returns true for the handled item ids and false for any other id. Every branch except share
     * reads mPagerCurrentStation without a null check; showOptionsPopup opens the menu only while
     * it is set.
     */
    private PopupMenu.OnMenuItemClickListener mOptionPopupClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menuItem_add_station:
                    mBookmarkProvider.addStationBookmark(
                            mPagerCurrentStation.getId(), mPagerCurrentStation.getName());
                    break;
                case R.id.menuItem_remove_station:
                    mBookmarkProvider.removeStationBookmark(
                            mPagerCurrentStation.getId(), mPagerCurrentStation.getName());
                    break;
                case R.id.menuItem_timer:
                    Intent timerIntent = new Intent(mWeakRefAct.get(), TimerActivity.class);
                    mWeakRefAct.get().startActivity(timerIntent);
                    break;
                case R.id.menuItem_alarm:
                    // The alarm is pointed at the shown station before the alarm screen opens.
                    mAlarmProvider.updateAlarmStationId(mPagerCurrentStation.getId());
                    Intent alarmIntent = new Intent(mWeakRefAct.get(), AlarmActivity.class);
                    startActivity(alarmIntent);
                    break;
                case R.id.menuItem_share:
                    if (mPagerCurrentStation != null) {
                        final String shortDescription = mPagerCurrentStation.getShortDescription();
                        final String subdomain = mPagerCurrentStation.getSubdomain();
                        final String chooserTitle = getResources().getString(R.string.rde_btn_shareStation);

                        ImageView callerView = (ImageView) getView().findViewById(R.id.imageView_stationAvatar);
                        AppUtils.launchSharingIntent(chooserTitle, shortDescription, subdomain, mPagerCurrentStation.getLogoLarge(), callerView, mWeakRefAct.get());
                    }
                    break;
                case R.id.menuItem_details:
                    // The tracking label joins name and id with an underscore; for example, name
                    // Foo with id 42 gives Foo_42.
                    mTracker.trackButton(ButtonEvent.STATION,
                            mPagerCurrentStation.getName() + "_" + mPagerCurrentStation.getId(), "", -1);
                    DetailsActivity.show(mWeakRefAct.get(),
                            mPagerCurrentStation.getId(),
                            mPagerCurrentStation.isPodcast());
                    break;
                default:
                    return false;
            }

            return true;
        }
    };
    /**
     * Fades the overlay out and hides it. Clearing the listener at the end keeps a later fade-in
     * from being hidden when this one finishes.
     */
    private Runnable mHideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            mPlayControlsOverlayContainer.animate().setDuration(OVERLAY_FADEOUT_DURATION_MILLIS).alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    mPlayControlsOverlayContainer.animate().setListener(null);
                    mPlayControlsOverlayContainer.setVisibility(View.GONE);
                }
            });
        }
    };
    /**
     * Separates user swipes from programmatic page changes so that only swipes are tracked, while
     * every selection still updates the content.
     */
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        private int mPreviousPagerState;
        private boolean mUserScrollChange;

        @Override
        public void onPageScrollStateChanged(int state) {
            // A drag that turns into settling marks a user swipe. The flag stays set until
            // settling reaches idle, which covers onPageSelected calls made in between.
            if (mPreviousPagerState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                mUserScrollChange = true;
            } else if (mPreviousPagerState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                mUserScrollChange = false;
            }

            mPreviousPagerState = state;
        }

        @Override
        public void onPageSelected(int position) {
            if (mUserScrollChange) {
                // Direction compares raw pager positions with the last position handlePageChange
                // accepted: 11 after 10 counts as NEXT, while 9 or 10 after 10 counts as PREVIOUS.
                if (position > mLastTrackedPagerPosition) {
                    mTracker.trackSwipe(SwipeEvent.NEXT);
                } else {
                    mTracker.trackSwipe(SwipeEvent.PREVIOUS);
                }
            }

            handlePageChange(position);
        }
    };

    public FSPlayerFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * bindViews reads the close-button flag from these arguments, so a fragment built with the
     * plain constructor has none to read.
     */
    public static FSPlayerFragment newInstance(final boolean showCloseButton) {
        final Bundle input = new Bundle();
        input.putBoolean(INPUT_SHOW_CLOSE_BUTTON, showCloseButton);

        FSPlayerFragment frag = new FSPlayerFragment();
        frag.setArguments(input);

        return frag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance and its fields across activity recreation. The handler is created on
        // the thread running onCreate, so its posts run there.
        setRetainInstance(true);

        mMainHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // assign media controller callback
        setMediaCallback(new MediaControllerCompat.Callback() {
            // Keeps the player station, episode and state fields current, feeds the state to the
            // view model, and reports stream errors on the bus.
            @Override
            public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                if (state != null) {
                    LogHelper.d(TAG, "Received playback state change to state ", state.getState());

                    Bundle extras = state.getExtras();
                   // With extras present and the fragment added, the ids come from the extras.
                   // Otherwise the error message must read stationId_episode; for example, 123_-1
                   // gives station 123 and episode -1, and any other text makes parsing throw.
                   if (extras != null && isAdded() ) {

                    mPlayerStationId = extras.getLong("playbackStateCompatStationId");
                    mPlayerPodcastEpisode = extras.getLong("playbackStateCompatPodcastEpisode");
                    }else{
                    String[] stationIdAndEpisode = state.getErrorMessage().toString().split("_");
                    mPlayerStationId = Long.parseLong(stationIdAndEpisode[0]);
                    mPlayerPodcastEpisode = Long.parseLong(stationIdAndEpisode[1]);
                   }

                    mPlayerState = state.getState();

                    // update state subject and update UI
                    mPagerViewModel.getPlaybackStateSubject().onNext(state);

                    // Errors are reported only while a page is set, and they refer to the shown
                    // station. The status of its first stream URL chooses between the
                    // invalid-stream error and the generic error.
                    if (state.getState() == PlaybackStateCompat.STATE_ERROR && mPagerCurrentStation != null) {
                        if (mPagerCurrentStation.getStreamUrls().get(0).getStreamStatus() == StreamStatus.INVALID) {
                            mBus.post(ErrorEvent.makeStreamIsInvalidError(mWeakRefAct.get()));
                        } else {
                            mBus.post(ErrorEvent.makeGenericError(mWeakRefAct.get()));
                        }
                    }
                }
            }

            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                if (metadata != null) {
                    String tag = TAG;

                    final StringBuilder append = new StringBuilder()
                            .append("Received metadata state change to mediaId=")
                            .append(metadata.getDescription().getMediaId())
                            .append(" song=")
                            .append(metadata.getDescription().getTitle());

                    if (metadata != null) {
                        // The station id is read from the year key and the episode from the
                        // track-number key. Pushing into the subject drives the current page's
                        // metadata pipeline, which keeps only its own station.
                        mPlayerStationId = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
                        mPlayerPodcastEpisode = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                        mStationMetadataSubject.onNext(metadata);
                    }
                }
            }
        });

        return inflater.inflate(R.layout.fragment_full_screen_player, container,
                false);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            // Only a weak reference to the host is kept; later calls through mWeakRefAct.get()
            // expect the activity to still be alive.
            mWeakRefAct = new WeakReference<>(getActivity());
        }

        // Views must be bound first because setStationControlsEnabled uses them. Controls stay
        // disabled until the view model reports a non-empty station list.
        bindViews(getView());

        setStationControlsEnabled(false);

    }


    @Override
    public void onResume() {
        super.onResume();

        mBus.register(this);

        // Each emission enables the controls when stations exist and replaces the adapter data
        // when the set changed or it is the first emission. It also moves the pager to the
        // player's station while playback is active, in error, or on the first emission.
        mPagerViewModelSubscription = mPagerViewModel.getItems().subscribe(
                new Action1<StationPlayerPagerViewModel.PagingModelData>() {
                    @Override
                    public void call(StationPlayerPagerViewModel.PagingModelData viewModel) {
                        String.format("## Updating Pager Adapter: set stations: %s", viewModel.toString());
                        setStationControlsEnabled(!viewModel.getStations().isEmpty());

                        if (viewModel.hasDataSetChanged() || !mIsInitialized) {
                            mStationPagerAdapter.replaceWith(viewModel.getStations());
                        }

                        if (StreamUtils.isActive(viewModel.getPlayerState().getPlayerState()) ||
                                viewModel.getPlayerState().getPlayerState() == PlaybackStateCompat.STATE_ERROR ||
                                !mIsInitialized) {
                            selectStationInPager(
                                    viewModel.getPlayerState().getStation().getId());
                        }

                        // Set only after the first emission is handled, so the forced replace and
                        // reselect apply to that first emission of each resume.
                        mIsInitialized = true;
                    }
                });

        mPagerViewModel.bind(this);

        mPrefs.getLastPlayedStation();
        // change volume seek bar position in case of outside changes
        registerVolumeChangeListener();

        mViewPager.setCurrentItem(mViewPager.getCurrentItem());
    }

    @Override
    public void onPause() {
        super.onPause();

        unbind();

    }

    /**
     * Undoes everything onResume set up and then clears the state, so the next resume starts with
     * mIsInitialized false and rebuilds the pager content.
     */
    private void unbind() {
        mBus.unregister(this);

        unregisterVolumeChangeListener();

        mPagerViewModel.unbind();

        unsubscribe();

        resetState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Drops bindings as on pause; they are set up again only in onResume.
        unbind();
    }

    private void unsubscribe() {
        RxUtils.safeUnsubscribe(mPagerViewModelSubscription);
        RxUtils.safeUnsubscribe(mGlobalPlayerStateSubscription);

        unsubscribeFromApiMetadata();
        unsubscribeFromStationPlayer();
        // clean up connected observables
        mFavoriteControlView.disconnect();

        mPagerViewModelSubscription = null;
        mGlobalPlayerStateSubscription = null;
    }

    /**
     * Enables or disables all station-level controls together, including swiping the pager.
     */
    private void setStationControlsEnabled(final boolean enabled) {
        mFavoriteControlView.setEnabled(enabled);
        mPlayControlsImageView.setEnabled(enabled);
        mOptionsImageView.setEnabled(enabled);
        mCastImageView.setEnabled(enabled);
        mViewPager.setEnabled(enabled);
    }

    /**
     * Only the play/pause button changes here; the ad event handlers use this method.
     */
    private void setPlayerControlsEnabled(final boolean enabled) {
        mPlayControlsImageView.setEnabled(enabled);
    }

    private void setStationMetadata(final String rawMetadata) {
        // hasMetadata is false only for empty text on a podcast. For non-empty text isPodcast is
        // never evaluated, so mPagerCurrentStation is read here only when the text is empty.
        final boolean hasMetadata = !(TextUtils.isEmpty(rawMetadata) && mPagerCurrentStation.isPodcast());

        mFavoriteControlView.setEnabled(hasMetadata);
        // Disconnecting before any reconnect leaves the favorite control tied to at most one
        // title.
        mFavoriteControlView.disconnect();
        if (hasMetadata) {
            mFavoriteControlView.connect(mBookmarkProvider, rawMetadata);
        }
        mNowPlayingTextView.setText(rawMetadata);
        mNowPlayingTextView.setVisibility(View.VISIBLE);
        String.format("station: %s rawMetadata:%s", mPagerCurrentStation, rawMetadata);
        // Visibility changes only when a station is set and the text is non-null. The control is
        // hidden for podcasts and empty text; otherwise it is shown and the text is remembered as
        // the current title.
        if (mPagerCurrentStation != null && rawMetadata != null) {
            if (mPagerCurrentStation.isPodcast() || rawMetadata.isEmpty()) {
                mFavoriteControlView.setVisibility(View.INVISIBLE);
            } else {
                mFavoriteControlView.setVisibility(View.VISIBLE);
                currentPlayingTitle = rawMetadata;
            }
        }


    }

    public void setFullScreen() {
        final View decorView = mWeakRefAct.get().getWindow().getDecorView();

        // Before KitKat a fixed flag value is set; from KitKat on, sticky immersive mode hides the
        // navigation bar.
        if (!DeviceUtils.isKitkatOrAbove()) {
            decorView.setSystemUiVisibility(8);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void bindViews(View rootView) {

        // Full screen is used on phones and on tablets held in portrait.
        if (!DeviceUtils.isTablet(mWeakRefAct.get()) || DeviceUtils.isOnPortrait(mWeakRefAct.get())) {
            setFullScreen();
        }

        mRootContainer = (ViewGroup) rootView.findViewById(R.id.container_fullscreen);
        mPlayControlsOverlayContainer = (ViewGroup) rootView.findViewById(R.id.container_overlay);
        mPlayControlsImageView = (ImageButton) rootView.findViewById(R.id.imageView_playerControl);

        // configure ViewPager
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_stations);
        // Page changes are observed through the PagerContainer rather than directly on the
        // ViewPager.
        mViewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.spacing_normal));
        ((PagerContainer) rootView.findViewById(R.id.pager_container))
                .setOnPageChangeListener(mPageChangeListener);

        final ImageView closeImageView = (ImageView) rootView.findViewById(R.id.imageView_close);
        if (closeImageView != null) {

            // Throws when the fragment has no arguments, so a layout with a close view needs a
            // fragment made by newInstance.
            if (getArguments().getBoolean(INPUT_SHOW_CLOSE_BUTTON)) {
                closeImageView.setVisibility(View.VISIBLE);
            } else {
                closeImageView.setVisibility(View.GONE);
            }

            closeImageView.setOnClickListener(mOnClickListener);
        }

        mOptionsImageView = (ImageView) rootView.findViewById(R.id.imageView_options);
        mFavoriteControlView = (FavoriteControlView) rootView.findViewById(R.id.favoriteControlView_likeSong);
        mCastImageView = (ImageView) rootView.findViewById(R.id.imageView_cast);
        mOptionsImageView.setOnClickListener(mOnClickListener);
        mCastImageView.setOnClickListener(mOnClickListener);

        mNowPlayingTextView = (TextView) rootView.findViewById(R.id.textView_nowPlaying);

        // configure seekbar
        mVolumeSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar_volume);
        // The slider range equals the music stream's volume steps, so progress maps directly to a
        // volume index.
        mVolumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String tag = TAG;
                // Also runs for programmatic progress, such as updates from the volume observer,
                // which writes back the value just read. Flag 0 asks for no system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

			@Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                String tag = TAG;
            }

			@Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                String tag = TAG;

            }
        });

        // The adapter receives the playback state subject and the click listener, so avatar clicks
        // on pages reach mOnClickListener.
        mStationPagerAdapter = new InfiniteStationPagerAdapter(
                mWeakRefAct.get(), mPagerViewModel.getPlaybackStateSubject(), mOnClickListener);

        mViewPager.setAdapter(mStationPagerAdapter);
    }

    /********************************************************************
     * StationMetadata (Display)
     ********************************************************************/

    /**
     * @return StationMetadata that has been extracted from the streamed media. Can be Metadata from
     * the playing station or from another if the latter is not playing.
     */
    private Observable<MediaMetadataCompat> getStationMetadataObservable() {
        // If we get events too fast, simply drop intermediate values
        return mStationMetadataSubject.onBackpressureDrop();
    }

    /**
     * Subscribes to the api for station metadata. Metadata is used for enabling/disabling the
     * favorite button.
     *
     * @param station current station of the pager
     */
    private void subscribeToApiMetadata(final Station station) {
        // Fallback request for the station's current songs, passing 1. The first song applies only
        // while the now-playing text is still empty, so stream metadata already shown wins. Errors
        // are ignored.
        mApiGetMetadataSubscription = mApi.getCurrentlyPlayingSongs(station.getId(), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Song>>() {
                    @Override
                    public void call(List<Song> songs) {
                        if (!songs.isEmpty() &&
                                TextUtils.isEmpty(mNowPlayingTextView.getText())) {
                            String tag = TAG;

                            final Song song = songs.get(0);
                            setStationMetadata(song.getStreamTitle());
                            currentPlayingTitle = song.getStreamTitle();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }

                });
    }

    /**
     * Unsubscribe from the api for station metadata.
     */
    private void unsubscribeFromApiMetadata() {
        RxUtils.safeUnsubscribe(mApiGetMetadataSubscription);
    }

    /**
     * Subscribe to stream metadata of the playing media.
     *
     */
    private void subscribeToStationPlayer(final long stationId) {
        unsubscribeFromStationPlayer(); // just to make sure there cannot be more than one subscription

        // Subscribe to the meta data and what not
        mStationPlayerSubscriptions = new CompositeSubscription();
        // The pipeline takes the latest metadata, keeps only this station's, reduces it to the
        // display subtitle, drops repeats and delivers on the main thread.
        mStationPlayerSubscriptions.add(getStationMetadataObservable()
                // filter out non matching station ids
                .filter(new PlayerMetadataFilter(stationId))
                .map(new Func1<MediaMetadataCompat, String>() {
                    @Override
                    public String call(MediaMetadataCompat stationMetadata) {
                        return stationMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
                    }
                })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String rawMetadata) {
                        String tag = TAG;
                        // A null subtitle is skipped, so the text keeps its last value.
                        if (rawMetadata != null) {
                            setStationMetadata(rawMetadata);
                        }
                    }
                }));
    }

    /**
     * Unsubscribe from observing stream metadata of the playing media.
     *
     */
    private void unsubscribeFromStationPlayer() {
        RxUtils.safeUnsubscribe(mStationPlayerSubscriptions);
    }

    /********************************************************************
     * Interaction (Click, Swipe, Transport)
     ********************************************************************/

    private void handleStationClick(long stationId) {
        // Clicks are ignored while an ad plays.
        if (!PlayerAdSequencer.isAdPlaying()) {
            MediaControllerCompat mediaController = getMediaController();

            // the user clicked 'play' of the station that is currently initializing, playing,
            // or in an error state
            if (stationId == mPlayerStationId) {
                StringBuilder append = new StringBuilder()
                        .append("handleStationClick stationid == mPlayerStationId playerState:")
                        .append(mPlayerState);

                // For the playing station, the overlay shows the play icon when pausing and the
                // pause icon when starting, then the transport control toggles. Without a media
                // controller only the overlay changes.
                showControlOverlay(StreamUtils.isActive(mPlayerState), true);
                if (mediaController != null) {
                    if (StreamUtils.isActive(mPlayerState)) {
                        mediaController.getTransportControls().pause();
                    } else {
                        mediaController.getTransportControls().play();
                    }
                }
            } else {
                // the user wants to change station
                StringBuilder append = new StringBuilder()
                        .append("handleStationClick stationid != mPlayerStationId ")
                        .append(stationId).append("!=")
                        .append(mPlayerStationId);

                // Switching station shows the pause icon and starts the new station with -1 as the
                // episode.
                showControlOverlay(false, true);
                playViaSequencer(stationId, -1);

            }
        }
    }

    private void handlePageChange(int position) {
        // Pager positions wrap over the data, so they are first mapped to a station index.
        int stationPosition = toDataItemIndex(position);

        if (stationPosition >= 0) { // -1 of an empty data list etc.
            mLastTrackedPagerPosition = position;
            final Station station =
                    mStationPagerAdapter.getStation(stationPosition);

            setContentForStation(station);

            // A page change switches playback only when something is already active, the page
            // shows a different station and no ad plays. The switch is posted so it runs after
            // this callback returns.
            if (StreamUtils.isActive(mPlayerState) &&
                    station.getId() != mPlayerStationId &&
                    !PlayerAdSequencer.isAdPlaying()) {

                // play the selected station, if the user has manually changed it
                // via swipe
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showControlOverlay(false, true);
                        playViaSequencer(station.getId(), -1);

                    }
                });
            }
        }
    }

    /**
     * Stops both metadata sources, makes the station current, clears the text, loads the
     * background, then starts fresh sources for the new station.
     */
    private void setContentForStation(final Station station) {

        String.format("# setContentForStation() stationId: %d", station.getId());

        unsubscribeFromStationPlayer();
        unsubscribeFromApiMetadata();
        // Must come before setStationMetadata, which reads the current station.
        mPagerCurrentStation = station;
        setStationMetadata("");
        setBackgroundFromImageUrl(station.getLogoSmall());

        // Podcasts show their default episode text and other stations request API metadata as a
        // fallback; both then follow real-time metadata for the station.
        if (station.isPodcast()) {
            setInitialPodcastInfo(station);
        } else {
            subscribeToApiMetadata(station); // fallback metadata: from API
        }

        subscribeToStationPlayer(station.getId()); // metadata received in "real time"
    }

    private void setInitialPodcastInfo(final Station station) {
        // Also overwrites mPlayerPodcastEpisode with the default episode id.
        Pair<Long, String> defaultPodcastInfo = StreamUtils.getDefaultPodcastEpisodeInfo(station.getPodcastUrls());
        mPlayerPodcastEpisode = defaultPodcastInfo.first;
        setStationMetadata(defaultPodcastInfo.second);
    }

    private void showControlOverlay(final boolean usePlayIcon, boolean doFadeOut) {
        final String tag = TAG;
        final StringBuilder append = new StringBuilder()
                .append("showControlOverlay ")
                .append(usePlayIcon)
                .append(" doFadeOut: ")
                .append(doFadeOut);

        // Cancelling the pending hide and the running animation's listener stops an earlier
        // fade-out from hiding this overlay.
        mMainHandler.removeCallbacks(mHideControlsRunnable);
        mPlayControlsOverlayContainer.animate().setListener(null);

        int drawableResId = usePlayIcon ? R.drawable.play_big
                : R.drawable.pause_big;

        mPlayControlsImageView.setImageDrawable(null);
        ImageUtils.glideLoadImageResIdInto(mWeakRefAct.get(), mPlayControlsImageView, drawableResId);
        mPlayControlsOverlayContainer.setVisibility(View.VISIBLE);

        mPlayControlsOverlayContainer.animate().alpha(1f).setDuration(OVERLAY_FADEIN_DURATION_MILLIS).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // Without doFadeOut the overlay stays visible until a later call schedules a hide.
                if (doFadeOut) {
                    mMainHandler.postDelayed(mHideControlsRunnable, OVERLAY_HIDE_DELAY_MILLIS);
                }
            }
        });
    }

    /********************************************************************
     * Image Loading
     ********************************************************************/

    private void resetState() {
        // Returns to the no-station state: ids -1, STATE_NONE, not initialized and controls
        // disabled.
        mPagerCurrentStation = null;
        mPlayerPodcastEpisode = -1;
        mPlayerStationId = -1;
        mPlayerState = PlaybackStateCompat.STATE_NONE;
        mIsInitialized = false;
        setStationControlsEnabled(false);
    }

    // static to avoid leaks
    private static class MySimpleTarget extends SimpleTarget<Bitmap> {
        /**
         * Checked in onResourceReady; if the view has been collected, the loaded bitmap is
         * dropped.
         */
        WeakReference<View> rootViewWeak;

        public MySimpleTarget(int width, int height, View rootView) {
            super(width, height);

            this.rootViewWeak = new WeakReference<>(rootView);
        }

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            final View rootView = rootViewWeak.get();
            if (rootView != null) {
                // A non-empty bitmap is reduced to a palette of at most two colors, generated
                // asynchronously; otherwise the root gets a fixed background color.
                if (bitmap != null && bitmap.getByteCount() > 0) {
                    Palette.from(bitmap)
                            .maximumColorCount(2)
                            .generate(new PalleteAsyncListener(rootView));
                } else {
                    rootView.setBackgroundColor(0xFFFFFFFF);
                }
            }
        }
    }

    private void setBackgroundFromImageUrl(String imageUrl) {
        // Loading is skipped once the host activity is gone or when the URL is empty.
        if ((Context) mWeakRefAct.get() != null) {

            if (!imageUrl.isEmpty()) {

                // The image is decoded at 100 by 100 pixels and only its colors are used.
                Glide
                    .with(this)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new MySimpleTarget(100, 100, mRootContainer));

        }
        }
    }

    // static to avoid leaks
    private static class PalleteAsyncListener implements Palette.PaletteAsyncListener {
        WeakReference<View> rootViewWeak;

        public PalleteAsyncListener(View rootView) {
            this.rootViewWeak = new WeakReference<>(rootView);
        }

        @Override
        public void onGenerated(Palette palette) {
            // When no swatch comes back, or the view is gone, the background stays unchanged.
            Palette.Swatch vibrant =
                    PaletteUtils.getBestSwatch(palette);

            View rootView = rootViewWeak.get();
            if (vibrant != null && rootView != null) {
                rootView.setBackgroundColor(vibrant.getRgb());
            }
        }
    }

    private void registerVolumeChangeListener() {
        // Seeds the slider from the current music volume, then observes all of Settings.System
        // including descendants; any change there re-reads the volume.
        mVolumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        mWeakRefAct.get().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mVolumeObserver);

    }

    private void unregisterVolumeChangeListener() {
        mWeakRefAct.get().getContentResolver().unregisterContentObserver(mVolumeObserver);

    }

    // static to avoid leaks
    private static class VolumeContentObserver extends ContentObserver {
        /**
         * A weak reference, so the registered observer does not keep the fragment alive; onChange
         * checks for a collected fragment and for unbound views.
         */
        private WeakReference<FSPlayerFragment> fspPlayerWeak;

        public VolumeContentObserver(Handler handler, FSPlayerFragment fragment) {
            super(handler);
            this.fspPlayerWeak = new WeakReference<>(fragment);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            FSPlayerFragment frag = fspPlayerWeak.get();
            if (frag != null && frag.mVolumeSeekBar != null && frag.audioManager != null) {
                frag.mVolumeSeekBar.setProgress(frag.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }

    /**
     * Example: with 5 stations, pager position 12 gives 12 % 5 = 2. With no data it returns -1,
     * which handlePageChange skips.
     */
    private int toDataItemIndex(int position) {
        // we don't have any data provider when pager adapter has not been updated
        return mStationPagerAdapter.getDataItemCount() == 0 ? -1 : position % mStationPagerAdapter.getDataItemCount();
    }

    private void selectStationInPager(final long stationId) {
        // Returns a data index; a negative value means the station is not in the adapter, and
        // nothing changes.
        int firstStationPosition = mStationPagerAdapter.getStationIdPosition(stationId);
        Station station = mPagerCurrentStation;

        String.format("## selectStationInPager() found station %d at index: %d. Current is: %d ", stationId, firstStationPosition, mViewPager.getCurrentItem());
        String.format("## selectStationInPager() pager is showing station: %d at position: %d", station != null ? station.getId() : -1, mViewPager.getCurrentItem());
        // If the page shows another station, the pager jumps without animation to the data index
        // itself. For example, with 5 stations current item 7 maps to 2, so a station at index 4
        // gives setCurrentItem(4). If the page already shows the station but content belongs to
        // another one or none, content is set directly.
        if (firstStationPosition >= 0) {

            // The user did swipe or has just created the pager, hence we just show another 'selected' station
            if (mViewPager.getCurrentItem() % mStationPagerAdapter.getDataItemCount() != firstStationPosition) {
                String.format("# selectStationInPager() scrolling to position: %d from: %d", firstStationPosition, mViewPager.getCurrentItem());
                mViewPager.setCurrentItem(firstStationPosition, false);

                // the user didn't swipe the pager but we have a different station to set content for
            } else if (mPagerCurrentStation == null ||
                    mPagerCurrentStation.getId() != stationId) {
                // Passes the data index as a position; handlePageChange maps it back to the same
                // index.
                handlePageChange(firstStationPosition);
            }
        }
    }

    /********************************************************************
     * Station Options
     ********************************************************************/

    private void showOptionsPopup(View v) {
        if (mPagerCurrentStation != null) {
            final PopupMenu optionsPopupMenu = new PopupMenu(mWeakRefAct.get(), v);

            optionsPopupMenu.inflate(R.menu.menu_fullscreen_player_options);
            optionsPopupMenu.setOnMenuItemClickListener(mOptionPopupClickListener);

            final MenuItem addStationMenuItem = optionsPopupMenu.getMenu().findItem(R.id.menuItem_add_station);
            final MenuItem removeStationMenuItem = optionsPopupMenu.getMenu().findItem(R.id.menuItem_remove_station);

            // Menu items show the bookmark state when the popup opens and then follow bookmark
            // changes while it stays open.
            final boolean isBookmarked = mBookmarkProvider.isBookmarkedStation(mPagerCurrentStation.getId());
            addStationMenuItem.setVisible(!isBookmarked);
            removeStationMenuItem.setVisible(isBookmarked);

            mPopupSubscription = mBookmarkProvider
                    .getObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bookmarks>() {
                        @Override
                        public void call(Bookmarks playingStations) {
                            String tag = TAG;
                            final StringBuilder append = new StringBuilder()
                                    .append("Bookmarks - Show/hide options in the sticky player menu: ")
                                    .append(Thread.currentThread().getName());
                            if (mPagerCurrentStation != null) {
                                // Ids of -1 or lower hide both the add and remove items.
                                if (mPagerCurrentStation.getId() > -1L) {
                                    if (mBookmarkProvider.isBookmarkedStation(mPagerCurrentStation.getId())) {
                                        addStationMenuItem.setVisible(false);
                                        removeStationMenuItem.setVisible(true);
                                    } else {
                                        addStationMenuItem.setVisible(true);
                                        removeStationMenuItem.setVisible(false);
                                    }
                                } else {
                                    addStationMenuItem.setVisible(false);
                                    removeStationMenuItem.setVisible(false);
                                }
                            }
                        }
                    });

            optionsPopupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    // The bookmark subscription lasts only as long as the popup.
                    if (mPopupSubscription != null) {
                        RxUtils.safeUnsubscribe(mPopupSubscription);
                        mPopupSubscription = null;
                    }
                }
            });

            // remove the details button, if this FSPlayer is displayed in the
            // DetailsActivity AND if the displayed station matches the
            // playing stream station:
            final MenuItem stationDetailsMenuItem = optionsPopupMenu.getMenu().findItem(R.id.menuItem_details);
            if (stationDetailsMenuItem != null) {
                Object parentActivity = mWeakRefAct.get();
                if (parentActivity instanceof DetailsActivity) {
                    DetailsActivity detailsActivity = (DetailsActivity) parentActivity;
                    if (mPlayerStationId == detailsActivity.getStationId()) {
                        stationDetailsMenuItem.setVisible(false);
                    }
                }
            }

            optionsPopupMenu.show();
        }
    }

    /********************************************************************
     * Misc
     ********************************************************************/

    /**
     * Handles taps on the pager to toggle playback of the current station
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            String tag = TAG;
            return true;
        }

        public boolean onDoubleTap(MotionEvent e) {
            String tag = TAG;
            return false;
        }

        /**
         * Maps the current pager position to its data index and toggles playback of that station.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            String tag = TAG;

            // toggle playback of the station on the current page
            handleStationClick(mStationPagerAdapter
                    .getStation(toDataItemIndex(mViewPager.getCurrentItem()))
                    .getId());

            return false;
        }
    }

    /**
     * Bus events arrive only between onResume and onPause. Controls stay enabled only when the
     * loading event reports AdSdk.NONE; otherwise they wait for AdCompleteEvent.
     */
    @Subscribe
    public void handleAdLoadingEvent(AdLoadingEvent event) {
        // also disables play/pause control of FullScreenPlayer
        setPlayerControlsEnabled(event.mAdSdk == AdSdk.NONE);
    }

    @Subscribe
    public void handleAdCompleteEvent(AdCompleteEvent event) {
        setPlayerControlsEnabled(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
