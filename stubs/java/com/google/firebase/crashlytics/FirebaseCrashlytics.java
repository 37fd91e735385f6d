/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which Maven Central does not serve.
 * It keeps the custom keys in memory and sends nothing; no crash report is written, so no previous run is known
 * to have crashed. Only the members the app calls.
 */
package com.google.firebase.crashlytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new ConcurrentHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, boolean value) {
        customKeys.put(key, Boolean.toString(value));
    }

    public boolean didCrashOnPreviousExecution() {
        return false;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, String.valueOf(value));
    }

    /** Breadcrumbs and non-fatal errors are not sent anywhere: they go to the device log only. */
    public void log(String message) {
        android.util.Log.d("FirebaseCrashlytics", String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            android.util.Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        android.util.Log.w("FirebaseCrashlytics", "Non-fatal exception " + customKeys, throwable);
    }
}
