package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import de.calteto.android.appbase.ui.fragment.PodcastBySystemNameFullListFragment
import de.calteto.android.base.consts.PodcastListSystemName
import de.calteto.android.base.consts.StaticPodcastListSystemName
import de.calteto.android.base.consts.StaticStationListSystemName

import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the podcast list each time the fragment is at least started
 */
suspend fun PodcastBySystemNameFullListFragment.startPodcastFullList() =
    repeatOnLifecycle(Lifecycle.State.STARTED) { loadPodcastFullList() }

/**
 * Builds a network-bound paging flow for the list system name and keeps collecting it.
 */
suspend fun PodcastBySystemNameFullListFragment.loadPodcastFullList() {
    val viewModel: FavoriteStationsViewModel = getListViewModel()

    val systemName = listSystemName as PodcastListSystemName
    // Top lists are capped at 100 entries, and other lists pass no limit.
    val limit = if (listSystemName == StaticStationListSystemName.STATIONS_TOP
        || listSystemName == StaticPodcastListSystemName.PODCASTS_TOP
    ) 100 else null

    AppLog.logger.debug("getPodcastFullList called with: systemName = [%s]", systemName)

    val repository = viewModel.repository as FavoriteStationsRepository
    val request = Paging(StationNameDependency(systemName), limit, null)
    val pagingFlow = ResourceFlows.networkBoundFlow(
        repository,
        request,
        LocalPodcastSource(request, repository, 0),
        RemotePodcastFetch(repository, null, 0),
        PodcastStore(repository, null, 0),
        RequestCheck(request, 2)
    )

    // collectLatest drops handling of an older emission when a newer one arrives.
    pagingFlow.collectLatest(PodcastListCollector(this, null, 0))
}
