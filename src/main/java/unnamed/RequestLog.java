/*
 * Formats log messages with the current thread id and the caller's short class and method name,
 * then writes them to the Android log under one tag. Verbose messages are written only if that tag
 * was loggable at VERBOSE when the class loaded.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public abstract class RequestLog {

    private static final String LOG_TAG = "Volley";

    /**
     * Read once at class load, so a later change to the log level has no effect on verbose().
     */
    public static final boolean verboseEnabled = Log.isLoggable(LOG_TAG, Log.VERBOSE);

    public static final String loggerClassName = RequestLog.class.getName();

    public static void verbose(String msg, Object... args) {
        if (verboseEnabled) {
            Log.v(LOG_TAG, buildMessage(msg, args));
        }
    }

    public static void debug(String msg, Object... args) {
        Log.d(LOG_TAG, buildMessage(msg, args));
    }

    public static void error(String msg, Object... args) {
        Log.e(LOG_TAG, buildMessage(msg, args));
    }

    public static String buildMessage(String msg, Object... args) {
        msg = String.format(Locale.US, msg, args);

        StackTraceElement[] trace = new Throwable().fillInStackTrace()
                .getStackTrace();
        String caller = "<unknown>";
        // skip frames of this class to find the calling method
        for (int i = 2; i < trace.length; i++) {
            if (trace[i].getClassName().equals(loggerClassName)) {
                continue;
            }
            String callingClass = trace[i].getClassName();
            // Strips the package and any outer-class prefix: a frame in a.b.Outer$Inner.load
            // becomes Inner.load.
            callingClass = callingClass.substring(callingClass
                    .lastIndexOf('.') + 1);
            callingClass = callingClass
                    .substring(callingClass.lastIndexOf('$') + 1);
            caller = callingClass + "." + trace[i].getMethodName();
            break;
        }
        // Produces lines such as "[12] Inner.load: message", using Locale.US so that digits do not
        // depend on the device locale.
        return String.format(Locale.US, "[%d] %s: %s",
                Thread.currentThread().getId(), caller, msg);
   }
}
