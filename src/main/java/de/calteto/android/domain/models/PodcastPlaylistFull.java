/*
 * Extends a podcast playlist with the details of a full view: a description headline, a subtitle,
 * an updates text and an auto-download flag, all fixed at construction.
 */
package de.calteto.android.domain.models;

public class PodcastPlaylistFull extends PodcastPlaylist
{
    private static final String TAG = "PodcastPlaylistFull";

    private final String descriptionHeadline;
    private final String subTitle;
    private final String updates;
    private final boolean isAutoDownload;

    public PodcastPlaylistFull(
            String id,
            String name,
            String description,
            String logoUrl,
            boolean isFavourite,
            String descriptionHeadline,
            String subTitle,
            boolean isAutoDownload,
            String updates
    )
    {
        // The base part, including the identifier, is set up first; the constructor takes
        // isAutoDownload before updates, the reverse of the field order.
        super(id, name, description, logoUrl, isFavourite);

        this.descriptionHeadline = descriptionHeadline;
        this.subTitle = subTitle;
        this.isAutoDownload = isAutoDownload;
        this.updates = updates;
    }


    public String getDescriptionHeadline()
    {
        return descriptionHeadline;
    }


    public String getSubTitle()
    {
        return subTitle;
    }


    public String getUpdates()
    {
        return updates;
    }


    public boolean isAutoDownload()
    {
        return isAutoDownload;
    }


    @Override
    public String toString()
    {
        // Prints only the fields added here; id, name and the other base fields are left out.
        return "PodcastPlaylistFull{" +
                ", descriptionHeadline='" + descriptionHeadline + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", updates='" + updates + '\'' +
                ", isAutoDownload=" + isAutoDownload +
                '}';
    }
}
