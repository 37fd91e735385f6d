/*
 * Tree that forwards only entries of priority Log.ERROR (6) or above, which includes ASSERT (7),
 * to Crashlytics.
 */
package de.calteto.android.util.log;

import android.support.annotation.NonNull;
import android.util.Log;

/**
 * Tree that logs only error messages to Crashlytics
 */
public class HighSeverityTreeErrors extends HighSeverityTree {

    @Override
    protected void log(int priority,
                       String tag,
                       @NonNull String message,
                       Throwable t) {
        // A warning at priority 5 fails this check and is dropped.
        if (priority >= Log.ERROR) {
            logToCrashlytics(priority, tag, message, t);
        }
    }
}
