/*
 * An episode row pairing a PodcastUrl with the id of its station. Its list id comes from the
 * episode, not the station.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

public class PlayableEpisodeItem implements Item {

    private static final String TAG = PlayableEpisodeItem.class.getSimpleName();

    private final PodcastUrl mEpisode;
    private final long mStationId;

    public PlayableEpisodeItem(long stationId, PodcastUrl episode) {
        mStationId = stationId;
        mEpisode = episode;
    }

    public long getStationId() {
        // Kept separately because getItemId reports the episode's value, not the station's.
        return mStationId;
    }

    @Override
    public int getItemType() {
        return ItemTypes.PLAYABLE_EPISODE;
    }

    @Override
    public long getItemId() {
        // Derived from the PodcastUrl's getEpisode on each call, so a null episode throws
        // NullPointerException here rather than in the constructor.
        return mEpisode.getEpisode();
    }

    public PodcastUrl getPodcastUrl() {
        return mEpisode;
    }
}
