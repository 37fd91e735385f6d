/*
 * Pairs a podcast episode with the id of its station as a list row of view type 5.
 */
package de.calteto.android.adapter.recyclerview.items;

import de.calteto.android.api.model.PodcastUrl;

public class PlayableEpisodeItem implements Item {

    private static final String TAG = PlayableEpisodeItem.class.getSimpleName();
    public final PodcastUrl mEpisode;
    public final long mStationId;

    public PlayableEpisodeItem(long stationId, PodcastUrl episode) {
        mStationId = stationId;
        mEpisode = episode;
    }

    @Override
    public final int getItemType() {
        return 5;
    }

    /**
     * The row id comes from the episode's getEpisode value, not from the station id. Episodes of
     * one station therefore get distinct ids as long as those values differ, and a null episode
     * fails here.
     */
    @Override
    public long getItemId() {
        return mEpisode.getEpisode();
    }
}
