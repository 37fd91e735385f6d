/*
 * Syncs each listed item by its id through the repository's database. Kind 0 treats the items as
 * episodes, and any other kind treats them as stations.
 */
package unnamed

import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Station

class RefreshItemsContinuation(
    private val kind: Int,
    private val owner: PlayableRepository,
    private val items: List<*>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            0 -> refreshEpisodes()
            else -> refreshStations()
        }
    }

    private suspend fun refreshEpisodes() {
        // Items sync one after another, and an element of the wrong type throws
        // ClassCastException, which stops the rest.
        for (item in items) {
            val episode = item as Episode
            owner.database.episodeRepository().syncEpisode(episode.id)
        }
    }

    private suspend fun refreshStations() {
        for (item in items) {
            val station = item as Station
            owner.database.stationRepository().syncStation(station.id)
        }
    }
}
