/*
 * Flavor checks. Each compares two fixed string literals, so its result never changes at runtime.
 * With these literals all three return false, and isAmazon also logs its answer.
 */
package de.calteto.android.util;

import timber.log.Timber;

public final class FlavorUtils {


    private static final String TAG = "FlavorUtils";
    
    private FlavorUtils() {
    
    }
    
    public static boolean isPrime() {
        return "free".compareTo("prime") == 0;
    }
    
    public static boolean isAt() {
        return "net".compareTo("at") == 0;
    }

    public static boolean isAmazon() {
        boolean isAmazon = "google".compareTo("amazon") == 0;
        Timber.tag(TAG).d("isAmazon() called %s", isAmazon);
        return isAmazon;
    }

}
