/*
 * Keeps the system alarm manager in step with the alarm published by the alarm provider. init
 * subscribes to the provider's alarm subject, and each emitted alarm goes to onAlarmChange. That
 * method cancels everything scheduled before and works out the next firing time, or one time per
 * repeat day. scheduleStationAlarm then builds the broadcast to the alarm receiver, picks the
 * alarm API for the platform level and records the PendingIntent in mPendingActions, so the next
 * change can cancel it.
 */
package de.calteto.android.account;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.calteto.android.api.ApiConst;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.service.alarm.Alarm;
import de.calteto.android.service.alarm.AlarmReceiver;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.RxUtils;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Subscription;
import rx.functions.Action1;
import rx.internal.operators.OperatorOnBackpressureDrop;

public class AlarmScheduler {
    private static final String TAG = AlarmScheduler.class.getSimpleName();

    private final Context mContext;
    public final AlarmProvider mAlarmProvider;
    private final AlarmManager mAlarmManager;
    /**
     * Holds every PendingIntent scheduled since the last clear; clearPendingAlarms cancels only
     * what is listed here.
     */
    private final ArrayList<PendingIntent> mPendingActions = new ArrayList<>();

    private Subscription mSub;


    public AlarmScheduler(Context context, AlarmProvider alarmProvider, AlarmManager alarmManager) {
        mContext = context;
        mAlarmProvider = alarmProvider;
        mAlarmManager = alarmManager;
        init();
    }

    public final void clearPendingAlarms() {
        for (PendingIntent pendingAction : mPendingActions) {
            mAlarmManager.cancel(pendingAction);
        }
        mPendingActions.clear();
    }

    public final void init() {
        // Drops any earlier subscription first, so calling init again leaves one subscriber rather
        // than two that both reschedule.
        RxUtils.safeUnsubscribe(mSub);
        mSub = mAlarmProvider.mAlarmSubject.
                lift(OperatorOnBackpressureDrop.<Alarm>instance()).
                subscribe(new Action1<Alarm>() {
                    @Override
                    public final void call(Alarm alarm) {
                        onAlarmChange(alarm);
                    }
                });
    }

    public final void onAlarmChange(Alarm alarm) {
        // Clearing comes first, so a disabled alarm, an invalid station or fewer repeat days leave
        // no stale alarm behind.
        clearPendingAlarms();

        if (alarm.isEnabled() && ApiConst.isValidId(alarm.getStationId())) {
            if (!alarm.isRepeating()) {
                Calendar dateToFire = Calendar.getInstance();
                dateToFire.set(Calendar.HOUR_OF_DAY, alarm.getHourOfDay());
                dateToFire.set(Calendar.MINUTE, alarm.getMinuteOfHour());
                dateToFire.set(Calendar.SECOND, 0);

                // A time already past today moves to tomorrow; for 07:30 with the clock at 09:00,
                // today's 07:30 is before now, so it fires tomorrow at 07:30.
                if (dateToFire.before(Calendar.getInstance())) {
                    dateToFire.add(Calendar.DATE, 1);
                }

                // The weekday of the firing date becomes the tracking id, which sets the
                // PendingIntent request code.
                scheduleStationAlarm(alarm.getStationId(), alarm.getPodcastEpisode(),
                        dateToFire.getTimeInMillis(), false, dateToFire.get(Calendar.DAY_OF_WEEK));

            }
            else {
                for (int day : alarm.getRepeatedOnDays()) {
                    int hourOfDay = alarm.getHourOfDay();
                    int minuteOfHour = alarm.getMinuteOfHour();

                    Calendar dateToFire = Calendar.getInstance();
                    // DAY_OF_WEEK is set within the current calendar week, whose first day depends
                    // on the locale, so the result can lie in the past; for Monday while it is
                    // Wednesday, the next step adds a week.
                    dateToFire.set(Calendar.DAY_OF_WEEK, day);
                    dateToFire.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    dateToFire.set(Calendar.MINUTE, minuteOfHour);
                    dateToFire.set(Calendar.SECOND, 0);

                    if (dateToFire.before(Calendar.getInstance())) {
                        dateToFire.add(Calendar.WEEK_OF_YEAR, 1);
                    }

                    scheduleStationAlarm(alarm.getStationId(), alarm.getPodcastEpisode(),
                            dateToFire.getTimeInMillis(), true, dateToFire.get(Calendar.DAY_OF_WEEK));
                }
            }
        }
    }

    private void scheduleStationAlarm(long stationId, long podcastEpisode, long atTimeMillis, boolean repeatWeekly, int trackingId) {
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        intent.setAction("de.calteto.android.ACTION_PLAY_ALARM");
        intent.putExtra("KEY_STATION_ID", stationId);
        intent.putExtra("KEY_PODCAST_EPISODE", podcastEpisode);
        intent.putExtra("KEY_IS_REPEATING", repeatWeekly);

        // The request code is the weekday plus 10000, so weekdays 1 to 7 give 10001 to 10007. A
        // day listed twice yields an equal PendingIntent, and FLAG_UPDATE_CURRENT refreshes its
        // extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, trackingId + 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // From M, setAlarmClock is used; on KitKat and above setExact keeps the time exact,
        // because plain set may be delayed there.
        if (DeviceUtils.isM()) {
            mAlarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(atTimeMillis, pendingIntent), pendingIntent);
        }
        else if (DeviceUtils.isKitkatOrAbove()) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, atTimeMillis, pendingIntent);
        }
        else {
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, atTimeMillis, pendingIntent);
        }

        mPendingActions.add(pendingIntent);
    }
}
