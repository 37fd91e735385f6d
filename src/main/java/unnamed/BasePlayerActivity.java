package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;

import de.calteto.android.AppApplication;
import de.calteto.android.appbase.ui.widgets.DialogAction;
import de.calteto.android.appbase.ui.widgets.SimpleDialogType;

import java.util.Arrays;
import java.util.Objects;

public abstract class BasePlayerActivity extends BaseActivity implements NetworkChangeListener, HeavyNetworkListener {

    public Snackbar2 snackbar;
    public PlayerSession playerSession;
    public NetworkStateMonitor connectivityHelper;
    public AdsHelper playerControls;
    public PreferenceStore preferences;
    public DownloadController downloadController;
    public UserAuthController userController;

    public PlayerView providePlayerView() {
        return null;
    }

    public final void onControllerConnected(PlayerSession controller) {
        Log2.tree.debug("Activity(%s) to controller connection: %s", getClass().getSimpleName(), controller);
        if (controller != null) {
            controller.addListener(new PlayerStateListener());
        }
        getPlayerControls();
        BundleFormatter.sendCommand(controller, new int[0], new DatabaseTask((byte) 20));
        setController(controller);
    }

    public void onControllerState(final boolean controllerNull) {
        // no-op by default
    }

    public ResultLauncher startAuthLauncher;
    public ResultLauncher credentialChangeLauncher;
    public ResultLauncher purchaseLauncher;

    public void setController(final PlayerSession controller) {
        this.playerSession = controller;
    }

    public final void setupBinding(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoroutineUtils2.launchOnLifecycle(this, new DispatchingSuspendContinuation(this,
                new PlayerViewReference(0, this, BasePlayerActivity.class, "providePlayerView", "providePlayerView()Landroidx/media3/ui/PlayerView;", 0, (byte) 5),
                new FragmentFactoryFunction(1, this, BasePlayerActivity.class, "onControllerConnected", "onControllerConnected(Landroidx/media3/session/MediaController;)V", 0, (byte) 3),
                null, (byte) 8));

        Application application = getApplication();
        injectDependencies(((AppApplication) application).component);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        setupBinding(savedInstanceState);

        // register activity result launchers
        startAuthLauncher = registerForActivityResult(
                new ResultContract((byte) 2),
                new LoginResultListener(this, (byte) 0)
        );
        credentialChangeLauncher = registerForActivityResult(
                new ResultContract((byte) 2),
                new LoginResultListener(this, (byte) 1)
        );
        purchaseLauncher = registerForActivityResult(
                new ResultContract((byte) 2),
                new LoginResultListener(this, (byte) 2)
        );

        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CoroutineSlot(this, LifecycleState.RESUMED, new ResumeListener(this, null, (byte) 1), null, (byte) 8), 3);
    }

    @Override
    public void onStart() {
        super.onStart();

        // register network listener
        getConnectivityHelper().addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new AirshipSuspendLambda(2, null, (byte) 12), 3);
    }

    @Override
    public void onPause() {
        if (snackbar != null) {
            snackbar.dismissWithEvent(3);
        }
        snackbar = null;

        disconnectController();
    }

    @Override
    public void onStop() {
        // remove network listener
        getConnectivityHelper().removeListener(this);

        releaseController();
    }

    public final void disconnectController() {
        getPlayerControls();
        PlayerSession playerSession1 = playerSession;
        BundleFormatter.sendCommand(playerSession1, new int[0], new DatabaseTask((byte) 21));

        super.onPause();
    }

    public final void releaseController() {
        super.onStop();
        if (playerSession != null) {
            playerSession.release();
        }
        this.playerSession = null;
    }

    public boolean isNetworkRequired() {
        final boolean isConnected = getConnectivityHelper().isConnected();
        Log2.tree.debug("Network required, isConnected? [%s]", new Object[]{isConnected});

        return isConnected;
    }

    public boolean checkHeavyNetwork(final String actionType) {
        final boolean isConnected = getConnectivityHelper().isConnected();
        Log2.tree.debug("Heavy network, required? [%s], isConnected? [%s]", new Object[]{true, isConnected});

        if (!isConnected) {
            showSnackbar(ActionType2.DOWNLOAD);
            return false;
        }

        if (!getConnectivityHelper().isDownloadAllowed()) {
            final Context context = this;
            int i = UiConstants.VALUE;

            MediaControllerCallback.showDialog(this, SimpleDialogType.WIFI_DOWNLOAD, this.getString(2132017439), this.getString(2132017438), new DialogAction(Objects.requireNonNull(context.getString(2132017211)), false, 2, null), new DialogAction(Objects.requireNonNull(context.getString(2132017882)), false, 2, null));

            return false;
        }

        return true;
    }

    public void onDialogAction(final SimpleDialogType dialogType) {
        switch (dialogType) {
            case WIFI_DOWNLOAD: {
                var type = StreamingSettingType.WIFI_DOWNLOADS_ONLY;
                Object[] args = {"trackSettingAndProperty", Arrays.toString(new Object[]{type, false})};

                Log2.tree.info("[%s] called with: %s", args);
                AnalyticsTracker.trackSetting(this, type);

                AnalyticsTracker.trackProperty(this, "wifi_download_only", BoolValueFactory.of(false));

                var context = ((AppSettings) getAppPreferences()).context;
                PreferenceWriter.putBoolean(context, "KEY_METERED_DOWNLOAD_ALLOWED", true);

                final DownloadController controller = this.downloadController;
                if (controller == null) {
                    ObjectsUtil.throwUninitialized("downloadController");
                    throw null;
                }
                controller.retryDownloads();
                break;
            }
            case WIFI_STREAM: {
                MediaItem mediaData = null;
                getPlayerControls();
                var controller = playerSession;

                if (controller == null) {
                    Log2.tree.warn("getActiveMedia with controller = null");
                } else {
                    mediaData = controller.getCurrentMediaItem();
                }

                var logger = Log2.tree;
                logger.info("allowPlayback with: mediaData = [%s]", mediaData);

                if (mediaData != null) {
                    var type = StreamingSettingType.WIFI_STREAMING_ONLY;

                    Object[] args = {"trackSettingAndProperty", Arrays.toString(new Object[]{type, false})};

                    logger.info("[%s] called with: %s", args);
                    AnalyticsTracker.trackSetting(this, type);

                    AnalyticsTracker.trackProperty(this, "wifi_streaming_only", BoolValueFactory.of(false));

                    var context = ((AppSettings) getAppPreferences()).context;
                    SharedPreferences preferences1 = PreferenceUtils.getPreferences(context);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putBoolean("KEY_METERED_STREAM_ALLOWED", true);
                    editor.apply();

                    PlaybackStarter.playItem(getPlayerControls(), this, mediaData, new PlaybackCallback(mediaData, (byte) 0));
                }
                break;
            }
            case LOGOUT:
                launchLogin();
                break;
            default:
                // do nothing
                break;
        }
    }

    public final void showSnackbar(final ActionType2 action) {
        final Lifecycle lifecycle = getLifecycle();
        if (lifecycle != null) {
            final Lifecycle.State state = lifecycle.getCurrentState();
            if (state != null && state.isAtLeast(Lifecycle.State.RESUMED)) {
                final View view = findViewById(android.R.id.content);
                view.getClass();
                final Snackbar2 snack = SnackbarFactory.make(view, action.message, 8000);
                snack.setAction(2132018120, new SnackbarActionListener((byte) 22, this));
                snack.show();
                this.snackbar = snack;
            }
        }
    }

    @Override
    public final void onNetworkChanged(final boolean isConnected) {
        Log2.tree.info("onNetworkChanged: isConnected = %s", isConnected);

        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismissWithEvent(3);
            }

            snackbar = null;

            if (getConnectivityHelper().isStreamingAllowed()) {
                var manager = getSupportFragmentManager();
                var tag = SimpleDialogType.WIFI_STREAM;
                var found = manager.findFragmentByTag(tag.getTag());
                androidx.fragment.app.DialogFragment fragment = null;
                if (found instanceof androidx.fragment.app.DialogFragment) {
                    fragment = (androidx.fragment.app.DialogFragment) found;
                }

                if (fragment != null) {
                    fragment.dismiss();
                }
            }
            if (getConnectivityHelper().isDownloadAllowed()) {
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

    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    public final NetworkStateMonitor getConnectivityHelper() {
        final NetworkStateMonitor networkStateMonitor = this.connectivityHelper;
        if (networkStateMonitor != null) {
            return networkStateMonitor;
        }
        ObjectsUtil.throwUninitialized("connectivityHelper");
        throw null;
    }

    public final AdsHelper getPlayerControls() {
        final AdsHelper adsHelper = this.playerControls;
        if (adsHelper != null) {
            return adsHelper;
        }
        ObjectsUtil.throwUninitialized("playerControls");
        throw null;
    }

    public final PreferenceStore getAppPreferences() {
        final PreferenceStore sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        ObjectsUtil.throwUninitialized("preferences");
        throw null;
    }

    public final UserAuthController getUserController() {
        final UserAuthController userController = this.userController;
        if (userController != null) {
            return userController;
        }
        ObjectsUtil.throwUninitialized("userController");
        throw null;
    }

    public void onRegister() {
        launchRegister();
    }

    public final void launchLogin() {
        final UserAuthController userController = getUserController();
        ResultLauncher activityResultLauncher = this.startAuthLauncher;
        if (activityResultLauncher != null) {
            userController.startAuthorization(AuthAction.LOGIN, activityResultLauncher);
        } else {
            ObjectsUtil.throwUninitialized("startAuthorizationLauncher");
            throw null;
        }
    }

    public final void launchRegister() {
        final UserAuthController userController = getUserController();
        ResultLauncher activityResultLauncher = this.startAuthLauncher;
        if (activityResultLauncher != null) {
            userController.startAuthorization(AuthAction.REGISTER, activityResultLauncher);
        } else {
            ObjectsUtil.throwUninitialized("startAuthorizationLauncher");
            throw null;
        }
    }

    public final void showPrimeSuccess(int message) {
        setViewVisible(false);
        var context = this;
        var type = SimpleDialogType.PRIME_SUCCESS;
        var title = getString(message);
        var primaryButton = getString(2132017187);
        var action = new DialogAction(Objects.requireNonNull(getString(2132017185)), false, 2, null);
        int i = UiConstants.VALUE;

        MediaControllerCallback.showDialogWithDefaults(context, type, title, primaryButton, action, null, 32);
    }

    public static final int VALUE;

    static {
        VALUE = 0;
    }
}
