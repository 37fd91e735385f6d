package de.calteto.player.ads;

/**
 * The ad SDK that plays an ad before a station, or none.
 */
public enum AdSdk {
    NONE,
    GOOGLE_IMA,
    YOC
}
