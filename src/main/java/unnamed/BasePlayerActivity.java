/*
 * Base activity that binds a player session, watches connectivity, and drives the metered-network
 * dialogs, the login and register flows and a success dialog. onCreate runs setupBinding, which
 * calls the superclass onCreate, starts a ControllerConnection on the lifecycle and injects
 * dependencies; it then registers three result launchers. onStart and onStop add and remove this
 * activity as a network listener. onPause and onStop reach the superclass only through
 * disconnectController and releaseController. Injected fields are read through getters that call
 * PayloadUtils.throwUninitialized while the field is still null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;

import com.google.android.material.snackbar.Snackbar;

import de.calteto.android.AppApplication;
import de.calteto.android.appbase.ui.widgets.DialogAction;
import de.calteto.android.appbase.ui.widgets.SimpleDialogType;

import java.util.Arrays;
import java.util.Objects;

public abstract class BasePlayerActivity extends BaseActivity implements NetworkListener, HeavyNetworkListener, SimpleDialogListener {

    /**
     * Snackbar that showSnackbar last showed; onPause and a reconnect dismiss it and reset it to
     * null.
     */
    public Snackbar snackbar;
    /**
     * Current session: set by setController when the controller connects, released and reset to
     * null in releaseController.
     */
    public PlayerSession playerSession;
    public NetworkStateMonitor connectivityHelper;
    public AdsHelper playerControls;
    public AppSettings preferences;
    public DownloadController downloadController;
    public UserAuthController userController;

    /**
     * Returns null here; setupBinding passes this method to ControllerConnection as a supplier, so
     * subclasses that show video override it.
     */
    public PlayerView providePlayerView() {
        return null;
    }

    /**
     * Logs the connection and attaches a PlayerStateListener only when the controller is non-null.
     * It then resumes preroll playback and stores the controller, even a null one. The result of
     * getPlayerControls is discarded, so the call only makes this throw if playerControls was
     * never injected.
     */
    public final void onControllerConnected(PlayerSession controller) {
        Log2.logger.debug("Activity(%s) to controller connection: %s", getClass().getSimpleName(), controller);
        if (controller != null) {
            controller.addListener(new PlayerStateListener());
        }
        getPlayerControls();
        PrerollPlayback.resumeOnForeground(controller);
        setController(controller);
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    public void onControllerState(final boolean controllerNull) {
        // no-op by default
    }

    /**
     * Each of the three launchers gets a LoginResultListener with its own byte kind: 0 here, 1 and
     * 2 for the two below. launchLogin and launchRegister use only startAuthLauncher.
     */
    public ActivityResultLauncher<Intent> startAuthLauncher;
    public ActivityResultLauncher<Intent> credentialChangeLauncher;
    public ActivityResultLauncher<Intent> purchaseLauncher;

    public void setController(final PlayerSession controller) {
        this.playerSession = controller;
    }

    /**
     * super.onCreate must run first. The Application is cast to AppApplication to reach its
     * component, so any other Application type fails with ClassCastException.
     */
    public final void setupBinding(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoroutineUtils2.launchOnLifecycle(this, new ControllerConnection(this,
                this::providePlayerView,
                controller -> { onControllerConnected(controller); return kotlin.Unit.INSTANCE; }));

        Application application = getApplication();
        injectDependencies(((AppApplication) application).component);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // setupBinding runs first, so injection is done before anything below can use the injected
        // fields. AndroidX requires registerForActivityResult to be called before the activity
        // reaches STARTED, which is why the launchers are registered here in onCreate.
        setupBinding(savedInstanceState);

        // register activity result launchers
        startAuthLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new LoginResultListener(this, (byte) 0)
        );
        credentialChangeLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new LoginResultListener(this, (byte) 1)
        );
        purchaseLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new LoginResultListener(this, (byte) 2)
        );

        // Runs LoginFeedbackListener in a block that repeats each time the lifecycle reaches
        // RESUMED.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new RepeatOnLifecycleBlock(this, Lifecycle.State.RESUMED, new LoginFeedbackListener(this)), 3);
    }

    @Override
    public void onStart() {
        // Paired with removeListener in onStop, so network callbacks arrive only while the
        // activity is started.
        super.onStart();

        // register network listener
        getConnectivityHelper().addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume launches a fresh PurchaseRecheck in the lifecycle scope.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new PurchaseRecheck(), 3);
    }

    @Override
    public void onPause() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        snackbar = null;

        // disconnectController is also where super.onPause is called, so onPause must keep this
        // call.
        disconnectController();
    }

    @Override
    public void onStop() {
        // remove network listener
        getConnectivityHelper().removeListener(this);

        // releaseController performs super.onStop, so onStop must keep this call.
        releaseController();
    }

    /**
     * Requires playerControls to be set, because getPlayerControls throws otherwise. It pauses
     * preroll on the current session, which may be null, before the superclass onPause runs.
     */
    public final void disconnectController() {
        getPlayerControls();
        PlayerSession playerSession1 = playerSession;
        PrerollPlayback.pauseOnBackground(playerSession1);

        super.onPause();
    }

    /**
     * Calls the superclass onStop first, then releases the session and clears it. A later
     * onControllerConnected supplies the next session.
     */
    public final void releaseController() {
        super.onStop();
        if (playerSession != null) {
            playerSession.release();
        }
        this.playerSession = null;
    }

    /**
     * Despite its name, this returns the current connection state and only logs it.
     */
    public boolean isNetworkRequired() {
        final boolean isConnected = getConnectivityHelper().isNetworkConnected();
        Log2.logger.debug("Network required, isConnected? [%s]", new Object[]{isConnected});

        return isConnected;
    }

    /**
     * Has three outcomes. With no connection, it shows the DOWNLOAD snackbar and returns false.
     * When connected but download is not possible, it shows the WIFI_DOWNLOAD dialog and returns
     * false. Otherwise it returns true. actionType does not affect the result.
     */
    public boolean checkHeavyNetwork(final String actionType) {
        final boolean isConnected = getConnectivityHelper().isNetworkConnected();
        Log2.logger.debug("Heavy network, required? [%s], isConnected? [%s]", new Object[]{true, isConnected});

        if (!isConnected) {
            showSnackbar(ActionType2.DOWNLOAD);
            return false;
        }

        if (!getConnectivityHelper().isDownloadPossible()) {
            final Context context = this;

            // Shows two actions built from string resources. The WIFI_DOWNLOAD case of
            // onDialogAction holds the code that lifts the restriction.
            SimpleDialogs.showDialogInActivity(this, SimpleDialogType.WIFI_DOWNLOAD, this.getString(2132017439), this.getString(2132017438), new DialogAction(Objects.requireNonNull(context.getString(2132017211)), true), new DialogAction(Objects.requireNonNull(context.getString(2132017882)), true));

            return false;
        }

        return true;
    }

    @Override
    public void onDialogAction(final SimpleDialogType dialogType) {
        switch (dialogType) {
            // Records that the Wi-Fi-only download setting is now off, saves
            // KEY_METERED_DOWNLOAD_ALLOWED as true, and then has the download controller reload
            // its requirements so the new preference takes effect.
            case WIFI_DOWNLOAD: {
                var type = StreamingSettingType.WIFI_DOWNLOADS_ONLY;
                Object[] args = {"trackSettingAndProperty", Arrays.toString(new Object[]{type, false})};

                Log2.logger.info("[%s] called with: %s", args);
                AnalyticsTracker.trackSetting(this, type);

                AnalyticsTracker.trackProperty(this, "wifi_download_only", UserPropertyValue.of(false));

                var context = ((AppSettings) getAppPreferences()).context;
                PreferenceWriter.putBoolean(context, "KEY_METERED_DOWNLOAD_ALLOWED", true);

                final DownloadController controller = this.downloadController;
                if (controller == null) {
                    // If throwUninitialized ever returned, the throw null below would still end
                    // this branch with a NullPointerException.
                    PayloadUtils.throwUninitialized("downloadController");
                    throw null;
                }
                controller.reloadDownloadRequirements();
                break;
            }
            // Nothing is saved unless a current media item exists. With no session, or no item,
            // the metered-stream preference stays unchanged and no playback starts.
            case WIFI_STREAM: {
                MediaItem mediaData = null;
                getPlayerControls();
                var controller = playerSession;

                if (controller == null) {
                    Log2.logger.warn("getActiveMedia with controller = null");
                } else {
                    mediaData = controller.getCurrentMediaItem();
                }

                var logger = Log2.logger;
                logger.info("allowPlayback with: mediaData = [%s]", mediaData);

                if (mediaData != null) {
                    var type = StreamingSettingType.WIFI_STREAMING_ONLY;

                    Object[] args = {"trackSettingAndProperty", Arrays.toString(new Object[]{type, false})};

                    logger.info("[%s] called with: %s", args);
                    AnalyticsTracker.trackSetting(this, type);

                    AnalyticsTracker.trackProperty(this, "wifi_streaming_only", UserPropertyValue.of(false));

                    var context = ((AppSettings) getAppPreferences()).context;
                    SharedPreferences preferences1 = PreferenceUtils.getPreferences(context);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putBoolean("KEY_METERED_STREAM_ALLOWED", true);
                    // apply writes the preference in the background, so playItem below does not
                    // wait for the disk write.
                    editor.apply();

                    // Restarts the same item now that metered streaming is allowed;
                    // PlayCanceledCallback receives that item.
                    PlaybackStarter.playItem(getPlayerControls(), this, mediaData, new PlayCanceledCallback(mediaData));
                }
                break;
            }
            case LOGOUT:
                // The LOGOUT dialog action starts the login flow.
                launchLogin();
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Shown only while the lifecycle is at least RESUMED; otherwise the call does nothing. The
     * retry action gets the same ActionType2. The snackbar is stored so onPause or a reconnect can
     * dismiss it.
     */
    public final void showSnackbar(final ActionType2 action) {
        final Lifecycle lifecycle = getLifecycle();
        if (lifecycle != null) {
            final Lifecycle.State state = lifecycle.getCurrentState();
            if (state != null && state.isAtLeast(Lifecycle.State.RESUMED)) {
                final View view = findViewById(android.R.id.content);
                // getClass on the view makes this throw NullPointerException if the content view
                // is missing.
                view.getClass();
                final Snackbar snack = SnackbarFactory.make(view, action.labelResId, 8000);
                snack.setAction(2132018120, new ConnectionRetryClick(this, action));
                snack.show();
                this.snackbar = snack;
            }
        }
    }

    /**
     * Acts only on reconnect; a disconnect only logs. On reconnect it dismisses the snackbar, then
     * closes each metered dialog whose restriction no longer applies. Example: on Wi-Fi, where
     * both stream and download are possible, both the WIFI_STREAM and WIFI_DOWNLOAD dialogs are
     * closed.
     */
    @Override
    public final void onNetworkStateChanged(final boolean isConnected) {
        Log2.logger.info("onNetworkChanged: isConnected = %s", isConnected);

        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismiss();
            }

            snackbar = null;

            if (getConnectivityHelper().isStreamPossible()) {
                var manager = getSupportFragmentManager();
                var tag = SimpleDialogType.WIFI_STREAM;
                // The dialog is found by its type's tag. If the fragment is missing or is not a
                // DialogFragment, this case does nothing.
                var found = manager.findFragmentByTag(tag.getTag());
                androidx.fragment.app.DialogFragment fragment = null;
                if (found instanceof androidx.fragment.app.DialogFragment) {
                    fragment = (androidx.fragment.app.DialogFragment) found;
                }

                if (fragment != null) {
                    fragment.dismiss();
                }
            }
            if (getConnectivityHelper().isDownloadPossible()) {
                var manager = getSupportFragmentManager();
                var tag = SimpleDialogType.WIFI_DOWNLOAD;
                var found = manager.findFragmentByTag(tag.getTag());
                androidx.fragment.app.DialogFragment fragment = null;
                if (found instanceof androidx.fragment.app.DialogFragment) {
                    fragment = (androidx.fragment.app.DialogFragment) found;
                }

                if (fragment != null) {
                    fragment.dismiss();
                }
            }
        }
    }

    public final void setViewVisible(final boolean visible) {
        ViewVisibility.setVisible(getContentView(), visible);
    }

    /**
     * Root content view, also used by setViewVisible.
     */
    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * This and the three getters below return the injected field, or throw through
     * throwUninitialized while it is null.
     */
    public final NetworkStateMonitor getConnectivityHelper() {
        final NetworkStateMonitor networkStateMonitor = this.connectivityHelper;
        if (networkStateMonitor != null) {
            return networkStateMonitor;
        }
        PayloadUtils.throwUninitialized("connectivityHelper");
        throw null;
    }

    public final AdsHelper getPlayerControls() {
        final AdsHelper adsHelper = this.playerControls;
        if (adsHelper != null) {
            return adsHelper;
        }
        PayloadUtils.throwUninitialized("playerControls");
        throw null;
    }

    public final AppSettings getAppPreferences() {
        final AppSettings sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        PayloadUtils.throwUninitialized("preferences");
        throw null;
    }

    public final UserAuthController getUserController() {
        final UserAuthController userController = this.userController;
        if (userController != null) {
            return userController;
        }
        PayloadUtils.throwUninitialized("userController");
        throw null;
    }

    public void onRegister() {
        launchRegister();
    }

    /**
     * Needs onCreate to have registered startAuthLauncher; before that, it throws through
     * throwUninitialized under the name startAuthorizationLauncher.
     */
    public final void launchLogin() {
        final UserAuthController userController = getUserController();
        ActivityResultLauncher<Intent> activityResultLauncher = this.startAuthLauncher;
        if (activityResultLauncher != null) {
            userController.startAuthorizationFlow(AuthAction.LOGIN, activityResultLauncher);
        } else {
            PayloadUtils.throwUninitialized("startAuthorizationLauncher");
            throw null;
        }
    }

    /**
     * Same as launchLogin, except that the flow starts with AuthAction.REGISTER.
     */
    public final void launchRegister() {
        final UserAuthController userController = getUserController();
        ActivityResultLauncher<Intent> activityResultLauncher = this.startAuthLauncher;
        if (activityResultLauncher != null) {
            userController.startAuthorizationFlow(AuthAction.REGISTER, activityResultLauncher);
        } else {
            PayloadUtils.throwUninitialized("startAuthorizationLauncher");
            throw null;
        }
    }

    /**
     * Hides the content view, then shows the PRIME_SUCCESS dialog. The title comes from the
     * message resource id; the second text and the single action come from fixed string resources.
     */
    public final void showPrimeSuccess(int message) {
        setViewVisible(false);
        var context = this;
        var type = SimpleDialogType.PRIME_SUCCESS;
        var title = getString(message);
        var primaryButton = getString(2132017187);
        var action = new DialogAction(Objects.requireNonNull(getString(2132017185)), true);

        SimpleDialogs.showDialogInActivity(context, type, title, primaryButton, action, null);
    }

    public static final int VALUE;

    static {
        VALUE = 0;
    }
}
