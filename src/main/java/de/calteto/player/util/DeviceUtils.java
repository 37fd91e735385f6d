/*
 * Static helpers that answer questions about the running device: screen size class and
 * orientation, display metrics with pixel and dp conversions, platform version checks,
 * manufacturer, intent availability, and Google Play Services state including the advertising id.
 * The helpers keep no state and read the Context or Build fields on each call. The conversion
 * helpers fetch fresh DisplayMetrics through getDeviceMetrics every time.
 */
package de.calteto.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public final class DeviceUtils {

    private static final String TAG = DeviceUtils.class.getSimpleName();

    /**
     * The constructor throws, so the class stays a holder of static methods even if it is reached
     * by reflection.
     */
    private DeviceUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    public static boolean isTablet(final Context context) {
        // Masks the size bits of screenLayout. The size constants ascend, so large and xlarge
        // screens both count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(final float density) {
        // Treats densities of 2.5 and up as tablets, except for models whose name contains the
        // given substring.
        return density >= 2.5 && !Build.MODEL.contains("GT-N700");
    }

    /**
     * Returns null, after logging, when the window service is unavailable. pxToDp and dpToPx
     * dereference the result directly, so they need it non-null.
     */
    public static DisplayMetrics getDeviceMetrics(final Context context) {
        final WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = null;
        if (windowManager != null) {
            final Display display = windowManager.getDefaultDisplay();
            metrics = new DisplayMetrics();
            display.getMetrics(metrics);
        } else {
            Timber.tag(TAG).e("Severe state problem, system service %s", Context.WINDOW_SERVICE);
        }
        return metrics;
    }

    public static int pxToDp(final Context context, final int px) {
        final DisplayMetrics metrics = getDeviceMetrics(context);
        // Divides by the logical density and truncates: 300 px at density 2.0 gives 150, and 301
        // px also gives 150.
        return (int) (px / metrics.density);
    }

    public static int dpToPx(final Context context, final int dp) {
        final DisplayMetrics metrics = getDeviceMetrics(context);
        // Scales by the horizontal physical dpi over the 160 baseline and rounds: 10 dp with xdpi
        // 320 gives 20 px.
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static boolean isIntentAvailable(final Context context, final String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        final List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !resolveInfo.isEmpty();
    }

    public static boolean isGooglePlayReady(final Context context) {
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    public static Pair<String, Boolean> getAdvertisingId(final Context context) {
        try {
            // This call blocks on Play Services and must run off the main thread.
            final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new Pair<>(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
        } catch (final IOException | GooglePlayServicesNotAvailableException e) {
            // IO and missing-services failures are rethrown unchecked, so callers get an
            // IllegalStateException instead of a value.
            throw new IllegalStateException("Unable to use Google Play Services Advertising Id", e);
        } catch (final GooglePlayServicesRepairableException e) {
            final int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            // Show the standard Google Play Services notification
            // to allow the user to fix the error
            GooglePlayServicesUtil.showErrorNotification(code, context);
            // After posting the repair notification, returns an empty id flagged as limited
            // tracking.
            return new Pair<>("", true);
        }
    }

    /**
     * Returns the default user-agent string for the current device.
     *
     * @return value from http.agent system property.
     */
    public static String getDefaultUserAgent() {
        return System.getProperty("http.agent");
    }

    public static int convertPixtoDip(final Context context, final int px) {
        // Subtracts half a pixel before dividing and truncating: 100 px at density 2.0 gives
        // 49.75, so 49.
        return (int) ((px - 0.5f) / context.getResources().getDisplayMetrics().density);
    }

    public static void lockOrientation(final Activity activity) {
        if (activity != null) {
            // Set orientation to SCREEN_ORIENTATION_LOCKED (14), so we can
            // temporarily lock rotation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    public static void unlockOrientation(final Activity activity) {
        // Only tablets get sensor-driven rotation back; on other devices the locked orientation
        // stays in place.
        if (activity != null && DeviceUtils.isTablet(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public static boolean isOnPortrait(final Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isExactlyJellyBean() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isKitkatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isExactlyMarshmallow() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.M;
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isNougatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isSamsung() {
        final String manufacturer = Build.MANUFACTURER;
        // compareTo is case-sensitive, so only a manufacturer string of exactly lowercase
        // "samsung" matches.
        return manufacturer.compareTo(DeviceMaker.SAMSUNG.getMaker()) == 0;
    }

    /**
     * Manufacturer strings to compare against Build.MANUFACTURER; isSamsung reads the SAMSUNG
     * entry.
     */
    public enum DeviceMaker {
        SAMSUNG("samsung"),
        HTC("HTC"),
        SONY("Sony Ericsson");

        private final String mMaker;

        DeviceMaker(final String maker) {
            mMaker = maker;
        }

        String getMaker() {
            return mMaker;
        }
    }

    public static boolean isDebug() {
        // Always false, so any code guarded by this check does not run.
        return false;
    }
}
