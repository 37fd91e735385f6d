package unnamed

import de.calteto.android.base.models.Station
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * The stations tab of the search screen: all stations that the search finds, in station rows
 * that open the station's detail.
 */
class StationSearchResults : SearchListFragment<Station, StationViewHolder, StationListAdapter>() {

    @Suppress("UNCHECKED_CAST")
    override fun search(query: String): Flow<PagingData<UiListItem>> =
        searchViewModel.repository.searchStations(null, query) as Flow<PagingData<UiListItem>>

    override fun createAdapter(): StationListAdapter = StationListAdapter(false, this, this)

    override fun trackingScreen(): Screen = Screen.SEARCH_STATION
}
