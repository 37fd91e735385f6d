package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.urbanairship.Airship;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.tracking.trackables.Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Sends the app's analytics events (tab and button taps, dialogs, promotions, playback) to each
 * analytics backend in {@link #trackers}: Firebase Analytics, added on the first event.
 */
public final class AnalyticsTracker {
    public static final ArrayList<FirebaseAnalytics> trackers = new ArrayList<>();

    private AnalyticsTracker() {
    }

    /** Logs the event with its parameters (null for none) to every tracker. */
    public static void logEvent(Context context, String event, Bundle params) {
        synchronized (trackers) {
            if (trackers.isEmpty()) {
                trackers.add(FirebaseAnalytics.getInstance(context.getApplicationContext()));
            }
            for (FirebaseAnalytics tracker : trackers) {
                tracker.logEvent(event, params);
            }
        }
    }

    /** A parameter value as Firebase Analytics takes it: at most 100 characters. */
    public static String sanitize(String value) {
        return value == null || value.length() <= 100 ? value : value.substring(0, 100);
    }

    /**
     * Logs a promotion event ("view_promotion" or "select_promotion") naming where the promotion
     * stood.
     */
    public static void logPromotion(Context context, String event, PromotionPlacement placement) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.PROMOTION_NAME, placement.name().toLowerCase(Locale.ROOT));
        logEvent(context, event, params);
    }

    /** An enum constant as an event parameter value: its name in lower case; null stays null. */
    public static String nameOf(Enum<?> value) {
        return value != null ? value.name().toLowerCase(Locale.ROOT) : null;
    }

    /**
     * A text as an event parameter value: cut to the 100 characters Firebase Analytics keeps;
     * null stays null.
     */
    public static String valueOrNull(String value) {
        return value != null && value.length() > 100 ? value.substring(0, 100) : value;
    }

    /** A tap on the home screen widget, with the stream it showed (moved out of PlaybackTracking). */
    public static void trackWidgetInteraction(Context context, MediaIdentifier mediaIdentifier) {
        Log2.logger.debug("[%s] called with: %s", "trackWidgetInteraction", Arrays.toString(new Object[]{mediaIdentifier}));
        String slug = mediaIdentifier != null ? mediaIdentifier.getSlug() : null;
        MediaType type = mediaIdentifier != null ? mediaIdentifier.getType() : null;
        Bundle bundle = new Bundle();
        bundle.putString("stream_type", nameOf(type));
        bundle.putString("stream_id", valueOrNull(slug));
        logEvent(context, "widget_tap", bundle);
    }
    /** A download started (true) or removed (false), with the episode it concerns (moved out of PlaybackTracking). */
    public static void trackDownload(Context context, String slug, boolean z) {
        Log2.logger.debug("[%s] called with: %s", "trackDownload", Arrays.toString(new Object[]{slug, z}));
        Bundle bundle = new Bundle();
        bundle.putString("stream_id", valueOrNull(slug));
        bundle.putString("action_type", nameOf(z ? TrackingActionType.ADD : TrackingActionType.REMOVE));
        logEvent(context, "download", bundle);
    }

    /** Sets a user property on every tracker (e.g. "wifi_download_only" = yes or no). */
    public static void trackProperty(Context context, String name, UserPropertyValue value) {
        synchronized (trackers) {
            if (trackers.isEmpty()) {
                trackers.add(FirebaseAnalytics.getInstance(context.getApplicationContext()));
            }
            for (FirebaseAnalytics tracker : trackers) {
                tracker.setUserProperty(name, value.trackingName);
            }
        }
    }

    /**
     * A changed player or download setting. The event's name is not in the tree; "change_setting"
     * with the setting's name is this app's choice.
     */
    public static void trackSetting(Context context, StreamingSettingType type) {
        Bundle bundle = new Bundle();
        bundle.putString("setting_name", nameOf(type));
        logEvent(context, "change_setting", bundle);
    }

    /**
     * A screen the user sees now, to Firebase (screen_view) and to Airship's screen tracking
     * (moved out of PlaybackTracking).
     */
    public static void trackScreenChange(Context context, Screen screen) {
        Log2.logger.debug("[%s] called with: %s", "trackScreenChange", Arrays.toString(new Object[]{screen}));
        logScreen(context, screen);
        if (screen == null || !Airship.i()) return;

        // The SDK call runs on the main thread; from any other thread it is posted to the main
        // looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Airship.a().h(screen.getTrackingName());
        }
        else {
            new Handler(Looper.getMainLooper()).post(() -> Airship.a().h(screen.getTrackingName()));
        }
    }

    /** Firebase's screen_view event naming the screen; nothing for a null screen. */
    public static void logScreen(Context context, Screen screen) {
        if (screen == null) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.getTrackingName());
        logEvent(context, FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * An episode added to or removed from the user's playlist (bookmarks), with whether the app
     * was online (moved out of PlaybackTracking).
     */
    public static void trackEpisodeBookmarks(String str, Context context, boolean z, boolean z2) {
        Log2.logger.debug("[%s] called with: %s", "trackEpisodeBookmarks", Arrays.toString(new Object[]{str, z, z2}));
        Bundle bundle = new Bundle();
        bundle.putString("stream_type", nameOf(PlayableType.PODCAST));
        bundle.putString("stream_id", valueOrNull(str));
        bundle.putBoolean("stream_status", z);
        bundle.putString("action_type", nameOf(z2 ? TrackingActionType.ADD : TrackingActionType.REMOVE));
        logEvent(context, "userplaylist", bundle);
    }
}
