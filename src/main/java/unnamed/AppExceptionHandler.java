package unnamed;

import de.calteto.android.AppApplication;

/**
 * The application's uncaught exception handler: every error is handed on to the default handler
 * that was installed before it, so crash reporting and the platform's crash handling still run.
 */
public final class AppExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final AppApplication application;

    public AppExceptionHandler(AppApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Thread.UncaughtExceptionHandler previous = application.getDefaultExceptionHandler();
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
