/*
 * Gson model of one highlighted station: a numeric id, a lastModified string kept unparsed, and a
 * name and subdomain each wrapped in a small object whose value key holds the text. The getters
 * unwrap those objects, so getStationName and getSubDomain throw NullPointerException when the
 * name or subdomain key is missing.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class HighlightMatch {

    @SerializedName("id")
    long stationId;
    @SerializedName("lastModified")
    String lastModified;
    @SerializedName("name")
    HighlightsName stationName;
    @SerializedName("subdomain")
    HighlightsSubdomain subDomain;

    public long getStationId() {
        return stationId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getStationName() {
        return stationName.getName();
    }

    public String getSubDomain() {
        return subDomain.getSubdomain();
    }

    /**
     * Prints the wrapper objects themselves rather than their text, because HighlightsName and
     * HighlightsSubdomain declare no toString of their own.
     */
    @Override
    public String toString() {
        return "HighlightMatch{" +
                "stationId=" + stationId +
                ", lastModified='" + lastModified + '\'' +
                ", stationName='" + stationName + '\'' +
                ", subDomain='" + subDomain + '\'' +
                '}';
    }
}
