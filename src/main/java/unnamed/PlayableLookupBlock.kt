package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Playable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads one station or podcast by id from the database, null when it is not stored
 * (FavoriteStationsRepository.getPlayable; CoroutineStateMachine's kind 8 did this).
 */
class PlayableLookupBlock(
    private val type: PlayableType,
    private val repository: PlayableRepository,
    private val id: String,
) : suspend (CoroutineScope) -> Playable? {
    override suspend fun invoke(scope: CoroutineScope): Playable? = when (type) {
        PlayableType.STATION -> repository.observeStationBySlug(id).firstOrNull()
        else -> repository.observePodcastsByIds(listOf(id)).firstOrNull()?.firstOrNull()
    }
}
