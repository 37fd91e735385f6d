/*
 * Network connection kinds, each carrying the text that sendEventImpl puts into a play log
 * request.
 */
package de.calteto.android.service.playlog;

public enum ConnectivityType {
    Wifi("WiFi"),
    Wwan("WWAN"),
    None("None");

    private final String mValue;

    private ConnectivityType(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
