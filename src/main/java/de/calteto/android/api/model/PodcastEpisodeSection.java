/*
 * Stores the given episode list without copying and reports an element count derived from its
 * size.
 */
package de.calteto.android.api.model;

import java.util.List;

/**
 * A section holding podcast episode items
 */
public class PodcastEpisodeSection extends Section {

    private final List<PodcastUrl> mPodcastEpisodes;

    public PodcastEpisodeSection(String name, long id, List<PodcastUrl> podcastEpisodes) {
        super(name, id);
        mPodcastEpisodes = podcastEpisodes;
    }

    public List<PodcastUrl> getPodcastEpisodes() {
        return mPodcastEpisodes;
    }

    /**
     * Exactly two episodes count as 3; any other size counts as itself, so 1 gives 1 and 3 gives
     * 3.
     */
    @Override
    public int getNumberOfElements() {
        return mPodcastEpisodes.size() == 2 ? mPodcastEpisodes.size() + 1 : mPodcastEpisodes.size();
    }
}
