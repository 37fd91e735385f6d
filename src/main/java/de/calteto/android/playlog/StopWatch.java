/*
 * Measures elapsed time across pauses with a Ticker: stop adds the running interval to a total,
 * start opens a new interval, and getElapsedTime adds the open interval, if any, to that total.
 */
package de.calteto.android.playlog;

public class StopWatch
{
    private long mStartTimeMs;
    private long mTotalHistoricalElapsedTimeMs;
    /**
     * Zero marks running; otherwise it holds the tick at which stop paused, which makes a repeated
     * stop a no-op.
     */
    private long mCurrentPausedTimeMs;
    private final Ticker mTicker;

    public StopWatch( Ticker ticker )
    {
        mTicker = ticker;
    }

    /**
     * Also clears the pause marker, so call start before reading, or the open interval is measured
     * from 0.
     */
    public synchronized void reset()
    {
        mStartTimeMs = 0;
        mCurrentPausedTimeMs = 0;
        mTotalHistoricalElapsedTimeMs = 0;
    }

    public synchronized void start()
    {
        if ( mCurrentPausedTimeMs != 0L )
        {
            mCurrentPausedTimeMs = 0L;
        }

        mStartTimeMs = mTicker.getCurrentTimeMs();
    }

    public synchronized void stop()
    {
        // not running
        if ( mCurrentPausedTimeMs != 0L )
        {
            return;
        }
        mCurrentPausedTimeMs = mTicker.getCurrentTimeMs();

        long elapsedInInterval = mCurrentPausedTimeMs - mStartTimeMs;
        mTotalHistoricalElapsedTimeMs += elapsedInInterval;
    }

    public synchronized long getElapsedTime()
    {
        long elapsedTimeCurrentInterval = 0L;
        if ( mCurrentPausedTimeMs == 0L )
        {
            elapsedTimeCurrentInterval = mTicker.getCurrentTimeMs() - mStartTimeMs;
        }
        return mTotalHistoricalElapsedTimeMs + elapsedTimeCurrentInterval;
    }
}
