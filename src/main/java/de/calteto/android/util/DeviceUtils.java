package de.calteto.android.util;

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

/**
 * Provides common utilities for working with devices.
 */
public final class DeviceUtils {

    private static final String TAG = DeviceUtils.class.getName();

    private static final String UNKNOWN = "unknown";

    /**
     * Manufacturer makers enumeration
     */
    public enum DeviceMaker {

        SAMSUNG("samsung"),
        HTC("HTC"),
        SONY("Sony Ericsson");

        private final String mMaker;

        DeviceMaker(String maker) {
            mMaker = maker;
        }

        final String getMaker() {
            return mMaker;
        }
    }

    private DeviceUtils() {
        // Utility classes should not have a public or default constructor.
    }


    /**
     * Returns whether device is a tablet or not based on screen size
     *
     * @param ctx The context.
     * @return True if a large or xlarge screen size is reported, false otherwise.
     */
    public static boolean isTablet(Context ctx) {
        // Size classes are ordered constants, so ">=" covers both large and xlarge.
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns whether device is a tablet or not based on screen inches and model number
     * <p/>
     * Models containing "GT-N700" are never considered tablets.
     *
     * @param screenInches The screen size.
     * @return True if the screen size is at least 2.5 and the model is not excluded, false otherwise.
     */
    public static boolean isTablet(float screenInches) {
        // Any model name containing "GT-N700" is never a tablet.
        return (screenInches >= 2.5 && !Build.MODEL.contains("GT-N700"));
    }

    /**
     * Get metrics for the current default device display.
     *
     * @param context The context.
     * @return <code>DisplayMetrics</code> for the display.
     */
    public static DisplayMetrics getDeviceMetrics(final Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        return displayMetrics;
    }

    public static int pxToDp(Context context, int px) {
        // Truncates toward zero, e.g. 100 px at density 1.5 gives 66.
        return (int) (px / DeviceUtils.getDeviceMetrics(context).density);
    }

    /**
     * Determine whether an intent is available.
     *
     * @param context The context.
     * @param intent  The intent action.
     * @return <code>true</code> if the Intent is available, otherwise <code>false</code>.
     */
    public static boolean isIntentAvailable(final Context context, final String intent) {
        final PackageManager packageManager = context.getPackageManager();
        Intent mapsIntent = new Intent(intent);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(mapsIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return !list.isEmpty();
    }

    /**
     * Check if GooglePlay Services Availability
     *
     * @param context The context.
     * @return <code>true</code> if Google Play Services are available.
     */
    public static boolean isGooglePlayReady(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Get Google Play Services Advertiser id
     */
    public static Pair<String, Boolean> getAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new Pair<>(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
        } catch (IOException | GooglePlayServicesNotAvailableException e) {
            // Missing Play services or IO failures turn into an unchecked exception for the
            // caller.
            throw new IllegalStateException("Unable to use Google Play Services Advertising Id", e);
        } catch (GooglePlayServicesRepairableException e) {
            GooglePlayServicesUtil.showErrorNotification(GooglePlayServicesUtil.isGooglePlayServicesAvailable(context), context);
            // Repairable errors show a notification and return an empty id with ad tracking
            // limited.
            return new Pair<>("", true);
        }
    }

    /**
     * @return The default User-Agent for the webViews.
     */
    public static String getDefaultUserAgent() {
        // May return null when the property is not set.
        return System.getProperty("http.agent");
    }

    /**
     * Convert dp to pixel size.
     *
     * @param con The context.
     * @param dp  The dimension in dp.
     * @return The dimension in pixel.
     */
    public static int dpToPx(Context con, final int dp) {
        // Uses the screen's horizontal physical dpi rather than logical density, so results differ
        // from pxToDp on the same device.
        return Math.round(dp * (getDeviceMetrics(con).xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Convert px to dip using the display density of the given context.
     *
     * @param pixel The pixel.
     * @return The pixel in dip size.
     */
    public static int convertPixtoDip(Context con, final int pixel) {
        final float scale = con.getResources().getDisplayMetrics().density;
        // Subtracts the half pixel before truncating, e.g. 3 px at density 2 gives 1.
        int dips = (int) ((pixel - 0.5f) / scale);
        return dips;
    }


    public static void lockOrientation(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    public static void unlockOrientation(Activity activity) {
        if (activity != null) {
            // Phones stay locked; only tablets get sensor orientation back.
            if (DeviceUtils.isTablet(activity))
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public static boolean isOnPortrait(Context con) {
        final Configuration orientation = con.getResources().getConfiguration();

        return orientation.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isJellyBean() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isLolipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isM() {
        // True from API 23 (Marshmallow) onward.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isKitkatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isSamsung() {
        // Exact, case-sensitive match on "samsung".
        return Build.MANUFACTURER.compareTo(DeviceMaker.SAMSUNG.getMaker()) == 0;
    }
}
