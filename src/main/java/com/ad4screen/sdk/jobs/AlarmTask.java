/*
 * Carries one alarm intent and the SDK context into a background run. The run sends the intent's
 * alarmId either to the push provider's local notification handling or, when the provider check
 * fails, to the alarm scheduler so that alarm is cancelled.
 */
package com.ad4screen.sdk.jobs;

import android.content.Intent;

import com.ad4screen.sdk.A4SService.A4SContext;
import com.ad4screen.sdk.A4SService.A4SServiceCore;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.service.modules.push.PushProvider;

import alarm.AlarmScheduler;

/**
 * A task in charge of running the alarm
 */
class AlarmTask implements Runnable
{
    private final A4SContext a4SContext;

    private final Intent intent;

    public AlarmTask(A4SContext a4SContext, Intent intent)
    {
        this.a4SContext = a4SContext;
        this.intent = intent;
    }

    @Override
    public void run()
    {
        // The instanceof test is false when getPushProvider returns null, which sends the alarm
        // down the cancellation branch instead of the notification branch.
        if(((A4SServiceCore) a4SContext).getPushProvider() instanceof PushProvider)
        {
            ((A4SServiceCore) a4SContext).getPushProvider().handleLocalNotification(intent.getExtras().getString("alarmId"));
        }
        else
        {
            Log.error("AlarmJobIntentService|PushProvider is not implemented. Delete Alarm " + intent.getExtras().getString("alarmId") + " from AlarmManager.");
            AlarmScheduler.getInstance(a4SContext).cancelAlarm(intent.getExtras().getString("alarmId"));
        }
        Log.debug("AlarmJobIntentService|AlarmJob is done");

    }
}
