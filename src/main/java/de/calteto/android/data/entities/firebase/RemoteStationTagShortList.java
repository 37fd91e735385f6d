/*
 * Carries five lists of radio station tag strings (genres, topics, cities, languages, countries)
 * filled from serialized data, with a plain getter for each. equals compares all five lists and
 * hashCode hashes the same five, and deepEquals delegates to equals, which keeps the three
 * consistent. A new field has to be added to all three and to toString.
 */
package de.calteto.android.data.entities.firebase;

import aa.Expose;
import aa.SerializedName;

import de.calteto.android.data.entities.DataEntity;

import java.util.Objects;

import java.util.List;

public class RemoteStationTagShortList implements DataEntity
{
    @SerializedName( value = "genres" )
    @Expose
    private List<String> genres;

    @SerializedName( value = "topics" )
    @Expose
    private List<String> topics;

    @SerializedName( value = "cities" )
    @Expose
    private List<String> cities;

    @SerializedName( value = "languages" )
    @Expose
    private List<String> languages;

    @SerializedName( value = "countries" )
    @Expose
    private List<String> countries;

    @Override
    public boolean deepEquals( DataEntity other ) {
        return equals( other );
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) { return true; }
        // Only an object of exactly this class can compare equal.
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }
        RemoteStationTagShortList that = (RemoteStationTagShortList) o;
        // Each list is compared by its own equals, which for standard lists means the same
        // elements in the same order. Two null lists count as equal through Objects.equals, so an
        // absent field on both sides does not break equality.
        return Objects.equals( cities, that.cities ) &&
                Objects.equals( countries, that.countries ) &&
                Objects.equals( languages, that.languages ) &&
                Objects.equals( topics, that.topics ) &&
                Objects.equals( genres, that.genres );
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
        return Objects.hash( cities, countries, languages, topics, genres );
    }

    @Override
    public String toString() {
        return "RemoteStationTagShortList{" +
                "cities=" + cities +
                ", countries=" + countries +
                ", languages=" + languages +
                ", topics=" + topics +
                ", genres=" + genres +
                '}';
    }
}
