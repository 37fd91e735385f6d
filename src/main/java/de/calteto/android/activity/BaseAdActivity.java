/*
 * Base activity for screens that carry a sticky banner ad and host video or banner ads run by the
 * injected PlayerAdSequencer. onCreate picks a BannerTag from the concrete subclass type and loads
 * the banner AdView into the sticky container. It also registers a bus listener that reacts to ad
 * start and completion by stopping playback, locking or unlocking the orientation and hiding or
 * showing the action bar. The lifecycle callbacks keep the shared pieces in step: the sequencer is
 * bound in onResume and unbound in onPause, the AdView is resumed and paused with it, and the
 * session is active between onStart and onStop. onDestroy tears down the AdView and the sequencer.
 */
package de.calteto.android.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.ActionBar;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.otto.Subscribe;

import de.calteto.android.R;
import de.calteto.android.SessionManager;
import de.calteto.android.ads.BannerTag;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.ads.yoc.StickyBannerUtils;
import de.calteto.android.content.ErrorNotifier;
import de.calteto.android.event.AdCompleteEvent;
import de.calteto.android.event.AdLoadingEvent;
import de.calteto.android.event.AdPlayingEvent;
import de.calteto.android.event.ClearErrorEvent;
import de.calteto.android.fragment.AdWebViewFragment;
import de.calteto.android.fragment.EditProfileFragment;
import de.calteto.android.fragment.FeedbackFragment;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.util.DeviceUtils;

import javax.inject.Inject;

public abstract class BaseAdActivity extends BaseMediaActivity implements ConnectionClassManager.ConnectionClassStateChangeListener {

    /**
     * Returns the injected sequencer, which is null after onDestroy because onDestroy clears the
     * field.
     */
    public PlayerAdSequencer getmPlayerAdSequencer() {
        return mPlayerAdSequencer;
    }

    /**
     * Posts to the inherited bus, where the listener registered in onCreate is one of the
     * subscribers.
     */
    public void sendEventInBus(Object event){
        mBus.post(event);
    }
    protected static final String TAG = BaseAdActivity.class.getSimpleName();
    Runnable ramUsageRunnable;
    TextView textViewMemoryUsage;
    /**
     * Static, so one listener slot is shared by every instance of every subclass: each
     * showBannerView call replaces it, and any onDestroy clears it.
     */
    private static AdListener adListener;
    private static String mMemoryUsage;

    /**
     * Holds the sticky banner; it is looked up in onCreate and again in onResume and set to null
     * in destroyAdView, and banner setup does nothing while it is null.
     */
    private FrameLayout mStickyBannerAdViewContainer;
    /**
     * Created in showBannerView only when a banner tag is set; it is paused, resumed and destroyed
     * along with the activity.
     */
    private AdView mBannerAdView;

    /**
     * Bound to the ad containers in onResume, unbound in onPause, and released in onDestroy.
     */
    @Inject
    PlayerAdSequencer mPlayerAdSequencer;
    /**
     * Activated in onStart with the application context and deactivated in onStop.
     */
    @Inject
    SessionManager mSessionManager;
    /**
     * Receives a ClearErrorEvent whenever an ad starts playing.
     */
    @Inject
    ErrorNotifier mErrorNotifier;


    /**
     * Chosen from the concrete subclass by setStickyBannerTag; while it stays null, no AdView is
     * created.
     */
    protected BannerTag myBannerTag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_ads);

        // The layout must be set first, or this lookup returns null and no banner is built.
        mStickyBannerAdViewContainer = (FrameLayout) findViewById(R.id.stickyBannerAdView);

        // The tag must be set before showBannerView, which builds nothing without it.
        setStickyBannerTag();
        showBannerView();

        initToolBar();

        /** Listens to ad events:
         * AdPlayingEvent: stops playback, locks the orientation and hides the action bar for video ads
         * AdCompleteEvent: removes the ad overlay, unlocks the orientation and shows the action bar again*/
        mBusEventListener = new Object() {

            @Subscribe
            public void handleAdLoadingEvent(AdLoadingEvent event) {
            }

            // Any ad kind other than VIDEO falls to the default branch and gets only the
            // orientation lock and the error clear.
            @Subscribe
            public void handleAdPlayingEvent(AdPlayingEvent event) {
                stop();
                lockOrientation();

                switch (event.mAdKind) {
                    case VIDEO:
                        if(getSupportActionBar() != null && getSupportActionBar().isShowing() == true) {
                            getSupportActionBar().hide();
                        }
                        break;
                    default:
                }
                // Clears any shown error and tags the event with the simple name of the concrete
                // subclass.
                mErrorNotifier.notify(new ClearErrorEvent(false, getClass().getSimpleName()));
            }

            @Subscribe
            public void handleAdCompleteEvent(AdCompleteEvent event) {

                // Empties the video ad container; the container itself stays in the layout and is
                // hidden only in onPause.
                hideAdOverlay();
                unlockOrientation();

                // A null kind would make the switch throw, so it is skipped; the orientation is
                // still unlocked above.
                if (event.mAdKind != null) {
                    switch (event.mAdKind) {
                        case VIDEO:
                            if(getSupportActionBar() != null && getSupportActionBar().isShowing() == false){
                                getSupportActionBar().show();
                            }

                            break;
                        default:
                    }
                }
            }
        };

        // Registering the listener lets the handlers above receive events posted to mBus,
        // including those posted through sendEventInBus.
        mBus.register(mBusEventListener);
    }



    /**
     * Whether to show the media controls for configuration changes.
     */
    protected boolean shouldShowControls() {
        // Stays false unless a controller, its metadata and its playback state all exist. Example:
        // STATE_PAUSED returns true, while STATE_STOPPED or a missing state returns false.
        boolean shouldShowControls = false;
        MediaControllerCompat controller = getSupportMediaController();
        if (controller != null && controller.getMetadata() != null && controller.getPlaybackState() != null) {
            switch (controller.getPlaybackState().getState()) {
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_ERROR:
                    break;
                default:
                    shouldShowControls = true;
                    break;
            }
        }
        return shouldShowControls;
    }

    private void showHeapUsageForInternalUse(){
        if(EditProfileFragment.appInstalledOrNot(this, "internal.de.radio.android")){
            textViewMemoryUsage = (TextView) findViewById(R.id.textViewRamUsage);
            if(textViewMemoryUsage != null ){
                textViewMemoryUsage.setVisibility(View.VISIBLE);
                ramUsageRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (textViewMemoryUsage != null) {
                            mMemoryUsage = "" + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1000000 + " MB, free:" + Runtime.getRuntime().freeMemory() / 1000000 + " MB";
                            textViewMemoryUsage.setText(mMemoryUsage);
                            mHandler.postDelayed(this, 200);
                        }
                    }
                };

                mHandler.post(ramUsageRunnable);
            }
        }
    }

    /**
     * Removes the ad views but leaves the container's visibility unchanged, unlike
     * hideVideAdOverlay, which only hides the container.
     */
    private void hideAdOverlay() {
        findVideoAdContainer().removeAllViews();
    }

    /**
     * Hides the container without removing its children; the null check covers a layout that lacks
     * the container.
     */
    private void hideVideAdOverlay() {
        ViewGroup videoAdContainer = findVideoAdContainer();
        if (videoAdContainer != null) {
            videoAdContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Tracks an INFORMATION_MENU screen event each time the options menu opens; closing
            // the menu tracks nothing.
            actionBar.addOnMenuVisibilityListener(new ActionBar.OnMenuVisibilityListener() {
                @Override
                public void onMenuVisibilityChanged(final boolean isVisible) {
                    if (isVisible) {
                        ScreenEvent screenEvent = new ScreenEvent(ScreenEvent.ScreenEventTypes.INFORMATION_MENU);
                        mTracker.trackScreen(screenEvent);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
            HockeyAppHandler.appendToMoreDebugInfo(TAG, this.toString());

        // Binds on every resume because onPause unbinds, and the containers are looked up afresh
        // each time.
        mPlayerAdSequencer.bind(this, findVideoAdContainer(), findBannerAdContainer());

        mStickyBannerAdViewContainer = (FrameLayout) findViewById(R.id.stickyBannerAdView);

        // mBannerAdView is null when no banner tag was chosen, so the resume call is skipped in
        // that case.
        if (mBannerAdView != null) {
            mBannerAdView.resume();
            HockeyAppHandler.appendToMoreDebugInfo(TAG, "adView.resume() called");
        }
    }

    @Override
    protected void onStart(){
        super.onStart();

        // Paired with deactivate in onStop, so the session is active only while the activity is
        // started.
        mSessionManager.activate(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // The banner is paused, the sequencer unbound and the video container hidden, all before
        // super.onPause runs.
        if (mBannerAdView != null) {
            mBannerAdView.pause();
        }

        mPlayerAdSequencer.unbind(this);

        hideVideAdOverlay();

        super.onPause();

        // Cancels any pending ramUsageRunnable and drops it, so its self-reposting loop ends with
        // the pause.
        if (mHandler != null && ramUsageRunnable != null) {
            mHandler.removeCallbacks(ramUsageRunnable);
        }
        ramUsageRunnable = null;
    }

    @Override
    protected void onStop(){
        super.onStop();

        mSessionManager.deactivate();
    }

    @Override
    protected void onDestroy() {
        // The AdView is torn down first, then the static listener is cleared, then the sequencer
        // is told and released; getmPlayerAdSequencer returns null after this.
        destroyAdView();

        adListener = null;

        mPlayerAdSequencer.onActivityDestroy();
        mPlayerAdSequencer = null;

        super.onDestroy();
    }

    /**
     * Returns null when the current layout has no container_video_ad view.
     */
    protected ViewGroup findVideoAdContainer() {
        return (ViewGroup) findViewById(R.id.container_video_ad);
    }

    public void addViewToVideoContainer(View view) {

    }

    public void removeAllViewsFromVideoContainer(){

    }

    protected ViewGroup findBannerAdContainer() {
        return (ViewGroup) findViewById(R.id.container_banner_ad);
    }

    /**
     * Blocks back navigation while an ad is playing.
     * */
    @Override
    public void onBackPressed() {
        // The check goes through the static PlayerAdSequencer.isAdPlaying rather than the injected
        // field.
        if (PlayerAdSequencer.isAdPlaying() == false)
            super.onBackPressed();
    }

    @Override
    public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
    }

    @Override
    public void onAddBandWidthSample(double avgBandWidth, int SBR) {
            // Shows a diagnostic snackbar only when the active network is connected or connecting
            // and is Wi-Fi; a mobile connection or no network shows nothing.
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();

            if (isConnected == true) {
                int currentNetworkTypeFromSystem = activeNetwork.getType();
                activeNetwork.getSubtype();

                if (currentNetworkTypeFromSystem == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                    int wifiSpeed = wifiManager.getConnectionInfo().getLinkSpeed();
                    int rssi = wifiManager.getConnectionInfo().getRssi();

                    // Example: avgBandWidth 1234.9, SBR 3, link speed 72 and rssi -55 give
                    // tab-separated AvgBW:1234, SBR:3, WIFIS:72, rssi:-55, because the cast drops
                    // the fraction; the snackbar stays until it is dismissed.
                    Snackbar.make(findViewById(R.id.main_FrameLayout), String.format("AvgBW:%d\tSBR:%d\tWIFIS:%d\trssi:%d", (int) avgBandWidth, SBR, wifiSpeed, rssi), Snackbar.LENGTH_INDEFINITE).show();

                }
            }
    }

    public void showBannerView() {
        // Nothing happens without the sticky container found in onCreate.
        if (mStickyBannerAdViewContainer != null) {
            // Create a new ad listener and add it to the AdView.
            adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The container becomes visible only after an ad loads; a failed load leaves
                    // its visibility as it was.
                    if (mStickyBannerAdViewContainer != null) {
                        mStickyBannerAdViewContainer.setVisibility(View.VISIBLE);
                    }
                }
            };

            HockeyAppHandler.appendToMoreDebugInfo(TAG, "showBannerView()");
            // Without a tag no AdView exists, so onResume, onPause and destroyAdView all skip it.
            if (myBannerTag != null) {
                // The AdView is created whenever a tag exists, but it is configured, loaded and
                // attached only when sticky banners are enabled.
                mBannerAdView = new AdView(this);
                if (StickyBannerUtils.shouldShowStickyBanners() == true && myBannerTag != null) {
                    // The string returned for this screen's tag becomes the ad unit id below.
                    String bannerTag = StickyBannerUtils.getBannerTag(myBannerTag, this.getApplicationContext());
                    HockeyAppHandler.appendToMoreDebugInfo(TAG, "init new mBannerAdView");
                    HockeyAppHandler.appendToMoreDebugInfo(TAG, "init  mBannerAdView complete");
                    mBannerAdView.setAdUnitId(bannerTag);
                    // Tablets get the larger LEADERBOARD size and other devices get the standard
                    // BANNER size.
                    if(DeviceUtils.isTablet(getApplicationContext())){
                        mBannerAdView.setAdSize(AdSize.LEADERBOARD);
                    }else {
                        mBannerAdView.setAdSize(AdSize.BANNER);
                    }

                    HockeyAppHandler.appendToMoreDebugInfo(TAG, "init  mBannerAdView tag set");

                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                    // The listener is set before loadAd so that onAdLoaded can reveal the
                    // container.
                    mBannerAdView.setAdListener(adListener);
                    HockeyAppHandler.appendToMoreDebugInfo(TAG, "AdListener set");
                    AdRequest adRequest = adRequestBuilder.build();

                    HockeyAppHandler.appendToMoreDebugInfo(TAG, "AdRequest built");

                    mBannerAdView.loadAd(adRequest);
                    HockeyAppHandler.appendToMoreDebugInfo(TAG, "loadAd(AdRequest) finished");

                    // Attached after the load starts; the container becomes visible only once
                    // onAdLoaded fires.
                    mStickyBannerAdViewContainer.addView(mBannerAdView);
                    HockeyAppHandler.appendToMoreDebugInfo(TAG, "Adview was added to mStickyBannerAdViewContainer");

                }
            }
        }
    }

    /**
     * Picks the tag from the runtime subclass; the instanceof checks run in order, so a class
     * matching several of them takes the first match.
     */
    private void setStickyBannerTag() {
        if (this instanceof MainActivity) {
            myBannerTag = BannerTag.DISCOVER;
        } else if (this instanceof TranslatedTagListActivity) {
            myBannerTag = BannerTag.DISCOVER_LIST;
        } else if (this instanceof DetailsActivity) {
            myBannerTag = BannerTag.STATION_POD_DETAILS;
        } else if (this instanceof SearchActivity) {
            myBannerTag = BannerTag.SEARCH;
        } else if (this instanceof SongListActivity) {
            SongListActivity act = (SongListActivity) this;
            // Only MY_SONGS sets a tag; any other song type leaves myBannerTag null, so no banner
            // is shown.
            switch (act.getSongType()) {
                case MY_SONGS:
                    myBannerTag = BannerTag.MY_RADIO_LIST;
                    break;
            }
        } else if (this instanceof StationListActivity) {
            StationListActivity act = (StationListActivity) this;
            // Example: GENRE_STATIONS maps to DISCOVER_CATEGORY_LIST and RECENT maps to
            // MY_RADIO_LIST; any type not listed resets the tag to null.
            switch (act.getStationType()) {
                case EDITOR_PICK:
                case LOCAL_STATIONS:
                case TOP_STATIONS:
                case FAMILY_STATIONS:
                case PODCASTS:
                    myBannerTag = BannerTag.DISCOVER_LIST;
                    break;
                case GENRE_STATIONS:
                case TOPIC_STATIONS:
                case COUNTRY_STATIONS:
                case LANGUAGE_STATIONS:
                case CITY_STATIONS:
                    myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                    break;
                case RECENT:
                case RECOMMENDED:
                case MY_STATIONS:
                case MY_PODCASTS:
                    myBannerTag = BannerTag.MY_RADIO_LIST;
                    break;
                case SIMILAR_PODCASTS:
                case SIMILAR_STATIONS:
                    myBannerTag = BannerTag.DISCOVER_LIST;
                    break;
                default:
                    myBannerTag = null;
                    break;
            }
        }
    }

    /**
     * Adds a web view fragment showing the given ad URL on top of the main layout.
     */
    public void showWebViewFragmentForAdUrl(String url) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // An existing AdWebViewFragment found under its class-name tag is reused and given the new
        // URL; otherwise a new one is created with it.
        AdWebViewFragment webviewAdFragment = (AdWebViewFragment) fragmentManager.findFragmentByTag(AdWebViewFragment.class.getName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (webviewAdFragment == null) {
            webviewAdFragment = AdWebViewFragment.newInstance(url);
        }
        webviewAdFragment.updateUrl(url);

        transaction.add(R.id.main_FrameLayout, webviewAdFragment, FeedbackFragment.class.getName());

        // Adding the transaction to the back stack lets Back remove the web view again once no ad
        // is playing.
        transaction.addToBackStack(AdWebViewFragment.class.getName()).commit();
    }

    public abstract void addEmptySection();

    private void destroyAdView() {
        // The AdView is detached from its container before it is destroyed, and both fields are
        // nulled so later calls skip them.
        if (mStickyBannerAdViewContainer !=null) {
            mStickyBannerAdViewContainer.removeView(mBannerAdView);
            mStickyBannerAdViewContainer = null;
        }
        if (mBannerAdView != null) {
            mBannerAdView.removeAllViews();
            // Clearing the listener before destroy keeps any later callback from reaching it.
            mBannerAdView.setAdListener(null);
            mBannerAdView.destroy();
            mBannerAdView = null;
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }



    /**
     * Turns the current rotation and configuration orientation into a fixed requested orientation,
     * keeping reverse sides. Example: a portrait configuration with ROTATION_180 gives
     * SCREEN_ORIENTATION_REVERSE_PORTRAIT.
     */
    protected void lockOrientation() {
        //To get the current rotation (0, 1, 2, or 3) of the default display:
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int rotation = display.getRotation();

        //To get the current orientation of the configuration:
        int orientation, tempOrientation = getResources().getConfiguration().orientation;

        // Portrait treats ROTATION_0 and ROTATION_270 as upright, and landscape treats ROTATION_0
        // and ROTATION_90 as the normal side; any other rotation picks the reverse.
        switch (tempOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) ?
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;

            default:
                orientation = 0;
        }
        setRequestedOrientation(orientation);
    }

    /**
     * Hands orientation control back to the system; called when an ad completes.
     */
    protected void unlockOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
