package unnamed

import android.os.Bundle
import android.view.View
import androidx.paging.PagingData
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The favourite stations module of the favorites tab (STATIONS_MY_FAVORITES): at most the module's
 * limit of the stations the user made favourite, in station rows; the footer and the header's "all"
 * open the whole list (nav_fragment_station_favorites_full). With no favourites the module hides.
 */
open class FavoritesViewModel : BaseListFragment2<Station, StationViewHolder, StationListAdapter>() {

    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        viewModel = component.favoriteStationsViewModelProvider.get()
    }

    override fun getRecyclerConfig(): RecyclerConfig<Int, Int, Boolean> = RecyclerConfig(1, 0, false)

    override fun createAdapter(): StationListAdapter = StationListAdapter(false, this, this)

    /** The module's stations as the database holds them: the favourites. */
    open fun stations(): Flow<List<Playable>> = viewModel.repository.repository.observeFavorites(PlayableType.STATION, null)

    /** The module's stations; the footer counts them all. */
    @Suppress("UNCHECKED_CAST")
    override fun loadItems(): Flow<PagingData<UiListItem>> =
        stations().map { all ->
            empty = all.isEmpty()
            updateCountLabel(all.size)
            // After the first page (ViewScopeBlock lifts the veil) each change shows or hides the module.
            if (veilLifted) hideVeil()
            PagingData.from(all.take(limit ?: all.size)) as PagingData<UiListItem>
        }

    override fun loadAllItems() {
        loadPage(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.headerText.setOnClickListener { loadPage(0) }
        loadData()
    }

    open fun loadPage(page: Int) {
        // Navigation is skipped once the view is gone.
        if (view != null) {
            val bundle = NavigationArgs.buildFullListArgs(StaticStationListSystemName.STATIONS_MY_FAVOURITES, title, null, page, 20)
            DirectionalNavigator.navigate(view, 2131362524, bundle, Direction.UP)
        }
    }

    fun updateCountLabel(totalCount: Int) {
        val binding = binding ?: return
        // The footer is shown only when the total exceeds the module's limit and has a text.
        val totalLimit = limit
        if (totalLimit != null && totalCount > totalLimit && !footerText.isNullOrEmpty()) {
            binding.headerText.text = footerText
            ViewVisibility.set(binding.headerText, View.VISIBLE)
        } else {
            ViewVisibility.set(binding.headerText, View.GONE)
        }
    }

    private var empty = true
    private var veilLifted = false

    /** No favourites: the module hides (the screen then shows its action module); else it shows. */
    override fun hideVeil() {
        veilLifted = true
        if (empty) requestHideModule() else super.hideVeil()
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 10.) */
        fun newInstance(bundle: Bundle): FavoritesViewModel {
            val fragment = FavoritesViewModel()
            fragment.arguments = bundle
            return fragment
        }
    }
}
