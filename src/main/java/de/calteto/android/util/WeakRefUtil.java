/*
 * Checks that a weak reference exists and its referent has not been collected.
 */
package de.calteto.android.util;

import java.lang.ref.WeakReference;

public class WeakRefUtil {

    public static boolean isWeakRefIsValid(WeakReference<?> weakRef) {
        return weakRef != null && weakRef.get() != null;
    }

}
