/*
 * Contract for setting an alarm to a station and podcast episode.
 */
package de.calteto.android.service.alarm;

public interface AlarmSetter {
    public void setAlarm(long stationId, long podcastEpisode);
}
