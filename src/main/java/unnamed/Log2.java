package unnamed;

import timber.log.Timber;

/**
 * The app's logger, used as {@code Log2.logger}: each call hands its message and arguments to the
 * Timber trees that are planted (see DebugLogging), so nothing is written while none is.
 */
public final class Log2 {
    public static final Log2 logger = new Log2();

    public void verbose(String message, Object... args) {
        Timber.Forest.v(message, args);
    }

    public void debug(String message, Object... args) {
        Timber.Forest.d(message, args);
    }

    public void log(String message, Object... args) {
        Timber.Forest.d(message, args);
    }

    public void logFormat(String message, Object... args) {
        Timber.Forest.d(message, args);
    }

    public void info(String message, Object... args) {
        Timber.Forest.i(message, args);
    }

    public void warn(String message, Object... args) {
        Timber.Forest.w(message, args);
    }

    public void warn(Throwable t, String message, Object... args) {
        Timber.Forest.w(t, message, args);
    }

    public void error(String message, Object... args) {
        Timber.Forest.e(message, args);
    }

    public void error(Throwable t, String message, Object... args) {
        Timber.Forest.e(t, message, args);
    }

    public void logException(Throwable t) {
        Timber.Forest.e(t);
    }
}
