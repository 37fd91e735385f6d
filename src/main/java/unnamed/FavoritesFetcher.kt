package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import de.calteto.android.base.consts.PlayableType

/**
 * The user's favorite podcasts (kind 0) or stations (kind 1), at most [limit] (all for null), as
 * the database holds them; the favorites sync brings them from the API (TypeFilter has no API
 * interest), so this only follows the database.
 */
class FavoritesFetcher(
    private val source: FavoriteStationsRepository,
    private val limit: Int?,
    repoData: FlowBuilder2,
    kind: Byte,
) : NetworkBoundResource(source, repoData) {
    private val type = if (kind.toInt() == 0) PlayableType.PODCAST else PlayableType.STATION

    override fun loadFromDatabase(): LiveData<*> =
        source.repository.observeFavorites(type, limit).asLiveData()
}
