/*
 * Adds auto-download, subscription and playback speed to the user state kept by the superclass.
 * PlayableEntity holds one of these and creates it lazily. equals and hashCode call the superclass
 * versions first and then add the favourite flag and rank plus the three local fields.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

public class PlayableUserStateEntity extends UserStateEntity
{
    private boolean isAutoDownload;
    private boolean isSubscribed;
    /**
     * Starts at 1, unlike the player state's speed, which starts at 0.
     */
    private float speed = 1f;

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

        // The superclass check comes after the class check, so its own fields must also match
        // before the local ones are compared.
        if ( !super.equals( o ) )
        {
            return false;
        }

        PlayableUserStateEntity that = (PlayableUserStateEntity) o;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the Float hash used in hashCode.
        return isFavourite() == that.isFavourite() && getFavouriteRank() == that.getFavouriteRank()
                && isAutoDownload == that.isAutoDownload
                && isSubscribed == that.isSubscribed && Float.compare( speed, that.speed ) == 0;
    }

    public float getSpeed()
    {
        return speed;
    }

    @Override
    public int hashCode()
    {
        // Includes every field that equals compares, so equal states hash alike.
        return Objects.hash( super.hashCode(), isFavourite(), getFavouriteRank(), isAutoDownload,
                isSubscribed, speed );
    }

    public boolean isAutoDownload()
    {
        return isAutoDownload;
    }

    public boolean isSubscribed()
    {
        return isSubscribed;
    }

    public void setAutoDownload( boolean autoDownload )
    {
        isAutoDownload = autoDownload;
    }

    /**
     * No range check; any float, including 0 or negative values, is stored as given.
     */
    public void setSpeed( float speed )
    {
        this.speed = speed;
    }

    public void setSubscribed( boolean subscribed )
    {
        isSubscribed = subscribed;
    }

    @Override
    public String toString()
    {
        return "PlayableUserStateEntity{" + super.toString() +
                ", isAutoDownload=" + isAutoDownload +
                ", isSubscribed=" + isSubscribed +
                ", isFavorite=" + isFavourite() +
                ", favouriteRank=" + getFavouriteRank() +
                ", speed=" + speed +
                '}';
    }
}
