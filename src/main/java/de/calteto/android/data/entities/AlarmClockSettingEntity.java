/*
 * Holds one alarm setting: a time of day as hour and minute, the days it applies to, an on/off
 * flag, and the id, title and logo of what should play. Identity is the numeric id alone, so
 * equals and hashCode treat two settings with the same id as the same entity. deepEquals also
 * compares every other field, so it can tell when a setting's content has changed.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

import java.util.List;

public class AlarmClockSettingEntity implements DataEntity {

    // common values
    private long id;
    private int hour;
    private int minute;
    /**
     * Stored exactly as passed to setDays, without a copy, so later changes to the caller's list
     * show up in this entity.
     */
    private List<Integer> days;
    private boolean active;

    // playable details
    private String playableId;
    private String playableTitle;
    private String playableLogo;


    @Override
    public boolean deepEquals( DataEntity other )
    {
        // Going through equals first also guarantees that other is non-null and exactly this
        // class, so the cast below cannot fail; settings with different ids are never deep-equal.
        if( !this.equals( other ) )
        {
            return false;
        }

        AlarmClockSettingEntity que = (AlarmClockSettingEntity) other;
        // Compares all remaining fields; days uses List.equals, so order matters and [1, 2]
        // differs from [2, 1].
        return this.hour == que.hour &&
                this.minute == que.minute &&
                this.active == que.active &&
                Objects.equals( this.playableId, que.playableId ) &&
                Objects.equals( this.playableTitle, que.playableTitle ) &&
                Objects.equals( this.playableLogo, que.playableLogo ) &&
                Objects.equals( this.days, que.days );
    }

    @Override
    public boolean equals( Object o )
    {
        if( this == o )
        {
            return true;
        }
        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        AlarmClockSettingEntity entity = (AlarmClockSettingEntity) o;
        // Only the id counts: a 7:00 setting and an 8:30 setting that both have id 5 are equal.
        return id == entity.id;
    }

    public List<Integer> getDays() {
        return days;
    }

    public int getHour() {
        return hour;
    }

    public long getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public String getPlayableId() {
        return playableId;
    }

    public String getPlayableLogo() {
        return playableLogo;
    }

    public String getPlayableTitle() {
        return playableTitle;
    }

    @Override
    public int hashCode()
    {
        // Hashes only id to stay consistent with equals.
        return Objects.hash( id );
    }

    public boolean isActive() {
        return active;
    }

    public void setActive( boolean active ) {
        this.active = active;
    }

    public void setDays( List<Integer> days ) {
        this.days = days;
    }

    public void setHour( int hour ) {
        this.hour = hour;
    }

    public void setId( long id ) {
        this.id = id;
    }

    public void setMinute( int minute ) {
        this.minute = minute;
    }

    public void setPlayableId( String playableId ) {
        this.playableId = playableId;
    }

    public void setPlayableLogo( String playableLogo ) {
        this.playableLogo = playableLogo;
    }

    public void setPlayableTitle( String playableTitle ) {
        this.playableTitle = playableTitle;
    }



    @Override
    public String toString()
    {
        return "AlarmClockSettingEntity{" +
                "id='" + id + '\'' +
                ", hour='" + hour + '\'' +
                ", minute=" + minute +
                ", days='" + days + '\'' +
                ", active='" + active + '\'' +
                ", playableId='" + playableId + '\'' +
                ", playableTitle='" + playableTitle + '\'' +
                ", playableLogo='" + playableLogo + '\'' +
                '}';
    }
}
