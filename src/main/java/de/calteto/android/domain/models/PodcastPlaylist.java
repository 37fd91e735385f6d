/*
 * Describes one podcast playlist for list display and favoriting: id, name, description, logo URL
 * and a favourite flag, all fixed at construction. The constructor derives a PlayableIdentifier
 * from the id with the podcast playlist type, and the display type is always PODCAST_PLAYLIST.
 * sufficientlyEqual decides whether two list items show the same content.
 */
package de.calteto.android.domain.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

public class PodcastPlaylist implements UiListItem, Favoriteable
{
    private static final String TAG = "PodcastPlaylist";

    public final boolean isFavourite;

    public final String id;
    public final String logoUrl;
    public final String description;
    public final String name;
    private final PlayableIdentifier mIdentifier;

    public PodcastPlaylist(
            String id,
            String name,
            String description,
            String logoUrl,
            boolean isFavourite
    )
    {
        this.id = id;
        // Built once here, so getIdentifier returns the same object on every call; a null id is
        // passed into it unchanged.
        mIdentifier = new PlayableIdentifier(id, PlayableType.PODCAST_PLAYLIST);
        this.name = name;
        this.description = description;
        this.logoUrl = logoUrl;
        this.isFavourite = isFavourite;
    }


    public String getName()
    {
        return name;
    }


    public String getDescription()
    {
        return description;
    }


    public String getLogoUrl()
    {
        return logoUrl;
    }


    @NonNull
    @Override
    public String getId()
    {
        return id;
    }


    @Override
    public DisplayType getDisplayType()
    {
        return DisplayType.PODCAST_PLAYLIST;
    }


    @Override
    public PlayableIdentifier getIdentifier()
    {
        return mIdentifier;
    }


    @Override
    public boolean isFavorite()
    {
        return isFavourite;
    }


    @Override
    public boolean sufficientlyEqual(UiListItem other)
    {
        if (this == other)
        {
            return true;
        }
        // The exact class check means a PodcastPlaylistFull never matches a plain PodcastPlaylist,
        // even with identical fields.
        if (other == null || getClass() != other.getClass())
        {
            return false;
        }
        PodcastPlaylist that = (PodcastPlaylist) other;
        // Only the five base fields are compared; fields added by subclasses are ignored, so two
        // subclass instances that differ only there count as equal.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) && isFavorite() ==
                that.isFavorite() && Objects.equals(description, that.description) && Objects.equals(
                logoUrl, that.logoUrl);
    }


    @Nullable
    @Override
    public Object getChangePayload(UiListItem newItem)
    {
        // Returns a new non-null object on every call, whatever the new item holds.
        return new Object();
    }


    @Override
    public UserState getUserState()
    {
        // A new PlayableUserState is created on each call; no user state is kept on this item.
        return new PlayableUserState();
    }


    @Override
    public String toString()
    {
        return "PodcastPlaylist{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", isFavorite=" + isFavourite +
                '}';
    }
}
