package unnamed

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a station or podcast as favorite at a position, or removes it from the favorites
 * (FavoriteStationsRepository.saveFavoriteAt; moved here from PlayableUpdateContinuation's kind 2).
 */
class SaveFavoriteBlock(
    private val controller: FavoriteStationsRepository,
    private val identifier: PlayableIdentifier,
    private val favorite: Boolean,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = controller.repository
        repository.saveFavorite(identifier, favorite, position)
        // Removing a podcast from favorites also clears its station flag; saving a podcast as
        // favorite leaves the flag untouched.
        if (identifier.type == PlayableType.PODCAST && !favorite) {
            repository.updateStationFlag(identifier.slug, false)
        }
    }
}
