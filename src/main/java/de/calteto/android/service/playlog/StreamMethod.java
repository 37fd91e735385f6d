/*
 * Whether audio is a live stream or a podcast, with the text sent in play logs.
 */
package de.calteto.android.service.playlog;

public enum StreamMethod {
    Stream("stream"),
    Podcast("podcast");

    private final String mValue;

    private StreamMethod(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
