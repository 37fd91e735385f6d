/*
 * Holds a podcast id paired with whether auto download is on, as a mutable bean with value
 * semantics: equals, hashCode and toString all use both fields, so two instances with the same id
 * and flag compare equal and hash alike.
 */
package de.calteto.android.data.database.views;

import java.util.Objects;

/**
 * Describes the auto download setting of a podcast
 */
public class AutoDownloadStateEntity {

    private String podcastId;

    private boolean isAutoDownload;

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
        AutoDownloadStateEntity that = (AutoDownloadStateEntity) o;
        // Compares the primitive flag first, then the id through Objects.equals, so a null id on
        // both sides counts as equal.
        return isAutoDownload == that.isAutoDownload
                && Objects.equals( podcastId, that.podcastId );
    }

    public String getPodcastId()
    {
        return podcastId;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( podcastId, isAutoDownload );
    }

    public boolean isAutoDownload()
    {
        return isAutoDownload;
    }

    public void setAutoDownload( boolean autoDownload )
    {
        isAutoDownload = autoDownload;
    }

    public void setPodcastId( String podcastId )
    {
        this.podcastId = podcastId;
    }

    @Override
    public String toString()
    {
        return "AutoDownloadStateEntity{" +
                "podcastId='" + podcastId + '\'' +
                ", isAutoDownload=" + isAutoDownload +
                '}';
    }
}
