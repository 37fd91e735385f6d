/*
 * Holds one highlight entry read from serialized data: a display name, a system name, start and
 * expiration date strings, and lists of station and podcast identifiers. validate keeps only the
 * non-null entries that have at least one of the two names. The name getters then fill whichever
 * name is empty from the other, so after validation both getters return a non-empty value. getType
 * picks station or podcast by which list has content, and getPlayables returns the matching list.
 * Equality and hashing use only the system name.
 */
package de.calteto.android.data.entities.firebase;

import aa.SerializedName;

import android.text.TextUtils;

import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lg.CollectionUtils;

public class HighlightsEntity
{
    @SerializedName( value = "name" )
    private String mName;

    @SerializedName( value = "systemName" )
    private String mSystemName;

    @SerializedName( value = "startDate" )
    private String mStartDate;

    @SerializedName( value = "expirationDate" )
    private String mExpirationDate;

    @SerializedName( value = "stations" )
    private List<String> mStations;

    @SerializedName( value = "podcasts" )
    private List<String> mPodcasts;

    /**
     * An empty input gives an empty list. Otherwise the result is a new list that keeps input
     * order; for example, [null, {name "A"}, {systemName ""}] yields only the "A" entry.
     */
    public static List<HighlightsEntity> validate( List<HighlightsEntity> highlights ) {
        if ( CollectionUtils.isEmpty( highlights ) ) {
            return Collections.emptyList();
        }

        //At this point, we still have a list. So just sort out the invalid highlights (which must
        //have a name OR a system name) and then 'reduce' the list to the valid items.
        List<HighlightsEntity> newList = new ArrayList<>();
        for ( HighlightsEntity highlight : highlights ) {
            if ( highlight != null &&
                    ( !TextUtils.isEmpty( highlight.getName() ) || !TextUtils.isEmpty( highlight.getSystemName() ) ) ) {
                newList.add( highlight );
            }
        }
        return newList;
    }

    public String getExpirationDate() {
        return mExpirationDate;
    }

    public String getName() {
        // Falls back to the system name and stores it in mName, so the first call can change
        // state. If both names are empty, the system name is returned as it stands, null or empty.
        if ( TextUtils.isEmpty( mName ) ) {
            mName = mSystemName;
        }
        return mName;
    }

    public List<String> getPlayables() {
        return getType() == PlayableType.STATION ? mStations : mPodcasts;
    }

    public List<String> getPodcasts() {
        return mPodcasts;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public List<String> getStations() {
        return mStations;
    }

    public String getSystemName() {
        if ( TextUtils.isEmpty( mSystemName ) ) {
            mSystemName = mName;
        }
        return mSystemName;
    }

    /**
     * Throws IllegalStateException when both lists are empty. When both have content, stations
     * win: a highlight with 2 stations and 3 podcasts is STATION.
     */
    public PlayableType getType() {
        if ( CollectionUtils.isEmpty( mStations ) && CollectionUtils.isEmpty( mPodcasts ) ) {
            throw new IllegalStateException( "Trying to access type of an invalid highlight" );
        }

        return CollectionUtils.isEmpty( mStations ) ? PlayableType.PODCAST : PlayableType.STATION;
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }
        HighlightsEntity that = (HighlightsEntity) o;
        // Reads the field directly, so a system name copied from the name counts here only after
        // getSystemName has been called on that instance.
        return Objects.equals( mSystemName, that.mSystemName );
    }

    @Override
    public int hashCode() {
        return Objects.hash( mSystemName );
    }

    @Override
    public String toString() {
        return "HighlightsEntity{" +
                "name='" + mName + '\'' +
                ", systemName='" + mSystemName + '\'' +
                ", startDate='" + mStartDate + '\'' +
                ", expirationDate='" + mExpirationDate + '\'' +
                ", stations=" + mStations +
                ", podcasts=" + mPodcasts +
                '}';
    }
}
