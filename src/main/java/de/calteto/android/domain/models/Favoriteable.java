/*
 * Declares models that expose a playable identifier and favorite state.
 */
package de.calteto.android.domain.models;

import de.calteto.android.domain.consts.PlayableIdentifier;

public interface Favoriteable extends DataModel {

    PlayableIdentifier getIdentifier();

    boolean isFavorite();
}
