package unnamed

import android.os.Bundle
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.UiListItem
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * The stations module of the search screen's page of all results (SearchAllFragment): the first
 * stations that the search finds, in station rows that open the station's detail; its "all" opens
 * the stations tab.
 */
class SearchResultStationShortListFragment : BaseSearchFragment<Station, StationViewHolder, StationListAdapter>() {

    override fun createAdapter(): StationListAdapter = StationListAdapter(false, this, this)

    @Suppress("UNCHECKED_CAST")
    override fun createSearchRequest(query: String): Flow<PagingData<UiListItem>> =
        searchViewModel.repository.searchStations(limit, query) as Flow<PagingData<UiListItem>>

    companion object {
        fun newInstance(bundle: Bundle): SearchResultStationShortListFragment {
            val fragment = SearchResultStationShortListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
