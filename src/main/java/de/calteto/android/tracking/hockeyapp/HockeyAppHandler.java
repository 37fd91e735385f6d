package de.calteto.android.tracking.hockeyapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.calteto.android.service.playlog.PlayLogDispatcher;

import java.util.Locale;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.UpdateManager;

/**
 * Wraps the Hockeyapp framework in an object to be used as a lifecycle callback when registered with
 * {@link android.app.Application#registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks)}
 */
public class HockeyAppHandler implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = HockeyAppHandler.class.getSimpleName();

    /**
     * One listener is shared by every crash check this handler makes.
     */
    private MyCrashManagerListener mMyCrasgManagerListener = new MyCrashManagerListener();
    private final String mAppId;

    /**
     * Set this string to add more debug information to the hockeyapp crash report
     */
    public static String moreDebugInfo = "";

    public static void appendToMoreDebugInfo(String tag, String s) {
        // Each call adds one line. The text keeps growing until the next crash report reads it.
        moreDebugInfo += s + "\n";
    }

    public HockeyAppHandler(String appId) {
        mAppId = appId;
    }

    public void onActivityStarted(Activity activity) {
    }

    /**
     * Called when an Activity is created.
     *
     * @param activity The Activity that was created
     * @param bundle   not used
     */
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    /**
     * Called when an Activity is resumed.
     *
     * @param activity The Activity that was resumed
     */
    public void onActivityResumed(Activity activity) {
        // Crash reports are checked on every resume, so reports from an earlier crash are picked
        // up by whichever activity comes to the front first.
        checkForCrashes(activity);
    }

    /**
     * Called when an Activity is paused.
     *
     * @param activity The Activity that was paused
     */
    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    private void checkForCrashes(Activity activity) {
        CrashManager.register(activity, mAppId, mMyCrasgManagerListener);
    }

    private void checkForUpdates(Activity activity) {
        UpdateManager.register(activity, mAppId);
    }

    /**
     * Adds the more debug info to the crash report description and clears it afterwards,
     * so details from the last crash report are not attached to the next one.
     */
    private static class MyCrashManagerListener extends CrashManagerListener {

        @Override
        public boolean ignoreDefaultHandler() {
            // Returning false keeps the default uncaught exception handler in the chain after the
            // crash is recorded.
            return false;
        }

        @Override
        public String getDescription() {
            // The "Logs" section is always empty, since nothing is assigned to log.
            String log = "";

            String s = String.format("More Debug Information:\nLocale:%s\n" + "SessionId:%s\n%s\n" + "Logs\n%s",
                    Locale.getDefault().toString(), PlayLogDispatcher.getSessionUuid(), moreDebugInfo, log);
            // Cleared after formatting so this text is not attached again to a later report.
            moreDebugInfo = "";
            return s;
        }
    }
}
