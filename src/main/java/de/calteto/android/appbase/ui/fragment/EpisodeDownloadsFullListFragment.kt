package de.calteto.android.appbase.ui.fragment

import androidx.paging.PagingData
import de.calteto.android.appbase.R
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.Flow
import unnamed.AppComponent
import unnamed.NetworkPagingSource
import unnamed.PagedEpisodeListFragment

/**
 * The downloaded episodes in full (AppActivity.openFavoritesTab, the "downloads" link and the
 * download notification's ACTION_GO_TO_EPISODE_DOWNLOADS): the episodes whose download a row's
 * download button asked for, latest first. A row opens the episode's detail; its download button
 * deletes the download, which takes the episode out of the list.
 */
class EpisodeDownloadsFullListFragment : PagedEpisodeListFragment() {

    override val screen: Screen
        get() = Screen.PODCAST_DOWNLOADS

    override fun getScreenTitle(): String = getString(R.string.screen_downloads)

    @Suppress("UNCHECKED_CAST")
    override fun getPlaybackFlow(): Flow<PagingData<UiListItem>> {
        val repository = episodeListViewModel.repository.repository
        return NetworkPagingSource.createPagingFlow { repository.pagedDownloadedEpisodes() } as Flow<PagingData<UiListItem>>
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
