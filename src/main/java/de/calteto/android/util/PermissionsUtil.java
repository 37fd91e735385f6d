/*
 * Returns true only when checkSelfPermission reports the permission as granted. ContextCompat
 * keeps the check working on platform versions both before and after runtime permissions.
 */
package de.calteto.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsUtil {
    public static final String TAG = PermissionsUtil.class.getSimpleName();

    public static boolean verifyPermissions(Context context, String permission) {
        boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        return granted;
    }
}
