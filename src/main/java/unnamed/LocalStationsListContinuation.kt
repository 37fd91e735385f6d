package unnamed

import android.location.Location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData

import de.calteto.android.appbase.ui.fragment.StationsLocalFullListFragment
import de.calteto.android.base.consts.PlayableType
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
        val dependency: StationNameDependency =
            StationNameDependency(StaticStationListSystemName.STATIONS_LOCAL)
        // The location may be null, and it is passed on unchanged.
        val flowBuilder: FlowBuilder2 = FlowBuilder2(dependency, null, location)
        @Suppress("UNCHECKED_CAST")
        val flow = NetworkPagingSource.createNetworkPagingFlow(
            repository,
            flowBuilder,
            StationListPages(repository),
            PlayableListCall(repository),
            PlayableListSaver(repository, PlayableType.STATION),
            PlayableEntityMapper(flowBuilder, 3.toByte())
        ) as Flow<PagingData<UiListItem>>
        flow.collect {
            Log2.logger.log("observe doLoadLocalList -> %s", it)
            fragment.submitPage(it)
        }
    }
}
