/*
 * Checks the running Android API level against fixed release codes.
 */
package de.calteto.android.util;

import android.os.Build;

/**
 * Generic helper methods for general application development.
 */
public class AndroidUtils {

    private static final String TAG = AndroidUtils.class.getSimpleName();

    public static boolean hasOlderThanLolipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * True only for API 16 exactly, not for the later JellyBean levels 17 and 18.
     */
    public static boolean isJellyBean() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN;
    }



}
