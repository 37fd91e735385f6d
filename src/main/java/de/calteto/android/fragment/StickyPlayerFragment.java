/*
 * Drives a compact player bar that shows the current station's logo, name, now-playing text, a
 * play/pause control and an options menu. A MediaControllerCompat callback receives playback state
 * and metadata; station ids found there go to StationProvider, whose results land in
 * myStationObserver, which sets mStation and calls refresh() to redraw. At activity creation a
 * station is chosen from the playback id, then the last played station saved in Prefs, then the
 * first default station. Taps start playback through the ad sequencer the first time and send play
 * or stop commands afterwards. Bus ad events and bookmark emissions enable the control and update
 * the menu; they are subscribed in onResume or when the menu opens, and released in onPause or
 * when the menu is dismissed.
 */
package de.calteto.android.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.SimplePlayable;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StreamStatus;
import de.calteto.android.api.model.StreamUrl;
import de.calteto.android.api.rx.IgnoreApiErrorObserver;
import de.calteto.player.cache.PlayableStreamCache;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.StationProvider;
import de.calteto.android.event.AdCompleteEvent;
import de.calteto.android.event.AdLoadingEvent;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.player.PlayableStream;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.StickyPlayerEvent;
import de.calteto.android.util.AppUtils;
import de.calteto.player.util.ImageUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.util.StreamUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class StickyPlayerFragment extends MediaConsumerFragment {
    public static final  String  TAG               = StickyPlayerFragment.class.getSimpleName();
    /**
     * Static, so the last now-playing text is shared by every instance and outlives a single
     * fragment. The song bookmark menu items read it and pass it on.
     */
    private static       String  mNowPlaying;

    @Inject StationProvider        mStationProvider;
    @Inject DefaultStationListProvider mDefaultStationListProvider;
    @Inject BookmarkProvider       mBookmarkProvider;
    @Inject Prefs                  mPrefs;

    private Station mStation;
    /**
     * Last playback state received. It starts at STATE_NONE, and refreshControls throws for any
     * value its switch does not list.
     */
    private int mState = PlaybackStateCompat.STATE_NONE;

    private ImageView mStationAvatarImageView;
    private TextView mStationNameTextView;
    private TextView mNowPlayingTextView;
    private ImageView mPlayerControlImageView;
    private ProgressBar mLoadingProgressBar;
    private ImageButton mPopupImageButton;

    private PopupMenu mPopupMenu;
    private MenuItem mAddStationPopUpButton;
    private MenuItem mRemoveStationPopUpButton;
    private MenuItem mLikeSongPopUpButton;
    private MenuItem mUnlikeSongPopUpButton;

    private CompositeSubscription  mPlayerSubscriptions;
    private Subscription           mPopupSubscription;

    private AdEventListener mAdListener;

    /**
     * True until this instance's first play tap. That tap goes through the cache and ad sequencer,
     * and later taps call play directly; setRetainInstance keeps the flag across configuration
     * changes.
     */
    private boolean isFirstTimePlayed = true;
    /**
     * Episode of the current or last stream, -1 until a playback state, metadata or play tap sets
     * it; the resume path passes it to play.
     */
    private long mCurrentPodcastEpisode = -1;

    public static StickyPlayerFragment newInstance() {
        return new StickyPlayerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sticky_player, container, false);
        bindViews(rootView);

        // Playback state and metadata both arrive through this callback, and both can cause a
        // station lookup whose result reaches myStationObserver.
        setMediaCallback(new MediaControllerCompat.Callback() {

            /**
             * Being notified that player state changed, always
             * react to that.
             */
            @Override
            public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {

                if (state != null) {
                    Log.i(TAG, "onPlaybackStateChanged :" + state.getState() + " extras: " + state.getExtras());

                    if (state == null || !isAdded()) {
                        return;
                    }

                    // A move from STOPPED to CONNECTING means a new stream is starting, so the old
                    // song text is cleared before new metadata arrives.
                    if (mState == PlaybackStateCompat.STATE_STOPPED &&
                            state.getState() == PlaybackStateCompat.STATE_CONNECTING) {
                        clearNowPlaying();
                    }
                    mState = state.getState();

                    long newStationId;
                    //get PlaybackState extras
                    Bundle bundle = state.getExtras();
                    // The station id and episode come from the state extras when present.
                    // Otherwise the error message is read as "<stationId>_<episode>"; for example
                    // "42_3" gives station 42 and episode 3.
                    if (bundle != null) {
                        Log.w(TAG, "PlaybackState extras are ok");
                        //get stationId and current podcast episode
                        newStationId = bundle.getLong("playbackStateCompatStationId");
                        mCurrentPodcastEpisode = bundle.getLong("playbackStateCompatPodcastEpisode");
                    } else {
                        Log.w(TAG, "PlaybackState extras are NULL");
                        //get stationId and current podcast episode from errorMessage
                        String[] string = state.getErrorMessage().toString().split("_");
                        newStationId = Long.parseLong(string[0]);
                        mCurrentPodcastEpisode = Long.parseLong(state.getErrorMessage().toString().split("_")[1]);
                    }

                    // try to load station into player
                    if (mState == PlaybackStateCompat.STATE_CONNECTING) {
                        loadStationIntoPlayer(newStationId);
                    }
                    // Does nothing until mStation is set, so early states before any station
                    // lookup finishes change only mState.
                    refresh();
                }
            }

            /**
             * Being notified that player metadata changed
             */
            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                if (metadata != null) {
                    Log.i(TAG, "Received metadata state change to mediaId=" +
                            metadata.getDescription().getMediaId() +
                            " song=" + metadata.getDescription().getTitle());
                    if (metadata != null) {
                        // The station id is read from the year key and the episode from the
                        // track-number key of the metadata.
                        long stationId = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
                        mCurrentPodcastEpisode = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                        // A station lookup and the subtitle update happen only for a valid id;
                        // setNowPlaying also ignores a null subtitle, which keeps the previous
                        // text.
                        if (ApiConst.isValidId(stationId)) {
                            mStationProvider.getStationById(stationId, myStationObserver);
                            setNowPlaying(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
                        }
                    }
                }
            }
        });

        return rootView;
    }

    private void bindViews(View rootView) {
        mStationAvatarImageView   = (ImageView) rootView.findViewById(R.id.imageView_stationAvatar);
        mStationNameTextView      = (TextView) rootView.findViewById(R.id.textView_stationName);
        mNowPlayingTextView       = (TextView) rootView.findViewById(R.id.textView_nowPlaying);
        mPlayerControlImageView = (ImageView) rootView.findViewById(R.id.imageView_playerControl);

        mPlayerControlImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a station with a valid id is loaded.
                if (mStation != null && ApiConst.isValidId(mStation.getId())) {

                    // While the stream is active, a tap stops playback and first records the
                    // episode from the controller's metadata, so a later resume can pass it to
                    // play.
                    if (StreamUtils.isActive(mState)) {
                        mTracker.trackStickyPlayerButton(StickyPlayerEvent.PAUSE);
                        Bundle bundle = new Bundle();
                        bundle.putString("eventSource", "stickyPlayer");
                        mCurrentPodcastEpisode = getMediaController().getMetadata()
                                .getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                        getAudioPlayerCommandExecuter().stop();
                    } else {
                        // The tracking event is RELOAD after an error, PLAY on the first tap and
                        // RESUME otherwise.
                        mTracker.trackStickyPlayerButton(mState == PlaybackStateCompat.STATE_ERROR
                                ? StickyPlayerEvent.RELOAD : (isFirstTimePlayed ? StickyPlayerEvent.PLAY : StickyPlayerEvent.RESUME));
                        if (ApiConst.isValidId(mStation.getId())) {
                            //first time play
                            if (isFirstTimePlayed) {
                                // The episode defaults to 0 and is taken from the first podcast
                                // URL when the station has any. For podcast stations it also
                                // selects the podcast URL at that index; other stations use their
                                // first stream URL.
                                long podcastEpisode = 0;
                                if (mStation.getPodcastUrls().size() > 0) {
                                    podcastEpisode = ((PodcastUrl) mStation.getPodcastUrls().get(0)).getEpisode();
                                }
                                PlayableStream stream;
                                if (mStation.isPodcast()) {
                                    stream = PlayableStream.from((PodcastUrl) mStation.getPodcastUrls().get((int) podcastEpisode));
                                } else {
                                    stream = PlayableStream.from((StreamUrl) mStation.getStreamUrls().get(0));
                                }
                                //put station in a cache and start playback through the ad sequencer
                                PlayableStreamCache.getInstance().put(stream, mStation.getId(), podcastEpisode);
                                playViaSequencer(mStation.getId(), podcastEpisode);
                                mCurrentPodcastEpisode = podcastEpisode;
                                isFirstTimePlayed = false;
                            } else {
                                Log.d(TAG, "mCurrentPodcastEpisode:" + mCurrentPodcastEpisode);
                                // After the first play, taps skip the cache and sequencer and
                                // replay by station id and the remembered episode.
                                getAudioPlayerCommandExecuter().play(mStation.getId(),
                                        mCurrentPodcastEpisode, mStation.isPodcast());
                            }
                        }
                    }
                }
            }
        });

        mPopupImageButton = (ImageButton) rootView.findViewById(R.id.imageButton_playerMenu);
        mPopupImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt on every tap, so its items and listeners always refer to the
                // station held at that moment.
                setUpPopUpMenu(v);
                mPopupMenu.show();
                mTracker.trackStickyPlayerButton(StickyPlayerEvent.MENU);
            }
        });

        mLoadingProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_playerLoading);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the bar opens the details screen, but only once a station is
                // loaded and the fragment has an activity.
                if(getActivity() == null || mStation == null) {
                    return;
                }
                DetailsActivity.show(getActivity(), mStation.getId(), mStation.isPodcast());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad state is checked on resume because the bus listener is unregistered while paused,
        // so ad events sent meanwhile are missed.
        if (PlayerAdSequencer.isAdPlaying()) {
            disable();
        } else {
            enable();
        }
        // A new listener is made on each resume, and onPause unregisters that same instance.
        mAdListener = new AdEventListener();
        mBus.register(mAdListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribe();
        mBus.unregister(mAdListener);
    }

    /**
     * Called from onPause and onDestroy. Setting the fields to null means the popup dismiss
     * listener skips a subscription that is already released.
     */
    private void unsubscribe() {
        RxUtils.safeUnsubscribe(mPlayerSubscriptions);
        mPlayerSubscriptions = null;

        RxUtils.safeUnsubscribe(mPopupSubscription);
        mPopupSubscription = null;
    }

    /**
     * A null value keeps the previous text, so metadata without a subtitle does not blank the
     * line.
     */
    private void setNowPlaying(String nowPlaying) {
        if (nowPlaying != null) {
            mNowPlaying = nowPlaying;
            mNowPlayingTextView.setText(mNowPlaying);
        }
    }

    private void clearNowPlaying() {
        mNowPlaying = "";
        mNowPlayingTextView.setText(mNowPlaying);
    }

    /**
     * Redraws in a fixed order: content, then the control icon, then the active or inactive
     * styling. It then posts the station on the bus for other subscribers; with no station it does
     * nothing.
     */
    private void refresh() {
        Log.i(TAG, "Refresh for station: " + mStation);
        if (mStation != null) {
            populateViews();
            refreshControls();
            refreshViewWithActiveState(mState);
            mBus.post(mStation);
        }
    }

    private void populateViews() {
        Log.i(TAG, "populateViews: " + mStation);
        ImageUtils.glideLoadImageUrlInto(getActivity(),
                mStationAvatarImageView,
                mStation.getLogoMedium(),
                R.drawable.default_station_logo_100);

        mStationNameTextView.setText(mStation.getName());

        // A TextView only scrolls its marquee while selected, so the now-playing line is selected
        // once here.
        if (!mNowPlayingTextView.isSelected()) {
            mNowPlayingTextView.setSelected(true);
        }
    }

    private void refreshControls() {
        Log.i(TAG, "refreshControls: " + mState);
        // Stopped, paused and none show play; playing shows pause; buffering and connecting show
        // the loading spinner; error shows reload. Any other state, such as fast-forwarding,
        // throws.
        switch (mState) {
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
                //not playing
                mPlayerControlImageView.setImageResource(R.drawable.selector_sticky_play_button);
                mPlayerControlImageView.setContentDescription(getString(R.string.play));
                mLoadingProgressBar.setVisibility(View.GONE);
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                mPlayerControlImageView.setImageResource(R.drawable.selector_sticky_pause_button);
                mLoadingProgressBar.setVisibility(View.GONE);

                // Reaching PLAYING clears the alarm flag of MainActivity when that is the host.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).resetIsFromAlarm();
                }

                mPlayerControlImageView.setContentDescription(getString(R.string.pause));
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                //in caching/loading state
                mPlayerControlImageView.setImageResource(R.drawable.details_loading);
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                break;
            case PlaybackStateCompat.STATE_ERROR:
                mPlayerControlImageView.setImageResource(R.drawable.ic_reload_fail_white);
                mLoadingProgressBar.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalArgumentException("Unsupported Player State: " + mState);
        }
    }

    private void refreshViewWithActiveState(int state) {
        Log.i(TAG, "refreshViewWithActiveState: " + mStation);
        boolean isActive = StreamUtils.isActive(state);

        // Active states, as StreamUtils.isActive judges them, give white text and the playing
        // icon; all others give light gray and the plain icon.
        int color = getResources().getColor(isActive ? R.color.white : R.color.gray_light);
        mStationNameTextView.setTextColor(color);
        mNowPlayingTextView.setTextColor(color);

        Drawable d = getResources().getDrawable(isActive ? R.drawable.list_station_playing : R.drawable.list_station);
        // setCompoundDrawables draws using the drawable's bounds as set, so the bounds are set to
        // its intrinsic size first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mNowPlayingTextView.setCompoundDrawables(d, null, null, null);

        mPopupImageButton.setVisibility(mStation == null ? View.INVISIBLE : View.VISIBLE);
    }

    private void setUpPopUpMenu(View v) {
        inflatePopUpMenu(v);
        makePopUpButtonsVisible();

        // The subscription lives only while the popup is open. Each bookmark emission re-evaluates
        // the items on the main thread, and errors are swallowed so the menu stays usable.
        mPopupSubscription = mBookmarkProvider.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bookmarks>() {
                    @Override
                    public void call(Bookmarks bookmarks) {
                        makePopUpButtonsVisible();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // ignore error
                    }
                });

        //unsubscribe when closing the popup
        mPopupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                if (mPopupSubscription != null) {
                    RxUtils.safeUnsubscribe(mPopupSubscription);
                    mPopupSubscription = null;
                }
            }
        });
    }

    private void inflatePopUpMenu(View v) {
        mPopupMenu = new PopupMenu(getActivity(), v);
        mPopupMenu.inflate(R.menu.menu_sticky);

        // findItem returns null for ids missing from the inflated menu, which is why each listener
        // below is attached only if its item exists.
        mAddStationPopUpButton = mPopupMenu.getMenu().findItem(R.id.menuItem_add_station);
        mRemoveStationPopUpButton = mPopupMenu.getMenu().findItem(R.id.menuItem_remove_station);
        mLikeSongPopUpButton = mPopupMenu.getMenu().findItem(R.id.menuItem_like_song);
        mUnlikeSongPopUpButton = mPopupMenu.getMenu().findItem(R.id.menuItem_unlike_song);
        MenuItem mStationDetailsButton = mPopupMenu.getMenu().findItem(R.id.menuItem_details);
        MenuItem mShareStationPopUpButton = mPopupMenu.getMenu().findItem(R.id.menuItem_share);

        if (mAddStationPopUpButton != null) {
            mAddStationPopUpButton.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Log.i(TAG, "Adding station bookmark " + mStation.getName());
                    mBookmarkProvider.addStationBookmark(mStation.getId(), mStation.getName());
                    return true;
                }
            });
        }

        if (mRemoveStationPopUpButton != null) {
            mRemoveStationPopUpButton.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Log.i(TAG, "Removing station bookmark " + mStation.getName());
                    mBookmarkProvider.removeStationBookmark(mStation.getId(), mStation.getName());
                    return true;
                }
            });
        }

        if (mLikeSongPopUpButton != null) {
            mLikeSongPopUpButton.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Log.i(TAG, "Adding song bookmark " + mNowPlaying);
                    mBookmarkProvider.addSongBookmark(mNowPlaying);
                    return true;
                }
            });
        }

        if (mUnlikeSongPopUpButton != null) {
            mUnlikeSongPopUpButton.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Log.i(TAG, "Removing song bookmark " + mNowPlaying);
                    mBookmarkProvider.removeSongBookmark(mNowPlaying);
                    return true;
                }
            });
        }

        if (mStationDetailsButton != null) {
            // The details entry is hidden when the host is already the details screen of this same
            // station.
            if (getActivity() instanceof DetailsActivity) {
                DetailsActivity parentDetailsActivity = (DetailsActivity) getActivity();
                if (mStation.getId() == parentDetailsActivity.getStationId()) {
                    mStationDetailsButton.setVisible(false);
                }
            }
            mStationDetailsButton.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (mStation != null) {
                        mTracker.trackButton(ButtonEvent.STATION,
                                mStation.getName() + "_" + mStation.getId(), "", -1);
                        DetailsActivity.show(getActivity(), mStation.getId(),mStation.isPodcast());
                    }
                    return true;
                }
            });
        }

        if (mShareStationPopUpButton != null) {
            mShareStationPopUpButton.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    mTracker.trackButton(ButtonEvent.SHARE);
                    // The station's short description is used as the shared name, together with
                    // its subdomain, large logo and the avatar view.
                    String stationName = mStation.getShortDescription();
                    String stationSubDomain = mStation.getSubdomain();
                    AppUtils.launchSharingIntent(getResources().getString(R.string.rde_btn_shareStation),
                            stationName, stationSubDomain, mStation.getLogoLarge(),
                            mStationAvatarImageView, getActivity());
                    return true;
                }
            });
        }
    }

    private void makePopUpButtonsVisible() {
        Log.i(TAG, "Bookmarks - Show/hide options in the sticky player menu: " +
                Thread.currentThread().getName());
        // Ids of -1 or below hide both station bookmark items. Otherwise exactly one of add or
        // remove is shown, depending on whether the station is already bookmarked.
        if (mStation.getId() <= -1L) {
            mAddStationPopUpButton.setVisible(false);
            mRemoveStationPopUpButton.setVisible(false);
        } else if (mBookmarkProvider.isBookmarkedStation(mStation.getId())) {
            mAddStationPopUpButton.setVisible(false);
            mRemoveStationPopUpButton.setVisible(true);
        } else {
            mAddStationPopUpButton.setVisible(true);
            mRemoveStationPopUpButton.setVisible(false);
        }

        // Song like and unlike appear only for non-podcast stations that have now-playing text. As
        // with stations, exactly one of the pair is then visible.
        if (!TextUtils.isEmpty(mNowPlaying) && !mStation.isPodcast()) {
            if (mBookmarkProvider.isBookmarkedSong(mNowPlaying)) {
                mLikeSongPopUpButton.setVisible(false);
                mUnlikeSongPopUpButton.setVisible(true);
            } else {
                mLikeSongPopUpButton.setVisible(true);
                mUnlikeSongPopUpButton.setVisible(false);
            }
        } else {
            mLikeSongPopUpButton.setVisible(false);
            mUnlikeSongPopUpButton.setVisible(false);
        }
    }

    /**
     * Used while an ad plays: the control shows play at half opacity with inactive styling and
     * ignores taps. mState is left as it is, so a later refresh can swap the icon, but opacity and
     * clickability stay until enable() runs.
     */
    private void disable() {
        mPlayerControlImageView.setImageResource(R.drawable.selector_sticky_play_button);
        mPlayerControlImageView.setAlpha(0.5f);
        refreshViewWithActiveState(PlaybackStateCompat.STATE_NONE);
        mPlayerControlImageView.setClickable(false);
        mPlayerControlImageView.setEnabled(false);
    }

    private void enable() {
        mPlayerControlImageView.setAlpha(1.0f);
        mPlayerControlImageView.setClickable(true);
        mPlayerControlImageView.setEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps mStation, mState and isFirstTimePlayed across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
        // The bus reference is dropped after the subscriptions are released.
        mBus = null;
    }

    /**
     * Fallback order: the given id, then the last played station from Prefs, then the first
     * default station. onActivityCreated passes -1, so it starts with the saved station.
     */
    public void loadStationIntoPlayer(long newStationId) {
        SimplePlayable lastPlayedStation = mPrefs.getLastPlayedStation();
        if (ApiConst.isValidId(newStationId)) {
            mStationProvider.getStationById(newStationId, myStationObserver);
        } else if (ApiConst.isValidId(lastPlayedStation.getStationId())) {
            mStationProvider.getStationById(lastPlayedStation.getStationId(), myStationObserver);
        } else {
            loadFirstTimeStation();
        }
    }

    private void loadFirstTimeStation() {
        // Starts a fetch of the default list with errors ignored, then takes only the first list
        // emitted. That list is reduced to its first station, or to null when it is empty, and
        // null leaves mStation unchanged.
        mDefaultStationListProvider.fetchFullStation(new IgnoreApiErrorObserver<List<Station>>());

        mDefaultStationListProvider.getStationsFull()
                .first()
                .map(new Func1<List<Station>, Station>() {

                    @Override
                    public Station call(List<Station> stations) {
                        if(stations.isEmpty()) {
                            return null;
                        }
                        return stations.get(0);
                    }
                })
                .subscribe(new Action1<Station>() {
                    @Override
                    public void call(Station station) {
                        if (station != null) {
                            mStation = station;
                            refresh();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // -1 is not a valid id, so this starts the fallback chain in loadStationIntoPlayer.
        loadStationIntoPlayer(-1);
    }

    /**
     * Registered on the bus in onResume and unregistered in onPause. Ad loading disables the play
     * control and ad completion enables it again.
     */
    class AdEventListener {
        @Subscribe
        public void handleAdLoadingEvent(AdLoadingEvent event) {
            disable();
        }

        @Subscribe
        public void handleAdCompleteEvent(AdCompleteEvent event) {
            enable();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Receives the results of every getStationById call in this class. Completion and errors are
     * ignored, so a failed lookup keeps the previous station.
     */
    private Observer<Station> myStationObserver = new Observer<Station>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Station station) {
            // The station is stored and redrawn before any error check, so the bar shows the
            // station even when playback failed.
            mStation = station;
            StickyPlayerFragment.this.refresh();

            // When playback is in error, the first stream URL's status picks the error posted on
            // the bus: an invalid-stream error for INVALID and a generic error otherwise.
            if (mState == PlaybackStateCompat.STATE_ERROR && station != null) {
                if (((StreamUrl) station.getStreamUrls().get(0)).getStreamStatus()
                        == StreamStatus.INVALID) {
                    mBus.post(ErrorEvent.makeStreamIsInvalidError(getActivity()));
                } else {
                    mBus.post(ErrorEvent.makeGenericError(getActivity()));
                }
            }
        }
    };
}
