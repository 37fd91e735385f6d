/*
 * Gson-decoded reference to a station by subdomain together with its position, read through
 * getters and printed with both fields by toString.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class StationItem {

    @SerializedName("subdomain")
    String subdomain;

    @SerializedName("position")
    int position;

    public int getPosition() {
        return position;
    }

    public String getSubdomain() {
        return subdomain;
    }

    @Override
    public String toString() {
        return "StationItem{" +
                "position=" + position +
                ", subdomain='" + subdomain + '\'' +
                '}';
    }
}
