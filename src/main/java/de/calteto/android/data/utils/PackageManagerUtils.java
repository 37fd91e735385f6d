/*
 * Answers package questions through the PackageManager: this app's version code and first install
 * time, and whether another package is installed. Install checks are memoised in a static map
 * keyed by package name, so only the first check for a name queries the system.
 */
package de.calteto.android.data.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.HashMap;
import java.util.Map;

public final class PackageManagerUtils {
    private static final String TAG = PackageManagerUtils.class.getSimpleName();

    /**
     * Entries are never removed, so a package installed or removed later in the process keeps the
     * answer from its first check.
     */
    private static final Map<String, Boolean> sInstalledPackages = new HashMap<>();

    private PackageManagerUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    public static long getCurrentVersionCodeCompat(Context context) {
        try {
            // PackageInfoCompat returns the long version code on all API levels; a missing own
            // package gives 0.
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands in for "unknown" when the app's own package info is not found.
            return 0;
        }
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        // A null result means the name was not checked yet; a stored false is returned as is.
        final Boolean ret = sInstalledPackages.get(packageName);

        if (ret == null) {
            final boolean installed = testIfInstalled(packageName, context.getPackageManager());

            sInstalledPackages.put(packageName, installed);

            return installed;
        } else {
            return ret;
        }
    }

    private static boolean testIfInstalled(String packageName, PackageManager manager) {
        try {
            final PackageInfo info = manager.getPackageInfo(packageName, 0);

            return info != null;
        } catch (PackageManager.NameNotFoundException | NoSuchMethodError | RuntimeException e) {
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag(TAG);
            logger.d("Package not found, user does not have debug app, ignore exception [%s]", e.toString());
            return false;
        }
    }
}
