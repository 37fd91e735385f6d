/*
 * Five playability states, from FREE to MAY_BE_PLAYABLE, with no data attached.
 */
package de.calteto.android.api.model;

public enum PlayableType {

    FREE,
    PLAYABLE,
    INVALID,
    NOT_PLAYABLE,
    MAY_BE_PLAYABLE

}
