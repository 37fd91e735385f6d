package unnamed

import android.os.Bundle
import android.view.View
import androidx.paging.PagingData
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.consts.StationListSystemName
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow

/**
 * The list module of a station list named by its system name (e.g. the top stations,
 * ListModuleFactory with a list display type): at most the module's count of the list's stations,
 * loaded through the station repository (the database, filled from the API), in station rows that
 * open the station's detail; the header's "all" opens the whole list.
 */
class StationListFragment : BaseListFragment2<Station, StationViewHolder, StationListAdapter>() {

    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        viewModel = component.favoriteStationsViewModelProvider.get()
    }

    /** One column, no spacing: a plain list. */
    override fun getRecyclerConfig(): RecyclerConfig<Int, Int, Boolean> = RecyclerConfig(1, 0, false)

    override fun createAdapter(): StationListAdapter =
        StationListAdapter(systemName == StaticStationListSystemName.STATIONS_TOP, this, this)

    @Suppress("UNCHECKED_CAST")
    override fun loadItems(): Flow<PagingData<UiListItem>> =
        viewModel.repository.fetchStationsBySystemName(systemName as StationListSystemName, limit)
            as Flow<PagingData<UiListItem>>

    /**
     * Opens the whole list (the module's list under the module's title) in the station tab.
     */
    override fun loadAllItems() {
        val args = NavigationArgs.buildFullListArgs(systemName, title, null, null, 28)
        DirectionalNavigator.navigate(view, R.id.nav_fragment_station_default_full, args, Direction.UP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }
}
