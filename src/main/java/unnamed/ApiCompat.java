/*
 * Collects static helpers that wrap Android platform calls, most of them passing their arguments
 * straight to one newer API and returning its result. A few choose between a current path and an
 * older one by checking Build.VERSION.SDK_INT, as the window size, install source, orientation and
 * multi-window helpers do. toRouteDescriptor copies a MediaRoute2Info into the Bundle of a
 * BuilderHolder and uses MediaRouteCompat for fields that are read only on newer releases. The
 * only shared state is multiWindowCache, which isInMultiWindow fills on its first call and returns
 * from then on.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.media.MediaRoute2Info;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class ApiCompat {
    /**
     * Holds the first isInMultiWindow answer, and null means it has not been computed yet. The
     * field is public and static, so any caller can set it back to null to force a fresh
     * measurement.
     */
    public static Boolean multiWindowCache;

    // Bounds of the current window.
    public static Rect getWindowBounds(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics().getBounds();
    }

    public static void readParentChannelId(NotificationChannel notificationChannel) {
        notificationChannel.getParentChannelId();
    }

    public static void readConversationId(NotificationChannel notificationChannel) {
        notificationChannel.getConversationId();
    }

    /**
     * Returns the window height in pixels. On API 30 and above it uses the current WindowMetrics
     * bounds, and when includeSystemInsets is false it subtracts the top and bottom system-bar
     * insets: 2400 minus 100 and 48 gives 2252. Below API 30 it returns the default display's
     * heightPixels, and the flag has no effect.
     */
    public static int getWindowHeight(Context context, boolean includeSystemInsets){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // API 30 (Android 11+) way (WindowMetrics)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.view.WindowMetrics metrics = wm.getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();

            if (includeSystemInsets) {
                return bounds.height();
            } else {
                // getInsetsIgnoringVisibility counts the system bars even while they are hidden,
                // so the result does not change as the bars show or hide.
                Insets sysBars = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                return bounds.height() - sysBars.top - sysBars.bottom;
            }
        } else {
            // Before API 30: default display metrics
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        }
    }

    /**
     * Width counterpart of getWindowHeight with the same version split, subtracting the left and
     * right system-bar insets instead. Below API 30 the flag is ignored and the default display's
     * widthPixels is returned.
     */
    public static int getWindowWidth(Context context, boolean includeSystemInsets){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // API 30 (Android 11+) way (WindowMetrics)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.view.WindowMetrics metrics = wm.getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();

            if (includeSystemInsets) {
                return bounds.width();
            } else {
                Insets sysBars = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                return bounds.width() - sysBars.left - sysBars.right;
            }
        }else{
            // Before API 30: default display metrics
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }

    }

    public static Icon createAdaptiveIconFromUri(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static void setStateDescription(AccessibilityNodeInfo nodeInfo, CharSequence stateDescription) {
        nodeInfo.setStateDescription(stateDescription);
    }

    public static CharSequence getStateDescriptionText(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getStateDescription();
    }

    /**
     * A speed of 0 selects the default compatibility, and any other value asks for a fixed source
     * rate equal to playbackSpeed. An IllegalStateException from the surface is logged through
     * CountHelper and not rethrown, so the caller carries on.
     */
    public static void applyFrameRate(Surface surface, float playbackSpeed) {
        int message = (playbackSpeed == 0) ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;

        try {
            surface.setFrameRate(playbackSpeed, message);
        } catch (IllegalStateException error) {
            CountHelper.logErrorWithThrowable(error, "VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate");
        }
    }

    /**
     * Makes the same compatibility choice and setFrameRate call as applyFrameRate, except that a
     * failure is logged through ScopeTracker.
     */
    public static void applyFrameRateLegacy(Surface surface, float speed) {
        int compatibility = (speed == 0) ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;

        try {
            surface.setFrameRate(speed, compatibility);
        } catch (IllegalStateException e) {
            ScopeTracker.logErrorWithThrowable(e, "VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate");
        }
    }

    public static android.media.MediaRouter2 getMediaRouter(Context context) {
        return android.media.MediaRouter2.getInstance(context);
    }

    /**
     * Builds a route descriptor from a platform media route. It returns null when routeInfo is
     * null, or when the route's extras lack any of the three required androidx keys (extras,
     * device type, control filters). The base fields (connection state, volume handling and level,
     * enabled, not disconnectable) are written into the builder's Bundle before that key check,
     * and a null return discards them.
     */
    public static RouteDescriptor toRouteDescriptor(MediaRoute2Info routeInfo) {
        if (routeInfo == null) {
            return null;
        }

        BuilderHolder builder = new BuilderHolder(routeInfo.getId(), routeInfo.getName().toString());
        Bundle route = (Bundle) builder.bundle;
        route.putInt("connectionState", routeInfo.getConnectionState());
        route.putInt("volumeHandling", routeInfo.getVolumeHandling());
        route.putInt("volumeMax", routeInfo.getVolumeMax());
        route.putInt("volume", routeInfo.getVolume());

        Bundle sourceExtras = routeInfo.getExtras();
        // The extras are copied rather than shared, so later changes to the route's Bundle do not
        // reach the descriptor. Once the required keys are found, this first value is replaced
        // below by the inner KEY_EXTRAS bundle.
        Bundle routeExtras = sourceExtras == null ? null : new Bundle(sourceExtras);
        route.putBundle("extras", routeExtras);

        route.putBoolean("enabled", true);
        route.putBoolean("canDisconnect", false);

        // Deduplication IDs and the route type are read only on API 34 and above.
        int deviceType = 0;
        if (Build.VERSION.SDK_INT >= 34) {
            Set<String> ids = MediaRouteCompat.getDeduplicationIds(routeInfo);
            route.putStringArrayList("deduplicationIds", new ArrayList<>(ids));

            int type = MediaRouteCompat.getRouteType(routeInfo);
            // Maps platform route type codes to descriptor device type codes one by one, for
            // example 2 becomes 12 and 1001 becomes 1. Codes that are not listed leave deviceType
            // at 0.
            if (type == 2) {
                deviceType = 12;
            } else if (type == 3) {
                deviceType = 13;
            } else if (type == 4) {
                deviceType = 14;
            } else if (type == 22) {
                deviceType = 20;
            } else if (type == 23) {
                deviceType = 21;
            } else if (type == 26) {
                deviceType = 22;
            } else if (type == 29) {
                deviceType = 24;
            } else if (type == 2000) {
                deviceType = 1000;
            } else if (type == 8) {
                deviceType = 3;
            } else if (type == 9) {
                deviceType = 16;
            } else if (type == 10) {
                deviceType = 23;
            } else if (type == 11) {
                deviceType = 17;
            } else if (type == 12) {
                deviceType = 18;
            } else if (type == 13) {
                deviceType = 19;
            } else if (type == 1001) {
                deviceType = 1;
            } else if (type == 1002) {
                deviceType = 2;
            } else if (type == 1003) {
                deviceType = 4;
            } else if (type == 1004) {
                deviceType = 5;
            } else if (type == 1005) {
                deviceType = 6;
            } else if (type == 1006) {
                deviceType = 7;
            } else if (type == 1007) {
                deviceType = 8;
            } else if (type == 1008) {
                deviceType = 9;
            } else if (type == 1009) {
                deviceType = 10;
            } else if (type == 1010) {
                deviceType = 11;
            }

        }

        CharSequence description = routeInfo.getDescription();
        if (description != null) {
            route.putString("status", description.toString());
        }

        Uri iconUri = routeInfo.getIconUri();
        if (iconUri != null) {
            route.putString("iconUri", iconUri.toString());
        }

        Bundle extras = routeInfo.getExtras();
        if (extras == null
                || !extras.containsKey("androidx.mediarouter.media.KEY_EXTRAS")
                || !extras.containsKey("androidx.mediarouter.media.KEY_DEVICE_TYPE")
                || !extras.containsKey("androidx.mediarouter.media.KEY_CONTROL_FILTERS")) {
            return null;
        }

        Bundle innerRouteExtras = extras.getBundle("androidx.mediarouter.media.KEY_EXTRAS");
        routeExtras = (innerRouteExtras == null) ? null : new Bundle(innerRouteExtras);
        route.putBundle("extras", routeExtras);
        // A nonzero deviceType from the API 34 mapping takes priority over KEY_DEVICE_TYPE, which
        // itself defaults to 0.
        route
                .putInt(
                        "deviceType",
                        deviceType != 0
                                ? deviceType
                                : extras.getInt(
                                "androidx.mediarouter.media.KEY_DEVICE_TYPE",
                                0));
        // playbackType defaults to 1 when the extras do not hold KEY_PLAYBACK_TYPE.
        route
                .putInt(
                        "playbackType",
                        extras.getInt(
                                "androidx.mediarouter.media.KEY_PLAYBACK_TYPE",
                                1));

        ArrayList<Bundle> bundleControlFilters =
                extras.getParcelableArrayList("androidx.mediarouter.media.KEY_CONTROL_FILTERS");
        if (bundleControlFilters != null) {
            builder.addControlFilters(bundleControlFilters);
        }

        List<String> features = routeInfo.getFeatures();
        // The dynamic group flag depends only on the dynamic group feature. Member ids are handled
        // separately below and depend on the group playback feature.
        if (features.contains(
                "android.media.route.feature.REMOTE_DYNAMIC_GROUP_ROUTE")) {
            route.putBoolean("isDynamicGroupRoute", true);
        }
        if (features.contains(
                "android.media.route.feature.REMOTE_GROUP_PLAYBACK")) {
            // Set member route IDs only when it has group playback feature.
            ArrayList<String> memberRouteIds =
                    extras.getStringArrayList("androidx.mediarouter.media.KEY_GROUP_MEMBER_IDS");
            // An absent or empty member list is logged as a warning, and the route is still built
            // without members.
            if (memberRouteIds != null && !memberRouteIds.isEmpty()) {
                builder.addMemberIds(memberRouteIds);
            } else {
                Log.w("MediaRouter2Utils", "Invalid feature of a group without members");
            }
        }
        return builder.build();
    }

    // Returns "today" or "yesterday" for those days, otherwise the formatted date.
    public static String formatRelativeDay(Context context, Long timestamp) {
        if (timestamp == null) {
            return "";
        }
        long value = timestamp;
        SimpleDateFormat defaultFormat = DateFormatting.defaultFormat;
        CalendarDate minDate = CalendarDate.MIN;
        TimeZoneId zone = TimeZoneId.systemDefault();
        Timestamp now = Timestamp.ofEpochMilli(System.currentTimeMillis());
        UtcOffset offset = zone.getRules().getOffset(now);
        // floorDiv keeps instants before the epoch on the correct day: -1 second gives epoch day
        // -1, where plain division would give 0.
        CalendarDate today = CalendarDate.ofEpochDay(MathUtils.floorDiv(now.epochSecond + offset.totalSeconds, 86400L));
        TimeUnit unit = TimeUnit.SECONDS;
        // Values up to 99999999999 are taken as seconds, larger ones as milliseconds.
        CalendarDate date = DateFormatting.toDateTime(value <= 99999999999L ? unit.toMillis(value) : value).date;
        int relativeDay;
        if (date.equals(today)) {
            relativeDay = 1;
        } else if (date.equals(today.plusDays(-1L))) {
            relativeDay = 2;
        } else {
            relativeDay = 0;
        }
        if (relativeDay != 0) {
            // EnumSupport.ordinal turns the relative-day code into an index. Index 0 returns one
            // string resource and index 1 the other, and any other index reaches
            // WhenSupport.noBranchMatched before null is returned.
            int index = EnumSupport.ordinal(relativeDay);
            if (index != 0) {
                if (index == 1) {
                    String string = context.getString(2132018350);
                    return string;
                }
                WhenSupport.noBranchMatched();
                return null;
            }
            String string = context.getString(2132018349);
            return string;
        }
        // Older days are converted again with the same seconds-or-milliseconds rule. The result is
        // formatted by a localized formatter built from a single FormatPart.
        long value1 = timestamp;
        CalendarDate date1 = DateFormatting.toDateTime(value1 <= 99999999999L ? unit.toMillis(value1) : value1).date;
        DateFormatter defaultFormatter = DateFormatter.DEFAULT;
        DateFormatterBuilder formatterBuilder = new DateFormatterBuilder();
        formatterBuilder.append(new FormatPart((byte) 1));
        DateFormatter formatter = formatterBuilder.toFormatter();
        IsoCalendar calendar = IsoCalendar.INSTANCE;
        DateFormatter localized = formatter.localized();
        return localized.format(date1);
    }

    /**
     * Returns the ids of the routes in list order. A null list gives an empty list, and null
     * entries are skipped. Every non-null element must be a MediaRoute2Info, or the cast throws
     * ClassCastException.
     */
    public static ArrayList getRouteIds(List routes) {
        if (routes == null) {
            return new ArrayList<String>();
        }

        ArrayList<String> routeList = new ArrayList<String>();
        for (Object obj : routes) {
            android.media.MediaRoute2Info route = (android.media.MediaRoute2Info) obj;
            if (route == null) {
                continue;
            }
            routeList.add(route.getId());
        }
        return routeList;
    }

    public static void setContentCaptureImportant(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }

    public static void readExtensionVersion(int extension) {
        SdkExtensions.getExtensionVersion(extension);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by the display density: 48 dp at
     * density 2.0 gives 96.0 px.
     */
    public static final float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }



    /**
     * Each of the three quickReject helpers passes straight through to Canvas and returns true
     * when the shape lies entirely outside the current clip, which lets the caller skip drawing
     * it.
     */
    public static boolean quickRejectRect(Canvas canvas, float left, float top, float right, float bottom) {
        return canvas.quickReject(left, top, right, bottom);
    }

    public static boolean quickRejectPath(Canvas canvas, Path path) {
        return canvas.quickReject(path);
    }

    public static boolean quickRejectRectF(Canvas canvas, RectF rect) {
        return canvas.quickReject(rect);
    }

    /**
     * Reads the installer package name, through InstallSourceInfo on API 30 and above and through
     * getInstallerPackageName below that. It then matches the name case-insensitively against each
     * InstallOrigin's installerName. A NameNotFoundException is logged and leaves installer null.
     * A null or unmatched installer falls back to GOOGLE_PLAY, so the method returns true in that
     * case as well as for a real match.
     */
    public static boolean isInstalledFromGooglePlay(Context context) {
        
        InstallOrigin origin = null;
        String installer = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo installSourceInfo = context.getPackageManager()
                        .getInstallSourceInfo(context.getPackageName());
                installer = installSourceInfo.getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Log2.logger.logException(ex);
        }
        for (InstallOrigin value : InstallOrigin.VALUES) {
            // equalsIgnoreCase is called on the known name, so a null installer just compares as
            // false.
            if (value.installerName.equalsIgnoreCase(installer)) {
                origin = value;
                break;
            }
        }
        if (origin == null) {
            origin = InstallOrigin.GOOGLE_PLAY;
        }
        Log2.logger.logFormat(
                "getInstallOrigin returned: [%s]", origin
        );
        return origin == InstallOrigin.GOOGLE_PLAY;
    }

    public static void setInitialSurroundingText(EditorInfo info, CharSequence text) {
        // The 0 offset states that text begins at the very start of the editor's content.
        info.setInitialSurroundingSubText(text, 0);
    }

    /**
     * On API 26 exactly, it first calls Activity's non-public convertFromTranslucent by
     * reflection. Any failure there is logged, and the orientation request still goes ahead.
     */
    public static void setRequestedOrientationCompat(Activity activity, int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
                convertFromTranslucent.setAccessible(true);
                convertFromTranslucent.invoke(activity);
            } catch (Exception e) {
                Log2.logger.logException(e, "convertActivityFromTranslucent failed");
            }
        }
        activity.setRequestedOrientation(requestedOrientation);
    }

    // Locks the activity to the orientation it currently shows.
    public static void lockCurrentOrientation(Activity activity)
    {
            Log2.logger.logFormat("lockOrientation called");
            Configuration config = activity.getResources().getConfiguration();
            int oldConfigOrientation = config.orientation;

            int rotation;
            // On API 30 and above, the activity's own display supplies the rotation when it has
            // one. Otherwise the window manager's default display is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity
                    .getDisplay() != null) {
                rotation = activity.getDisplay().getRotation();
            } else {
                rotation = ((WindowManager) activity.getSystemService(
                        Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            }

            // Rotation 0 or 90 keeps the plain portrait or landscape constant, and 180 or 270
            // picks the reverse one. For example, rotation 270 with a landscape configuration
            // requests SCREEN_ORIENTATION_REVERSE_LANDSCAPE. A configuration orientation that is
            // neither portrait nor landscape requests nothing.
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_90:
                    if (oldConfigOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientationCompat(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (oldConfigOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientationCompat(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    break;
                case Surface.ROTATION_180:
                case Surface.ROTATION_270:
                    if (oldConfigOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientationCompat(activity, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else if (oldConfigOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientationCompat(activity, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                    break;
        }
    }

    public static void applyDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // 0x100 is the layout-stable system UI flag
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? systemUiVisibility & ~0x100 : systemUiVisibility | 0x100);
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static void setOutlinePath(Outline outline, PathWrapper path) {
        // Only a PathWrapper's internalPath is handed to the outline. A null path fails the
        // instanceof test and goes to ErrorHelper.fail.
        if (path instanceof PathWrapper) {
            outline.setPath(path.internalPath);
            return;
        }
        ErrorHelper.fail("Unable to obtain android.graphics.Path");
    }

    // True when the window is smaller than the display; the result is cached.
    public static final boolean isInMultiWindow(FragmentActivity activity) {
        // Compares the real size with the app's display metrics. The answer is false only when
        // neither the real width nor the real height exceeds the app value: real 1080x2400 against
        // app 1080x2400 gives false, and against 1080x1200 gives true. A null display gives true.
        // The first result is stored and returned by every later call, even after the window
        // changes size.
        if (multiWindowCache != null) {
            return multiWindowCache.booleanValue();
        }
        Display display = Build.VERSION.SDK_INT >= 30 ? activity.getDisplay() : activity.getWindowManager().getDefaultDisplay();
        boolean value = true;
        if (display != null) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            int widthReal;
            int heightReal;
            // DeviceFeatures.hasWindowMetrics decides where the real size comes from: the current
            // window metrics bounds when available, otherwise the display's real metrics.
            if (DeviceFeatures.hasWindowMetrics()) {
                widthReal = activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
                heightReal = activity.getWindowManager().getCurrentWindowMetrics().getBounds().height();
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getRealMetrics(displayMetrics);
                widthReal = displayMetrics.widthPixels;
                heightReal = displayMetrics.heightPixels;
            }
            if (widthReal - width <= 0 && heightReal - height <= 0) {
                value = false;
            }
        }
        multiWindowCache = value;
        return value;
    }

    public static final ScreenSize getScreenSizeCategory(Context context) {
        // The low four bits of screenLayout hold the screen size class. A value of 1 gives SMALL,
        // 2 and 3 both give MEDIUM, 4 gives LARGE, and 0 or any other value gives null.
        int screenSize = context.getResources().getConfiguration().screenLayout & 15;
        if (screenSize == 1) {
            return ScreenSize.SMALL;
        }
        if (screenSize != 2) {
            return screenSize != 3 ? screenSize != 4 ? null : ScreenSize.LARGE : ScreenSize.MEDIUM;
        }
        return ScreenSize.MEDIUM;
    }

    public static Insets getWaterfallInsets(DisplayCutout displayCutout) {
        return displayCutout.getWaterfallInsets();
    }

    public static void checkImportantConversation(NotificationChannel notificationChannel) {
        notificationChannel.isImportantConversation();
    }

}
