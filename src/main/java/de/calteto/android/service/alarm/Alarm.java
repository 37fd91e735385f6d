/*
 * Mutable value object for one wake-up alarm: enabled flag, station and podcast episode ids, time
 * of day, weekly repeat days and volume. AlarmProvider emits it, AlarmScheduler turns it into
 * system alarms and GsonAlarmStore writes it as JSON.
 */
package de.calteto.android.service.alarm;

import java.util.Arrays;

public class Alarm {
    private boolean isEnabled;
    /**
     * AlarmScheduler only schedules an alarm when ApiConst.isValidId accepts this id, and
     * defaultAlarm passes -1 here.
     */
    private long mStationId = -1;
    private long mPodcastEpisode = -1;
    private int[] mRepeatedOnDays; //Empty means not repeating, else contain weekday values @see Calendar.DAY_OF_WEEK
    private int mHourOfDay;
    private int mMinuteOfHour;
    private int mVolume;

    /**
     * Volume and podcast episode are not parameters, so volume stays 0 and the episode stays -1
     * until their setters are called.
     */
    public Alarm(boolean isEnabled, long stationId, int[] repeatDays, int hourOfDay, int minuteOfDay) {
        this.isEnabled = isEnabled;
        this.mStationId = stationId;
        this.mRepeatedOnDays = repeatDays;
        this.mHourOfDay = hourOfDay;
        this.mMinuteOfHour = minuteOfDay;
    }

    public int[] getRepeatedOnDays() {
        return mRepeatedOnDays;
    }

    public void setRepeatDays(int[] repeatDays) {
        this.mRepeatedOnDays = repeatDays;
    }

    public int getHourOfDay() {
        return mHourOfDay;
    }

    public void setHourOfDay(int hourOfDay) {
        this.mHourOfDay = hourOfDay;
    }

    public int getMinuteOfHour() {
        return mMinuteOfHour;
    }

    public void setMinuteOfHour(int minuteOfDay) {
        this.mMinuteOfHour = minuteOfDay;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public long getStationId() {
        return mStationId;
    }

    public void setStationId(long stationId) {
        this.mStationId = stationId;
    }

    public long getPodcastEpisode() {
        return mPodcastEpisode;
    }

    public void setPodcastEpisode(long podcastEpisode) {
        this.mPodcastEpisode = podcastEpisode;
    }

    /**
     * A disabled alarm at 9:00 with no station and an empty repeat array, so isRepeating is false.
     */
    public static Alarm defaultAlarm() {
        return new Alarm(false , -1, new int[0], 9, 0);
    }

    /**
     * A null array and an empty one both count as one-shot, and AlarmScheduler then plans a single
     * alarm for the next time this clock time comes round.
     */
    public boolean isRepeating() {
        return mRepeatedOnDays !=null && mRepeatedOnDays.length>0;
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "isEnabled=" + isEnabled +
                ", mStationId=" + mStationId +
                ", mPodcastEpisode=" + mPodcastEpisode +
                ", mRepeatedOnDays=" + Arrays.toString(mRepeatedOnDays) +
                ", mHourOfDay=" + mHourOfDay +
                ", mMinuteOfHour=" + mMinuteOfHour +
                '}';
    }

    public void setVolume(int mVolume) {
        this.mVolume = mVolume;
    }

    public int getVolume() {
        return mVolume;
    }
}
