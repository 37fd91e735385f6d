/*
 * Keeps AlarmManager in line with the alarm that AlarmProvider emits. init subscribes to the
 * provider, and each emitted alarm goes through onAlarmChange. onAlarmChange cancels every
 * PendingIntent this instance registered, then schedules one exact wake-up for a one-shot alarm or
 * one per repeat day. Each PendingIntent broadcasts ACTION_PLAYER_ALARM with the station and
 * episode ids to AlarmReceiver, with its request code taken from the day of week.
 */
package de.calteto.android.service.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.calteto.android.api.ApiConst;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.RxUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Subscription;
import rx.functions.Action1;

public class AlarmScheduler {

    private static final String TAG = AlarmScheduler.class.getSimpleName();
    /**
     * Added to a Calendar.DAY_OF_WEEK value (1 to 7), this gives request codes 10001 to 10007, one
     * PendingIntent slot per weekday.
     */
    private static final int ALARM_BASE_REQUEST_CODE = 10000;

    public static final String KEY_STATION_ID = "KEY_STATION_ID";
    public static final String KEY_PODCAST_EPISODE = "KEY_PODCAST_EPISODE";

    public static final String KEY_IS_REPEATING = "KEY_IS_REPEATING";

    public static final String ACTION_PLAYER_ALARM = "de.calteto.android.ACTION_PLAY_ALARM";

    private final Context mContext;
    private final AlarmManager mAlarmManager;
    private final AlarmProvider mAlarmProvider;

    /**
     * Kept so that init can drop the earlier subscription before it subscribes again, which avoids
     * duplicate onAlarmChange calls.
     */
    private Subscription mSub;

    private final ArrayList<PendingIntent> mPendingActions = new ArrayList<>();

    public AlarmScheduler(Context applicationContext, AlarmProvider alarmProvider, AlarmManager alarmManager) {
        this.mContext = applicationContext;
        this.mAlarmProvider = alarmProvider;
        this.mAlarmManager = alarmManager;
        init();
    }

    public void clearPendingAlarms() {
        for (PendingIntent action : mPendingActions) {
            mAlarmManager.cancel(action);
        }
        mPendingActions.clear();
    }

    public void init() {
        RxUtils.safeUnsubscribe(mSub);
        mSub = mAlarmProvider.getAlarm().subscribe(new Action1<Alarm>() {
            @Override
            public void call(Alarm alarm) {
                new StringBuilder("Got alarm update: ").append(alarm.getStationId());
                AlarmScheduler.this.onAlarmChange(alarm);
            }
        });
    }

    public void onAlarmChange(Alarm alarm) {
        // Clearing first means a disabled or invalid alarm leaves nothing scheduled, and removed
        // repeat days are dropped.
        clearPendingAlarms();
        if (alarm.isEnabled() && ApiConst.isValidId(alarm.getStationId())) {
            if (!alarm.isRepeating()) {
                Calendar alarmDate = Calendar.getInstance();
                alarmDate.set(Calendar.HOUR_OF_DAY, alarm.getHourOfDay());
                alarmDate.set(Calendar.MINUTE, alarm.getMinuteOfHour());
                alarmDate.set(Calendar.SECOND, 0);
                // Example: at 10:30 an alarm for 9:00 has already passed today, so it moves to
                // 9:00 tomorrow.
                if (alarmDate.before(Calendar.getInstance())) {
                    alarmDate.add(Calendar.DATE, 1);
                }
                // The weekday of the target date is the tracking id, so a one-shot alarm shares
                // its request code with a repeating alarm on that weekday.
                scheduleStationAlarm(alarm.getStationId(), alarm.getPodcastEpisode(), alarmDate.getTimeInMillis(), false, alarmDate.get(Calendar.DAY_OF_WEEK));
            } else {
                int[] repeatedOnDays = alarm.getRepeatedOnDays();
                for (int trackingId : repeatedOnDays) {
                    Calendar alarmDate = calculateFirstAlarmDate(trackingId, alarm.getHourOfDay(), alarm.getMinuteOfHour());
                    // Each day is scheduled only once, with no repeating AlarmManager call, and
                    // AlarmReceiver asks the provider to rebuild after the alarm fires.
                    scheduleStationAlarm(alarm.getStationId(), alarm.getPodcastEpisode(), alarmDate.getTimeInMillis(), true, alarmDate.get(Calendar.DAY_OF_WEEK));
                }
            }
        } else {
            new StringBuilder("Alarm is invalid: ").append(alarm);
        }
    }

    private static Calendar calculateFirstAlarmDate(int dayOfWeek, int hourOfDay, int minuteOfHour) {
        Calendar alarmDate = Calendar.getInstance();
        // Moves the date to that weekday within the current Calendar week, and adds a week if that
        // moment has passed. Example: on Wednesday at 10:00, Monday 9:00 is past, so next Monday
        // is used.
        alarmDate.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        alarmDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        alarmDate.set(Calendar.MINUTE, minuteOfHour);
        alarmDate.set(Calendar.SECOND, 0);
        if (alarmDate.before(Calendar.getInstance())) {
            alarmDate.add(Calendar.WEEK_OF_YEAR, 1);
        }
        return alarmDate;
    }

    private void scheduleStationAlarm(long stationId, long podcastEpisode, long atTimeMillis, boolean repeatWeekly, int trackingId) {
        String.format("Scheduling alarm: stationId: %d podcastEpisode: %d atDate: %s, repeatWeekly: %s trackingId: %d  ", stationId, podcastEpisode, new Date(atTimeMillis), repeatWeekly, trackingId);
        PendingIntent action = createPlayingIntent(stationId, podcastEpisode, trackingId, repeatWeekly);
        setAlarm(atTimeMillis, action);
        mPendingActions.add(action);
    }

    private PendingIntent createPlayingIntent(long stationId, long podcastEpisode, int trackingId, boolean isRepeating) {
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        intent.setAction(ACTION_PLAYER_ALARM);
        intent.putExtra(KEY_STATION_ID, stationId);
        intent.putExtra(KEY_PODCAST_EPISODE, podcastEpisode);
        intent.putExtra(KEY_IS_REPEATING, isRepeating);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so rescheduling a day overwrites that intent.
        return PendingIntent.getBroadcast(mContext, trackingId + ALARM_BASE_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void setAlarm(long atTimeMillis, PendingIntent action) {
        if (DeviceUtils.isM()) {
            // The same PendingIntent is also the show intent of AlarmClockInfo. Older releases
            // fall back to setExact, then to plain set.
            mAlarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(atTimeMillis, action), action);
        } else if (DeviceUtils.isKitkatOrAbove()) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, atTimeMillis, action);
        } else {
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, atTimeMillis, action);
        }
    }

    /**
     * This only forwards to the provider. Scheduling happens when the provider emits to the
     * subscription made in init.
     */
    public void reBuild() {
        mAlarmProvider.rebuild();
    }
}
