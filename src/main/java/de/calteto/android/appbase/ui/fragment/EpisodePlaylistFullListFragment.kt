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
 * The episode playlist in full (AppActivity.openFavoritesFullList, the "podcast_playlist" link): the
 * episodes that a row's playlist button added, in the playlist's order. A row opens the episode's
 * detail; its playlist button takes the episode out of the playlist.
 */
class EpisodePlaylistFullListFragment : PagedEpisodeListFragment() {

    override val screen: Screen
        get() = Screen.EPISODE_BOOKMARKS

    override fun getScreenTitle(): String = getString(R.string.playlist_title)

    @Suppress("UNCHECKED_CAST")
    override fun getPlaybackFlow(): Flow<PagingData<UiListItem>> {
        val repository = episodeListViewModel.repository.repository
        return NetworkPagingSource.createPagingFlow { repository.pagedPlaylistEpisodes() } as Flow<PagingData<UiListItem>>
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
