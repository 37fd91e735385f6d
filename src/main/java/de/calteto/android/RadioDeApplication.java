/*
 * Application entry point that wires dependency injection, analytics, crash handling, attribution
 * and casting when the process starts. onCreate first lets the superclass run, then uses the
 * injected instrumentation, tracker and lifecycle handler, sets up the user session, loads fonts,
 * and configures the Adjust SDK and the Cast companion library in that order. getModules and
 * getUserModules supply the module lists for the app-wide and per-user graphs, and the static
 * getTracker gives any Context access to the shared tracker.
 */
package de.calteto.android;

import android.content.Context;
import android.content.res.Configuration;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.google.android.libraries.cast.companionlibrary.cast.CastConfiguration;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;

import de.calteto.android.inject.components.InjectingSessionApplication;
import de.calteto.android.inject.interfaces.Injector;
import de.calteto.android.instrumentation.Instrumentation;
import de.calteto.android.module.Modules;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.util.DeviceUtils;
import de.calteto.player.util.FontManager;
import de.calteto.android.util.LeakCanaryManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class RadioDeApplication extends InjectingSessionApplication implements Injector {

    private static final String TAG = RadioDeApplication.class.getSimpleName();

    @Inject
    Tracker mTracker;

    @Inject
    HockeyAppHandler mHockeyAppHandler;

    @Inject Instrumentation mInstrumentation;

    @Override
    public void onCreate() {
        // The injected fields are dereferenced right after this call, so they have to be populated
        // by the time super.onCreate() returns.
        super.onCreate();

        LeakCanaryManager.getInstance().install(this);

        mInstrumentation.init();

        mTracker.init();
        // init runs before the app-start event is tracked, so the event goes through a tracker
        // that is already initialised.
        mTracker.trackAppStart();

        // The handler is registered as activity lifecycle callbacks, so it is notified of every
        // activity created after this point.
        registerActivityLifecycleCallbacks(mHockeyAppHandler);

        initializeUserSession();
        FontManager.init(getAssets());
        initAdjust();
        configCast();
    }

    private void configCast() {

        // The receiver application id comes from a string resource. The builder enables
        // reconnects, captions, lock screen and notification controls, and sets a forward step of
        // 10.
        CastConfiguration options = new CastConfiguration.Builder(getBaseContext().getString(R.string.cast_app_id_styled_receiver))
                .enableAutoReconnect()
                .enableCaptionManagement()
                .enableDebug()
                .enableLockScreen()
                .enableNotification()
                .enableWifiReconnection()
                .setCastControllerImmersive(true)
                .setLaunchOptions(false, Locale.getDefault())
                .setNextPrevVisibilityPolicy(2)
                .addNotificationAction(1, true)
                .addNotificationAction(4, true)
                .setForwardStep(10)
                .build();
        // Uses the application context, so the cast manager does not keep any activity alive.
        VideoCastManager.initialize(getApplicationContext(), options);
    }

    @Override
    public List<Object> getModules() {
        // The superclass list is extended in place, so it must be mutable, and the app modules
        // come after whatever it already holds.
        final List<Object> modules = super.getModules();
        modules.addAll(Arrays.asList(Modules.appList(this)));
        return modules;
    }

    @Override
    public List<Object> getUserModules() {
        // A new list is built on each call, so callers can change it without affecting later
        // calls.
        final List<Object> modules = new ArrayList<Object>();
        modules.addAll(Arrays.asList(Modules.userList()));
        return modules;
    }

    public void initializeUserSession() {
        injectSelfFromUserGraph();
    }

    public static Tracker getTracker(Context context) {
        // The cast fails with ClassCastException if the application object is not a
        // RadioDeApplication.
        return ((RadioDeApplication)context.getApplicationContext()).mTracker;
    }

    private void initAdjust() {
        String appToken = getString(R.string.app_token);
        String environment;
        LogLevel logLevel;
        // Debug builds report to the sandbox environment with full logging. All other builds use
        // production and log only errors.
        if (DeviceUtils.isDebug()) {
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
            logLevel = LogLevel.DEBUG;
        } else {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
            logLevel = LogLevel.ERROR;
        }
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(logLevel);
        Adjust.onCreate(config);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
