/*
 * Gson model of a named result category holding its matches, its name and the server's
 * numberMatches count. That count is read separately and is never checked against the size of
 * matches. toString prints only the matches and throws NullPointerException when they are absent.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("matches")
    List<Match> matches;
    @SerializedName("name")
    String name;
    @SerializedName("numberMatches")
    int numberMatches;

    public List<Match> getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }

    public int getNumberMatches() {
        return numberMatches;
    }

    @Override
    public String toString() {
        return matches.toString();
    }
}
