/*
 * Shows recently played episodes as a paged list built on PagedEpisodeListFragment.
 * injectDependencies fills the base class's fields from the AppComponent's providers.
 * getPlaybackFlow later reads episodeListViewModel from those fields to reach the repository, so
 * injection has to come first. The screen and title are fixed values.
 */
package de.calteto.android.appbase.ui.fragment

import androidx.paging.PagingData
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.Flow
import unnamed.AppComponent
import unnamed.NetworkPagingSource
import unnamed.PagedEpisodeListFragment

/**
 * All recently played episodes (the recently played episodes module's "all"), latest first. A row
 * opens the episode's detail.
 */
class EpisodeRecentsFullListFragment : PagedEpisodeListFragment() {

    override val screen: Screen get() = Screen.EPISODE_RECENTS_FULL_LIST

    override fun getScreenTitle(): String = getString(2132017602)

    @Suppress("UNCHECKED_CAST")
    override fun getPlaybackFlow(): Flow<PagingData<UiListItem>> {
        val repository = episodeListViewModel.repository.repository
        // The lambda gives NetworkPagingSource a way to ask the repository for recent episodes.
        // The flow's element type is then cast to PagingData<UiListItem> without a runtime check,
        // which is what the suppression above covers.
        return NetworkPagingSource.createPagingFlow { repository.pagedRecentEpisodes(null) } as Flow<PagingData<UiListItem>>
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
