/*
 * Receives alarm work through the compat job-intent base class. When the shared SDK context
 * exists, it wraps the intent in an AlarmTask and passes it to the core context's runInBackground,
 * so onHandleWork returns without running the task itself.
 */
package com.ad4screen.sdk.jobs;

import android.content.Intent;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.A4SService.A4SContext;
import com.ad4screen.sdk.A4SService.A4SServiceCore;
import com.ad4screen.sdk.Log;

import compat.CompatJobIntentService;

/**
 * A service in charge of running the alarm
 */
public class AlarmJobIntentService extends CompatJobIntentService
{

    public static final int DEFAULT_FLAG = 0;


    @Override
    public void onHandleWork(final Intent intent)
    {
        final A4SContext a4SContext = A4SService.getA4SContext();
        // Without the shared context there is no core to run the task on, so the alarm work is
        // dropped and only logged.
        if (a4SContext == null)
        {
            Log.error("AlarmJobIntentService|A4SContext is null");
            Log.debug("AlarmJobIntentService|AlarmJob is aborted");
            return;
        }
        AlarmTask alarmTask = new AlarmTask(a4SContext, intent);
        ((A4SServiceCore) a4SContext).runInBackground(alarmTask);

    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.debug("AlarmJobIntentService|onCreate JobIntent");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.debug("AlarmJobIntentService|onDestroy JobIntent");
    }
}
