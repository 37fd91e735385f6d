package de.calteto.android.util.log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.core.CrashlyticsCore;

import de.calteto.android.managers.RemoteConfigManager;

/**
 * Utility class that sends log messages, exceptions and custom events to Crashlytics
 * when the remote config allows it
 */

public class CrashlyticsUtils {

    /**
     * Names whose enum constant names become the Crashlytics custom key strings, so renaming a
     * constant changes the reported key.
     */
    public enum CrashlyticsKey {
        KEY_CURRENT_STREAM,
        KEY_CURRENT_ACTIVITY,
        KEY_CURRENT_FRAGMENT
    }

    /**
     * Throws even if reached through reflection, so the class is only ever used through its static
     * methods.
     */
    private CrashlyticsUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    public static void log(int priority,
                           String tag,
                           String message) {
        log(priority, tag, message, null);
    }

    public static void userCurrentlyListeningTo(String currentStation,
                                                String currentStream) {
        // Stored under one key, so each call overwrites the previous station and stream instead of
        // adding a new entry.
        log(CrashlyticsKey.KEY_CURRENT_STREAM, currentStation + ": " + currentStream);
    }

    public static void userCurrentlyOnActivity(String currentActivity) {
        log(CrashlyticsKey.KEY_CURRENT_ACTIVITY, currentActivity);
    }

    public static void userCurrentlyOnFragment(String currentFragment) {
        log(CrashlyticsKey.KEY_CURRENT_FRAGMENT, currentFragment);
    }

    /**
     * Sets a custom key only when the remote config allows Crashlytics logging; otherwise the
     * value is dropped without notice.
     */
    private static void log(CrashlyticsKey key,
                            String value) {
        if (RemoteConfigManager.INSTANCE.canLogToCrashlytics()) {
            CrashlyticsCore.getInstance().setString(key.name(), value);
        }
    }

    /**
     * Logs to Crashlytics only if the remote config allows logging and accepts the given priority.
     *
     * @param priority priority level of the message
     * @param tag      log tag
     * @param message  message text
     * @param t         throwable that occurred, may be null
     */
    public static void log(int priority,
                           String tag,
                           String message,
                           Throwable t) {
        if (RemoteConfigManager.INSTANCE.canLogToCrashlytics()
                && RemoteConfigManager.INSTANCE.hasLogPriority(priority)) {
            // With a throwable only the exception is sent and the message and tag are not logged;
            // both paths need the remote config to allow logging and accept this priority.
            if (t != null) {
                CrashlyticsCore.getInstance().logException(t);
            } else {
                CrashlyticsCore.getInstance().log(priority, tag, message);
            }
        }
    }

    public static void logCustomEventCrash(String screen, String key) {
        // A null key skips the event entirely; a null screen is still sent as an attribute.
        if (key != null && RemoteConfigManager.INSTANCE.canLogToCrashlytics()) {
            CustomEvent wallScreenEvent = new CustomEvent("crash");
            wallScreenEvent.putCustomAttribute("screen", screen);
            wallScreenEvent.putCustomAttribute("msg", key);
            Crashlytics.getInstance().answers.logCustom(wallScreenEvent);
        }
    }
}
