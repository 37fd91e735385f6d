/*
 * Keeps the current alarm in memory as the latest value of a BehaviorSubject and writes every
 * change through AlarmStore. The constructor seeds the subject with Alarm.defaultAlarm() and then
 * replaces that value with the stored alarm if there is one. Because of this, subscribers to
 * getAlarm always get a value at once. Updates save to the store first and then emit to
 * subscribers, and rebuild re-reads the store.
 */
package de.calteto.android.content;

import android.util.Log;

import de.calteto.android.service.alarm.Alarm;
import de.calteto.android.service.alarm.AlarmStore;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class AlarmProvider {

    private static final String TAG = AlarmProvider.class.getSimpleName();

    private final AlarmStore mAlarmStore;
    private final BehaviorSubject<Alarm> mAlarmSubject;

    public AlarmProvider(AlarmStore alarmStore) {
        mAlarmStore = alarmStore;

        // Seeding with a default means first() in updateAlarmStationId always has an item, even
        // when the store holds nothing.
        mAlarmSubject = BehaviorSubject.create(Alarm.defaultAlarm());
        mAlarmSubject.onBackpressureDrop();
        // This must run after the subject exists, because restore emits into it.
        restore();
    }

    /**
     * first() takes the cached latest alarm and changes that same instance in place. It then saves
     * it and re-emits it, so the update applies to whatever alarm is current at call time.
     */
    public void updateAlarmStationId(final long stationId) {
        mAlarmSubject.first().subscribe(new Action1<Alarm>() {
            @Override
            public void call(Alarm alarm) {

                alarm.setStationId(stationId);
                mAlarmStore.saveAlarm(alarm);
                mAlarmSubject.onNext(alarm);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                // Failures are only added to debug info and are not rethrown. In RxJava 1, an
                // exception thrown by the onNext action also ends up here.
                HockeyAppHandler.appendToMoreDebugInfo(TAG, "AlarmProvider.updateAlarmStationId() Action1<Throwable>:\n" + throwable);
            }
        });
    }


    public void setAlarm(Alarm alarm) {

        // A null alarm is logged and ignored, so the store and subscribers keep their previous
        // alarm.
        if (alarm != null) {
            String.format("Setting alarm: stationId: %d podcastEpisode: %d ", alarm.getStationId(), alarm.getPodcastEpisode()).toString();
            mAlarmStore.saveAlarm(alarm);
            mAlarmSubject.onNext(alarm);
        } else {
            Log.e(TAG, "Alarm is null");
        }
    }

    /**
     * Saves without emitting, so subscribers keep the old value until setAlarm,
     * updateAlarmStationId or rebuild.
     */
    public void saveAlarm(Alarm alarm) {
        mAlarmStore.saveAlarm(alarm);
    }

    public Observable<Alarm> getAlarm() {
        return mAlarmSubject.onBackpressureDrop();
    }

    public void rebuild() {
        restore();
    }
    /**
     * If the store returns null, the subject keeps whatever it last held: the default after
     * construction, or the last alarm emitted.
     */
    private void restore() {

        Alarm savedAlarm = mAlarmStore.getAlarm();

        StringBuilder sb = new StringBuilder("restore() alarm:");
                      sb.append(savedAlarm);
            sb.toString();

        if (savedAlarm != null) {
            mAlarmSubject.onNext(savedAlarm);
        }
    }
    /**
     * Reads the store directly rather than the subject, so it also reflects saveAlarm calls that
     * were never emitted.
     */
    public Alarm getAlarmObject() {
        return mAlarmStore.getAlarm();
    }


}
