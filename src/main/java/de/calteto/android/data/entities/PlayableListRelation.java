/*
 * Links one playable list, by its numeric id, to one playable, by its id and type, with an
 * optional insertion position. Equality and hashing use the three link fields and leave out
 * insertIndex. Two relations that differ only in position therefore count as the same link.
 */
package de.calteto.android.data.entities;

import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

/**
 * Links a {@link PlayableListEntity} to a {@link PlayableEntity}.
 */
public final class PlayableListRelation
{
    public final long playableListId;
    public final String playableId;
    public final PlayableType playableType;

    /**
     * Boxed, so it may be null when no position is given; it is left out of equals, hashCode and
     * toString.
     */
    public final Integer insertIndex;

    public PlayableListRelation( long playableListId, String playableId, PlayableType playableType,
                                 Integer insertIndex)
    {
        this.playableListId = playableListId;
        this.playableId = playableId;
        this.playableType = playableType;
        this.insertIndex = insertIndex;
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

        PlayableListRelation that = (PlayableListRelation) o;

        // playableType is an enum and compared with ==; playableId uses Objects.equals, so two
        // null ids match.
        return playableListId == that.playableListId && Objects.equals( playableId, that.playableId )
                && playableType == that.playableType;
    }

    @Override
    public int hashCode()
    {
        // Uses the same three fields as equals, so duplicates collapse in a HashSet whatever their
        // insertIndex.
        return Objects.hash( playableListId, playableId, playableType );
    }

    @Override
    public String toString()
    {
        return "PlayableListRelation{" +
                "listId=" + playableListId +
                ", playableId='" + playableId + '\'' +
                ", playableType=" + playableType +
                '}';
    }
}
