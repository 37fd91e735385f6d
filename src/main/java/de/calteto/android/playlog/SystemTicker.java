/*
 * Supplies the Ticker time from the system wall clock in milliseconds.
 */
package de.calteto.android.playlog;

public class SystemTicker implements Ticker
{
    @Override
    public long getCurrentTimeMs()
    {
        return System.currentTimeMillis();
    }
}
