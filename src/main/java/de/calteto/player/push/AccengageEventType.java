package de.calteto.player.push;

/**
 * Kinds that the custom events are grouped under for tracking.
 */
public enum AccengageEventType {

    LISTEN,
    FAVOURITE,
    ERROR,
    AD

}
