/*
 * Accumulating stopwatch: a nonzero mCurrentPausedTimeMs marks it as paused, and elapsed time is
 * the sum of finished segments plus the running one.
 */
package de.calteto.android.service.playlog;

public class StopWatch {
    private final Ticker mTicker;
    private long mStartTimeMs;
    private long mCurrentPausedTimeMs;
    private long mTotalHistoricalElapsedTimeMs;

    public StopWatch(Ticker ticker) {
        mTicker = ticker;
    }

    public synchronized void reset() {
        mStartTimeMs = 0;
        mCurrentPausedTimeMs = 0;
        mTotalHistoricalElapsedTimeMs = 0;
    }

    public synchronized void start() {
        if (mCurrentPausedTimeMs != 0) {
            mCurrentPausedTimeMs = 0;
        }
        mStartTimeMs = mTicker.getCurrentTimeMs();
    }

    /**
     * Stopping twice records the segment only once.
     */
    public synchronized void stop() {
        if (mCurrentPausedTimeMs == 0) {
            mCurrentPausedTimeMs = mTicker.getCurrentTimeMs();
            mTotalHistoricalElapsedTimeMs += (mCurrentPausedTimeMs - mStartTimeMs);
        }
    }

    /**
     * Example: started at 1000, stopped at 4000, restarted at 10000 and read at 12000 gives 3000 +
     * 2000 = 5000.
     */
    public synchronized long getElapsedTime() {
        return mTotalHistoricalElapsedTimeMs +
               ((mCurrentPausedTimeMs == 0) ? (mTicker.getCurrentTimeMs() - mStartTimeMs) : 0);
    }
}
