/*
 * Stream bitrate kinds, VBR, CBR or Unknown, each with the text sent in play logs.
 */
package de.calteto.android.service.playlog;

public enum StreamType {
    VBR("VBR"),
    CBR("CBR"),
    Unknown("Unknown");

    private final String mValue;

    private StreamType(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
