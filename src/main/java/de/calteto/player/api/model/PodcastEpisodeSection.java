/*
 * A Section that carries a list of podcast episodes alongside the title and id passed to Section.
 */
package de.calteto.player.api.model;

import java.util.List;

public class PodcastEpisodeSection extends Section {
    private final List<PodcastUrl> mPodcastEpisodes;

    public PodcastEpisodeSection(final String title, final long id,
                                 final List<PodcastUrl> mPodcastEpisodes) {
        super(title, id);
        this.mPodcastEpisodes = mPodcastEpisodes;
    }

    public List<PodcastUrl> getPodcastEpisodes() {
        return mPodcastEpisodes;
    }

    /**
     * Reports one extra element only when exactly two episodes are held: 2 episodes give 3, while
     * 1 gives 1 and 3 give 3. A null list makes this method throw.
     */
    @Override
    public int getNumberOfElements() {
        if (mPodcastEpisodes.size() == 2) {
            return mPodcastEpisodes.size()+1;
        }
        else {
            return mPodcastEpisodes.size();
        }
    }
}
