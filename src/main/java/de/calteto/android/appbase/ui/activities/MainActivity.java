/*
 * Abstract base activity that hosts the bottom-navigation pages, a sticky and a full-screen
 * player, a preroll ad container, and the network, alarm and consent UI. Subclasses supply the
 * layout, the host page for each nav item and the reaction to page switches. The service fields
 * are filled by inject and read from onCreate onward, so injection has to have happened before
 * onCreate runs. onCreate binds views, picks the active host (restoring the saved nav item when
 * there is one), attaches the ad container and finally passes the launching intent to
 * handleIntent, which onNewIntent also uses. Playback and download requests go through the check
 * methods, which either allow the action or show a snackbar or Wi-Fi switch dialog;
 * onNetworkChanged re-checks running playback whenever a connection appears.
 */
package de.calteto.android.appbase.ui.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.calteto.android.AppActivity;
import de.calteto.android.R;
import de.calteto.android.appbase.ui.fragment.FullScreenPlayerFragment;
import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;
import de.calteto.android.appbase.ui.logic.FullScreenPlayerController;
import de.calteto.android.appbase.ui.views.PrerollAdContainer;
import de.calteto.android.appbase.ui.views.promobanner.PromoBanner;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.MediaDescriptionCompatExt;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import base.shared.core.app.alarm.AlarmTimer;
import base.shared.core.app.errors.NetworkError;
import base.shared.core.app.inject.ComponentHolder;
import base.shared.core.app.inject.FragmentComponent;
import base.shared.core.app.media.PlayerHelper;
import base.shared.core.app.navigation.DeepLinkHandler;
import base.shared.core.app.navigation.Navigator;
import base.shared.core.app.navigation.NavigatorDefaults;
import base.shared.core.app.ui.BaseActivity;
import base.shared.core.app.ui.callbacks.ActivityCallbacks;
import base.shared.core.app.ui.callbacks.Refreshable;
import base.shared.core.app.ui.consent.ConsentViewHost;
import base.shared.core.app.ui.dialogs.AlarmDialog;
import base.shared.core.app.ui.dialogs.OpenSettingsAction;
import base.shared.core.app.ui.dialogs.WifiSwitchDialog;
import base.shared.core.app.ui.dialogs.WifiSwitchDownloadDialog;
import base.shared.core.app.ui.dialogs.WifiSwitchStreamDialog;
import base.shared.core.app.ui.host.SearchHostNavigator;
import base.shared.core.app.ui.host.SearchResultCallbacks;
import base.shared.core.app.ui.main.AdStateObserver;
import base.shared.core.app.ui.main.AdTimeObserver;
import base.shared.core.app.ui.main.HandleIntentRunnable;
import base.shared.core.app.ui.main.HasAdObserver;
import base.shared.core.app.ui.main.InsetsListener;
import base.shared.core.app.ui.main.NavItemSelectedListener;
import base.shared.core.app.ui.main.PromoEventListener;
import base.shared.core.app.ui.main.SleepTimerLayoutListener;
import base.shared.core.app.viewmodel.PendingPlayState;
import base.shared.core.app.viewmodel.PlaybackManager;
import base.shared.core.data.network.NetworkState;
import base.shared.core.data.player.service.PlaybackController;
import base.shared.core.data.repository.local.SettingsRepository;
import base.shared.core.data.state.AdController;
import base.shared.core.data.state.AppSettings;
import base.shared.core.tracking.Analytics;
import base.shared.core.tracking.trackers.TrackingHelper;
import base.shared.core.tracking.trackers.TrackingSource;

import metrics.agent.api.PmConfig;
import metrics.agent.api.PmStartRequest;

import support.util.view.helpers.UiUtils;

import timber.log.Timber;

/**
 * Beyond the activity itself, it is the callback target for activity callbacks, network changes,
 * navigation, alarm events, Wi-Fi switch dialog answers, tracking and consent views.
 */
public abstract class MainActivity extends BaseActivity implements
        ActivityCallbacks, NetworkState.Listener, Navigator, AlarmTimer.Listener,
        WifiSwitchDialog.Listener, TrackingHelper.Listener, ConsentViewHost {

    /**
     * Evaluated on MainActivity.class, so subclasses also log under this same simple name.
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Assigned only in inject, like the other service fields down to sessionHelper; nothing else
     * in this class sets them.
     */
    public SettingsRepository settingsRepository;

    public TrackingHelper trackingHelper;

    /**
     * This activity adds itself to the timer's listeners in onCreate and removes itself in
     * onDestroy; the stop-alarm intent and onStopAlarm both call stopAlarm on it.
     */
    public AlarmTimer sleepTimer;
    public AppSettings appSettings;
    public NetworkState networkState;
    public PlaybackController playbackController;
    /**
     * Supplies the ad container, the ad state and ad time LiveData, the hasAd LiveData, the
     * playerRepository and the sleepTimerActive flag that updateSleepTimerInfo reads.
     */
    public PendingPlayState adManager;
    /**
     * Used here only once, in onCreate, to refresh the media repository cache.
     */
    public PlaybackManager sessionHelper;

    /**
     * Looked up by id in onCreate and may be null when the layout has no such view, so both
     * attaching and clearing its listener check for null first.
     */
    public PromoBanner promoBanner;

    /**
     * Bound by ButterKnife in onCreate and stays null until then, so nothing may touch the nav
     * view before that bind.
     */
    @BindView(R.id.bottom_nav_view)
    public BottomNavigationView mBottomNavView;
    /**
     * Shown and hidden only by updateSleepTimerInfo.
     */
    @BindView(R.id.sleeptimer_info_bar)
    public TextView mSleeptimerInfo;

    /**
     * Found by id in onCreate; onMediaControllerReady checks it for null because the lookup finds
     * nothing when the layout has no such fragment.
     */
    public StickyPlayerFragment stickyPlayer;
    /**
     * Created in onCreate. onBackPressed, onPlayerPageSelected, onSaveInstanceState,
     * onRestoreInstanceState and onDestroy use it without a null check.
     */
    public FullScreenPlayerController fullScreenController;

    /**
     * Set to true by navigateToHost right before it changes the selected nav item; this class
     * never sets it back to false.
     */
    public boolean suppressNavSelection;

    /**
     * The last error snackbar from showErrorSnackbar; it is dismissed and cleared when a
     * connection appears and on pause.
     */
    public Snackbar snackbar;
    /**
     * Extras of an ACTION_SEARCH intent, kept until onMediaControllerReady finds ready transport
     * controls and issues the search.
     */
    public Bundle searchParams;
    /**
     * Created on first use and then reused. The download URL, media data and offline flag of each
     * dialog therefore stay those of the call that created it; for example, a second blocked
     * download with a new URL shows the dialog built with the first URL.
     */
    public DialogFragment wifiDownloadDialog;
    public DialogFragment wifiStreamDialog;
    public DialogFragment alarmDialog;
    /**
     * Prevents onShowConsentView from adding a second view while one is attached to the content
     * view.
     */
    public boolean consentViewShown;

    /**
     * The page that receives navigation, back presses, refresh and up actions; onCreate sets it,
     * and backStackListener replaces it.
     */
    public SearchHostNavigator activeHost;
    /**
     * Created in onCreate just before the first handleIntent call, which uses it for deep links
     * and the downloads action.
     */
    public DeepLinkHandler intentHandler;
    /**
     * Stays null when the Cast framework could not be set up in onCreateOptionsMenu, and
     * showCastOverlay then does nothing.
     */
    public MenuItem castMenuItem;

    /**
     * Used as the content view in onCreate. The layout must contain every view this class binds or
     * looks up by id, such as the nav view, the sleep timer bar, the main container and the inset
     * view.
     */
    public abstract int getLayoutResId();
    public abstract void setWindowInsets(WindowInsetsCompat insets);

    /**
     * Used by onCreate when no host id was saved, and as the starting value before a saved one is
     * applied.
     */
    @NonNull
    public abstract SearchHostNavigator createInitialHostPage();
    /**
     * Created by backStackListener after a back press that the active host could not handle
     * itself.
     */
    @NonNull
    public abstract SearchHostNavigator createDefaultHostPage();
    /**
     * Called only when restoring a non-zero nav item id from the saved state.
     */
    @NonNull
    public abstract SearchHostNavigator createHostPage(@IdRes int bottomNavItemId);

    /**
     * Called by backStackListener after it has switched to the default host; onCreate does not
     * call it.
     */
    public abstract void onActivePageChanged(@NonNull SearchHostNavigator newNavigator);

    /**
     * Registered only by onBackPressed, right before delegating to the platform back handling; it
     * removes itself on its first callback, so it reacts once per such back press.
     */
    public final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {

        @Override
        public void onBackStackChanged() {
            Timber.tag(TAG).k("onBackStackChanged: mActiveSubPage = [%s]", activeHost);
            // Removing the listener first ensures that later back stack changes no longer switch
            // the host.
            getSupportFragmentManager().removeOnBackStackChangedListener(this);

            // Remove the nav listener temporarily.
            mBottomNavView.setOnNavigationItemSelectedListener(null);

            // The nav listener is detached at this point, so selecting the default host's item
            // only updates the highlight; navItemListener does not react to this programmatic
            // change.
            activeHost = createDefaultHostPage();
            mBottomNavView.setSelectedItemId(activeHost.getHostItemId());

            // Restore listener.
            mBottomNavView.setOnNavigationItemSelectedListener(navItemListener);

            // The subclass is told about the new page only after the nav listener is back in
            // place.
            onActivePageChanged(activeHost);
        }
    };

    /**
     * Installed in onCreate; backStackListener detaches it and puts it back around a programmatic
     * selection.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener navItemListener = new NavItemSelectedListener(
            this);

    /**
     * Selects the host tab with the suppression flag set, then navigates inside whatever
     * activeHost is once setSelectedItemId has returned.
     */
    public void navigateToHost(@IdRes int destinationId, @IdRes int hostId, Bundle args) {
        suppressNavSelection = true;
        mBottomNavView.setSelectedItemId(hostId);

        activeHost.navigateTo(destinationId, args, true);
    }

    /**
     * Handles three known actions; any other intent that carries a data URI is treated as a deep
     * link. A null intent, or an intent without an action, is ignored without logging even if it
     * has data.
     */
    public final void handleIntent(@Nullable Intent intent) {

        boolean handled = false;
        Timber.tag(TAG).k("handleIntent() called with: intent = [%s]", intent);
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                // Stops the ringing alarm and then shows the alarm dialog in its online variant.
                case "de.calteto.android.ACTION_STOP_ALARM":
                    sleepTimer.stopAlarm();
                    showAlarmDialog(false);
                    handled = true;
                    break;
                case "de.calteto.android.ACTION_GO_TO_EPISODE_DOWNLOADS":
                    // The cast requires the deep-link handler's activity to be an AppActivity,
                    // otherwise a ClassCastException is thrown. The code selects the podcast tab
                    // on that activity and navigates its current host to the downloads screen
                    // without the flag that navigateToHost passes.
                    AppActivity host = (AppActivity) intentHandler.activity;
                    host.mBottomNavView.setSelectedItemId(R.id.podcastHostItem);
                    host.currentHost.navigateTo(R.id.episodesDownloadsFragment, null, false);
                    handled = true;
                    break;
                // Only stores the extras; onMediaControllerReady runs the actual search once a
                // media controller is connected.
                case Intent.ACTION_SEARCH:
                    searchParams = intent.getExtras();
                    handled = true;
                    break;
            }
            if (!handled) {
                // A URI on an unhandled action becomes a deep link. It is handled at once only
                // when the active host already has a view.
                if (intent.getData() != null) {
                    // the UI may not be initialized yet, in which case getView() returns null
                    if (activeHost != null && activeHost.getView() != null) {
                        intentHandler.handleDeepLink(intent);
                    } else {
                        // Otherwise HandleIntentRunnable retries after 100 ms, posted on the nav
                        // view; the intent counts as handled in both cases, so it is never logged
                        // as ignored.
                        mBottomNavView.postDelayed(new HandleIntentRunnable(this, intent), 100);
                    }
                    handled = true;
                }
                if (!handled) {
                    Timber.tag(TAG).g("Ignored intent [%s]", intent);
                }
            }
        }
    }

    /**
     * Returns true only when a fragment with this tag exists, has a Dialog, that Dialog is showing
     * and the fragment is not being removed. An unknown tag gives false, and a tag that belongs to
     * a fragment other than a DialogFragment throws a ClassCastException.
     */
    public final boolean isDialogShowing(String tag) {
        DialogFragment dialog =
                (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        return (dialog != null && dialog.getDialog() != null
                && dialog.getDialog().isShowing() && !dialog.isRemoving());
    }

    /**
     * Acts only when the ad container exists and its first child is a PlayerView; an empty
     * container returns null from getChildAt, which fails the instanceof check. resumePlayerView
     * below works the same way.
     */
    public final void pausePlayerView() {
        if (adManager.getAdContainer() != null &&
                adManager.getAdContainer().getChildAt(0) instanceof PlayerView) {
            ((PlayerView) adManager.getAdContainer().getChildAt(0)).onPause();
        }
    }

    public final void resumePlayerView() {
        if (adManager.getAdContainer() != null &&
                adManager.getAdContainer().getChildAt(0) instanceof PlayerView) {
            ((PlayerView) adManager.getAdContainer().getChildAt(0)).onResume();
        }
    }

    /**
     * Does nothing after the state has been saved, since show commits a transaction that would
     * fail at that point, and does nothing while the alarm dialog is already up.
     */
    public final void showAlarmDialog(boolean offline) {

        if (!getSupportFragmentManager().isStateSaved() &&
                !isDialogShowing("TAG_DIALOG_ALARM")) {
            // Because the instance is reused, the offline flag is the one from the first call. For
            // example, after showAlarmDialog(false), a later onOfflineAlarmStarted shows the same
            // dialog with offline still false.
            if (alarmDialog == null) {
                AlarmDialog dialog = new AlarmDialog();
                dialog.offline = offline;
                alarmDialog = dialog;
            }
            alarmDialog.show(getSupportFragmentManager(), "TAG_DIALOG_ALARM");
        }
    }

    /**
     * Does nothing when the UI is not active; otherwise it anchors the snackbar to the nav host
     * fragment view and adds a settings action.
     */
    public final void showErrorSnackbar(@NonNull NetworkError error) {

        if (isUiActive()) {
            View snackbarLayout = findViewById(de.calteto.android.appbase.R.id.nav_host_fragment);
            int errorText = error.messageResId;

            // TimeUnit.SECONDS.toMillis(8) gives 8000, passed as a custom duration in
            // milliseconds.
            Snackbar snackbar = Snackbar.make(
                    snackbarLayout,
                    snackbarLayout.getResources().getString(errorText),
                    (int) TimeUnit.SECONDS.toMillis(8)
            );

            snackbar.setAction(de.calteto.android.appbase.R.string.settings_title,
                    new OpenSettingsAction(this));

            TextView text = (TextView) snackbar.getView().findViewById(
                    com.google.android.material.R.id.snackbar_text);
            // Raises the text view's line limit to the resource value so that longer error
            // messages are not cut at the default limit.
            text.setMaxLines(snackbarLayout.getResources().getInteger(
                    de.calteto.android.appbase.R.integer.snackbar_default_max_lines));

            // Kept in the field so that onNetworkChanged and onPause can dismiss it later.
            this.snackbar = snackbar;
            this.snackbar.show();
        }
    }

    /**
     * Shown only while the UI is active and not already showing. The media data is set only when
     * the dialog is first created.
     */
    public final void showWifiSwitchStreamDialog(@NonNull MediaDescriptionCompat mediaData) {

        if (isUiActive() &&
                !isDialogShowing("TAG_DIALOG_WIFI_SWITCH_STREAM")) {
            if (wifiStreamDialog == null) {
                WifiSwitchStreamDialog dialog = new WifiSwitchStreamDialog();
                dialog.mediaData = mediaData;
                wifiStreamDialog = dialog;
            }
            // showNow commits synchronously, so an immediate second call already finds the dialog
            // through isDialogShowing and does not show it twice.
            wifiStreamDialog.showNow(getSupportFragmentManager(), "TAG_DIALOG_WIFI_SWITCH_STREAM");
        }
    }

    /**
     * Changes visibility only on a transition, so repeated calls from onResume leave a bar that is
     * already correct untouched. A SleepTimerLayoutListener is added before each change so it sees
     * the layout pass that follows.
     */
    public final void updateSleepTimerInfo() {

        if (adManager.sleepTimerActive) {
            if (mSleeptimerInfo.getVisibility() == View.GONE) {
                // The sliding panel offset is reset to 0 before the bar appears.
                UiUtils.setPanelOffset((SlidingUpPanelLayout) findViewById(de.calteto.android.appbase.R.id.sliding_layout), 0);
                mSleeptimerInfo.getViewTreeObserver().addOnGlobalLayoutListener(
                        new SleepTimerLayoutListener(this));
                mSleeptimerInfo.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSleeptimerInfo.getVisibility() == View.VISIBLE) {
                mSleeptimerInfo.getViewTreeObserver().addOnGlobalLayoutListener(
                        new SleepTimerLayoutListener(this));
                mSleeptimerInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only logs; unlike the offline case, it shows no dialog.
     */
    @Override
    public void onOnlineAlarmStarted() {
        Timber.tag(TAG).k("onOnlineAlarmStarted() called");
    }

    /**
     * Reacts only when connected; a disconnect does nothing here.
     */
    @Override
    public void onNetworkChanged(boolean isConnected, boolean wasMetered, boolean isMetered) {
        Timber.tag(TAG).k("onNetworkChanged() with: isConnected = [%s], wasMetered = [%s], isMetered = [%s]", isConnected, wasMetered, isMetered);
        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
            // Closes a pending metered-download prompt once downloads are allowed. The field is
            // kept, so the same dialog is reused later.
            if (networkState.canDownload() && wifiDownloadDialog != null) {
                wifiDownloadDialog.dismiss();
            }
            MediaDescriptionCompat mediaData = PlayerHelper.getCurrentMedia(this);
            if (mediaData != null && PlayerHelper.isPlaying(this)) {
                MediaIdentifier id = MediaDescriptionCompatExt.getMediaIdentifier(mediaData);
                if (networkState.canStream()) {
                    // Only a change from an unmetered to a metered network counts. For example,
                    // Wi-Fi to mobile data gives wasMetered false and isMetered true, so
                    // onMeteredNetwork runs if stop-on-metered is enabled; moving from one mobile
                    // network to another does not.
                    if (isMetered && !wasMetered) {
                        if (networkState.isStopOnMeteredEnabled()) {
                            adManager.playerRepository.onMeteredNetwork(id);
                        }
                    }
                } else {
                    // When streaming is not allowed, downloaded media keeps playing, and anything
                    // else is stopped and the Wi-Fi stream dialog is offered.
                    if (!MediaDescriptionCompatExt.isDownloaded(mediaData)) {
                        PlayerHelper.stop(this);
                        showWifiSwitchStreamDialog(mediaData);
                    }
                }
            }
        }
    }

    @Override
    public void onOfflineAlarmStarted() {
        Timber.tag(TAG).k("onOfflineAlarmStarted() called");
        showAlarmDialog(true);
    }

    @Override
    public void onStopAlarm() {
        sleepTimer.stopAlarm();
    }

    /**
     * Returns true only when connected and downloads are allowed; every other path returns false.
     */
    @Override
    public boolean checkHeavyNetworkAllowed(boolean networkRequired,
                                            @NonNull String pendingDownloadUrl) {
        boolean isConnected = networkState.isConnected();
        Timber.tag(TAG).a("Heavy network, required? [%s], isConnected? [%s]",
                networkRequired, isConnected);
        if (isConnected) {
            if (networkState.canDownload()) {
                return true;
            }
            // When connected but downloads are not allowed, a required request opens the download
            // dialog if the UI is active and the dialog is not already showing. With
            // networkRequired false, the method returns false without showing anything.
            if (networkRequired && isUiActive() &&
                    !isDialogShowing("TAG_DIALOG_WIFI_SWITCH_DOWNLOAD")) {
                if (wifiDownloadDialog == null) {
                    WifiSwitchDownloadDialog dialog = new WifiSwitchDownloadDialog();
                    dialog.downloadUrl = pendingDownloadUrl;
                    wifiDownloadDialog = dialog;
                }
                wifiDownloadDialog.showNow(getSupportFragmentManager(), "TAG_DIALOG_WIFI_SWITCH_DOWNLOAD");
            }
            return false;
        } else {
            // When offline, only a required request gets the download error snackbar.
            if (networkRequired) {
                showErrorSnackbar(NetworkError.DOWNLOAD);
            }
            return false;
        }
    }

    /**
     * Records the user's consent as a user property and an event, persists metered downloads as
     * allowed, and resumes downloads.
     */
    @Override
    public void onWifiSwitchDownloadAllowed(@Nullable String pendingDownloadUrl) {
        Analytics.setUserProperty(this, pendingDownloadUrl, "KEY_METERED_DOWNLOAD_ALLOWED", String.valueOf(true));
        Analytics.trackEvent(this, pendingDownloadUrl,
                "wifi_switch_download", "yes");
        appSettings.setMeteredDownloadAllowed(true);
        playbackController.resumeDownloads();
    }

    /**
     * Returns the plain connection state; the MISC error snackbar appears only for a required
     * request while offline.
     */
    @Override
    public boolean checkNetworkAvailable(boolean networkRequired) {
        boolean isConnected = networkState.isConnected();
        Timber.tag(TAG).a("Network required, isConnected? [%s]", isConnected);
        if (!isConnected && networkRequired) {
            showErrorSnackbar(NetworkError.MISC);
        }
        return isConnected;
    }

    /**
     * Notifies the sticky player and the full-screen player fragment first, then runs any search
     * stored by handleIntent.
     */
    @Override
    public void onMediaControllerReady(@Nullable MediaControllerCompat mediaController) {

        super.onMediaControllerReady(mediaController);

        if (stickyPlayer != null) {
            stickyPlayer.onMediaControllerConnected();
        }

        Timber.tag("FullScreenPlayerController").k("notifyFragmentPanelMediaReady()");
        FullScreenPlayerFragment playerFragment = fullScreenController.getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.onMediaReady();
        }

        Timber.tag(TAG).k("startPlayerSearchIfNecessary() mSearchParams = [%s]", searchParams);

        // Reads the field into a local so that the search and the clearing below use one
        // consistent bundle.
        boolean wasReady = true;
        Bundle searchParams = this.searchParams;
        if (searchParams != null) {
            MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
            // When the controller or its transport controls are missing, the parameters stay
            // stored and the search is retried on the next onMediaControllerReady call.
            if (controller == null ||
                    controller.getTransportControls() == null) {

                Timber.tag(PlayerHelper.TAG)
                        .m("Trying to search with activity [%s] but controller was not ready: [%s]", this, controller);
                wasReady = false;
            } else {
                controller.getTransportControls().playFromSearch(searchParams.getString(
                        SearchManager.QUERY), searchParams);
            }

            // Cleared only after playFromSearch was issued with the bundle's QUERY string and the
            // whole bundle.
            if (wasReady) {
                this.searchParams = null;
            }
        }
    }

    /**
     * Sends the start request at most once per trackingHelper, and only when its PM flag is set.
     */
    @Override
    public void trackPmStartEvent() {
        TrackingHelper trackingHelper = this.trackingHelper;
        // pmStarted is set before the request is built, so a repeat call cannot send a second
        // request, even if requireNonNull then throws.
        if (trackingHelper.hasFlag("PM") && !trackingHelper.pmStarted) {
            trackingHelper.pmStarted = true;
            PmConfig pmConfig = trackingHelper.pmConfig;
            // pmConfig must be present once the PM flag is set, otherwise a NullPointerException
            // is thrown here.
            Objects.requireNonNull(pmConfig);
            new PmStartRequest(pmConfig).send(null);
        }
    }

    @Override
    public void initTracking() {
        trackingHelper.initialize();
    }

    /**
     * Shows the overlay only when the cast menu item exists, is visible and settings say the
     * overlay was not shown yet.
     */
    @Override
    public void showCastOverlay() {
        if (castMenuItem != null &&
                castMenuItem.isVisible() &&
                !appSettings.isCastOverlayShown()) {

            IntroductoryOverlay overlay = new IntroductoryOverlay.Builder(
                    this, castMenuItem)
                    .setOverlayColor(de.calteto.android.appbase.R.color.colorGrey900)
                    .setTitleText(de.calteto.android.appbase.R.string.cast_first_time_overlay_text)
                    .setSingleTime()
                    .build();
            overlay.show();

            // Recorded after show, so later calls find the setting set and return without showing
            // it.
            appSettings.setCastOverlayShown();
        }
    }

    /**
     * Does nothing while the full-screen player is disabled.
     */
    @Override
    public void onPlayerPageSelected(boolean prepare) {

        FullScreenPlayerController controller = fullScreenController;
        if (controller.playerEnabled) {
            int current = controller.mViewPager.getCurrentItem();
            // Page 1 is chosen when prepare is true and page 0 otherwise; for example, prepare
            // true with page 0 showing moves the pager to page 1.
            controller.mViewPager.setCurrentItem(prepare ? 1 : 0);
            if (current == (prepare ? 1 : 0)) {
                // setCurrentItem does not call onPageSelected if the current item did not
                // change, so the panel is expanded explicitly here.
                controller.mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }
    }

    /**
     * Returns true only for enabled media that is either downloaded or playable on the current
     * network. Each refusal shows its own message or dialog.
     */
    @Override
    public boolean checkPlaybackAllowed(@NonNull MediaDescriptionCompat mediaData,
            boolean networkRequired) {

        MediaIdentifier mediaId = MediaDescriptionCompatExt.getMediaIdentifier(mediaData);
        // The media description must carry an identifier, otherwise a NullPointerException is
        // thrown.
        Objects.requireNonNull(mediaId);

        boolean playbackAllowed = false;

        // Disabled media is refused; while the UI is active, a long snackbar uses the station text
        // for stations and the episode text for everything else.
        if (!MediaDescriptionCompatExt.isEnabled(mediaData)) {
            if (isUiActive()) {
                String toastText = mediaId.getType() == MediaType.STATION ?
                        getString(de.calteto.android.appbase.R.string.geo_blocked_station_text) :
                        getString(de.calteto.android.appbase.R.string.geo_blocked_episode_text);

                Snackbar.make(findViewById(android.R.id.content), toastText,
                        Snackbar.LENGTH_LONG)
                        .show();
            }
        } else {
            // Downloaded media is allowed without looking at the network at all.
            if (MediaDescriptionCompatExt.isDownloaded(mediaData)) {
                playbackAllowed = true;
            } else {
                // When offline, the error snackbar is chosen by type: PLAY_STATION for stations,
                // PLAY_EPISODE otherwise.
                if (!networkState.isConnected()) {
                    showErrorSnackbar(mediaId.getType() == MediaType.STATION ?
                            NetworkError.PLAY_STATION :
                            NetworkError.PLAY_EPISODE);
                } else {
                    if (networkState.canStream()) {
                        playbackAllowed = true;
                    } else {
                        showWifiSwitchStreamDialog(mediaData);
                    }
                }
            }
        }
        return playbackAllowed;
    }

    /**
     * Persists metered streaming as allowed and starts the given media. With null, only the
     * setting and the user property are written.
     */
    @Override
    public void onPlaybackAllowed(@Nullable MediaDescriptionCompat mediaData) {
        Timber.tag(TAG).k("allowPlayback() with: mediaData = [%s]", mediaData);

        Analytics.setUserProperty(this, null, "KEY_METERED_STREAM_ALLOWED", String.valueOf(true));
        appSettings.setMeteredStreamAllowed(true);
        if (mediaData != null) {
            PlayerHelper.play(this, mediaData);
        }
    }

    /**
     * Ordering matters: a visible ad swallows the back press, then an expanded full-screen player
     * is collapsed, and only after that does the active host try to pop its own back stack.
     */
    @Override
    public void onBackPressed() {
        Timber.tag(TAG).k("onBackPressed() called");

        // While the ad container is visible, back presses are ignored completely.
        if (adManager.getAdContainer() != null &&
                adManager.getAdContainer().getVisibility() == View.VISIBLE) {
            Timber.tag(TAG).g("onBackPressed disabled because ad is visible");
        } else if (fullScreenController.isExpanded()) {
            fullScreenController.collapse();
        } else {
            SearchHostNavigator activeHost = this.activeHost;
            Timber.tag(SearchHostNavigator.TAG).k("popBackIfPossible() on [%s] called, destionation [%s]",
                    activeHost, activeHost.navController.getCurrentDestination());
            // At the host's start destination, nothing is popped. If the current destination is
            // null, this is false and popBackStack is still tried.
            boolean atStartDestination = activeHost.navController.getCurrentDestination() != null
                    && activeHost.navController.getCurrentDestination().getId() == activeHost.startDestinationId;
            boolean handled = !atStartDestination && activeHost.navController.popBackStack();
            if (!handled) {
                // When the host popped nothing, the listener is added just before super, so a back
                // stack change caused by super switches to the default host.
                getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
                super.onBackPressed();
            }
        }
    }

    @Override
    @CallSuper
    public void onConfigurationChanged(Configuration newConfig) {
        Timber.tag(TAG).k("onConfigurationChanged() with: newConfig = [%s]", newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Ordering matters: the theme and layout come first, then view binding, host choice, ad
     * container setup and observers, and the launching intent is handled last, once the UI is in
     * place.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // One source value is passed to all three tracker start calls below.
        final TrackingSource trackingSource = TrackingSource.DEFAULT;
        super.onCreate(savedInstanceState);

        Timber.tag(TAG).a("onCreate() with: savedInstanceState = [%s]", savedInstanceState);

        // The theme has to be set before setContentView inflates the views so that they pick it
        // up.
        setTheme(de.calteto.android.appbase.R.style.Default);
        setContentView(getLayoutResId());

        // The orientation lock comes from a boolean resource, so resource qualifiers decide which
        // configurations stay portrait.
        if (getResources().getBoolean(
                de.calteto.android.appbase.R.bool.portrait_only)) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Only logs the size of the app database file; File.length returns 0 when the file does
        // not exist.
        File databaseFile = new File(getBaseContext().getDatabasePath("radionet-db").toString());
        Timber.tag(TAG).a("Current DB size: [%s]",
                UiUtils.formatFileSize(databaseFile.length(), true));

        // Binding against the decor view only works after setContentView, since before that the
        // bound ids cannot be found.
        ButterKnife.bind(this, getWindow().getDecorView());

        mBottomNavView.setOnNavigationItemSelectedListener(navItemListener);

        // The initial host is a default that a saved nav item id replaces.
        activeHost = createInitialHostPage();

        if (savedInstanceState != null) {
            // A saved id of 0, or no saved id, keeps the initial host.
            int idFromBundle = savedInstanceState.getInt("BUNDLE_KEY_ACTIVE_HOST", 0);
            if (idFromBundle != 0) {
                // navItemListener is already installed, so it also receives this restored
                // selection before activeHost is replaced below.
                mBottomNavView.setSelectedItemId(idFromBundle);
                activeHost = createHostPage(idFromBundle);
            }
        }

        sessionHelper.mediaRepository.refreshCache();

        // Removed again in onDestroy.
        sleepTimer.listeners.add(this);

        // The returned instance is not kept; the call only makes sure the analytics instance
        // exists.
        FirebaseAnalytics.getInstance(trackingHelper.context);
        // Each tracker start is guarded by its own flag on trackingHelper, so it runs only when
        // that flag is not set.
        if (!trackingHelper.hasFlag("Google-Start")) {
            trackingHelper.startGoogle(trackingSource);
        }

        adManager.getAdState().observe(this, new AdStateObserver(this));

        // The ad container is held by adManager beyond this activity's life. The first time, it is
        // inflated hidden and added to the main container.
        if (adManager.getAdContainer() == null) {
            Timber.tag(TAG).k("checkCurrentAdState: Setting up container");
            ViewGroup root = findViewById(de.calteto.android.appbase.R.id.activity_main_container);
            PrerollAdContainer newContainer;
            newContainer = (PrerollAdContainer) getLayoutInflater()
                    .inflate(de.calteto.android.appbase.R.layout.ad_video, root, false);
            newContainer.setVisibility(View.GONE);
            root.addView(newContainer);

            adManager.playerRepository.setAdContainer(newContainer);
        } else {
            // When the activity is recreated, a loaded or started ad is shown again at once;
            // otherwise the container is re-added hidden, and only if it has no parent, since
            // addView throws for a child that already has one.
            AdController.State state = adManager.getAdState().getValue();
            ViewGroup activeContainer = adManager.getAdContainer();
            if (state == AdController.State.LOADED || state == AdController.State.STARTED) {
                Timber.tag(TAG).k("checkCurrentAdState: showing running ad in container [%s]", activeContainer);
                assert activeContainer != null;
                activeContainer.setVisibility(View.VISIBLE);
                ViewGroup root = findViewById(de.calteto.android.appbase.R.id.activity_main_container);
                root.addView(activeContainer);
            } else {
                // onDestroy detaches the container from its old parent, which is what lets a new
                // instance add it here.
                if (activeContainer != null) {
                    if (activeContainer.getParent() == null) {
                        activeContainer.setVisibility(View.GONE);
                        ViewGroup root = findViewById(de.calteto.android.appbase.R.id.activity_main_container);
                        root.addView(activeContainer);
                    }
                }
            }
        }

        // The promo listener receives this activity; onDestroy clears it again.
        promoBanner = findViewById(de.calteto.android.appbase.R.id.promo_banner_preroll);
        if (promoBanner != null) {
            promoBanner.setOnPromoEventListener(new PromoEventListener(this));
        }

        trackingHelper.ivwEnabled = true;
        if (!trackingHelper.hasFlag("IVW-Start")) {
            trackingHelper.startIvw(trackingSource);
        }
        // Must exist before onRestoreInstanceState and the first back press, which both use it.
        fullScreenController = new FullScreenPlayerController(this, adManager);

        View view = findViewById(de.calteto.android.appbase.R.id.magic_inset_view);
        Timber.tag(TAG).k("setUpInsets() called with: view = [%s]", view);
        stickyPlayer = (StickyPlayerFragment) getSupportFragmentManager()
                .findFragmentById(de.calteto.android.appbase.R.id.sticky_player_fragment);

        // The inset listener is attached to the inset view and receives this activity.
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsListener(this));

        adManager.hasAd.observe(this, new HasAdObserver(this));

        adManager.getAdTimeVisible().observe(this, new AdTimeObserver(this));

        // The handler has to exist before handleIntent, whose deep-link and downloads branches use
        // it.
        intentHandler = new DeepLinkHandler(this);
        handleIntent(getIntent());

        trackingHelper.accengageEnabled = true;
        if (!trackingHelper.hasFlag("Accengage-Start")) {
            trackingHelper.startAccengage(trackingSource);
        }
    }

    /**
     * Inflates the default action bar menu and returns true so it is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(de.calteto.android.appbase.R.menu.menu_actionbar_default, menu);

        CastContext context;
        // Getting the shared Cast context can throw; the failure is logged and the cast button is
        // left out, which keeps castMenuItem null.
        try {
            context = CastContext.getSharedInstance(this);
        } catch (RuntimeException e) {
            Timber.tag(TAG).n(e, "Failed to setup Chromecast: [%s]", e.getMessage());
            context = null;
        }
        // The cast button is set up only when a Cast context exists.
        if (context != null) {
            castMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu,
                    de.calteto.android.appbase.R.id.menu_action_cast);
        }
        return true;
    }

    /**
     * Undoes what onCreate set up: the alarm listener, the full-screen player and its panel
     * handler, the tracking helper's current activity, the ad container's parent and the promo
     * listener.
     */
    @Override
    public void onDestroy() {
        Timber.tag(TAG).k("onDestroy");

        // Disables the full-screen player and releases its panel handler after leaving the alarm
        // listeners.
        sleepTimer.listeners.remove(this);
        fullScreenController.playerEnabled = false;
        fullScreenController.panelHandler.release();
        trackingHelper.currentActivity = null;

        // The container is detached but kept in adManager, so the next onCreate can add it to its
        // own layout.
        View container = adManager.getAdContainer();
        if (container != null) {
            ViewParent parent = container.getParent();
            if (parent != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }

        // Drops the banner's reference to the listener built on this activity.
        if (promoBanner != null) {
            promoBanner.setOnPromoEventListener(null);
        }

        super.onDestroy();
    }

    /**
     * Intents that arrive later follow the same path as the launching intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.tag(TAG).a("MainActivity onNewIntent [%s]", intent);
        handleIntent(intent);
    }

    /**
     * Only the refresh item is handled here; any other item is logged and passed to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == de.calteto.android.appbase.R.id.menu_refresh) {
            SearchResultCallbacks fragment = activeHost.getActiveFragment();
            // Refresh is consumed even when the active fragment is not Refreshable, in which case
            // nothing happens.
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
            return true;
        }
        Timber.tag(TAG).m("Unknown menu item selected: [%s]", item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets screen tracking and closes the snackbar, the download dialog and the alarm dialog.
     * The stream dialog is left as it is.
     */
    @Override
    public void onPause() {
        Analytics.trace("trackScreenReset");
        Analytics.trackScreen(this, null, null, false);

        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        // The download and alarm dialogs are dismissed but kept in their fields for reuse, unlike
        // the snackbar, which is cleared.
        if (wifiDownloadDialog != null) {
            wifiDownloadDialog.dismiss();
        }

        if (alarmDialog != null) {
            alarmDialog.dismiss();
        }

        // Without multi-window support, the ad video pauses here; with it, onStop pauses it
        // instead, so the ad keeps playing while the activity is visible but not focused.
        if (!UiUtils.isMultiWindowCapable()) {
            pausePlayerView();
        }

        super.onPause();
    }

    /**
     * Removes the consent view.
     */
    @Override
    public void onRemoveConsentView(@NonNull View consentView) {
        ((ViewGroup) findViewById(android.R.id.content)).removeView(consentView);
        // Resetting the flag lets the next onShowConsentView add a view again.
        consentViewShown = false;
    }

    /**
     * Only logs the result and passes it to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           @NonNull int[] grantResults) {

        Timber.tag(TAG)
                .k("onRequestPermissionsResult(): requestCode = [%s], permissions = [%s], grantResults = [%s]",
                        requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Restores an expanded full-screen player only when the saved flag is true and the player is
     * enabled; the expanded state is applied directly.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        FullScreenPlayerController controller = fullScreenController;
        Timber.tag("FullScreenPlayerController")
                .k("onRestoreInstanceState() with: activity = [%s], savedInstanceState = [%s]", this, savedInstanceState);
        // The nav view is made transparent and invisible, and onPanelExpanded is called directly,
        // so that the expanded state is complete without waiting for a panel callback.
        if (savedInstanceState != null && savedInstanceState.getBoolean("BUNDLE_KEY_ACTIVE_FSP", false)
                && controller.playerEnabled) {
            UiUtils.setFullScreen(this, true);
            controller.mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            controller.mBottomNavigationView.setAlpha(0.0F);
            controller.mBottomNavigationView.setVisibility(View.INVISIBLE);
            controller.onPanelExpanded();
        }
    }

    /**
     * Refreshes the sleep timer bar, connects playback, resumes the ad video when multi-window is
     * not supported, and notifies tracking.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateSleepTimerInfo();

        // Connects under this base class's name; onStop disconnects it again.
        playbackController.connect(this, MainActivity.class.getName());

        if (!UiUtils.isMultiWindowCapable()) {
            resumePlayerView();
        }

        trackingHelper.onActivityResumed(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // keeps the chosen host and the full screen player state across recreation
        outState.putInt("BUNDLE_KEY_ACTIVE_HOST", activeHost.getHostItemId());
        // The host id is read back in onCreate; this flag is read in onRestoreInstanceState, where
        // it only has an effect while the player is enabled.
        outState.putBoolean("BUNDLE_KEY_ACTIVE_FSP", fullScreenController.isExpanded());
    }

    /**
     * Shows the given consent view, unless one is already shown.
     * @param consentView The consent view
     */
    @Override
    public void onShowConsentView(@NonNull View consentView) {

        if (!consentViewShown) {
            consentViewShown = true;
            ((ViewGroup) findViewById(android.R.id.content)).addView(consentView);
        }
    }

    /**
     * Network callbacks run only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        networkState.register(this);

        // With multi-window support, the ad video resumes here rather than in onResume, mirroring
        // onStop.
        if (UiUtils.isMultiWindowCapable()) {
            resumePlayerView();
        }
    }

    /**
     * Disconnects playback, stops network callbacks and, with multi-window support, pauses the ad
     * video.
     */
    @Override
    public void onStop() {
        Timber.tag(TAG).a("onStop() called");
        super.onStop();
        playbackController.disconnect(this);
        // The null check lets onStop run even when networkState was never injected.
        if (networkState != null) {
            networkState.unregister(this);
        }
        if (UiUtils.isMultiWindowCapable()) {
            pausePlayerView();
        }
    }

    /**
     * Navigates up within the active host's NavController. It returns true even when that
     * controller is null and nothing happened.
     */
    @Override
    public boolean onSupportNavigateUp() {

        NavController navController = activeHost.navController;
        if (navController != null) {
            navController.navigateUp();
        }
        return true;
    }

    // Injects

    @Override
    public void inject(ComponentHolder componentHolder) {
        // The holder must be a FragmentComponent, otherwise the cast throws. Each service is
        // fetched once from its provider.
        FragmentComponent fgc = (FragmentComponent) componentHolder;

        settingsRepository = fgc.settingsRepositoryProvider.get();
        trackingHelper = fgc.trackingHelperProvider.get();
        appSettings = fgc.appSettingsProvider.get();
        networkState = fgc.networkStateProvider.get();
        playbackController = fgc.playbackControllerProvider.get();
        adManager = fgc.pendingPlayStateProvider.get();
        sessionHelper = fgc.playbackManagerProvider.get();
        sleepTimer = fgc.alarmTimerProvider.get();
    }

    // Interface implementations

    @Override
    public void navigateToTab(int itemId) {
        // Each navigation method below passes this activity to the matching NavigatorDefaults
        // method and adds no logic of its own.
        NavigatorDefaults.navigateToTab(this, itemId);
    }

    @Override
    public void navigateToSettings() {
        NavigatorDefaults.navigateToSettings(this);
    }

    /**
     * Returns this activity itself.
     */
    @Override
    public BaseActivity asBaseActivity() {
        return this;
    }

    @Override
    public void navigateToHome() {
        NavigatorDefaults.navigateToHome(this);
    }

    @Override
    public void navigateToPodcast(@NonNull String url, boolean findExisting, boolean changeToEpisodesTab) {
        NavigatorDefaults.navigateToPodcast(this, url, findExisting, changeToEpisodesTab);
    }

    @Override
    public void navigateToFavorites() {
        NavigatorDefaults.navigateToFavorites(this);
    }

    @Override
    public void navigateToSearch() {
        NavigatorDefaults.navigateToSearch(this);
    }
}
