package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow

/**
 * The recently played episodes module of the favorites tab's podcasts page (EPISODE_RECENTS,
 * BundleModuleFactory kind 2): the episodes last played, latest first, at most the module's limit;
 * its "all" opens them all (EpisodeRecentsFullListFragment). With none played the module hides.
 */
class EpisodePagingFragment : EpisodeListFragment2() {

    override fun restoreLoadingState(savedInstanceState: Bundle?) {
        super.restoreLoadingState(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved title overrides whatever the base restore set, but only when a saved
            // bundle exists.
            title = savedInstanceState.getString("BUNDLE_KEY_TITLE")
        }
    }

    override fun loadAllItems() {
        DirectionalNavigator.navigate(view, 2131362505, NavigationArgs.buildFullListArgs(null, getString(2132017602), null, null, 29), Direction.UP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = this.title
        // The header title is read after the base view setup, so a title restored earlier is the
        // one shown.
        updateTitle(title)
        // With no episodes played yet the module hides.
        adapter.addLoadStateListener {
            if (it.append.endOfPaginationReached && adapter.itemCount == 0) requestHideModule()
        }
    }

    /**
     * Pages of the recently played episodes come from the database, cached in the fragment's scope
     * while collection follows the view.
     */
    override fun setupContent() {
        val viewModel = episodesViewModel
        val limit = this.limit
        val repo = viewModel.repository.repository
        @Suppress("UNCHECKED_CAST")
        val pages = NetworkPagingSource.createPagingFlow { repo.pagedRecentEpisodes(limit?.takeIf { it > 0 }) } as Flow<PagingData<UiListItem>>
        ViewUtils.collect(this, pages.cachedIn(lifecycleScope), ::handlePagedResource)
    }
}
