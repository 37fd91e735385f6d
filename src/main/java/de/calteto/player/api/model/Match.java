/*
 * Gson model of one search hit: a string id, a station-type string and the full Station it refers
 * to. Category holds these in its matches list, and toString includes the nested Station's own
 * string form.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class Match {
    @SerializedName("id")
    String id;
    @SerializedName("stationType")
    String stationType;
    @SerializedName("station")
    Station station;

    public String getId() {
        return id;
    }

    public String getStationType() {
        return stationType;
    }

    public Station getStation() {
        return station;
    }

    @Override
    public String toString() {
        return "Match{" +
                "id='" + id + '\'' +
                ", stationType='" + stationType + '\'' +
                ", station=" + station +
                '}';
    }
}
