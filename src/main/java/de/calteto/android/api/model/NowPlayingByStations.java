/*
 * Wraps a map from station id to that station's list of songs, as built by
 * NowPlayingByStationsDeserializer; the given map is stored without copying.
 */
package de.calteto.android.api.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NowPlayingByStations {
    Map<Long, List<Song>> nowPlaying;

    public NowPlayingByStations(Map<Long, List<Song>> nowPlaying) {
        this.nowPlaying = Collections.emptyMap();
        this.nowPlaying = nowPlaying;
    }

    public Map<Long, List<Song>> getNowPlaying() {
        return nowPlaying;
    }
}
