package de.calteto.player.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import timber.log.Timber;

public final class PermissionsUtil {

    private static final String TAG = PermissionsUtil.class.getSimpleName();

    /**
     * Utility static class should have a private constructor
     */
    private PermissionsUtil() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /***
     * Useful to verify whether the given permission has been already granted to use
     * @param permission One of the granted {@link Manifest.permission}
     * @return a boolean which is true if the user has already granted to the access to the resources, false denoting that permission was not explicity granted
     */
    public static boolean verifyPermissions(
            Context context, String permission
    ){

        // A denied permission and one never requested both return false here.
        int permissionCheck = ContextCompat.checkSelfPermission(context,permission);
        boolean permissionState = true;
        if(permissionCheck!= PackageManager.PERMISSION_GRANTED){
            //user denied permission
            permissionState = false;
        }

        Timber.tag(TAG).d("verifyPermission %s: - answer: %s",permission,permissionState);

        return permissionState;
    }

    public static boolean verifyLocationPermissions(Context context){
        return verifyPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

}
