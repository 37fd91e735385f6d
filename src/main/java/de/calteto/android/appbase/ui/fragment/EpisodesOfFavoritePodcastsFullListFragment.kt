/*
 * Shows the episodes of favorited podcasts as a swipeable paged list. getPlaybackFlow asks the
 * episode list view model's repository for favorite episodes and passes the view model's
 * updateEpisodeRecents as a callback. onSelectionChanged copies the adapter's loaded items into
 * the selection state. Both depend on fields that injectDependencies sets.
 */
package de.calteto.android.appbase.ui.fragment

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import de.calteto.android.base.models.UiListItem
import java.util.Objects
import kotlinx.coroutines.flow.Flow
import unnamed.AppComponent
import unnamed.EpisodeListAdapter
import unnamed.ListEntries
import unnamed.PagedEpisodeListFragment

/**
 * Screen to show the episodes of all podcasts the user has favorited.
 */
class EpisodesOfFavoritePodcastsFullListFragment : PagedEpisodeListFragment() {

    override val isSwipeEnabled: Boolean
        get() = true

    @Suppress("UNCHECKED_CAST")
    override fun getPlaybackFlow(): Flow<PagingData<UiListItem>> {
        val viewModel = episodeListViewModel
        // cachedIn keeps the loaded pages in the view model's scope, so a collector that starts
        // again after the view is rebuilt gets the cached pages instead of a fresh load.
        return (viewModel.repository.getFavoriteEpisodes(
            null,
            viewModel::updateEpisodeRecents
        ) as Flow<PagingData<UiListItem>>).cachedIn(viewModel.viewModelScope)
    }

    override fun onSelectionChanged(selectedItemCount: Int, selectAll: Boolean) {
        // Both arguments are ignored. Whatever is selected, the entries are the titled list of
        // every item in the adapter's current snapshot, which holds only the pages loaded so far.
        getSelectionState().entries = ListEntries(
            Objects.requireNonNull(getString(2132017603)),
            (getListAdapter() as EpisodeListAdapter).snapshot().items as ArrayList<UiListItem>
        )
    }

    override fun injectDependencies(component: AppComponent) {
        accountManager = component.accountManagerProvider.get()
        authController = component.authControllerProvider.get()
        configRepository = component.configRepositoryProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        playerControls = component.playerControlsProvider.get()
        podcastViewModel = component.podcastViewModelProvider.get()
        episodeListViewModel = component.episodeListViewModelProvider.get()
        episodeListConfig = component.episodeListConfig()
    }
}
