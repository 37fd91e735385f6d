/*
 * Single-method source of the current time in milliseconds.
 */
package de.calteto.android.playlog;

public interface Ticker {
    long getCurrentTimeMs();
}
