package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import de.calteto.android.appbase.ui.fragment.StationBySystemNameFullListFragment
import de.calteto.android.base.consts.StaticPodcastListSystemName
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.consts.StationListSystemName
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow

/**
 * Loads the stations of the fragment's list system name ([kind] 0),
 * or repeats that load whenever the fragment is started (any other [kind]).
 */
class StationListLoadCoroutine(
	private val kind: Int,
	private val fragment: StationBySystemNameFullListFragment
) {

	suspend fun run() {
		if (kind != 0) {
			// Run the list load each time the fragment reaches STARTED.
			fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
				// repeatOnLifecycle cancels this load when the fragment drops below STARTED and
				// starts a new one when it reaches STARTED again.
				StationListLoadCoroutine(0, fragment).run()
			}
		} else {
			val viewModel = fragment.favoriteStationsViewModel
			// Throws ClassCastException if the fragment's list system name is not a
			// StationListSystemName.
			val systemName = fragment.systemName as StationListSystemName
			// The two top lists are capped at 100 items; every other list has no limit.
			val limit = when (fragment.systemName) {
				StaticStationListSystemName.STATIONS_TOP,
				StaticPodcastListSystemName.PODCASTS_TOP -> 100
				else -> null
			}

			Log2.logger.info("getStationBySystemNameFullList called with: systemName = [%s]", systemName)

			val repository = viewModel.repository

			@Suppress("UNCHECKED_CAST")
			val flow = repository.fetchStationsBySystemName(systemName, limit) as Flow<PagingData<UiListItem>>

			// This suspends while the flow is collected, so in the repeating case each cycle ends
			// only when the lifecycle leaves STARTED.
			flow.collect { fragment.submitPage(it) }
		}
	}

}
