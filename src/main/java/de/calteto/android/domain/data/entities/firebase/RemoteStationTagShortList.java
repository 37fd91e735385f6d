/*
 * Holds five lists from Remote Config: the station cities, countries, genres, languages and topics
 * that are allowed. RemoteTagShortList nests it under its "radio" key. Equals, hashCode and
 * toString all cover the same five fields, so a new field must be added to each of them to keep
 * equal objects hashing alike.
 */
package de.calteto.android.domain.data.entities.firebase;

import gson.Expose;
import gson.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Nested POJO to fetch valid tag lists for stations from Remote Config
 */
public class RemoteStationTagShortList {

    @Expose
    @SerializedName("cities")
    private List<String> cities;

    @Expose
    @SerializedName("countries")
    private List<String> countries;

    @Expose
    @SerializedName("genres")
    private List<String> genres;

    @Expose
    @SerializedName("languages")
    private List<String> languages;

    @Expose
    @SerializedName("topics")
    private List<String> topics;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final RemoteStationTagShortList that = (RemoteStationTagShortList) o;
        // Each list is compared with Objects.equals, so two null lists match, and list order
        // matters.
        return Objects.equals(cities, that.cities) && Objects.equals(countries,
                that.countries) && Objects.equals(languages, that.languages) && Objects.equals(
                topics, that.topics) && Objects.equals(genres, that.genres);
    }

    public List<String> getCities() {
        return cities;
    }

    public List<String> getCountries() {
        return countries;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public List<String> getTopics() {
        return topics;
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals, in a different order, which is harmless for
        // correctness.
        return Objects.hash(cities, countries, languages, topics, genres);
    }

    @Override
    public String toString() {
        return "RemoteStationTagShortList{" + "cities=" + cities + ", countries=" + countries +
                ", languages=" + languages + ", topics=" + topics + ", genres=" + genres + '}';
    }
}
