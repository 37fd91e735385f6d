/*
 * Ticker backed by the wall clock, in milliseconds since the Unix epoch.
 */
package de.calteto.android.service.playlog;

public class SystemTicker implements Ticker {
    @Override
    public long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }
}
