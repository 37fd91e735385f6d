/*
 * Describes a song with artist, title, an info type and unparsed raw data, read from serialized
 * data, plus a playable id and type set only through setters. The static validate methods clean
 * incoming data in place: a single song is rejected only when artist, title and rawInfo are all
 * missing, and a list loses its rejected songs. Equality looks at artist and title; deepEquals
 * also checks type and rawInfo, and neither checks the playable fields.
 */
package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

import de.calteto.android.base.consts.PlayableType;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * The song that is played by a {@link StationEntity}
 */
public class SongEntity implements DataEntity {

    private static final String TAG = "SongEntity";

    private String playableId;
    private PlayableType playableType;

    /**
     * Artist name
     */
    @SerializedName("artist")
    private String artist;

    /**
     * Song title
     */
    @SerializedName("title")
    private String title;

    /**
     * Type of info (some api specific unique string)
     */
    @SerializedName("type")
    private String type;

    /**
     * Unparsed original data
     */
    @SerializedName(value = "rawInfo", alternate = {"rawData", "streamInfo"})
    private String rawInfo;

    public static boolean validate(SongEntity song) {

        Objects.requireNonNull(song);

        // The type field is not considered here, so a song carrying only a type still fails.
        if (song.artist == null && song.title == null && song.rawInfo == null) {
            //No valid data, we give up
            return false;
        }
        // Blank-filling mutates the argument: artist "A" with null title and rawInfo returns true
        // and leaves title and rawInfo as "". Because equals compares artist and title, a null
        // title and an empty title compare unequal before this step and equal after it.
        if (song.artist == null) {
            song.artist = "";
        }
        if (song.title == null) {
            song.title = "";
        }
        if (song.rawInfo == null) {
            song.rawInfo = "";
        }
        return true;
    }

    /**
     * The list must be non-null and support Iterator.remove; an empty list is logged and rejected
     * before any song is checked.
     */
    public static boolean validate(List<SongEntity> list) {

        Objects.requireNonNull(list);

        if (list.isEmpty()) {
            Timber.tag(TAG).i("API Data invalid, expected non-empty list");
            return false;
        }

        for (Iterator<SongEntity> iterator = list.iterator(); iterator.hasNext(); ) {
            SongEntity song = iterator.next();
            if (!validate(song)) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list shrinks, so each failing song is dropped in place.
                iterator.remove();
            }
        }
        // True only if at least one song survived, e.g. a list of three with two invalid songs
        // keeps one and returns true.
        return !list.isEmpty();
    }

    public SongEntity() {
    }

    @Override
    public boolean deepEquals(DataEntity o) {
        if (this.equals(o)) {
            SongEntity that = (SongEntity) o;
            return Objects.equals(artist, that.artist)
                    && Objects.equals(title, that.title)
                    && Objects.equals(type, that.type)
                    && Objects.equals(rawInfo, that.rawInfo);
        } else
            return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SongEntity that = (SongEntity) o;
        return Objects.equals(artist, that.artist)
                && Objects.equals(title, that.title);
    }

    public String getArtist() {
        return artist;
    }

    public String getPlayableId() {
        return playableId;
    }

    public PlayableType getPlayableType() {
        return playableType;
    }

    public String getRawInfo() {
        return rawInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(artist, title);
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setPlayableId(String playableId) {
        this.playableId = playableId;
    }

    public void setPlayableType(PlayableType playableType) {
        this.playableType = playableType;
    }

    public void setRawInfo(String rawInfo) {
        this.rawInfo = rawInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SongEntity{" +
                "playableId='" + playableId + '\'' +
                ", playableType=" + playableType +
                ", artist='" + artist + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", rawInfo='" + rawInfo + '\'' +
                '}';
    }
}
