/*
 * Abstract base activity for the app's screens that share a cast button, a navigation drawer, an
 * exit dialog and tracking. onCreate checks Play services and tries to reconnect a cast session.
 * Each onResume activates the injected launcher with this activity and rebuilds the drawer, and
 * each onPause deactivates it and tears the drawer down, so the drawer fields are only set while
 * the activity is resumed. onCreateOptionsMenu picks a menu by concrete subclass, stores it for
 * later cast-button queries, and hooks a dialog factory that records screen events when cast
 * dialogs open.
 */
package de.calteto.android.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.MediaRouteActionProvider;
import android.support.v7.app.MediaRouteChooserDialogFragment;
import android.support.v7.app.MediaRouteControllerDialogFragment;
import android.support.v7.app.MediaRouteDialogFactory;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;

import de.calteto.android.FullScreenLauncher;
import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.api.model.SimplePlayable;
import de.calteto.android.cast.IntroductoryOverlay;
import de.calteto.android.fragment.FSPlayerFragment;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.service.playback.MusicService;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.ui.NavigationDrawerWrapper;
import de.calteto.android.util.AndroidUtils;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.MenuUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public abstract class FullScreenLauncherActivity extends BaseAdActivity {

    /**
     * Set by the injection adapter; receives this activity on every resume and is deactivated on
     * every pause.
     */
    @Inject
    FullScreenLauncher mFullScreenLauncher;

    /**
     * Shared by menu handling, both exit-dialog buttons and the cast dialog factory.
     */
    @Inject
    Tracker mTracker;

    /**
     * Supplies the drawer header's name and image, and the last played station for the support
     * text.
     */
    @Inject
    protected Prefs mPrefs;

    /**
     * Reassigned in initDrawer on each resume and nulled in unbindDrawer on each pause.
     */
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Cleared in onCreate, rebuilt on resume and cleared on pause; it records which drawer entry
     * was clicked.
     */
    protected NavigationDrawerWrapper mNavigationViewWrapper;

    protected SearchView mSearchView;

    /**
     * Only assigned inside the exit dialog's OK handler and released in onDestroy.
     */
    private ActivityManager mAm;
    /**
     * Step handed to the cast manager for each volume key press it handles.
     */
    public static final float VOLUME_DELTA = 0.03f;
    private MenuItem mMediaRouteMenuItem;
    /**
     * Holds the menu from the latest onCreateOptionsMenu; it is null until that has run.
     */
    Menu menu;

    @Override
    protected void onResume() {
        // The superclass runs first; initDrawer then needs the subclass's content view, which must
        // contain the drawer, toolbar and navigation view.
        super.onResume();
        mFullScreenLauncher.activate(this);
        initDrawer();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the launcher is deactivated and the drawer listeners are detached on
        // every pause.
        super.onPause();
        mFullScreenLauncher.deactivate();
        unbindDrawer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The drawer wrapper and toggle start null; onResume creates them.
        mNavigationViewWrapper = null;
        drawerToggle = null;
        VideoCastManager.checkGooglePlayServices(this);
        // Re-attaches to a previous cast session if the cast library can find one.
        VideoCastManager.getInstance().reconnectSessionIfPossible();

    }
    /**
     * Accepts a null item, so callers can pass the result of findItem directly.
     */
    protected static void changeCastButtonVisibility(final MenuItem castItem, final boolean visible) {

        if (castItem != null) {
            castItem.setVisible(visible);
        }
    }


    /**
     * Returns false before the menu exists or when the inflated menu has no cast item.
     */
    protected boolean isCastButtonVisible() {
        if (menu != null) {
            MenuItem castItem = menu.findItem(R.id.media_route_menu_item);

            if (castItem != null) {
                return castItem.isVisible();
            }
        }
        return false;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The cast manager sees the event first; when it consumes a volume key, normal key
        // dispatch is skipped and true is returned.
        return VideoCastManager.getInstance().onDispatchVolumeKeyEvent(event,
                VOLUME_DELTA) || super.dispatchKeyEvent(event);
    }


    protected void showOverlay() {
        // Nothing is shown while an ad is playing. This must only run after onCreateOptionsMenu,
        // because menu is dereferenced.
        if (!PlayerAdSequencer.isAdPlaying()) new IntroductoryOverlay.Builder(this)
                .setMenuItem(menu.findItem(R.id.media_route_menu_item))
                .setFocusRadius(50f)
                .setSingleTime()
                .build()
                .show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        this.menu = menu;

        // InfoActivity, TimerActivity and AlarmActivity get an empty menu, so they get no cast
        // button. SearchActivity gets the searchable global menu, and every other subclass gets
        // the main menu.
        if (this instanceof InfoActivity || this instanceof TimerActivity || this instanceof AlarmActivity) {
            inflater.inflate(R.menu.menu_empty, menu);
        } else if (this instanceof SearchActivity) {
            inflater.inflate(R.menu.menu_global_with_searchable, menu);
        } else {
            inflater.inflate(R.menu.menu_main_activity, menu);
        }
        // Only menus that contain the cast item get the router button and the tracking dialog
        // factory.
        if (menu.findItem(R.id.media_route_menu_item) != null) {
            mMediaRouteMenuItem = VideoCastManager.getInstance().addMediaRouterButton(menu,
                    R.id.media_route_menu_item);
            // The cast item's action provider is assumed to be a MediaRouteActionProvider, which
            // the cast library's router button supplies.
            MediaRouteActionProvider mediaRouteActionProvider =
                    (MediaRouteActionProvider) MenuItemCompat.getActionProvider(mMediaRouteMenuItem);
            mediaRouteActionProvider.setDialogFactory(mMediaRouteDialogFactory);
        }
        return true;
    }

    private void initCast(Menu menu) {

        if (menu.findItem(R.id.media_route_menu_item) != null) {
            VideoCastManager.getInstance().addMediaRouterButton(menu, R.id.media_route_menu_item);
        }
    }

    /**
     * Home finishes this activity rather than navigating up. MenuUtils handles every other item
     * with the tracker, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean property;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                property = true;
                break;

            default:
                property = MenuUtils.onOptionsItemSelected(this, item, mTracker);
                break;
        }
        return property;
    }

    /**
     * Reuses a fragment already registered under the tag, or creates one with false. The replace
     * only runs when the fragment is not yet added, so repeated calls never commit a duplicate
     * transaction.
     */
    protected void displayFSPFragment() {

        FSPlayerFragment mFspFragment = (FSPlayerFragment)
                getSupportFragmentManager().findFragmentByTag(FSPlayerFragment.TAG);
        if (null == mFspFragment) {
            mFspFragment = FSPlayerFragment.newInstance(false);
        }
        if (!mFspFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fullscreen, mFspFragment, FSPlayerFragment.TAG)
                    .commit();
        }
    }

    /**
     * Phones are locked to portrait; tablets keep whatever orientation is requested elsewhere.
     */
    final void updateLandscapeLayout() {

        if (!DeviceUtils.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {

        mAm = null;
        super.onDestroy();
    }

    @Override
    public void onResumeProc() {
    }


    //<+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // Navigation Drawer section
    //<+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    public void closeNavigationDrawer() {
        // Valid only between onResume and onPause, since drawerLayout is null otherwise.
        drawerLayout.closeDrawers();
    }

    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer and opens or closes it
        // from there.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, (Toolbar) findViewById(R.id.toolbar), R.string.drawer_open,
                R.string.drawer_close) {
            // The action for the clicked entry runs only after the drawer has fully closed. For
            // example, a stored id of 3 opens TimerActivity once the drawer is shut.
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                switch (mNavigationViewWrapper.getClickedItemId()) {
                    case 0:
                        StationListActivity.show(FullScreenLauncherActivity.this, StationSectionType.MY_STATIONS);
                        break;

                    case 1:
                        StationListActivity.show(FullScreenLauncherActivity.this, StationSectionType.RECENT);
                        break;

                    case 2:
                        showAlarmSetupDisplay();
                        break;

                    case 3:
                        showTimerSetupDisplay();
                        break;

                    case 4:
                        InfoActivity.showAbout(FullScreenLauncherActivity.this, false);
                        break;

                    case 5:
                        InfoActivity.showTermsAndConditions(FullScreenLauncherActivity.this, false);
                        break;

                    case 6:
                        InfoActivity.showPrivacyPolicy(FullScreenLauncherActivity.this, false);
                        break;

                    case 7:
                        InfoActivity.showSettings(FullScreenLauncherActivity.this, false);
                        break;

                    case 8:
                        InfoActivity.showFeedbackAndFaq(FullScreenLauncherActivity.this, false);
                        break;

                    case 9:
                        showExitDialog();
                        break;

                    // An id outside 0 to 9, such as the value after a reset, does nothing.
                    default:
                        break;
                }

                // The click is cleared so that a later close without a new selection triggers
                // nothing.
                mNavigationViewWrapper.resetTag();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        // Only MainActivity shows the drawer icon. On every other screen the indicator is off, so
        // the toolbar button falls to the navigation click listener below and navigates up.
        if (this instanceof MainActivity) {
            drawerToggle.setDrawerIndicatorEnabled(true);
        } else {
            drawerToggle.setDrawerIndicatorEnabled(false);
        }

        drawerLayout.setDrawerListener(drawerToggle);
        // Syncing after the listener is set makes the indicator match the drawer's current open or
        // closed state.
        drawerToggle.syncState();
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSupportNavigateUp();
            }
        });

        // Built last, after the drawer is wired, with the stored user name and image for the
        // header.
        mNavigationViewWrapper =
                new NavigationDrawerWrapper((NavigationView) findViewById(R.id.navigationView), drawerLayout, mPrefs.getName(), mPrefs.getUserImage());
    }

    /**
     * Detaches the listeners before dropping the references, so the views no longer call back into
     * this activity after a pause.
     */
    private void unbindDrawer() {
        drawerToggle.setToolbarNavigationClickListener(null);
        drawerLayout.setDrawerListener(null);
        drawerLayout = null;
        mNavigationViewWrapper = null;
        drawerToggle = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle only exists while the activity is resumed.
        drawerToggle.onConfigurationChanged(newConfig);

    }

    private void showExitDialog() {
        // Create and show the dialog which notifies the user about exit.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.rde_menu_Exit))
                .setMessage(getString(R.string.rde_menu_Exit_dialog_text))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The OK handler records the event, stops playback, clears every
                        // notification of the app and stops MusicService, then ends the app.
                        mTracker.trackButton(ButtonEvent.EXIT_OK);

                        // stop playback and cancel all notifications
                        stop();
                        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

                        //Stop the music service
                        Intent intent = new Intent();
                        intent.setClass(FullScreenLauncherActivity.this, MusicService.class);
                        stopService(intent);

                        // finish and remove the app task, or kill the process on older devices
                        if (!AndroidUtils.hasOlderThanLolipop()) {
                            mAm = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            if (null != mAm) {
                                if (Build.VERSION.SDK_INT >= 21) {
                                    List<ActivityManager.AppTask> mTaskList = mAm.getAppTasks();
                                    if (null != mTaskList) {
                                        mTaskList.get(0).finishAndRemoveTask();
                                    }
                                }
                            }

                        } else {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }


                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mTracker.trackButton(ButtonEvent.EXIT_CANCEL);
                    }
                })
                .setIcon(R.drawable.ic_launcher)
                .create();
        // Skips showing when the activity is already finishing, so the dialog is not attached to a
        // window that is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void showTimerSetupDisplay() {

        // Starts TimerActivity on top of this screen; drawer entry 3 calls this.
        Intent intent = new Intent(this, TimerActivity.class);
        startActivity(intent);
    }

    public void showAlarmSetupDisplay() {

        // Starts AlarmActivity on top of this screen; drawer entry 2 calls this.
        Intent intent = new Intent(this, AlarmActivity.class);
        startActivity(intent);
    }

    private String getEmailContent() {

        return getApplicationVersion() + "\n" + getSystemDetails() + "\n\n" + getLastPlayedStationNameAndId(mPrefs);
    }

    private String getApplicationVersion() {
        return String.format("%s\nlocale: %s\nbuild_type: %s\nVersion: %s", getString(R.string.app_name),
                Locale.getDefault().getLanguage(), "freeNet", "3.16.5.2");
    }

    private static String getSystemDetails() {
        return getOrDefault(Build.MODEL) + " - Android OS - " +
                getOrDefault(Build.VERSION.RELEASE) + " - " +
                getOrDefault(Locale.getDefault().getLanguage());
    }

    @SuppressWarnings("unused")
    private static String getConnectionDetails(ConnectivityMonitor connectionMonitor) {
        return "Connection: " + getOrDefault(connectionMonitor.getState().name());
    }

    @SuppressWarnings("unused")
    private static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return "Operator: " + getOrDefault(manager.getNetworkOperatorName());
    }

    private static String getLastPlayedStationNameAndId(Prefs prefs) {
        SimplePlayable item = prefs.getLastPlayedStation();

        return String.format("Last Played Station:%s (%s)",
                getOrDefault(item.getName()),
                item.getStationId());
    }

    /**
     * Turns null or empty text into "Unknown". For example, an empty model name becomes "Unknown -
     * Android OS - ...".
     */
    private static String getOrDefault(final String value) {
        return TextUtils.isEmpty(value) ? "Unknown" : value;
    }
    /**
     * Tracks the opening of the MediaRoute chooser dialog.
     */
    public void trackCastChooserDialog() {
        Map<String, String> castChooserDialog = new HashMap<String, String>();
        castChooserDialog.put("subContent", "Cast");
        ScreenEvent event = new ScreenEvent(ScreenEvent.ScreenEventTypes.CAST_CAST_DIALOG);
        mTracker.trackScreen(event);
    }
    /**
     * Tracks the opening of the MediaRoute controller dialog.
     */
    public void trackCastCastDialog() {
        Map<String, String> castCastDialog = new HashMap<String, String>();
        castCastDialog.put("subContent", "Cast");
        ScreenEvent event = new ScreenEvent(ScreenEvent.ScreenEventTypes.CAST_CAST_DIALOG);
        mTracker.trackScreen(event);
    }
    /**
     * Wraps the default factory: it records a screen event first and then returns the library's
     * default dialog fragment unchanged. onCreateOptionsMenu attaches it to the cast button.
     */
    MediaRouteDialogFactory mMediaRouteDialogFactory = new MediaRouteDialogFactory() {

        @NonNull
        @Override
        public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {

            trackCastCastDialog();
            return super.onCreateControllerDialogFragment();
        }

        @NonNull
        @Override
        public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
            trackCastChooserDialog();
            return super.onCreateChooserDialogFragment();
        }
    };
}
