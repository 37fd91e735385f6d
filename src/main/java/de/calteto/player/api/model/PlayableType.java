/*
 * Enumerates playability states, from FREE through MAY_BE_PLAYABLE.
 */
package de.calteto.player.api.model;

public enum PlayableType {
    FREE,
    PLAYABLE,
    INVALID,
    NOT_PLAYABLE,
    MAY_BE_PLAYABLE
}
