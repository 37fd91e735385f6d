/*
 * Lists the three connection kinds a play log event records, each paired with a label string.
 */
package de.calteto.android.network;

public enum ConnectivityType {
    Wifi("WiFi"),
    Wwan("WWAN"),
    None("None");

    private final String mValue;

    ConnectivityType(String val) {
        mValue = val;
    }

    public String getValue() {
        return mValue;
    }
}
