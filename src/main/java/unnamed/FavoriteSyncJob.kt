/*
 * Inserts one playable into its type's stored favourites at a given position. It reads the stored
 * list, marks the item favourite, builds a new list with the entry at index, then clears the
 * type's favourites and saves the new list.
 */
package unnamed

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.FavoriteUserData

class FavoriteSyncJob(private val identifier: PlayableIdentifier, private val repository: PlayableRepository, private val index: Int) {
    suspend fun invoke() {
        val type = identifier.getType()
        val currentFavorites = repository.database.playableDao().getFavorites(type)
        repository.markFavorite(identifier.getSlug(), identifier.getType())
        val updatedFavoritesList2 = StringResolver.insertAt(currentFavorites, FavoriteUserData.from(identifier, index), index, ResultConverter(1))
        // The list was read before this reset, so the save rewrites every favourite of the type.
        repository.database.playableDao().resetFavorites(type)
        repository.saveFavorites(updatedFavoritesList2, type)
    }
}
