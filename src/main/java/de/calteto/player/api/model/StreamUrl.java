/*
 * One stream endpoint of a station as decoded by Gson: the URL, its content format, content type,
 * type string, id, sample rate, bit rate and validity status. Two setters let code build an entry
 * by hand with just a URL and a format.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class StreamUrl {

    @SerializedName("streamUrl")
    private String streamUrl;

    /**
     * Gson matches the JSON value to a constant by its name; an unrecognized name yields null, not
     * UNKNOWN.
     */
    @SerializedName("streamContentFormat")
    private StreamContentFormat streamContentFormat;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private long id;

    @SerializedName("sampleRate")
    private int sampleRate;

    @SerializedName("streamStatus")
    private StreamStatus streamStatus;

    @SerializedName("bitRate")
    private int bitRate;

    public StreamContentFormat getStreamContentFormat() {
        return streamContentFormat;
    }

    public String getContentType() {
        return contentType;
    }

    public String getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public StreamStatus getStreamStatus() {
        return streamStatus;
    }

    public int getBitRate() {
        return bitRate;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(final String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setStreamContentFormat(final StreamContentFormat streamContentFormat) {
        this.streamContentFormat = streamContentFormat;
    }

    /**
     * A missing status counts as valid; only an explicit INVALID returns true.
     */
    public boolean isStreamStatusInValid() {

        if (streamStatus == null) {
            return false;
        }

        if (streamStatus.compareTo(StreamStatus.INVALID) == 0) {
            return true;
        }

        return false;
    }
}
