/*
 * Station kinds. getIdentifier lowercases the constant name, so RADIO_STATION yields
 * radio_station, the same string Gson maps it from.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public enum StationType {
    
    @SerializedName("radio_station") RADIO_STATION,
    @SerializedName("podcast") PODCAST;

    public String getIdentifier() {
        return name().toLowerCase();
    }
}
