/*
 * Records a search term with the time it was last searched, the time defaulting to TimeUtils.now()
 * taken when the object is built. Equality and hashing use only the term, so repeated searches for
 * the same text compare equal regardless of time.
 */
package de.calteto.android.data.entities;

import aa.SerializedName;

import java.util.Objects;

import lg.TimeUtils;

public class SearchTermEntity implements DataEntity {
    @SerializedName("searchTerm")
    private String searchTerm;

    @SerializedName("lastSearchedTime")
    private long lastSearchedTime = TimeUtils.now();

    public SearchTermEntity(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    @Override
    public boolean deepEquals(DataEntity o) {
        // With no other fields in equals, deep equality adds nothing here and lastSearchedTime is
        // never compared.
        return this.equals(o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchTermEntity that = (SearchTermEntity) o;
        // compareTo returning 0 means an exact, case-sensitive match, so "Jazz" and "jazz" are
        // distinct terms.
        return searchTerm.compareTo(that.searchTerm) == 0;
    }

    public long getLastSearchedTime() {
        return lastSearchedTime;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    @Override
    public int hashCode() {
        return Objects.hash(searchTerm);
    }

    public void setLastSearchedTime(long lastSearchedTime) {
        this.lastSearchedTime = lastSearchedTime;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    @Override
    public String toString() {
        return "SearchTermEntity{" +
                "searchTerm='" + searchTerm + '\'' +
                ", lastSearchedTime='" + lastSearchedTime + '\'' +
                '}';
    }
}
