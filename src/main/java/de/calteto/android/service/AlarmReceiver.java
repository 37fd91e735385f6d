/*
 * Handles fired alarm intents by taking a wake lock, reading the type and id extras, and starting
 * the player activity in a new task with the same type. For play alarms it first asks AlarmHelper
 * whether the stored alarm is valid. For unknown types, and for play alarms that fail that check,
 * it releases the lock again; on the paths that start the activity, the lock is left held.
 */
package de.calteto.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.apps.analytics.easytracking.EasyTracker;

import de.calteto.android.AppContext;
import de.calteto.android.activity.PlayerActivity;
import de.calteto.android.model.Alarm;
import de.calteto.android.util.AlarmHelper;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "AlarmReceiver";

    public static final String ALARM_TYPE = "type";
    public static final int ALARM_SLEEP = 1;
    public static final int ALARM_PLAY = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "onReceive");

		AlarmHelper.acquireAlarmWakeLock(context);
		// A missing type extra yields 0, which falls through to the default branch.
		int type = intent.getIntExtra(ALARM_TYPE, 0);
		// This is -1 when the intent carries no id.
		int id = intent.getIntExtra("id", -1);

		switch (type) {
			case ALARM_SLEEP:
				Log.d(TAG, "ALARM SLEEP");
				Intent i = new Intent(context, PlayerActivity.class);
				i.putExtra(ALARM_TYPE, ALARM_SLEEP);
				// A receiver context has no activity task, so starting an activity from it needs
				// this flag.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				break;
			case ALARM_PLAY:
				Log.d(TAG, "ALARM PLAY");
				AppContext ctx = (AppContext) context.getApplicationContext();
				RadioService rs = ctx.getRadioService();
				Alarm alarm = rs.getAlarm();
				// Returns early only when the check fails and at least one weekday is set; an
				// alarm with no weekdays chosen still starts even if the check fails.
				if (!AlarmHelper.checkIfValidAlarm(alarm) && alarm.daysEnabled()) {
					// The lock is released here because no activity will be started to take it
					// over.
					AlarmHelper.releaseAlarmWakeLock(context);
					Log.d(TAG, "not valid today");
					return;
				}
				EasyTracker.getTracker().trackEvent("alarm", "set", "", 0);
				i = new Intent(context, PlayerActivity.class);
				i.putExtra(ALARM_TYPE, ALARM_PLAY);
				i.putExtra("id", id);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				break;
			default:
				Log.d(TAG, "ALARM " + type);
				AlarmHelper.releaseAlarmWakeLock(context);
		}
    }

}
