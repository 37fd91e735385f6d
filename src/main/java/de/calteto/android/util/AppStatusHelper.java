package de.calteto.android.util;

import timber.log.Timber;

public class AppStatusHelper {
    private static final String TAG = "AppStatusHelper";

    /**
     *  num of alive activities.
     */
    private static int mAliveActivitiesCount=0;

    /**
     * Call once per activity start and pair with onStop; the count is a plain static int with no
     * synchronization, so calls are expected on the main thread.
     */
    public static void onStart(){
        mAliveActivitiesCount++;
    }
    public static void onStop(){
        mAliveActivitiesCount--;
    }

    /**
     * check if the app is in the background, i.e. no activity is alive.
     */
    public static boolean isAppInBackground(){
        Timber.tag(TAG).d("num->" + mAliveActivitiesCount + "\tisOnBackground->" + (mAliveActivitiesCount==0));
        // Zero means every started activity has stopped; an unmatched onStop drives the count
        // negative, which this reports as foreground.
        return mAliveActivitiesCount==0;
    }

}
