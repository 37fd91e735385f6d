/*
 * Gson model of one podcast episode. It holds the stream URL, title, description, episode number,
 * the published and duration strings, and audio details: sample rate, bit rate, content and stream
 * formats, and stream status. Values are set only by Gson from JSON, and the class exposes getters
 * only.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class PodcastUrl {

    @SerializedName("streamUrl")
    private String streamUrl;
    @SerializedName("title")
    private String title;
    /**
     * The description is read from an upper-case DESCRIPTION key, unlike the camel-case keys of
     * the other fields. A lower-case description key in the JSON therefore leaves this null.
     */
    @SerializedName("DESCRIPTION")
    private String description;
    @SerializedName("episode")
    private long episode;
    /**
     * published and duration are kept as raw strings and are not parsed into dates or times here.
     */
    @SerializedName("published")
    private String published;
    /**
     * sampleRate and bitRate are primitives, so a missing key leaves them at 0 rather than null.
     */
    @SerializedName("sampleRate")
    private int sampleRate;
    @SerializedName("streamContentFormat")
    private StreamContentFormat streamContentFormat;
    @SerializedName("duration")
    private String duration;
    @SerializedName("bitRate")
    private int bitRate;
    @SerializedName("streamFormat")
    private String streamFormat;
    @SerializedName("streamStatus")
    private StreamStatus streamStatus;

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getEpisode() {
        return episode;
    }

    public String getPublished() {
        return published;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public StreamContentFormat getStreamContentFormat() {
        return streamContentFormat;
    }

    public String getDuration() {
        return duration;
    }

    public int getBitRate() {
        return bitRate;
    }

    public StreamStatus getStreamStatus()  {
        return streamStatus;
    }
}
