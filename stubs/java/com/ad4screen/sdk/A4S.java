package com.ad4screen.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Accengage SDK's entry point (A4S), which no package registry serves. It has only the members that
 * the app calls; no push or in-app message is ever delivered and no event leaves the device: events and device
 * information are written to the device log.
 */
public class A4S {

    private static final String TAG = "A4S";
    private static A4S instance;

    private boolean pushNotificationLocked;
    private boolean inAppDisplayLocked;

    /** The answer of an SDK call. */
    public interface Callback<T> {
        void onResult(T result);

        void onError(int code, String message);
    }

    public static synchronized A4S get(final Context context) {
        if (instance == null) {
            instance = new A4S();
        }
        return instance;
    }

    public void trackEvent(final long eventId, final String... values) {
        Log.d(TAG, "event " + eventId + (values.length > 0 ? ": " + String.join(", ", values) : ""));
    }

    public void updateDeviceInfo(final Bundle bundle) {
        Log.d(TAG, "device info " + bundle);
    }

    public void setPushNotificationLocked(final boolean locked) {
        pushNotificationLocked = locked;
    }

    public void setInAppDisplayLocked(final boolean locked) {
        inAppDisplayLocked = locked;
    }
}
