package unnamed

import android.os.Bundle
import android.view.View
import androidx.paging.PagingData
import de.calteto.android.base.consts.PodcastListSystemName
import de.calteto.android.base.consts.StaticPodcastListSystemName
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow

/**
 * The list module of a podcast list named by its system name (e.g. the top podcasts,
 * ListModuleFactory with a list display type): at most the module's count of the list's podcasts,
 * loaded through the repository (the database, filled from the API), in podcast rows that open the
 * podcast's detail; the header's "all" opens the whole list. (The podcast twin of
 * StationListFragment.)
 */
class PlayableListFragment : BaseListFragment2<Podcast, StationViewHolder, FavoritePodcastAdapter>() {

    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        viewModel = component.favoriteStationsViewModelProvider.get()
    }

    /** One column, no spacing: a plain list. */
    override fun getRecyclerConfig(): RecyclerConfig<Int, Int, Boolean> = RecyclerConfig(1, 0, false)

    override fun createAdapter(): FavoritePodcastAdapter =
        FavoritePodcastAdapter(systemName == StaticPodcastListSystemName.PODCASTS_TOP, itemClickListener = this, actionHandler = this)

    @Suppress("UNCHECKED_CAST")
    override fun loadItems(): Flow<PagingData<UiListItem>> =
        viewModel.repository.fetchPodcastsBySystemName(systemName as PodcastListSystemName, limit)
            as Flow<PagingData<UiListItem>>

    /**
     * Opens the whole list (the module's list under the module's title) in the podcast tab.
     */
    override fun loadAllItems() {
        val args = NavigationArgs.buildFullListArgs(systemName, title, null, null, 28)
        DirectionalNavigator.navigate(view, R.id.nav_fragment_podcast_default_full, args, Direction.UP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }
}
