package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEmpty

/**
 * The newest episodes of the subscribed podcasts, a module of the favorites tab's podcasts page
 * (PODCASTS_EPISODES_OF_FAVORITES, BundleModuleFactory kind 4); its "all" opens them all
 * (EpisodesOfFavoritePodcastsFullListFragment). With no subscribed podcast or none of their episodes
 * the module hides.
 */
class PagedListFragment : EpisodeListFragment2() {

    /**
     * The title is restored from the bundle after the base restore, so a saved title replaces
     * whatever the base set.
     */
    override fun restoreLoadingState(bundle: Bundle?) {
        super.restoreLoadingState(bundle)
        if (bundle != null) {
            this.title = bundle.getString("BUNDLE_KEY_TITLE")
        }
    }

    override fun loadAllItems() {
         val args = NavigationArgs.buildTitleArgs(
            title, null, 6
         )
         DirectionalNavigator.navigate(view, R.id.dest_favorites_full_list2, args, Direction.UP)
    }

    override fun getListTitle(): String {
        val stringValue = getString(2132017603)
        return stringValue
    }

    /**
     * The header click goes to showAll (the base binds it), and the title is applied once the view exists.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        updateTitle(title)
        adapter.addLoadStateListener {
            if (it.append.endOfPaginationReached && adapter.itemCount == 0) requestHideModule()
        }
    }

    override fun setupContent() {

        Log2.logger.debug("loadData")

        val playableViewModel = episodesViewModel

        val listPaging = limit?.takeIf { it > 0 }

        // The subscribed podcasts' episodes are paged with the fragment's limit, and the view model callback
        // receives each loaded batch.
        @Suppress("UNCHECKED_CAST")
        val loader = playableViewModel.repository.getFavoriteEpisodes(listPaging, playableViewModel::updateEpisodeRecents) as Flow<PagingData<UiListItem>>

        ViewUtils.collect(this, loader.onEmpty { requestHideModule() }.cachedIn(lifecycleScope), this::handlePagedResource)
    }

    companion object
}
