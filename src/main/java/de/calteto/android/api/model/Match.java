/*
 * Gson model pairing a station with its id and stationType string. toString delegates to the
 * station, so station must be set before printing.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

public class Match {

    @SerializedName("stationType")
    String stationType;
    @SerializedName("station")
    Station station;
    @SerializedName("id")
    String id;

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
        return station.toString();
    }

}
