/*
 * Gson model of a named group of matches; toString prints the matches list, each item through
 * Match.toString.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("matches")
    List<Match> matches;
    @SerializedName("name")
    String name;

    public List<Match> getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }


    @Override
    public String toString() {
        return matches.toString();
    }

}
