/*
 * Millisecond clock read by stopwatches and for event timestamps; SystemTicker supplies wall time.
 */
package de.calteto.android.service.playlog;

public interface Ticker {
    long getCurrentTimeMs();
}
