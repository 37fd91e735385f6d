package unnamed

import de.calteto.android.base.models.Playable
import kotlinx.coroutines.flow.Flow

/**
 * The recently played stations module of the favorites tab (STATIONS_RECENTS): the stations last
 * played, latest first, at most the module's limit; its "all" opens them all
 * (StationRecentsFullListFragment). With none played the module hides.
 */
class RecentStationsList : FavoritesViewModel() {

    override fun stations(): Flow<List<Playable>> =
        @Suppress("UNCHECKED_CAST")
        (viewModel.repository.repository.observeRecentStations(null) as Flow<List<Playable>>)

    override fun loadPage(page: Int) {
        if (view != null) {
            val bundle = NavigationArgs.buildFullListArgs(null, title, null, page, 21)
            DirectionalNavigator.navigate(view, R.id.nav_fragment_station_recents_full, bundle, Direction.UP)
        }
    }
}
