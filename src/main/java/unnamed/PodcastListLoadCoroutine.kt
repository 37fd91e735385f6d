/*
 * Loads a fragment's podcast list as paged data. startPodcastFullList reruns loadPodcastFullList
 * each time the fragment reaches STARTED and cancels it when it drops below. Each run fetches a
 * paging flow by system name and passes every PagingData to submitPage.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData

import de.calteto.android.appbase.ui.fragment.PodcastBySystemNameFullListFragment
import de.calteto.android.base.consts.PodcastListSystemName
import de.calteto.android.base.consts.StaticPodcastListSystemName
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.models.UiListItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the podcast list each time the fragment is at least started
 */
suspend fun PodcastBySystemNameFullListFragment.startPodcastFullList() =
    repeatOnLifecycle(Lifecycle.State.STARTED) { loadPodcastFullList() }

suspend fun PodcastBySystemNameFullListFragment.loadPodcastFullList() {
    val viewModel: FavoriteStationsViewModel = favoriteStationsViewModel

    val systemName = this.systemName as PodcastListSystemName
    // Only the two top lists are capped at 100 items; every other list passes null.
    val limit = if (this.systemName == StaticStationListSystemName.STATIONS_TOP
        || this.systemName == StaticPodcastListSystemName.PODCASTS_TOP
    ) 100 else null

    Log2.logger.debug("getPodcastFullList called with: systemName = [%s]", systemName)

    // The repository must be a FavoriteStationsRepository, or this cast throws.
    val repository = viewModel.repository as FavoriteStationsRepository
    @Suppress("UNCHECKED_CAST")
    val pagingFlow = repository.fetchPodcastsBySystemName(systemName, limit) as Flow<PagingData<UiListItem>>

    // collectLatest cancels an unfinished submitPage when newer PagingData arrives.
    pagingFlow.collectLatest { submitPage(it) }
}
