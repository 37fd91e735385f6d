/*
 * Audio formats of a stream, each with a display label and a numeric code.
 */
package de.calteto.android.api.model;

public enum StreamContentFormat {
    UNKNOWN("Unknown"), MP3("MP3"), WMA("WMA"), AAC("AAC");


    /**
     * Numeric codes returned by toCode(); UNKNOWN uses -1, and the real formats use 1 to 3.
     */
    public static final short CODE_UNKNOWN = -1;
    public static final short CODE_MP3 = 1;
    public static final short CODE_WMA = 2;
    public static final short CODE_AAC = 3;


    private String mReadable;

    StreamContentFormat(final String readable) {
        mReadable = readable;
    }

    public final String toReadable() {
        return mReadable;
    }

    /**
     * Chooses the code by testing the constant against each format in turn, so AAC gives 3 and WMA
     * gives 2. The last fallback to -1 is reached by no constant that exists now.
     */
    public final short toCode() {
        return (short) (this == UNKNOWN ? CODE_UNKNOWN
                : (this == MP3 ? CODE_MP3
                : (this == AAC ? CODE_AAC
                : (this == WMA ? CODE_WMA
                : CODE_UNKNOWN))));
    }
}
