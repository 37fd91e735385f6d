/*
 * Holds a named list of playables read through Gson, together with local data: a numeric id, a
 * local modification time, the inner type and the last requested page. The static validate
 * overloads run after parsing. They set the system name and inner type, then pass each element
 * through PlayableEntity.validate and drop the invalid ones in place. Equality uses only the local
 * id, while deepEquals also compares the list's own metadata. It does not compare the elements.
 */
package de.calteto.android.data.entities;

import aa.SerializedName;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PlayableListEntity implements DataListEntity<PlayableEntity>
{
    /**
     * Sets the system name from the tag and then runs the type-only overload, so the tag replaces
     * any systemName the JSON supplied.
     */
    public static boolean validate( PlayableListEntity entity, String tag, PlayableType type )
    {
        Objects.requireNonNull(entity);
        Objects.requireNonNull(tag);

        entity.setSystemName( tag );

        return validate( entity, type );
    }

    /**
     * The inner type is stored before the elements are checked; a null type is stored too, and
     * then validatePlayables throws.
     */
    public static boolean validate( PlayableListEntity entity, PlayableType type )
    {
        entity.setInnerType( type );
        // getElements replaces a null list with an empty one, so a list with no elements passes
        // trivially.
        return validatePlayables( entity.getElements(), type );
    }

    /**
     * Removes elements that fail PlayableEntity.validate from the given list in place, and stamps
     * the type onto the ones that remain. For example, three elements where the second has an
     * empty id leave two, both carrying type. Any invalid element requires a list that supports
     * Iterator.remove. The result is always true, even if every element was removed.
     */
    public static boolean validatePlayables( List<PlayableEntity> entities, PlayableType type )
    {
        Objects.requireNonNull(entities);
        Objects.requireNonNull(type);

        // An explicit iterator is used because removing through it is the way to drop elements
        // while looping without a ConcurrentModificationException.
        Iterator<PlayableEntity> it = entities.iterator();
        while ( it.hasNext() )
        {
            if ( !PlayableEntity.validate( it.next(), type ) )
            {
                it.remove();
            }
        }
        return true;
    }

    /**
     * Overwritten by validate when the tag overload is used.
     */
    @SerializedName("systemName")
    private String                 systemName;
    @SerializedName("title")
    private String                 title;
    @SerializedName("lastModified")
    private long                   lastModified;
    @SerializedName("totalCount")
    private Integer                totalCount;
    @SerializedName("displayType")
    private DisplayType            displayType;
    private String                 dependency;
    /**
     * Gson accepts any of these four keys for the element array.
     */
    @SerializedName(value = "playables", alternate = { "elements", "playableElements", "Playables" })
    private List<PlayableEntity>   elements;
    // additional metadata fields
    private long                   id;
    private Long                   lastLocalModified;
    private PlayableType           mInnerType;
    /**
     * Plain int, 0 until setLastRequestedPage is called; not part of equals or deepEquals.
     */
    private int                    mLastRequestedPage;

    public PlayableListEntity()
    {
        //empty
    }

    /**
     * A non-list argument makes equals return false before the casts are reached. The elements and
     * mLastRequestedPage are not compared, so lists with the same metadata but different contents
     * are deep-equal.
     */
    @Override
    public boolean deepEquals( DataEntity other )
    {
        return equals( other )
                && Objects.equals( systemName, ( (PlayableListEntity) other ).systemName )
                && Objects.equals( title, ( (PlayableListEntity) other ).title )
                && lastModified == ( (PlayableListEntity) other ).getLastModified()
                && Objects.equals( totalCount, ( (PlayableListEntity) other ).totalCount )
                && Objects.equals( displayType, ( (PlayableListEntity) other ).displayType )
                && Objects.equals( dependency, ( (PlayableListEntity) other ).dependency )
                && Objects.equals( mInnerType, ( (PlayableListEntity) other ).mInnerType )
                && Objects.equals( lastLocalModified, ( (PlayableListEntity) other ).lastLocalModified );
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }

        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        PlayableListEntity that = (PlayableListEntity) o;

        // Only the local id counts, so two lists with different titles or elements but the same id
        // are equal.
        return id == that.id;
    }

    public String getDependency()
    {
        return dependency;
    }

    public DisplayType getDisplayType()
    {
        return displayType;
    }

    /**
     * The empty list from Collections.emptyList cannot be modified; adding to it throws until
     * setElements supplies a mutable list.
     */
    @Override
    public List<PlayableEntity> getElements()
    {
        if (elements == null)
        {
            elements = Collections.emptyList();
        }
        return elements;
    }

    public long getId()
    {
        return id;
    }

    public PlayableType getInnerType()
    {
        return mInnerType;
    }

    public Long getLastLocalModified()
    {
        return lastLocalModified;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public int getLastRequestedPage()
    {
        return mLastRequestedPage;
    }

    public String getSystemName()
    {
        return systemName;
    }

    public String getTitle()
    {
        return title;
    }

    public Integer getTotalCount()
    {
        return totalCount;
    }

    @Override
    public int hashCode()
    {
        // Hashes only id, matching equals.
        return Objects.hash( id );
    }

    public void setDependency( String dependency )
    {
        this.dependency = dependency;
    }

    public void setDisplayType( DisplayType displayType )
    {
        this.displayType = displayType;
    }

    public void setElements( List<PlayableEntity> elements )
    {
        this.elements = elements;
    }

    public void setId( long id )
    {
        this.id = id;
    }

    public void setInnerType( PlayableType innerType )
    {
        mInnerType = innerType;
    }

    public void setLastLocalModified( Long lastLocalModified )
    {
        this.lastLocalModified = lastLocalModified;
    }

    public void setLastModified( long lastModified )
    {
        this.lastModified = lastModified;
    }

    public void setLastRequestedPage( int lastRequestedPage )
    {
        mLastRequestedPage = lastRequestedPage;
    }

    public void setSystemName( String systemName )
    {
        this.systemName = systemName;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    public void setTotalCount( Integer totalCount )
    {
        this.totalCount = totalCount;
    }

    @Override
    public String toString()
    {
        // Prints the elements field directly, so it shows null when getElements has never been
        // called on a list without elements.
        return "PlayableListEntity{" +
                "id=" + id +
                ", systemName='" + systemName + '\'' +
                ", innerType='" + mInnerType + '\'' +
                ", title='" + title + '\'' +
                ", dependency='" + dependency + '\'' +
                ", lastModified=" + lastModified +
                ", lastLocalModified=" + lastLocalModified +
                ", totalCount=" + totalCount +
                ", displayType='" + displayType + '\'' +
                ", elements=" + elements +
                '}';
    }

    /**
     * Builds a list locally rather than from JSON; id stays 0 and title and totalCount stay null.
     */
    public PlayableListEntity( String tag, List<PlayableEntity> list, PlayableType type )
    {
        systemName = tag;
        elements = list;
        mInnerType = type;
    }

    /**
     * Copies name and title from the source entity and types the result as a podcast playlist list
     * with the given display type.
     */
    public PlayableListEntity( PodcastPlaylistListEntity srcEntity, List<PlayableEntity> listOfFavouritePodcasts, DisplayType displayType )
    {
        systemName = srcEntity.getSystemName();
        title = srcEntity.getTitle();
        // totalCount is the size of the passed list, for example 4 favourites gives 4; a null list
        // throws NullPointerException here.
        totalCount = listOfFavouritePodcasts.size();
        this.displayType = displayType;
        mInnerType = PlayableType.PODCAST_PLAYLIST;

        elements = listOfFavouritePodcasts;
    }

}
