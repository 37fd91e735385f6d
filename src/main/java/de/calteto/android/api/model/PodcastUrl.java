/*
 * Gson model of one podcast episode stream: URL, title, description, episode number, publication
 * and duration text, audio rates and status. Each is read from the matching JSON key and returned
 * by a getter.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

public class PodcastUrl {

    /**
     * published and duration stay as the raw JSON strings; nothing here parses them into dates or
     * numbers.
     */
    @SerializedName("published")
    private String published;
    /**
     * Missing numeric keys leave sampleRate, bitRate and episode at 0.
     */
    @SerializedName("sampleRate")
    private int sampleRate;
    @SerializedName("description")
    private String description;
    /**
     * Gson reads streamStatus and streamContentFormat into their own types rather than strings.
     */
    @SerializedName("streamStatus")
    private StreamStatus streamStatus;
    @SerializedName("streamFormat")
    private String streamFormat;
    @SerializedName("streamContentFormat")
    private StreamContentFormat streamContentFormat;
    @SerializedName("episode")
    private long episode;
    @SerializedName("streamUrl")
    private String streamUrl;
    @SerializedName("duration")
    private String duration;
    @SerializedName("bitRate")
    private int bitRate;
    @SerializedName("title")
    private String title;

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

    public StreamStatus getStreamStatus() {
        return streamStatus;
    }
}
