package unnamed

import android.os.Bundle
import android.view.View

import de.calteto.android.base.consts.MediaType

class EpisodePagingFragment : EpisodeListFragment2() {

    override fun restoreTitle(savedInstanceState: Bundle?) {
        super.restoreTitle(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved title overrides whatever the base restore set, but only when a saved
            // bundle exists.
            title = savedInstanceState.getString("BUNDLE_KEY_TITLE")
        }
    }

    override fun openFullList() {
        PlaybackTracking.navigate(view, 2131362505, PlaybackTracking.buildFullListArgs(null, getString(2132017602), null, null, 29), 4)
    }

    override fun refreshIfNeeded() {
        // With fewer than two items the veil is shown and the loading state is left untouched.
        if ((adapterSource() as EpisodeListFragment2Adapter).items().count() < 2) {
            showVeil()
            return
        }
        showLoadingProperties(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = this.title
        // The header title is read after the base view setup, so a title restored earlier is the
        // one shown.
        header.setTitle(title)
    }

    /**
     * Pages of episode media are built from the repository's page source and cached in the view
     * model scope, so they survive view recreation.
     */
    override fun observePagedResource() {
        val viewModel = episodesViewModel()
        val limit = this.limit
        val repo = viewModel.repository
        val type = MediaType.EPISODE
        val worker = SuspendWorker(repo, limit, null, 15)
        val action = DispatchAction(repo, limit, 4)
        CoroutineUtils2.observe(this, PagingCache.cachedIn(PagingFlows.create(repo.pageSource, PagedQuery(null, type, worker, action)), ViewModelScopes.of(viewModel)), this::handlePagedResource)
    }
}
