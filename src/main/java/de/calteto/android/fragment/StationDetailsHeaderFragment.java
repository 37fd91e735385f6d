/*
 * Shows the header of a station details screen: a blurred logo background, a one- or two-page
 * pager with dot indicators, a play control, a bookmark checkbox and an overflow menu. The station
 * model comes from the fragment arguments in onActivityCreated, after dependency injection, and
 * every later step reads it. onResume builds a fresh CompositeSubscription and subscribes to the
 * alarm and bookmark streams, and the bookmark emissions drive the checkbox; onDestroyView tears
 * these down. Ad events and the activity's resume extras can add a medium-rectangle ad fragment.
 * Its load is posted on a shared Handler after a remote-configured delay and cancelled in onPause.
 */
package de.calteto.android.fragment;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.calteto.android.R;
import de.calteto.android.activity.AlarmActivity;
import de.calteto.android.activity.FullScreenLauncherActivity;
import de.calteto.android.activity.TimerActivity;
import de.calteto.android.ads.tags.BannerTag;
import de.calteto.android.api.model.StationDetailsHeaderModel;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.managers.RemoteConfigManager;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.SwipeEvent;
import de.calteto.android.transformations.BlurTransformation;
import de.calteto.android.util.AppUtils;
import de.calteto.android.util.FlavorUtils;
import de.calteto.android.view.PartnerIntegrationView;
import de.calteto.android.view.PlayablePlayerControlView;
import de.calteto.android.view.PlayerControlView;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.api.model.Bookmarks;
import de.calteto.player.event.ads.AdCompleteEvent;
import de.calteto.player.event.ads.AdEvent;
import de.calteto.player.event.ads.AdLoadingEvent;
import de.calteto.player.event.ads.AdPlayingEvent;
import de.calteto.player.util.RxUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Fragment representing station details view header
 */

public class StationDetailsHeaderFragment extends MediaConsumerFragment implements PlayerControlView.OnStationStateChange, MenuItem.OnMenuItemClickListener {
    private static final String TAG = StationDetailsHeaderFragment.class.getSimpleName();
    public static final String FRAGMENT_TAG = TAG;

    /**
     * Converts the remote-config delay from seconds to milliseconds for Handler.postDelayed.
     */
    public static final int MILLI_SECONDS = 1000;

    /**
     * Minimum display time in seconds. A configured display time below this, e.g. 2, makes
     * showMediumRectangle return without adding or loading the ad.
     */
    public static final int THRESHOLD_NOT_SHOWING_M_RECT = 3;

    /**
     * Reads mediumRectFrag when it runs, not when it is created, so it uses the fragment set by
     * the latest showMediumRectangle. It is one shared instance so that onPause can remove it from
     * the handler.
     */
    private final Runnable mediumRectShowRunn = () -> this.mediumRectFrag.loadMediaRectangle();

    @OnClick(R.id.favorite_container)
    void favoriteClicked() {
        // the click toggles the current bookmark state
        boolean isChecked = !mSaveCheckBox.isChecked();
        String station = mStationModel.name;
        // The checkbox itself is not changed here. Within this code, only IsBookmarkedAction sets
        // it, from the bookmark stream.
        if (isChecked) {
            mBookmarkProvider.addStationBookmark(mStationModel.id);
            mTracker.trackButton(ButtonEvent.TO_FAVORITE_STATION);
            // Only additions record the station name as the last saved favorite; removals leave
            // the stored name as it is.
            prefs.storeLastSavedFavoriteStation(station);
        }
        else {
            mBookmarkProvider.removeStationBookmark(mStationModel.id);
            mTracker.trackButton(ButtonEvent.UN_FAVORITE_STATION);
        }
        showSnackbarBookmarkStation(isChecked, station);
    }

    @OnClick(R.id.container_overflow_menu)
    void overflowMenuClicked() {
        mTracker.trackButton(ButtonEvent.CONTEXT_MENU);
        // Anchored to the overflow button. Each click builds a fresh popup and sets this fragment
        // as the listener of every item, so onMenuItemClick handles all choices.
        PopupMenu popup = new PopupMenu(getActivity(), ivOverflowMenu);
        popup.getMenuInflater().inflate(R.menu.menu_station_detail, popup.getMenu());
        Menu menu = popup.getMenu();
        int numItems = menu.size();
        for (int i = 0; i < numItems; i++)
        {
            menu.getItem(i).setOnMenuItemClickListener(this);
        }

        // Hides the website entry by its position, so this depends on the item order in
        // menu_station_detail.
        if (mStationModel.websiteLink == null || mStationModel.websiteLink.isEmpty())
        {
            menu.getItem(3).setVisible(false); // hide website link entry
        }

        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.menuItem_alarm:
                mTracker.trackButton(ButtonEvent.ALARM);
                Timber.tag(TAG).d("displayAlarmDisplay()");
                // Stores this station as the alarm station and selects the alarm drawer entry
                // before the alarm screen is started.
                mAlarmProvider.updateAlarmStationId(mStationModel.id);
                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerAlarm);
                Intent alarmIntent = new Intent(getContext(), AlarmActivity.class);
                getContext().startActivity(alarmIntent);
                return true;
            case R.id.menuItem_timer:
                mTracker.trackButton(ButtonEvent.TIMER);
                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerSleeptimer);
                Intent sleepIntent = new Intent(getContext(), TimerActivity.class);
                getContext().startActivity(sleepIntent);
                return true;
            case R.id.menuItem_stationLink:
                mTracker.trackButton(ButtonEvent.GO_TO_WEBSITE);
                // Same empty check as in overflowMenuClicked; no intent is built when there is no
                // link.
                if (mStationModel.websiteLink == null || mStationModel.websiteLink.isEmpty()) {
                    return false; // do nothing, nothing to link to
                }

                Intent webLink = new Intent(Intent.ACTION_VIEW, Uri.parse(mStationModel.websiteLink));
                Context mycontext = getContext();
                // Starts the view intent only when some activity resolves it, which avoids
                // ActivityNotFoundException. Both the started and the skipped path return false.
                if (mycontext != null && mycontext.getPackageManager().resolveActivity(webLink, PackageManager.MATCH_DEFAULT_ONLY) != null){
                    mycontext.startActivity(webLink);
                }
                return false;
            case R.id.menuItem_share:
                mTracker.trackButton(ButtonEvent.SHARE);
                String title =  getContext().getResources().getString(R.string.rde_btn_shareStation);
                // Takes the page-0 fragment from the adapter to reach the station avatar image for
                // the share intent. The cast holds because getItem puts
                // StationDetailsHeaderSubContent1Fragment at position 0.
                StationDetailsHeaderSubContent1Fragment fragment = (StationDetailsHeaderSubContent1Fragment) viewPager.getAdapter().instantiateItem(null, 0);
                FragmentActivity myActivity =  getActivity();
                // getActivity returns null once the fragment is detached, and sharing is skipped
                // in that case.
                if (myActivity != null) {
                    AppUtils.launchSharingIntent(mStationModel.shortDescription, mStationModel.subdomain, fragment.getStationAvatarImageView(), myActivity);
                }
                return true;
            default:
                return false;
        }
    }

    // content view container
    @BindView(R.id.container_stationDetails)
    LinearLayout mContainer;
    @BindView(R.id.checkBox_save)
    CheckBox mSaveCheckBox;
    @BindView(R.id.playerControlView_details)
    PlayablePlayerControlView mPlayControlView;
    @BindView(R.id.container_overflow_menu)
    ImageButton ivOverflowMenu;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.ivBlurredBackground)
    ImageView ivBackgroundBlur;


    @BindView(R.id.viewPagerStationDetailHeader)
    ViewPager viewPager;

    @BindView(R.id.containerViewPagerAndIndicators)
    LinearLayout containerViewPagerAndIndicators;

    @BindView(R.id.pageIndicatorContainer)
    LinearLayout pagerIndicatorLayout;

    @BindView(R.id.ivFirstPage)
    ImageView firstPageDotIndicator;

    @BindView(R.id.ivSecondPage)
    ImageView secondPageDotIndicator;

    @BindView(R.id.partnerIntegrationView)
    PartnerIntegrationView mPartnerIntegrationView;

    @BindView(R.id.container_alpha)
    FrameLayout containerAlphaColor;

    @Inject
    AlarmProvider mAlarmProvider;
    @Inject
    BookmarkProvider mBookmarkProvider;
    @Inject
    AlarmViewModel mAlarmViewModel;

    @Inject
    LiveData<AdEvent> adEventsLiveDataStream;

    @Inject
    Prefs prefs;

    public static final String ARG_STATION_MODEL = "stationOrPodcast";

    /**
     * Set in onActivityCreated. The click, menu, pager and resume code dereference it without a
     * null check.
     */
    private StationDetailsHeaderModel mStationModel;

    /**
     * Created in onResume and set to null by unsubscribe. bindAlarm and bindBookmarks add to it,
     * so they need onResume to have created it first.
     */
    private CompositeSubscription mSubscriptions;

    public StationDetailsHeaderFragment() {
        // Required empty public constructor
    }

    /**
     * Static, so one Handler is shared by all instances. It is bound to the looper of the thread
     * that first loads this class.
     */
    public static final Handler handler = new Handler();

    private MediumRectangleFragment mediumRectFrag;

    /**
     * Static, so the last alpha from setScaleButtons is shared across instances. Both values start
     * at 1, which means fully opaque and unscaled.
     */
    static float sAlphaVal = 1.0F;

    float mScaleVal = 1.0F;

    /**
     * factory as a fragment
     * @param model station model
     * @return new fragment instance
     */
    public static StationDetailsHeaderFragment newInstance(StationDetailsHeaderModel model) {
        // The model travels in the arguments Bundle, which the framework restores on recreation.
        // onActivityCreated reads it back under ARG_STATION_MODEL.
        StationDetailsHeaderFragment fragment = new StationDetailsHeaderFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_STATION_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Registered before inflation. It forwards playback state to the play control, which is
        // null before binding, hence the check.
        setMediaCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                if (metadata == null) {
                    return;
                }

                Timber.tag(TAG).d("Received metadata state change to mediaId=" +
                        metadata.getDescription().getMediaId() +
                        " song=" + metadata.getDescription().getTitle());

                // The station id is read from the METADATA_KEY_YEAR entry, the same key
                // populateGeneralDetailsView compares.
                long stationId = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);

                if (mStationModel.id == stationId) {
                }
            }

            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                super.onPlaybackStateChanged(state);

                if(mPlayControlView != null) {
                    mPlayControlView.playbackStateUpdate(state);
                }
            }
        });
        // Inflate the layout for this fragment
       View myView = inflater.inflate(R.layout.fragment_station_details_header, container, false);
        // Assigns every @BindView field and wires the @OnClick handlers to this layout's views.
        ButterKnife.bind(this,myView);
        return myView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields survive configuration changes, while the views are recreated
        // in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens here, so injected fields such as prefs and mBookmarkProvider are still
        // null during onCreateView.
        getComponent().inject(this);

        Bundle bundle = getArguments();
        // Must come before initViewPager, which reads longDescription.
        mStationModel = bundle.getParcelable(ARG_STATION_MODEL);
        initViewPager();

        mPartnerIntegrationView.init();

        // The observer is tied to this fragment's lifecycle, so events are delivered only while it
        // is started and stop when it is destroyed.
        adEventsLiveDataStream.observe(this, adEvent -> {

            // The prime flavor never shows this ad. Only AdCompleteEvent triggers the medium
            // rectangle; the loading and playing events are just logged.
            if(adEvent == null || FlavorUtils.isPrime()) {
                return;
            }

            if(adEvent instanceof AdCompleteEvent) {
                Timber.tag(TAG).d("AdCompleteEvent");
                showMediumRectangle();
            }else if(adEvent instanceof AdLoadingEvent) {
                Timber.tag(TAG).d("AdLoadingEvent");
            }else if(adEvent instanceof AdPlayingEvent) {
                Timber.tag(TAG).d("AdPlayingEvent");
            }

        });
    }

    /**
     * Adds the medium rectangle fragment and schedules its ad request.
     */
    protected void showMediumRectangle() {
        Timber.tag(TAG).d("showMediumRectangle() called");

        // Both values are read from remote config in seconds.
        long displayRectAdAfterSeconds = RemoteConfigManager.INSTANCE.getLong("requestStationRectAdAfterSeconds");

        // protect good ux

        long displayAdForSeconds = RemoteConfigManager.INSTANCE.getLong("displayStationRectAdForSeconds");
        if (displayAdForSeconds < THRESHOLD_NOT_SHOWING_M_RECT) {
            // we do not show the M_RECT at all, because we should not request it.
            Timber.tag(TAG).d("Medium rectangle is not shown because the close ad time is very low. Maybe firebase remote config isn't working");
            return;
        }

        // For example, 5 seconds becomes 5000 ms for postDelayed.
        displayRectAdAfterSeconds *= MILLI_SECONDS;

        Timber.tag(TAG).d("requestStationRectAdAfterSeconds=" + displayRectAdAfterSeconds);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Looked up by tag first, so repeated calls from ad completion and onResume reuse one
        // fragment instead of adding another to mediumRectContainer.
        mediumRectFrag = (MediumRectangleFragment)fm.findFragmentByTag(BannerTag.MEDIUM_RECTANGLE_STATION_DETAIL.name());

        if(mediumRectFrag == null) {
            mediumRectFrag = MediumRectangleFragment.newInstance(BannerTag.MEDIUM_RECTANGLE_STATION_DETAIL.name(), true);
            transaction.add(R.id.mediumRectContainer, mediumRectFrag, BannerTag.MEDIUM_RECTANGLE_STATION_DETAIL.name());
            transaction.commit();
        }

        // load the ad after the configured delay
        handler.postDelayed(mediumRectShowRunn, displayRectAdAfterSeconds);
    }

    /**
     * Initialize ViewPager and DOT indicators
     * remove if description is null or empty
     */
    private void initViewPager() {

        int size = 2; // station logo page and station long description page

        // Without a long description, only the logo page exists and the dot row is hidden. For
        // example, a null longDescription gives size 1 and no dots.
        if(mStationModel.longDescription == null || mStationModel.longDescription.isEmpty()) {
            size = 1;
            pagerIndicatorLayout.setVisibility(View.GONE);
        }

        HeaderPagerAdapter headerPagerAdapter = new HeaderPagerAdapter(getChildFragmentManager(), size);
        viewPager.setAdapter(headerPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Timber.tag(TAG).d("onPageSelected() called with: position = [" + position + "]");
                // The dots and the swipe tracking follow the selected page. With at most two
                // pages, only positions 0 and 1 occur.
                switchDots(position);

                switch (position){
                    case 0:
                        trackSwipe(SwipeEvent.STATION_LOGO);
                        break;
                    case 1:
                        trackSwipe(SwipeEvent.STATION_DESCRIPTION);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Sets the initial dot state, because onPageSelected is not called for the first page
        // shown.
        switchDots(0);
    }

    /**
     * Any position other than 0 marks the second dot as selected.
     */
    protected void switchDots(int position) {
        if(position == 0) {
            firstPageDotIndicator.setImageResource(R.drawable.selected_dot);
            secondPageDotIndicator.setImageResource(R.drawable.not_selected_dot);
        }else {
            firstPageDotIndicator.setImageResource(R.drawable.not_selected_dot);
            secondPageDotIndicator.setImageResource(R.drawable.selected_dot);
        }
    }

    /**
     * ViewPager adapter for housing station description related fragments
     */
    private class HeaderPagerAdapter extends FragmentStatePagerAdapter {

        private int mSize;

        public HeaderPagerAdapter(FragmentManager fm, int size) {
            super(fm);
            mSize = size;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            // Position 0 is the logo page and 1 is the description page. Other positions return
            // null, and getCount keeps them from being requested.
            switch (position) {
                case 0:
                    fragment = StationDetailsHeaderSubContent1Fragment.newInstance(mStationModel);
                break;
                case 1:
                    fragment = StationDetailsHeaderSubContent2Fragment.newInstance(mStationModel);
                break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return mSize;
        }
    }

    @Override
    public void onResume()
    {
        Timber.tag(TAG).d("onResume() called");
        super.onResume();
        // A new container is created on each resume, because unsubscribe sets the old one to null.
        // It must exist before bindAlarm and bindBookmarks add to it.
        mSubscriptions = new CompositeSubscription(); // allow unsubscribe
        populateGeneralDetailsView();
        bindAlarm();
        bindBookmarks();

        // Reads the hosting activity's intent extras. The ad is shown on resume only outside the
        // prime and amazon flavors, and only when startPlaying is present and false.
        Bundle args = getActivity().getIntent().getExtras();

        if (! FlavorUtils.isPrime()
            && args != null
            && args.containsKey("startPlaying")
                    && !args.getBoolean("startPlaying") && !FlavorUtils.isAmazon()) {
            showMediumRectangle();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the play control's media callbacks while the views still exist; unsubscribe
        // then ends the alarm and bookmark subscriptions.
        mPlayControlView.unregisterMediaCallbacks();
        unsubscribe();
        super.onDestroyView();
    }

    public void unsubscribe() {
        // Full subscription deletion
        if (mSubscriptions != null) {
            // Setting the field to null after unsubscribing makes a repeat call skip the
            // subscriptions. The alarm view model is unbound on every call.
            RxUtils.safeUnsubscribe(mSubscriptions);
            mSubscriptions = null;
        }
        if (mAlarmViewModel != null) {
            mAlarmViewModel.unbind();
        }
    }

    private void populateGeneralDetailsView() {
        // update station blur image in background
        RequestOptions options = new RequestOptions();
        // Glide applies the blur; if loading fails, the default logo drawable is shown instead.
        options.error(R.drawable.default_station_logo_100)
                .transform(new BlurTransformation(getActivity(), 10, 20, true));
        Glide.with(getContext())
                .asBitmap()
                .load(mStationModel.imageUrlLogo)
                .apply(options)
                .into(ivBackgroundBlur);

        // set play button to not in sync until we receive metadata updates
        mPlayControlView.reset();

        // setup playSequences directly with the playButton
        mPlayControlView.setPlayableActionListener(definePlayableActionListener());

        mPlayControlView.connect(mStationModel.id, mStationModel.isPodcast, 0L, this);

        // Syncs the button with the current session right away. The state is applied only when the
        // playing station's id matches this station's id.
        MediaControllerCompat mediaController = getMediaController();
        if (mediaController != null) {
            PlaybackStateCompat state = mediaController.getPlaybackState();
            MediaMetadataCompat metadata = mediaController.getMetadata();
            if (metadata != null) {
                long stationId = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);

                if (mStationModel.id == stationId) {
                    mPlayControlView.playbackStateUpdate(state);
                }
            }
        }

        ((Activity) getContext()).setTitle(mStationModel.name);
    }

    /**
     * Scales and fades the header controls according to the given offset.
     */
    public void setScaleButtons(float offset) {
        // Both values are linear in offset. For example, offset -350 gives scale 1 - 0.5 = 0.5 and
        // alpha about 1 - 0.778 = 0.222, while offset 0 leaves both at 1.
        mScaleVal = offset / 700.0F + 1.0F;
        sAlphaVal = offset * 0.0022222223F + 1.0F;
        scaleView(mPlayControlView);
        scaleView(mSaveCheckBox);
        scaleView(ivOverflowMenu);
        scaleView(containerViewPagerAndIndicators);
    }

    private void scaleView(View view) {
        view.setScaleX(mScaleVal);
        view.setScaleY(mScaleVal);
        view.setAlpha(sAlphaVal);
    }

    /**
     * Hands the play request to the ad sequencer.
     */
    @Override
    public void playViaSequencer(long mediaId, long timeToRefresh) {
        // playerAdSequencer is not declared here; every play request from the control goes through
        // it.
        playerAdSequencer.playRequestEvent(mediaId, timeToRefresh);
    }

    PlayableActionListener definePlayableActionListener() {
        // define app specific implementation of messages from UI control
        PlayableActionListener rv;
        // For podcasts, a timeToRefresh of -1 is mapped to 0 before forwarding; radio passes the
        // value unchanged. For example, the podcast call play(7, -1) becomes playViaSequencer(7,
        // 0).
        if (mStationModel.isPodcast) {
            rv = new PlayableActionListener() {
                @Override
                public void play(long stationId, long timeToRefresh) {
                    if (timeToRefresh == -1) {
                        timeToRefresh = 0;
                    }
                    playViaSequencer(stationId, timeToRefresh);
                }
            };
        } else { // handle radio
            rv = new PlayableActionListener() {
                @Override
                public void play(long stationId, long timeToRefresh) {
                    playViaSequencer(stationId, timeToRefresh);
                }
            };
        }
        return rv;
    }

    @Override
    public void stationStateChanged(int state, long stationId) {
        Timber.tag(TAG).d("stationStateChanged() called with: state = [" + state + "], stationId = [" + stationId + "]");
    }

    // to comply with interface
    @Override
    public void stationMetadataChanged(String artistSong) {
        Timber.tag(TAG).v("stationMetadataChanged() called with: metadata = [" + artistSong + "]");
    }

    /**
     * to comply with interface OnStationStateChange
     */
    @Override
    public void reset() {
        mPlayControlView.reset();
    }

    /**
     * Holds the fragment weakly, so the alarm subscription does not keep it alive.
     */
    private static class AlarmModelAction implements Observer<AlarmViewModel.AlarmModel> {

        private WeakReference<StationDetailsHeaderFragment> mReference;

        public AlarmModelAction(StationDetailsHeaderFragment holder) {
            mReference = new WeakReference<>(holder);
        }


        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(AlarmViewModel.AlarmModel alarmModel) {
            StationDetailsHeaderFragment headerFragment = mReference.get();
        }
    }

    private  void bindAlarm() {
        // onBackpressureBuffer queues emissions the subscriber cannot take yet, instead of failing
        // with a backpressure error.
        mSubscriptions.add(
                mAlarmViewModel.getAlarm()
                .onBackpressureBuffer()
                .subscribe(new AlarmModelAction(this))
        );
        mAlarmViewModel.bind(getMediaController()); // bind once the media controller is known
    }

    /*
    Favorite handling.
     */

    private static class IsBookmarkedAction implements Action1<Boolean>
    {
        /**
         * A weak reference, so emissions that arrive after the fragment is collected are ignored.
         */
        private WeakReference<StationDetailsHeaderFragment> mHolderWeak;

        public IsBookmarkedAction(StationDetailsHeaderFragment holder)
        {
            mHolderWeak = new WeakReference<>(holder);
        }

        @Override
        public void call(Boolean isBookmarked)
        {
            StationDetailsHeaderFragment holder = mHolderWeak.get();
            if (holder != null)
            {
                // Writes the emitted state to the checkbox, which favoriteClicked later reads to
                // decide between adding and removing the bookmark.
                holder.mSaveCheckBox.setChecked(isBookmarked);
            }
        }
    }

    private void bindBookmarks() {
        // Subscribes before fetching, so the emission caused by fetchBookmarks is not missed.
        mSubscriptions.add(
                defineIsBookmarked(mBookmarkProvider.getObservable(), mStationModel.id)
                        .onBackpressureBuffer()
                        .subscribe(new IsBookmarkedAction(this))
        );
        // fetch the current bookmarks so the state gets emitted
        mBookmarkProvider.fetchBookmarks(BookmarkProvider.SortType.CHRONOLOGICAL);
    }

    private static Observable<Boolean> defineIsBookmarked(Observable<Bookmarks> observableStream, final Long id) {
        return observableStream
                .map(new Func1<Bookmarks, Boolean>() {
                    @Override
                    public Boolean call(Bookmarks bookmarks) {
                        // Runs for each Bookmarks emission, so every bookmark list update
                        // re-evaluates this station.
                        return bookmarks.isBookmarkedStation(id);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending ad load so it does not run while paused; onResume may schedule it
        // again.
        handler.removeCallbacks(mediumRectShowRunn);
    }
}
