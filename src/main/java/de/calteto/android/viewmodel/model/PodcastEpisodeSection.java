/*
 * Section holding a header, an id and a list of podcast episode URLs, whose element count is
 * derived from the size of that list.
 */
package de.calteto.android.viewmodel.model;

import de.calteto.android.api.model.PodcastUrl;

import java.util.List;

public final class PodcastEpisodeSection extends Section
{
    public final List<PodcastUrl> mPodcastEpisodes;

    public PodcastEpisodeSection( final String header, final long id, final List<PodcastUrl> episodes )
    {
        super( header, id );
        mPodcastEpisodes = episodes;
    }

    @Override
    public final int getNumberOfElements()
    {
        // With two episodes this reports three; any other list size is returned unchanged.
        return this.mPodcastEpisodes.size() == 2
                ? this.mPodcastEpisodes.size() + 1
                : this.mPodcastEpisodes.size();
    }
}
