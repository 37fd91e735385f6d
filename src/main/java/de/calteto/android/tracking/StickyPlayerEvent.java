package de.calteto.android.tracking;

/**
 * Types of events triggered by the sticky player
 */
public enum StickyPlayerEvent {
    /**
     * Accepted by trackStickyPlayerButton, which currently records nothing.
     */
    PAUSE,
    RESUME,
    RELOAD,
    MENU,
    PLAY
}
