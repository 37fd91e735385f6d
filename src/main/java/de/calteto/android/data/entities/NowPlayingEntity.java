/*
 * Holds the title and station id of what is currently playing, read from the JSON keys title and
 * stationId.
 */
package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

public class NowPlayingEntity implements DataEntity
{
    //<editor-fold desc="Public API">
    @Override
    public boolean deepEquals( DataEntity other )
    {
        // Only station ids are compared, so entries with different titles on the same station are
        // deep-equal; equals is not overridden and stays identity-based.
        return (( NowPlayingEntity ) other ).mStationId.compareTo( mStationId ) == 0;
    }

    public String getStationId()
    {
        return mStationId;
    }

    public String getTitle()
    {
        return mTitle;
    }

    @Override
    public String toString()
    {
        return "NowPlayingEntity{" +
                "mTitle='" + mTitle + '\'' +
                ", mStationId='" + mStationId + '\'' +
                '}';
    }
    //</editor-fold>


    //<editor-fold desc="Private fields">
    @SerializedName( "title" )
    private String mTitle;

    @SerializedName( "stationId" )
    private String mStationId;
    //</editor-fold>
}
