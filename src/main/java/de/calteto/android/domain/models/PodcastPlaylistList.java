/*
 * Groups podcast playlists under a system name and a display title as one data model. The list
 * reference passed in is stored and returned as is, so later changes by whoever holds it show
 * through getPodcastPlaylists.
 */
package de.calteto.android.domain.models;

import java.util.List;

public final class PodcastPlaylistList implements DataModel
{
    private static final String TAG = "PodcastPlaylistList";

    private final String systemName;
    private final String title;
    private final List<PodcastPlaylist> podcastPlaylists;

    public PodcastPlaylistList(
            String systemName,
            String title,
            List<PodcastPlaylist> podcastPlaylists
    )
    {
        this.systemName = systemName;
        this.title = title;
        this.podcastPlaylists = podcastPlaylists;
    }


    public String getSystemName()
    {
        return systemName;
    }


    public String getTitle()
    {
        return title;
    }


    public List<PodcastPlaylist> getPodcastPlaylists()
    {
        return podcastPlaylists;
    }


    @Override
    public String toString()
    {
        return "PodcastPlaylistList{" +
                "systemName='" + systemName + '\'' +
                ", title='" + title + '\'' +
                ", podcastPlaylists=" + podcastPlaylists +
                '}';
    }
}
