/*
 * Returns true when at least one activity matches the intent under MATCH_DEFAULT_ONLY, which is
 * the filter applied when the intent is started implicitly. Callers can use it to avoid
 * ActivityNotFoundException before calling startActivity.
 */
package de.calteto.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class IntentUtils {

    public static boolean isAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
