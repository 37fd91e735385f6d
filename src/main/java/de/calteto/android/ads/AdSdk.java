package de.calteto.android.ads;

/**
 * The ad SDK that plays an ad before a station, or none.
 */
public enum AdSdk {
    NONE,
    GOOGLE_IMA,
    YOC
}
