/*
 * Gson model of one configured station section as returned by HighlightsConfigApi. It holds a
 * position, a title read from the name key, and a list of StationItem entries. The fields are set
 * by Gson from the JSON, and the class has getters but no setters.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigurableStationSection {

    @SerializedName("position")
    int position;
    @SerializedName("name")
    String sectionTitle;
    @SerializedName("stations")
    List<StationItem> stations;

    public int getPosition() {
        return position;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public List<StationItem> getStations() {
        return stations;
    }

    @Override
    public String toString() {
        return "ConfigurableStationSection{" +
                "position=" + position +
                ", sectionTitle='" + sectionTitle + '\'' +
                ", stations=" + stations +
                '}';
    }
}
