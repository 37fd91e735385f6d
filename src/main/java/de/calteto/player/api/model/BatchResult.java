/*
 * Holds the stations decoded from a batch reply. The JSON key body is mapped onto the stations
 * list, and toString prints just that list.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchResult {

    @SerializedName("body")
    List<Station> stations;

    public List<Station> getStations() {
        return stations;
    }

    @Override
    public String toString() {
        return "BatchResult{" +
                "stations=" + stations +
                '}';
    }
}
