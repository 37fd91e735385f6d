/*
 * Audio formats of a stream, each with a display label and a short numeric code.
 */
package de.calteto.player.api.model;

public enum StreamContentFormat {

    UNKNOWN("Unknown"), MP3("MP3"), WMA("WMA"), AAC("AAC");

    public final static short CODE_UNKNOWN = -1;
    public final static short CODE_MP3 = 1;
    public final static short CODE_AAC = 3;
    public final static short CODE_WMA = 2;

    private String mReadable;

    StreamContentFormat(String readable) {
        this.mReadable = readable;
    }

    public String toReadable() {
        return mReadable;
    }

    /**
     * The codes are fixed rather than derived from the ordinal: MP3 gives 1, WMA 2, AAC 3 and
     * UNKNOWN -1, so reordering the constants does not change them.
     */
    public short toCode() {
        if (this == UNKNOWN) {
            return CODE_UNKNOWN;
        } else if (this == MP3) {
            return CODE_MP3;
        } else if (this == AAC) {
           return CODE_AAC;
        } else if (this == WMA) {
           return CODE_WMA;
        }

        return CODE_UNKNOWN;
    }
}
