package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.UiListItem

/**
 * Base of the local stations module (LocationFragment, the module ModuleHelper adds for
 * STATIONS_LOCAL): a short list of the stations near the device, shown in station rows
 * (StationListAdapter; a row opens the station's detail). The module reads its list, limit, title
 * and display type from its arguments (ModuleArgs.putStaticListArgs), asks for the device's
 * location ([requestLocation]) and then loads the stations of that location, or of no location,
 * through the station repository (LocalStationsLoader). An empty list hides the module.
 */
abstract class LocationFragmentBase : ShortListFragment<Station, StationViewHolder, StationListAdapter>(), PlayableListener {

    /** The station lists' view model; its repository loads and stores the local stations. */
    lateinit var stationListViewModel: FavoriteStationsViewModel

    var systemName: ListSystemName = StaticStationListSystemName.STATIONS_LOCAL

    /** At most this many stations are shown; null for the list's own length. */
    var limit: Int? = null

    var displayType: DisplayType = StaticStationListSystemName.STATIONS_LOCAL.defaultDisplayType

    // True once the stations are shown, so the veil is lifted only once.
    private var shown = false

    /**
     * Asks for the device's location and loads the stations of the answer (updateLocation).
     */
    abstract fun requestLocation()

    /**
     * Opens the full list of the module's stations (the module's "all").
     */
    abstract fun openFullList()

    override fun restoreLoadingState(savedInstanceState: Bundle?) {
        super.restoreLoadingState(savedInstanceState)
        savedInstanceState?.let {
            systemName = BundleCompat.getParcelable(it, "BUNDLE_KEY_SYSTEM_NAME", ListSystemName::class.java) ?: systemName
            if (it.containsKey("BUNDLE_KEY_LIMIT")) {
                limit = it.getInt("BUNDLE_KEY_LIMIT")
            }
            title = it.getString("BUNDLE_KEY_TITLE")
            // Without a display type in the arguments the list's default one is kept.
            if (it.containsKey("BUNDLE_KEY_DISPLAY_TYPE")) {
                displayType = DisplayType.entries[it.getInt("BUNDLE_KEY_DISPLAY_TYPE")]
            }
        }
    }

    override fun getRecyclerConfig(): RecyclerConfig<Int, Int, Boolean> = RecyclerConfig(1, 0, false)

    override fun createAdapter(): StationListAdapter = StationListAdapter(false, this, this)

    override fun loadAllItems() {
        openFullList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.addLoadStateListener(::onLoadStates)
        showVeil()
        requestLocation()
    }

    /**
     * Lifts the veil once stations are there; hides the module when the loaded list (the database
     * and the API both answered) is empty, or when it could not be loaded and nothing is stored.
     */
    private fun onLoadStates(states: CombinedLoadStates) {
        if (view == null) return
        if (adapter.itemCount > 0) {
            if (!shown) {
                shown = true
                hideVeil()
            }
        } else if (states.refresh is LoadState.Error) {
            shown = false
            requestHideModule()
        } else if (states.refresh is LoadState.NotLoading && states.source.refresh is LoadState.NotLoading
            && (states.mediator?.refresh ?: LoadState.NotLoading(true)) is LoadState.NotLoading
            && states.append.endOfPaginationReached) {
            shown = false
            requestHideModule()
        }
    }

    /**
     * A page of the loaded stations: handed to the list, which submits it to the adapter.
     */
    fun submitStations(page: PagingData<UiListItem>) {
        Log2.logger.log("observe getLocalStationsList -> %s", page)
        adapter.dataFlow.value = page
    }

    override fun onPlayableSelected(item: Playable, position: Int) {
        stationListViewModel.updatePlayableState(item.identifier, true, false)
        reportModuleUsage(context, moduleType)
    }

    override fun onPlayableDeselected(item: Playable, position: Int) {
        stationListViewModel.updatePlayableState(item.identifier, false, false)
        reportModuleUsage(context, moduleType)
    }
}
