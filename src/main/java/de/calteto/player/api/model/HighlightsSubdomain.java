/*
 * Unwraps a subdomain object whose text sits under the value key, as HighlightMatch uses it.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class HighlightsSubdomain {

    @SerializedName("value")
    String subdomain;

    public String getSubdomain() {
        return subdomain;
    }
}
