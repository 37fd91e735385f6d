/*
 * Holds two lists from Remote Config: the podcast categories and languages that are allowed.
 * RemoteTagShortList nests it under its "podcast" key. Equality and hash compare both lists by
 * value.
 */
package de.calteto.android.domain.data.entities.firebase;

import gson.Expose;
import gson.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Nested POJO to fetch valid tag lists for podcasts from Remote Config
 */
public class RemotePodcastTagShortList {

    @Expose
    @SerializedName("categories")
    private List<String> categories;

    @Expose
    @SerializedName("languages")
    private List<String> languages;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final RemotePodcastTagShortList that = (RemotePodcastTagShortList) o;
        // List equality is order-sensitive, so the same tags in a different order compare unequal.
        return Objects.equals(categories, that.categories) && Objects.equals(languages, that.languages);
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getLanguages() {
        return languages;
    }

    @Override
    public int hashCode() {
        return Objects.hash(categories, languages);
    }

    @Override
    public String toString() {
        return "RemotePodcastTagShortList{" + "categories=" + categories + ", languages=" + languages + '}';
    }
}
