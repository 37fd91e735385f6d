/*
 * Abstract Timber debug tree that drops every debug, verbose and info call through final no-op
 * overrides. Only the warn, error and wtf paths reach the subclass's log(), and the subclass picks
 * which priorities to pass to logToCrashlytics. That method hands off to CrashlyticsUtils.log,
 * which also checks the remote config. There, a non-null throwable is sent as an exception, and
 * otherwise the message text is sent.
 */
package de.calteto.android.util.log;

import android.support.annotation.NonNull;

import timber.log.Timber;

public abstract class HighSeverityTree extends Timber.DebugTree {

    /**
     * Subclasses call this after their own priority check; CrashlyticsUtils can still drop the
     * entry when remote config disallows logging or the priority.
     */
    protected void logToCrashlytics(int priority,
                                    String tag,
                                    @NonNull String message,
                                    Throwable t) {
        CrashlyticsUtils.log(priority, tag, message, t);
    }

    /**
     * Because these overrides are final, no subclass can turn the d, v or i calls back on.
     */
    @Override
    public final void d(String message,
                        Object... args) {
        // no-op
    }

    @Override
    public final void d(Throwable t) {
        // no-op
    }

    @Override
    public final void d(Throwable t,
                        String message,
                        Object... args) {
        // no-op
    }

    @Override
    public final void v(String message,
                        Object... args) {
        // no-op
    }

    @Override
    public final void v(Throwable t) {
        // no-op
    }

    @Override
    public final void v(Throwable t,
                        String message,
                        Object... args) {
        // no-op
    }

    @Override
    public final void i(String message,
                        Object... args) {
        // no-op
    }

    @Override
    public final void i(Throwable t) {
        // no-op
    }

    @Override
    public final void i(Throwable t,
                        String message,
                        Object... args) {
        // no-op
    }
}
