/*
 * Groups the station tag lists (serialized key "radio") and the podcast tag lists (key "podcast")
 * into one object. equals and hashCode combine the two nested objects, so equality carries down
 * into their list comparisons, and deepEquals delegates to equals. Either part may be null, and
 * Objects.equals and Objects.hash accept null, so two instances with both parts null are equal and
 * hash alike.
 */
package de.calteto.android.data.entities.firebase;

import aa.Expose;
import aa.SerializedName;

import de.calteto.android.data.entities.DataEntity;

import java.util.Objects;

public class RemoteTagShortList implements DataEntity
{
    @Expose
    @SerializedName( value = "radio" )
    private RemoteStationTagShortList stationLists;

    @Expose
    @SerializedName( value = "podcast" )
    private RemotePodcastTagShortList podcastLists;

    @Override
    public boolean deepEquals( DataEntity other ) {
        return equals( other );
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }
        RemoteTagShortList that = (RemoteTagShortList) o;
        return Objects.equals( podcastLists, that.podcastLists ) &&
                Objects.equals( stationLists, that.stationLists );
    }

    public RemotePodcastTagShortList getPodcastLists() {
        return podcastLists;
    }

    public RemoteStationTagShortList getStationLists() {
        return stationLists;
    }

    @Override
    public int hashCode() {
        return Objects.hash( podcastLists, stationLists );
    }

    @Override
    public String toString() {
        return "RemoteTagShortList{" +
                "podcastLists='" + podcastLists + '\'' +
                ", stationLists='" + stationLists + '\'' +
                '}';
    }
}
