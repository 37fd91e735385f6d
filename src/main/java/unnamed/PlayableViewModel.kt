package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import de.calteto.android.base.consts.PlayableIdentifier
import kotlinx.coroutines.flow.Flow

/**
 * The playables of the detail screens: each is loaded through the station repository
 * (FavoriteStationsRepository.fetchPlayable: the database, refreshed from the API).
 */
class PlayableViewModel(private val stationRepository: FavoriteStationsRepository) : ViewModel() {

    /**
     * The load states of the playable with the identifier (HighlightSuccess carries the playable,
     * or null while none with that identifier is stored).
     */
    fun getPlayableFlow(identifier: PlayableIdentifier): Flow<Any?> {
        @Suppress("UNCHECKED_CAST")
        return (stationRepository.fetchPlayable(identifier) as LiveData<Any?>).asFlow()
    }
}
