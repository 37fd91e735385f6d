/*
 * Gson fills one playable stream endpoint of a station, with its format, audio parameters, URL and
 * server-reported status. Station scans a list of these to decide whether any stream is invalid.
 * The URL and format can also be replaced through setters.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

public class StreamUrl {

    @SerializedName("id")
    private long id;

    /**
     * Gson matches enum constant names, so a JSON value that names no constant leaves this null.
     */
    @SerializedName("streamContentFormat")
    private StreamContentFormat streamContentFormat;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("type")
    private String type;

    @SerializedName("sampleRate")
    private int sampleRate;

    @SerializedName("bitRate")
    private int bitRate;

    @SerializedName("streamUrl")
    private String streamUrl;

    /**
     * May be null when the server sends no status; isStreamStatusInValid() treats that as not
     * invalid.
     */
    @SerializedName("streamStatus")
    private StreamStatus streamStatus;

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

    /**
     * This setter and the next overwrite the parsed values in place.
     */
    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setStreamContentFormat(StreamContentFormat format) {
        this.streamContentFormat = format;
    }

    /**
     * True only when the status is exactly INVALID; comparing enums with compareTo giving 0 is the
     * same as equality. Null and VALID give false.
     */
    public boolean isStreamStatusInValid() {
        boolean status = false;
        if (streamStatus != null && streamStatus.compareTo(StreamStatus.INVALID) == 0) {
            status = true;
        }

        return status;
    }

}
