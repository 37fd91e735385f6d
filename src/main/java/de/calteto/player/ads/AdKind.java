/*
 * Lists the kinds of ad the player distinguishes, with NONE meaning no ad.
 */
package de.calteto.player.ads;

public enum AdKind {
    NONE,
    VIDEO,
    AUDIO_DISPLAY,
    INTERSTITIAL
}
