package de.calteto.android.data.entities;

import aa.a_2;
import aa.c_2;

import java.util.List;

/**
 * Helper class for cases in which the List response is returned not directly as a List, but wrapped
 * inside another object.
 */
public class EpisodeWrapper {

    /**
     * Both fields carry the same annotations. Only episodes and totalCount are read from the
     * wrapped response.
     */
    @a_2
    @c_2(value = "episodes")
    private List<EpisodeEntity> episodes;

    @a_2
    @c_2(value = "totalCount")
    private int totalCount;

    public List<EpisodeEntity> getEpisodes() {
        return episodes;
    }

    public int getTotalCount() {
        return totalCount;
    }

}
