/*
 * Adds the ids of a playlist's episodes to the full playlist details; the list is stored as given
 * and returned by reference. The inherited sufficientlyEqual does not compare these ids, so two
 * instances that differ only in them count as equal.
 */
package de.calteto.android.domain.models;

import java.util.List;

public class PodcastPlaylistWithEpisodesIds extends PodcastPlaylistFull
{
    private static final String TAG = "PodcastPlaylistWithEpisodesIds";

    private final List<String> episodesIds;

    public PodcastPlaylistWithEpisodesIds(
            String id, String name, String description,
            String logoUrl,
            boolean isFavourite,
            String descriptionHeadline,
            String subTitle,
            boolean isAutoDownload,
            String updates,
            List<String> episodesIds
    )
    {
        super(
                id,
                name,
                description,
                logoUrl,
                isFavourite,
                descriptionHeadline,
                subTitle,
                isAutoDownload,
                updates
        );

        this.episodesIds = episodesIds;
    }


    public List<String> getEpisodesIds()
    {
        return episodesIds;
    }
}
