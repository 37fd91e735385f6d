package de.calteto.player.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * Util class for notifications issues such as checking whether notifications are enabled or not
 * It exposes a single method, that is
 *
 * {@link NotificationsUtils#isNotificationEnabled(Context)}
 */
public final class NotificationsUtils {

    private static final String TAG = NotificationsUtils.class.getSimpleName();

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Utility static class should have a private constructor
     */
    private NotificationsUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     * Whether the user has explicitly disabled notifications for this app from system settings.
     * Returns always true for SDK < LOLLIPOP
     *
     * @param context The context.
     *
     * @return a boolean whether {@link android.app.NotificationManager} is enabled for this {@link android.content.pm.ApplicationInfo}
     * also true for SDK < LOLLIPOP
     */
    public static boolean isNotificationEnabled(Context context) {

        // App ops for notifications are only checked from Lollipop on; older versions always
        // report enabled.
        if (DeviceUtils.isLollipopOrAbove()) {
            return checkNotificationStatus(context);
        } else {
            return true;
        }
    }


    /**
     * This code might help you to see your package's app ops settings from the command line (this is a hidden API):
     * adb shell appops get your.package.name
     *
     * @param context The context.
     *
     * @return a boolean whether {@link android.app.NotificationManager} is enabled for this {@link android.content.pm.ApplicationInfo}
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean checkNotificationStatus(
            final Context context
    ) {
        boolean isNotificationOn = false;
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are hidden from the public API, so they are
            // reached through reflection. Any reflection failure is treated as disabled.
            Class<?> appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsManagerClass.getMethod(
                    CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsManagerClass.getDeclaredField(OP_POST_NOTIFICATION);

            // This reads a static field, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            int data = (int) checkOpNoThrowMethod.invoke(
                    mAppOps, value, uid, pkg
            );
            // Only MODE_ALLOWED counts as enabled; ignored, errored or default modes all return
            // false.
            isNotificationOn = data == AppOpsManager.MODE_ALLOWED;

            Timber.tag(TAG).d("isNotificationEnabled returned: %s", isNotificationOn);

            return isNotificationOn;

        } catch (ClassNotFoundException |
                NoSuchMethodException |
                NoSuchFieldException |
                InvocationTargetException |
                IllegalAccessException |
                NoClassDefFoundError e) {
            Timber.tag(TAG).v(e, "Ignored exception");
        }
        Timber.tag(TAG).d("isNotificationEnabled returned false");
        return false;
    }
}
