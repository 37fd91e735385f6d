/*
 * Unwraps a station name object whose text sits under the value key.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class HighlightsName {
    @SerializedName("value")
    String name;

    public String getName() {
        return name;
    }
}
