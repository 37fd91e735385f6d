/*
 * Carries the local download state of one episode: its id, title, a nullable requested flag and a
 * done flag. Setters fill it field by field, and equals, hashCode and toString cover all four
 * fields, so a difference in the title alone makes two states unequal.
 */
package de.calteto.android.data.database.views;

import java.util.Objects;

/**
 * Describes local download state of an episode
 */
public class DownloadStateEntity {

    private String episodeId;

    private String title;

    /**
     * Boxed Boolean, so it can be null besides true and false; code that unboxes the result of
     * getDownloadRequested has to handle null first.
     */
    private Boolean downloadRequested;

    /**
     * Primitive, so it is false until setDownloadDone sets it.
     */
    private boolean downloadDone;

    @Override
    public boolean equals(Object o) {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        DownloadStateEntity that = (DownloadStateEntity) o;
        return downloadDone == that.downloadDone
                && Objects.equals( episodeId, that.episodeId )
                && Objects.equals( downloadRequested, that.downloadRequested )
                && Objects.equals( title, that.title );
    }

    public Boolean getDownloadRequested()
    {
        return downloadRequested;
    }

    public String getEpisodeId()
    {
        return episodeId;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( episodeId, downloadRequested, downloadDone, title );
    }

    public boolean isDownloadDone()
    {
        return downloadDone;
    }

    public void setDownloadDone( boolean downloadDone )
    {
        this.downloadDone = downloadDone;
    }

    public void setDownloadRequested( Boolean downloadRequested )
    {
        this.downloadRequested = downloadRequested;
    }

    public void setEpisodeId( String episodeId )
    {
        this.episodeId = episodeId;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        // The episode id is printed under the label id, not episodeId.
        return "DownloadStateEntity{" +
                "id='" + episodeId + '\'' +
                ", downloadRequested=" + downloadRequested +
                ", downloadDone=" + downloadDone +
                ", title='" + title + '\'' +
                '}';
    }

}
