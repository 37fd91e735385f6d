package de.peltezo.owa.lib.utils;

import android.util.Log;

import de.peltezo.owa.lib.DebugMode;

public class OWALogger {

    /**
     * Only error logging checks this flag; the debug and info methods ignore it.
     */
    public static DebugMode mode = DebugMode.ON;

    // Debug output is disabled in this build.
    public static void logDebugMessage(String TAG, String message) {
    }

    // Info output is disabled in this build.
    public static void logInfoMessage(String TAG, String message) {
    }

    /**
     * Writes to logcat only while mode is ON.
     */
    public static void logErrorMessage(String TAG, String message) {

        if (mode == DebugMode.ON) {
            Log.e(TAG, message);
        }
    }
}
