package unnamed

import android.location.Location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData

import de.calteto.android.appbase.ui.fragment.StationsLocalFullListFragment
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.models.UiListItem

import kotlinx.coroutines.flow.Flow

/**
 * Label 0 loads the full local station list and collects it into the fragment. Label 1 runs label
 * 0 again each time the fragment reaches STARTED.
 * (Was a merged suspend lambda; StationsLocalFullListFragment.doLoadLocalList starts label 1.)
 */
class LocalStationsListContinuation(
    val fragment: StationsLocalFullListFragment,
    val location: Location?,
    // resumeLabel selects which of the merged lambda bodies runs
    val resumeLabel: Byte
) {

    suspend fun run() {
        if (resumeLabel.toInt() != 0) {
            // This suspends until the fragment's lifecycle ends. The collection is cancelled when
            // the fragment drops below STARTED and starts again from scratch when it returns.
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LocalStationsListContinuation(fragment, location, 0).run()
            }
            return
        }
        val localStationListPrompt = fragment.favoriteStationsViewModel
        Log2.logger.log("getLocalStationFullList called with: location = [%s]", location)
        val repository = localStationListPrompt.repository
        // The location may be null, and it is passed on unchanged.
        @Suppress("UNCHECKED_CAST")
        val flow = repository.fetchStationsBySystemName(StaticStationListSystemName.STATIONS_LOCAL, null, location) as Flow<PagingData<UiListItem>>
        flow.collect {
            Log2.logger.log("observe doLoadLocalList -> %s", it)
            fragment.submitPage(it)
        }
    }
}
