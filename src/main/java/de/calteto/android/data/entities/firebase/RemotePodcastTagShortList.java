/*
 * Carries two lists of podcast tag strings, languages and categories, filled from serialized data
 * through the annotated fields. equals compares both lists, and hashCode hashes the same two
 * fields so that equal objects hash alike. deepEquals delegates to equals, so it goes no deeper
 * than the lists' own equals.
 */
package de.calteto.android.data.entities.firebase;

import aa.Expose;
import aa.SerializedName;

import de.calteto.android.data.entities.DataEntity;

import java.util.Objects;

import java.util.List;

public class RemotePodcastTagShortList implements DataEntity
{
    @SerializedName( value = "languages" )
    @Expose
    private List<String> languages;

    @SerializedName( value = "categories" )
    @Expose
    private List<String> categories;

    @Override
    public boolean deepEquals( DataEntity other ) {
        return equals( other );
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) { return true; }
        // Requires exactly the same class, so an instance of a subclass never equals one of this
        // class.
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }
        RemotePodcastTagShortList that = (RemotePodcastTagShortList) o;
        return Objects.equals( categories, that.categories ) &&
                Objects.equals( languages, that.languages );
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getLanguages() {
        return languages;
    }

    @Override
    public int hashCode() {
        return Objects.hash( categories, languages );
    }

    @Override
    public String toString() {
        return "RemotePodcastTagShortList{" +
                "categories=" + categories +
                ", languages=" + languages +
                '}';
    }
}
