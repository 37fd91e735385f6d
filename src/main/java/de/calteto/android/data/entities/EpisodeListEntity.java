/*
 * Represents a list of episodes from the API, with its id, title, total count and modification
 * time, plus a lastLocalModified value. The element list is read under either of two JSON names.
 * validate checks that the list is non-empty, then removes in place every episode that
 * EpisodeEntity.validate rejects. Equality rests on id, and deepEquals compares the list's own
 * metadata but not its episodes.
 */
package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * API entity for a list of episodes.
 */
public class EpisodeListEntity implements DataListEntity<EpisodeEntity> {
    private static final String TAG = EpisodeListEntity.class.getSimpleName();

    @SerializedName("id")
    private long id;

    @SerializedName( "lastModified" )
    private long lastModified;

    @SerializedName( "title" )
    private String title;

    @SerializedName( "totalCount" )
    private int totalCount;


    private long lastLocalModified;


    // The API names the element list either "episodes" or "elements"
    @SerializedName( value = "episodes", alternate = "elements" )
    private List<EpisodeEntity> elements;

    public static boolean validate( EpisodeListEntity entity ) {
        Objects.requireNonNull( entity );

        // getElements turns a null list into an empty one, so a missing list also fails here.
        if ( entity.getElements().isEmpty() ) {
            Timber.tag( TAG ).i( "API Data invalid, expected non-empty result, but found [%s]", entity.getElements() );
            return false;
        }

        // Removing through the iterator lets invalid episodes be deleted during the loop; the
        // underlying list must support remove.
        Iterator<EpisodeEntity> episodeIterator = entity.getElements().iterator();
        while (episodeIterator.hasNext()) {
            EpisodeEntity episode = episodeIterator.next();
            if (!EpisodeEntity.validate(episode)) {
                episodeIterator.remove();
            }
        }

        // Returns true once the list was non-empty, even if filtering dropped every episode: three
        // episodes with one empty id leave two, and three invalid ones leave an empty list; both
        // cases return true.
        return true;
    }

    @Override
    public boolean deepEquals( DataEntity other )
    {
        if( !this.equals( other ) )
        {
            return false;
        }

        EpisodeListEntity que = (EpisodeListEntity) other;

        // Elements are not compared, so two lists with the same id, title, counts and times are
        // deep-equal even if their episodes differ.
        return Objects.equals( this.title, que.getTitle() ) &&
                this.lastModified == que.getLastModified() &&
                this.totalCount == que.totalCount &&
                this.lastLocalModified == que.lastLocalModified;
    }

        @Override
    public boolean equals( Object o )
    {
        if( this == o )
        {
            return true;
        }
        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        EpisodeListEntity entity = (EpisodeListEntity) o;
        return id == entity.id;
    }

    public List<EpisodeEntity> getElements() {
        // Replaces null with the immutable Collections.emptyList() and keeps it, so adding to the
        // returned list throws UnsupportedOperationException until setElements supplies a mutable
        // one.
        if ( elements == null ) {
            elements = Collections.emptyList();
        }

        return elements;
    }

    public long getId() {
        return id;
    }

    public long getLastLocalModified() {
        return lastLocalModified;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( id );
    }

    public void setElements( List<EpisodeEntity> elements ) {
        this.elements = elements;
    }

    public void setId( long id ) {
        this.id = id;
    }

    public void setLastLocalModified( long lastLocalModified ) {
        this.lastLocalModified = lastLocalModified;
    }

    public void setLastModified( long lastModified ) {
        this.lastModified = lastModified;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public void setTotalCount( int totalCount ) {
        this.totalCount = totalCount;
    }


    @Override
    public String toString() {
        // Prints the elements field directly, so it shows null if the list is missing and
        // getElements was never called.
        return "EpisodeListEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", lastModified=" + lastModified +
                ", totalCount=" + totalCount +
                ", lastLocalModified=" + lastLocalModified +
                ", elements=" + elements +
                '}';
    }
}
