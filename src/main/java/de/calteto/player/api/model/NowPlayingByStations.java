/*
 * Holds now-playing songs keyed by station id. The field's empty-map default is replaced by
 * whatever the constructor receives, including null.
 */
package de.calteto.player.api.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NowPlayingByStations {

    Map<Long, List<Song>> nowPlaying = Collections.emptyMap();

    public NowPlayingByStations(final Map<Long, List<Song>> nowPlayingStations) {
        nowPlaying = nowPlayingStations;
    }

    public Map<Long, List<Song>> getNowPlaying() {
        return nowPlaying;
    }
}
