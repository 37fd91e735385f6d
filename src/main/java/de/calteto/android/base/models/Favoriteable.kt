package de.calteto.android.base.models

import de.calteto.android.base.consts.PlayableIdentifier

/**
 * Anything that can be favorited is favoritable.
 */
interface Favoriteable : DataModel {
    /**
     * Favorite status is derived from whether favorite data is present.
     */
    fun isFavorite(): Boolean = (favorite != null)

    val favorite: FavoriteUserData?

    val identifier: PlayableIdentifier
}
