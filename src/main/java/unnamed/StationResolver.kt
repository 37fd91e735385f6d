package unnamed

import de.calteto.android.base.models.Station
import kotlinx.coroutines.flow.firstOrNull

/** Finds a stored station by its id (slug), as the recents monitor (EpisodeRepository) names it. */
class StationResolver(private val repository: PlayableRepository) {
    suspend fun resolve(slug: String): Station? = repository.observeStationBySlug(slug).firstOrNull()
}
