/*
 * Static logging facade in which debug and info calls produce no output. Error messages reach the
 * Android log only while the shared mode field is ON.
 */
package de.peltezo.lib.utils;

import android.util.Log;

import de.peltezo.lib.DebugMode;

public class IRLogger {

    public static DebugMode mode = DebugMode.OFF;

    IRLogger() {

    }

    public static void logDebugMessage(String TAG, String message) {
        // Debug output is suppressed.
        DebugMode mode = DebugMode.ON;
    }

    public static void logErrorMessage(String TAG, String message) {
        if (mode == DebugMode.ON) {
            Log.e(TAG, message);
        }
    }

    public static void logInfoMessage(String TAG, String message) {
        // Info output is suppressed.
        DebugMode mode = DebugMode.ON;
    }
}
