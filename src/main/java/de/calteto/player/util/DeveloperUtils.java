/*
 * Static debugging helpers for the player. It checks whether a separate internal package is
 * installed and, only then, fills a home-screen view with the account id, last play duration and
 * screen density read from Prefs. It turns playback states, idle reasons, view visibilities,
 * bundles and Retrofit errors into readable strings for logs. It times ads by storing a request
 * timestamp per media id in a shared static map that later calls read back. Reflection and
 * stack-trace helpers round it out.
 */
package de.calteto.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import de.calteto.android.player.R;
import de.calteto.player.Prefs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;

import timber.log.Timber;

public class DeveloperUtils {

    /**
     * Package name whose presence on the device turns the developer options on; checkForDevOptions
     * looks it up through appInstalledOrNot.
     */
    public static final String DEV_INTERNAL_APP_PACKAGE = "internal.de.radio.android";

    private static final String TAG = DeveloperUtils.class.getSimpleName();

    /**
     * Shared across all calls: maps a media id to the wall-clock millis when its ad was requested.
     * addTimeAdRequest writes an entry and addTimeAdShow reads it, so the request call must come
     * first for the same id. Entries are overwritten per id and never removed.
     */
    private static HashMap<String, Long> timestampsforShowingAds = new HashMap<>();

    /**
     * Throws an exception explicitly for testing.
     */
    public static void generateException() {
        throw new NullPointerException("DEV Test Exception");
    }

    public static boolean isFieldFinal(final Field field) {
        // Masks the modifier bits with FINAL, so the result depends only on that bit, whatever
        // other modifiers such as static or private are set.
        return ((field.getModifiers() & Modifier.FINAL) == Modifier.FINAL);
    }

    /**
     * Index 0 of the trace is this method itself, because the Throwable is created here, so 1
     * names the direct caller, 2 that caller's caller, and so on. An index past the stack depth
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getMethodName(final int callStackDepthLevel) {
        return new Throwable().getStackTrace()[callStackDepthLevel].getMethodName();
    }

    /**
     * A null context returns false without asking the PackageManager.
     */
    private static boolean appInstalledOrNot(final Context context, final String packageName) {
        boolean app_installed = false;
        if (context != null) {
            final PackageManager pm = context.getPackageManager();

            try {
                // Only the throw matters here: getPackageInfo raises NameNotFoundException when
                // the package is absent, so reaching the next line means it is installed.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (final PackageManager.NameNotFoundException e) {
                app_installed = false;
            }
        }
        return app_installed;
    }

    public static boolean checkForDevOptions(final Context context) {
        return appInstalledOrNot(context, DEV_INTERNAL_APP_PACKAGE);
    }

    /**
     * Reads densityDpi from the activity's default display and maps the six standard buckets to
     * labels; any other dpi value, such as an intermediate density, keeps the initial "unknown".
     */
    public static String getScreenDensity(final Activity activity) {
        final DisplayMetrics metrics = new DisplayMetrics();
        String stringDensity = "unknown";
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int density = metrics.densityDpi;

        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                stringDensity = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                stringDensity = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                stringDensity = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                stringDensity = "xhpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                stringDensity = "xhhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                stringDensity = "xxxhdpi";
                break;
        }

        return stringDensity;
    }

    public static void setupDevOptionsHomeScreen(final Activity activity,
                                                 final Prefs prefs,
                                                 final View view) {
        // Does nothing unless the internal package is installed, so the view keeps whatever
        // visibility it had. Otherwise the view must contain both TextViews, since the casts and
        // setText calls assume they are found.
        if (checkForDevOptions(activity)) {
            final TextView accountId = (TextView) view.findViewById(R.id.tvUserAccountId);
            final TextView lastStationPlayedDuration = (TextView) view.findViewById(R.id.tvTimeLastStationPlayed);

            accountId.setText("AccountId:\t\t\t\t" + prefs.getAccountId());
            // Puts the formatted last play duration and the density label into one TextView, on
            // two lines.
            lastStationPlayedDuration.setText("Last play duration:\t\t"
                    + DeveloperUtils.getDurationString(prefs.getLastPlayedDuration())
                    + "\nscreen density\t\t\t" + getScreenDensity(activity));
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the millis into whole days, hours, minutes and seconds, subtracting each larger unit
     * before taking the next and dropping leftover millis. For 90061000 ms: 1 day leaves 3661000,
     * 1 hour leaves 61000, 1 minute leaves 1000, giving "1 D 1 H 1 M 1 S".
     */
    private static String getDurationString(long durationInMillis) {
        // Zero and negative durations return a fixed colon-separated placeholder, which has a
        // different shape from the "D H M S" text built below.
        if (durationInMillis <= 0) {
            return "00:00:00:00";
        }
        final long days = TimeUnit.MILLISECONDS.toDays(durationInMillis);
        durationInMillis -= TimeUnit.DAYS.toMillis(days);
        final long hours = TimeUnit.MILLISECONDS.toHours(durationInMillis);
        durationInMillis -= TimeUnit.HOURS.toMillis(hours);
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis);
        durationInMillis -= TimeUnit.MINUTES.toMillis(minutes);
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis);

        final StringBuilder sb = new StringBuilder(64);
        sb.append(days);
        sb.append(" D ");
        sb.append(hours);
        sb.append(" H ");
        sb.append(minutes);
        sb.append(" M ");
        sb.append(seconds);
        sb.append(" S");

        return (sb.toString());
    }

    /**
     * Builds a tab-separated line of the state name, station id and podcast episode id, taking the
     * ids either from the state's extras or from its error message.
     */
    public static String debugGenerateStateString(PlaybackStateCompat state) {
        Bundle extras = state.getExtras();
        long stationId;
        long podcastId;
        if (extras != null) {
            // Bundle.getLong yields 0 when a key is missing, so extras without these keys report
            // id 0 instead of failing.
            stationId = extras.getLong("playbackStateCompatStationId");
            podcastId = extras.getLong("playbackStateCompatPodcastEpisode");
        } else {
            // Without extras the ids are encoded as "<stationId>_<podcastEpisodeId>" in the error message
            String[] ids = state.getErrorMessage().toString().split("_");
            // The state must then carry an error message with at least two underscore-separated
            // numeric parts; otherwise the array index or parseLong throws.
            stationId = Long.parseLong(ids[0]);
            podcastId = Long.parseLong(ids[1]);
        }
        return String.format("state:%s\tstationId:%s\tposdcastEpisode:%s",
                debugGenerateState(state.getState()),
                stationId,
                podcastId);
    }

    public static void addTimeAdRequest(final String mediaId) {
        // Records the request time, replacing any earlier entry for the same media id.
        timestampsforShowingAds.put(mediaId, System.currentTimeMillis());
    }

    public static void addTimeAdReady(final String mediaId) {
        final long mediaIdTimestamp = System.currentTimeMillis();
        final long readyTimestamp = timestampsforShowingAds.get(mediaId);
    }

    public static void addTimeAdShow(final String mediaId) {
        final Long onReadyTimestamp = System.currentTimeMillis();
        // The stored value is unboxed, so addTimeAdRequest must have run for this media id. The
        // difference is the elapsed millis since that request, logged at error level.
        final Long requestTimestamp = timestampsforShowingAds.get(mediaId);
        final long needWaitTime = onReadyTimestamp - requestTimestamp;
        Timber.tag(TAG).e("Ad took %d milliS to load", needWaitTime);
    }

    /**
     * Appends one "key->value" line per bundle entry, then logs the whole block between separator
     * lines at debug level.
     */
    public static void printAllBundleParams(final String tag, final Bundle b) {
        String bundleString = "";
        Iterator<String> iterator = b.keySet().iterator();
        while(iterator.hasNext()) {
            String key = iterator.next();
            bundleString = bundleString + key + "->" + b.get(key) + "\n";
        }
        Timber.tag(TAG).d("Bundle params:\n===========================\n" + bundleString +
        "=============================================");
    }

    public static String toStringRetrofitError(final RetrofitError error) {
        // Puts URL, error kind and localized message into one tab-separated line.
        return String.format("url:%s\tkind:%s\tmsg:%s\t", error.getUrl(), error.getKind(), error.getLocalizedMessage());
    }

    /**
     * Return a human readable representation of the input Bundle.
     *
     * @param bundle
     * @return human-readable string representing the Bundle.
     */
    public static String toStringBundle(final Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Values go through StringBuilder.append(Object), so null values print as "null" and other
        // objects use their toString.
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            sb.append(key);
            sb.append(": ");
            sb.append(v);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * For debugging purpose.
     */
    public static String debugGenerateMediaStatusIdleReason(final int reason) {
        String stringifiedState;
        // Codes 0 to 4 map to named reasons; any other value falls back to a label that starts
        // with the none reason but marks it unknown.
        switch (reason) {
            case 0:
                stringifiedState = "IDLE_REASON_NONE";
                break;
            case 1:
                stringifiedState = "IDLE_REASON_FINISHED";
                break;
            case 2:
                stringifiedState = "IDLE_REASON_CANCELED";
                break;
            case 3:
                stringifiedState = "IDLE_REASON_INTERRUPTED";
                break;
            case 4:
                stringifiedState = "IDLE_REASON_ERROR";
                break;
            default:
                stringifiedState = "IDLE_REASON_NONE: UNKNOWN_STATE";
                break;
        }
        return stringifiedState;
    }

    /**
     * For debugging purpose.
     */
    public static String debugGenerateState(final int state) {
        String stringifiedState;
        // Covers seven PlaybackStateCompat constants. Any other state, such as the rewinding or
        // skipping states, falls to the unknown label.
        switch (state) {
            case PlaybackStateCompat.STATE_PLAYING:
                stringifiedState = "STATE_PLAYING";
                break;
            case PlaybackStateCompat.STATE_CONNECTING:
                stringifiedState = "STATE_CONNECTING";
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                stringifiedState = "STATE_PAUSED";
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                stringifiedState = "STATE_STOPPED";
                break;
            case PlaybackStateCompat.STATE_NONE:
                stringifiedState = "STATE_NONE";
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                stringifiedState = "STATE_BUFFERING";
                break;
            case PlaybackStateCompat.STATE_ERROR:
                stringifiedState = "STATE_ERROR";
                break;
            default:
                stringifiedState = "ERROR: UNKNOWN_STATE";
                break;
        }
        return stringifiedState;
    }

    /**
     * For debugging purpose.
     */
    public static String getVisibilityString(final int visibility) {
        String visibilityString;
        // Values other than the three View visibility constants yield the unknown label.
        switch (visibility) {
            case View.VISIBLE:
                visibilityString = "VISIBLE";
                break;
            case View.INVISIBLE:
                visibilityString = "INVISIBLE";
                break;
            case View.GONE:
                visibilityString = "GONE";
                break;
            default:
                visibilityString = "ERROR: UNKNOWN_STATE";
                break;
        }
        return visibilityString;
    }
}
