package de.calteto.android.data.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
    @Expose
    @SerializedName(value = "episodes")
    private List<EpisodeEntity> episodes;

    @Expose
    @SerializedName(value = "totalCount")
    private int totalCount;

    public List<EpisodeEntity> getEpisodes() {
        return episodes;
    }

    public int getTotalCount() {
        return totalCount;
    }

}
