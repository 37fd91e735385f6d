/*
 * Collects client identifiers at construction, each hashed with MD5Hash, into the read-only
 * clientUUIDs map that URLBuilder sends with requests. The installation id is always tried. The
 * advertising id is added when Play Services are present and ad tracking is not limited. The
 * Android ID, IMEI and Wi-Fi MAC are added when the Play Services library is linked but the
 * services are unusable, or whenever DeviceIds reports enabled. A key exists only for a value that
 * was found, so the map can be empty.
 */
package de.peltezo.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This contains information which is added as get-parameter to the urls which
 * are send to the server.
 */
public final class RequestData {
    private static final String TAG = RequestData.class.toString();

    /**
     * Possible keys are installationId, advertisingIdentifier, androidId, imei and wifiMac, each
     * mapped to an MD5 hex string.
     */
    public final Map<String, String> clientUUIDs;

    public RequestData(Context context) {
        PackageManager packageManager = context.getPackageManager();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Map<String, String> tmpMap = new HashMap<String, String>();

        String installationId = InstallationId.getInstallationId(context);
        if (installationId != null) {
            tmpMap.put("installationId", MD5Hash.md5Hash(installationId));
        }

        // Set once Play Services are usable or only need an update; it then suppresses the
        // device-id fallback unless DeviceIds is enabled.
        boolean GPS_ANDROID_ID_USED = false;   // Flag to indicate if GPS Play Services exist on device.

        boolean hasGooglePlayLibs = false;

        try {
            // Probing by name detects a build without the Play Services library here, instead of
            // failing later when GooglePlayServicesUtil is first touched.
            Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
            hasGooglePlayLibs = true;
        } catch (ClassNotFoundException e) {}


        if (hasGooglePlayLibs) {
            IRLogger.logDebugMessage(TAG, "Google play services libs are linked");
            boolean hasGooglePlayServices = false;
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                hasGooglePlayServices = true;
            }

            if (hasGooglePlayServices) {
                GPS_ANDROID_ID_USED = true;
                IRLogger.logDebugMessage(TAG, "Google play services found on device.");

                try {
                    // getAdvertisingIdInfo blocks on a service connection, so this constructor
                    // belongs off the main thread. Any failure is logged and the id is simply left
                    // out.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // With limited ad tracking no advertising id is added, yet GPS_ANDROID_ID_USED
                    // is already true, so no device ids replace it unless DeviceIds is enabled.
                    if (adInfo.isLimitAdTrackingEnabled() == false) {

                        String advertisingId = adInfo.getId();

                        if (advertisingId != null) {
                            advertisingId = MD5Hash.md5Hash(advertisingId);
                            tmpMap.put("advertisingIdentifier", advertisingId);
                            IRLogger.logDebugMessage(TAG, "Advertising ID: " + advertisingId);
                        }
                        else {
                            IRLogger.logDebugMessage(TAG, "Advertising ID is unavailable.");
                        }
                    }
                } catch (Exception e) {
                    IRLogger.logErrorMessage(TAG, e + " while retrieving advertising id: " + e.getMessage());
                }

            } else if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {

                /**
                 * An updatable play services install counts as installed.
                 */
                GPS_ANDROID_ID_USED = true;
            }

            else {
                // Advertising ID is not available; device ids are logged instead.
                IRLogger.logDebugMessage(TAG, "Google play services not found on device. Advertising ID will not be logged.");
            }
        }

        // && binds tighter than ||, so this reads (!GPS_ANDROID_ID_USED && hasGooglePlayLibs) ||
        // DeviceIds.getEnabled(). For example, without the Play Services library and with
        // DeviceIds disabled, no device ids are gathered, leaving at most installationId.
        if (!GPS_ANDROID_ID_USED && hasGooglePlayLibs || DeviceIds.getEnabled()) {

            if (DeviceIds.getEnabled() == true) {
                IRLogger.logDebugMessage(TAG, "Device id's are enabled and will also be logged.");
            }
            else {
                IRLogger.logDebugMessage(TAG, "Logging device id's because google play services are not installed on the device.");
            }

            String deviceId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
            if (deviceId != null) {
                tmpMap.put("androidId", MD5Hash.md5Hash(deviceId));
            }

            try {
                // Any state other than PERMISSION_DENIED counts as allowed; an exception from the
                // telephony or Wi-Fi lookup is logged and skips only that one identifier.
                if (packageManager.checkPermission(
                        Manifest.permission.READ_PHONE_STATE,
                        context.getPackageName()) != PackageManager.PERMISSION_DENIED) {
                    String imei = telephonyManager.getDeviceId();
                    if (imei != null) {
                        tmpMap.put("imei", MD5Hash.md5Hash(imei));
                    }
                }
            } catch (Exception e) {
                IRLogger.logErrorMessage(TAG, e + " while retrieving device id: " + e.getMessage());
            }

            try {
                if (packageManager.checkPermission(
                        Manifest.permission.ACCESS_WIFI_STATE,
                        context.getPackageName()) != PackageManager.PERMISSION_DENIED) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    String wlanAddress = wifiInfo.getMacAddress();
                    if (wlanAddress != null) {
                        tmpMap.put("wifiMac", MD5Hash.md5Hash(wlanAddress));
                    }
                }
            } catch (Exception e) {
                IRLogger.logErrorMessage(TAG, e + " while retrieving wlan mac: " + e.getMessage());
            }
        }

        // The unmodifiable wrapper keeps callers from changing the collected identifiers after
        // construction.
        clientUUIDs = Collections.unmodifiableMap(tmpMap);
    }
}
