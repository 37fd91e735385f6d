package unnamed

import android.os.Bundle
import android.view.View
import androidx.paging.PagingData
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The subscribed podcasts module of the favorites tab's podcasts page (PODCASTS_FAVORITES,
 * BundleModuleFactory kind 2): at most the module's limit of the podcasts the user subscribed to,
 * in podcast rows that open the podcast's detail; the header's "all" opens them all
 * (nav_fragment_podcast_favorites_full). With none subscribed the module hides, and the page shows
 * its action module.
 */
class BrowseFragment : BaseListFragment2<Podcast, StationViewHolder, FavoritePodcastAdapter>() {

    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        viewModel = component.favoriteStationsViewModelProvider.get()
    }

    override fun getRecyclerConfig(): RecyclerConfig<Int, Int, Boolean> = RecyclerConfig(1, 0, false)

    override fun createAdapter(): FavoritePodcastAdapter {
        // The adapter is given this fragment twice, as two separate listener arguments.
        return FavoritePodcastAdapter(false, null, null, null, this, this)
    }

    override fun loadAllItems() {
        DirectionalNavigator.navigate(view, 2131362513, NavigationArgs.buildFullListArgs(systemName, title, null, null, 28), Direction.UP)
    }

    private var empty = true
    private var veilLifted = false

    /** The subscribed podcasts as the database holds them, at most the module's limit. */
    @Suppress("UNCHECKED_CAST")
    override fun loadItems(): Flow<PagingData<UiListItem>> =
        viewModel.repository.repository.observeFavorites(PlayableType.PODCAST, null).map { all ->
            empty = all.isEmpty()
            // After the first page (ViewScopeBlock lifts the veil) each change shows or hides the module.
            if (veilLifted) hideVeil()
            PagingData.from(all.take(limit ?: all.size)) as PagingData<UiListItem>
        }

    /** No subscriptions: the module hides (the screen then shows its action module); else it shows. */
    override fun hideVeil() {
        veilLifted = true
        if (empty) requestHideModule() else super.hideVeil()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is applied only after the base view setup has run.
        super.onViewCreated(view, savedInstanceState)
        updateTitle(title)
        loadData()
    }
}
