/*
 * Gson model of one category in a highlights reply, holding its system name, its matches and the
 * server's match count. The name field is filled from the subdomain key, so getName returns that
 * subdomain text.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HighlightsCategory {
    @SerializedName("systemName")
    String systemName;
    @SerializedName("subdomain")
    String name;
    @SerializedName("numberMatches")
    int numberMatches;
    @SerializedName("matches")
    List<HighlightMatch> matches;

    public String getSystemName() {
        return systemName;
    }

    public String getName() {
        return name;
    }

    public int getNumberMatches() {
        return numberMatches;
    }

    public List<HighlightMatch> getMatches() {
        return matches;
    }
}
