/*
 * Is the root object from Remote Config. It maps the "radio" key to station tag lists and the
 * "podcast" key to podcast tag lists. Either part stays null when its key is absent, and equality
 * compares both parts by value through their own equals.
 */
package de.calteto.android.domain.data.entities.firebase;

import gson.Expose;
import gson.SerializedName;

import java.util.Objects;

/**
 * POJO to fetch valid tag lists for stations and podcasts from Remote Config.
 */
public class RemoteTagShortList {

    /**
     * The JSON key is "radio", not "station", so the names must stay in step with the Remote
     * Config payload.
     */
    @Expose
    @SerializedName("radio")
    private RemoteStationTagShortList stationLists;

    @Expose
    @SerializedName("podcast")
    private RemotePodcastTagShortList podcastLists;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final RemoteTagShortList that = (RemoteTagShortList) o;
        return Objects.equals(podcastLists, that.podcastLists) && Objects.equals(stationLists,
                that.stationLists);
    }

    public RemotePodcastTagShortList getPodcastLists() {
        return podcastLists;
    }

    public RemoteStationTagShortList getStationLists() {
        return stationLists;
    }

    @Override
    public int hashCode() {
        return Objects.hash(podcastLists, stationLists);
    }

    @Override
    public String toString() {
        // Each nested object's toString is wrapped in quotes, so a missing part prints as 'null'.
        return "RemoteTagShortList{" + "podcastLists='" + podcastLists + '\'' + ", stationLists='" + stationLists + '\'' + '}';
    }
}
