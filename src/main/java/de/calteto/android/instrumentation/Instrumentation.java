package de.calteto.android.instrumentation;

/**
 * An interface for setting up different instrumentation classes, e.g.
 * for performance testing, debugging, crash reporting, tracking, etc
 */
public interface Instrumentation
{
    /**
     * Sets up the instrumentation.
     */
    void init();
}
