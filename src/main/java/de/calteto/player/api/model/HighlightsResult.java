/*
 * Top-level Gson model of the highlights reply from RadioDeApi, holding its category list.
 * toString prints that list and throws when it is null.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HighlightsResult {
    @SerializedName("categories")
    List<HighlightsCategory> categories;

    public List<HighlightsCategory> getCategories() {
        return categories;
    }

    @Override
    public String toString() {
        return categories.toString();
    }
}
