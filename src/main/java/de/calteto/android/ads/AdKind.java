package de.calteto.android.ads;

/**
 * Describes which ad kind is displayed.
 */
public enum AdKind {
    NONE,
    VIDEO,
    AUDIO_DISPLAY,
    INTERSTITIAL
}
