/*
 * Tree that forwards entries of priority Log.WARN (5) or above to Crashlytics, covering warnings,
 * errors and asserts.
 */
package de.calteto.android.util.log;

import android.support.annotation.NonNull;
import android.util.Log;

public class HighSeverityTreeWarnings extends HighSeverityTree {

    @Override
    protected void log(int priority,
                       String tag,
                       @NonNull String message,
                       Throwable t) {
        if (priority >= Log.WARN) {
            logToCrashlytics(priority, tag, message, t);
        }
    }
}
