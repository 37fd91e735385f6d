/*
 * Measures how long a pre-roll ad takes to become ready and to be shown, counted from a start
 * call, and records each duration in milliseconds as a New Relic metric. The timestamps are
 * static, so all callers share one timing run. Calls are expected in the order start, ready,
 * shown, and shown resets every timestamp to zero afterwards.
 */
package de.calteto.android.tracking.newrelic;

import com.newrelic.agent.android.NewRelic;

public class NewRelicTracker {

    public static final String TAG = NewRelicTracker.class.getSimpleName();

    private static NewRelicTracker mInstance;

    private static long mStartTimeStamp;
    private static long mReadyTimeStamp;
    private static long mShownTimeStamp;

    public static final String METRIC_NAME_PREROLL_TIMES = "preRollAdTimes";
    public static final String CATEGORY_PREROLL_AD_READY = "prerollAdReady";
    public static final String CATEGORY_PREROLL_AD_SHOWN = "prerollAdShown";

    /**
     * Creates the single instance lazily on the first call.
     */
    public static NewRelicTracker getInstance(){

        if(mInstance == null){
            mInstance = new NewRelicTracker();
        }

        return mInstance;
    }

    public void trackPreRollStart(){
        mStartTimeStamp = System.currentTimeMillis();
    }

    public void trackPreRollReady(){
        mReadyTimeStamp = System.currentTimeMillis();
        // Elapsed time since trackPreRollStart; for example, a start at 1000 and ready at 1350
        // records 350 under the ready category.
        long readyDiff = mReadyTimeStamp - mStartTimeStamp;
        NewRelic.recordMetric(METRIC_NAME_PREROLL_TIMES, CATEGORY_PREROLL_AD_READY, readyDiff);
    }

    public void trackPreRollShown(){
        mShownTimeStamp = System.currentTimeMillis();
        long shownDiff = mShownTimeStamp - mStartTimeStamp;
        NewRelic.recordMetric(METRIC_NAME_PREROLL_TIMES, CATEGORY_PREROLL_AD_SHOWN, shownDiff);
        // Clears the run so the next ad's timing starts fresh; without a new start call, a later
        // difference would be the full current time in milliseconds.
        resetEvent();
    }

    private void resetEvent(){
        mStartTimeStamp = mReadyTimeStamp = mShownTimeStamp = 0;
    }
}
