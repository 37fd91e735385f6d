// Stand-in for Airship's SDK class com.urbanairship.Airship (push, in-app messages, analytics;
// Maven Central does not serve the release the app was built against). It keeps only what the
// app's own code calls, under the shrunk names it calls them by: m = takeOff, i = isFlying,
// a() = shared instance, h = trackScreen, l = analytics, f = data collection enabled. No Airship server is
// contacted; push is where pushes arrive (PushManager.deliver), inAppMessaging where in-app messages show.
package com.urbanairship;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Airship {
    /** Receives the instance once takeOff has finished. */
    public interface OnReadyCallback {
        void onAirshipReady(Airship airship);
    }

    private static volatile Airship shared;

    public final Application application;
    public final AirshipConfigOptions options;
    private volatile String currentScreen;
    private String channelId;
    private final java.util.List<com.urbanairship.analytics.CustomEvent> events = new java.util.ArrayList<>();
    public final com.urbanairship.analytics.Analytics l = new com.urbanairship.analytics.Analytics();
    public final com.urbanairship.push.PushManager push;
    public final com.urbanairship.iam.InAppMessaging inAppMessaging = new com.urbanairship.iam.InAppMessaging(l);

    private Airship(Application application, AirshipConfigOptions options) {
        this.application = application;
        this.options = options;
        this.push = new com.urbanairship.push.PushManager(application, options);
    }

    /** isDataCollectionEnabled: the stand-in collects (keeps on the device) from take-off on. */
    public boolean f() {
        return true;
    }

    /** takeOff: the first call creates the instance and hands it to the callback on the main thread. */
    public static synchronized void m(Application application, AirshipConfigOptions options, OnReadyCallback callback) {
        // A second take-off of the same application is refused; another application is another process
        // (as each Robolectric test starts one), which takes off anew.
        if (shared != null && shared.application == application) {
            Log.e("Airship", "Airship already took off");
            return;
        }
        final Airship airship = new Airship(application, options);
        shared = airship;
        if (options.logLevel <= Log.INFO) {
            Log.i("Airship", "Airship taking off, site = " + options.site + ", inProduction = " + options.inProduction);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAirshipReady(airship));
        }
    }

    /** isFlying: true once takeOff has been called. */
    public static boolean i() {
        return shared != null;
    }

    /** shared: the instance; takeOff must have been called. */
    public static Airship a() {
        Airship airship = shared;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    /** trackScreen: remembers the screen shown now; the stand-in sends no analytics. */
    public void h(String screen) {
        currentScreen = screen;
    }

    public String getCurrentScreen() {
        return currentScreen;
    }

    /** Keeps a tracked event; the stand-in sends no analytics anywhere. */
    public synchronized void addEvent(com.urbanairship.analytics.CustomEvent event) {
        events.add(event);
        Log.d("Airship", "Custom event " + event.getEventName() + " " + event.getProperties());
    }

    /** The events tracked since takeOff, oldest first. */
    public synchronized java.util.List<com.urbanairship.analytics.CustomEvent> getEvents() {
        return new java.util.ArrayList<>(events);
    }

    /** The channel id: made once on this device and kept, as the real SDK keeps its registered one. */
    public synchronized String getChannelId() {
        if (channelId == null) {
            android.content.SharedPreferences prefs =
                    application.getSharedPreferences("com.urbanairship.standin", android.content.Context.MODE_PRIVATE);
            channelId = prefs.getString("channel_id", null);
            if (channelId == null) {
                channelId = java.util.UUID.randomUUID().toString();
                prefs.edit().putString("channel_id", channelId).apply();
            }
        }
        return channelId;
    }
}
