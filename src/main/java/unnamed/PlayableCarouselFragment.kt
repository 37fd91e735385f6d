package unnamed

import android.os.Bundle
import android.view.View
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import de.calteto.android.appbase.ui.views.SafeLinearLayoutManager
import de.calteto.android.base.consts.PodcastListSystemName
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow

/**
 * The carousel module of a podcast list named by its system name (e.g. the trending or the newest
 * podcasts, ListModuleFactory with a carousel display type): at most the module's count of the
 * list's podcasts in a row of cells (PlayableListAdapter) that open the podcast's detail; the
 * header's "all" opens the whole list.
 */
class PlayableCarouselFragment : BaseListFragment2<Playable, PlayableViewHolder, PlayableListAdapter>() {

    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        viewModel = component.favoriteStationsViewModelProvider.get()
    }

    /** One row, no spacing. */
    override fun getRecyclerConfig(): RecyclerConfig<Int, Int, Boolean> = RecyclerConfig(1, 0, false)

    override fun createAdapter(): PlayableListAdapter =
        PlayableListAdapter(requireContext(), this, R.id.nav_fragment_podcast_detail, false)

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
        // The cells run from start to end.
        binding!!.veilRecycler.setAdapter(adapter, SafeLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, javaClass.simpleName))
        loadData()
    }
}
