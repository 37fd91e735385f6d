/*
 * Shows one podcast's episodes as a swipeable paged list. injectDependencies sets
 * viewModelFactory, which the viewModels delegate reads only when episodesViewModel is first
 * touched, so getPlaybackFlow must not run before injection. That view model supplies the
 * repository, the podcast identifier and the recents callback to EpisodeFlows.pagedEpisodes, and
 * the result is cached in its scope. onSelectionChanged copies the adapter's loaded items into the
 * selection state.
 */
package de.calteto.android.appbase.ui.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import de.calteto.android.base.models.UiListItem
import java.util.Objects
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.AppComponent
import unnamed.EpisodeFlows
import unnamed.EpisodeListAdapter
import unnamed.EpisodesOfPodcastViewModel
import unnamed.EpisodesOfPodcastViewModelFactory
import unnamed.ListEntries
import unnamed.PagedEpisodeListFragment

class EpisodesOfPodcastFullListFragment : PagedEpisodeListFragment() {

    override val isSwipeEnabled: Boolean
        get() = true

    override fun getPlaybackFlow(): Flow<PagingData<UiListItem>> {
        val value = episodesViewModel
        // The identifier goes in as a read-only StateFlow, so the paging code can read its current
        // value but cannot change it.
        return EpisodeFlows.pagedEpisodes(
            value.repository,
            value.podcastIdentifier.asStateFlow(),
            null,
            value::updateRecentsForEpisodes,
            6
        ).cachedIn(value.viewModelScope)
    }

    lateinit var viewModelFactory: EpisodesOfPodcastViewModelFactory

    /**
     * The delegate creates the view model with the factory once, scoped to this fragment, and
     * returns the same instance on later reads.
     */
    private val episodesViewModel: EpisodesOfPodcastViewModel by viewModels {
        viewModelFactory
    }

    override fun onSelectionChanged(selectedItemCount: Int, selectAll: Boolean) {
        getSelectionState().entries = ListEntries(
            Objects.requireNonNull(getString(2132018334)),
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
        viewModelFactory = component.episodesOfPodcastViewModelFactoryProvider.get()
    }
}
