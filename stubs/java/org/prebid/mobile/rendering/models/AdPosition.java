// Stand-in for Prebid Mobile's org.prebid.mobile.rendering.models.AdPosition (the SDK is not served by
// Maven Central): where on the screen an ad is placed, sent with the bid request.
package org.prebid.mobile.rendering.models;

public enum AdPosition {
    UNDEFINED(-1),
    UNKNOWN(0),
    HEADER(4),
    FOOTER(5),
    SIDEBAR(6),
    FULLSCREEN(7);

    private final int value;

    AdPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
