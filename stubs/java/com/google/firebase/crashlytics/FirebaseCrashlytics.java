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
}
