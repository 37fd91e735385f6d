package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports a caught error that the app survives: to the log and, as a non-fatal, to Crashlytics.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    /** details, when given, is logged and sent along as the report's breadcrumb. */
    public static void report(Throwable error, Object details) {
        Log2.logger.error(error, "reported error, details = %s", details);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        if (details != null) {
            crashlytics.log(String.valueOf(details));
        }
        crashlytics.recordException(error);
    }

    /** A state that the app survives but should not reach, reported like a caught error. */
    public static void reportMessage(String message) {
        report(new IllegalStateException(message), null);
    }
}
