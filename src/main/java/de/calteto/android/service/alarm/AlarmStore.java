/*
 * Contract for reading and saving the single stored alarm.
 */
package de.calteto.android.service.alarm;

public interface AlarmStore {
    Alarm getAlarm();
    void saveAlarm(Alarm alarm);
}
