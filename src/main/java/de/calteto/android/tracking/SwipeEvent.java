package de.calteto.android.tracking;

/**
 * Types of events triggered by a side swipe.
 */
public enum SwipeEvent {
    /**
     * Passed to the tag manager helper through trackSwipe.
     */
    NEXT,
    PREVIOUS
}
