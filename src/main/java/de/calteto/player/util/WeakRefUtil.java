package de.calteto.player.util;

import java.lang.ref.WeakReference;

public class WeakRefUtil {

    /**
     * True only when the reference exists and its object has not yet been collected.
     */
    public static boolean isWeakRefIsValid(WeakReference<?> weakReference) {
        //From android doc modifier and type method:
        //Returns this reference object's referent. If this reference object has been cleared, either by the program or by the garbage collector, then this method returns null.
        return weakReference != null && weakReference.get() != null;
    }
}
