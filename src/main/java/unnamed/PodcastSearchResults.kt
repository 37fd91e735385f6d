package unnamed

import de.calteto.android.base.models.Podcast
import de.calteto.android.tracking.trackables.Screen

public class PodcastSearchResults : SearchListFragment<Podcast, PodcastItem, PodcastListAdapter>() {
    override fun inject(component: AppComponent) {
        preferences = component.preferencesProvider.get() as AppPreferences
        eventTracker = component.eventTrackerProvider.get() as EventTracker
        playerViewModel = component.playerViewModelProvider.get() as PlayerViewModel
        playerControls = component.playerControlsProvider.get() as PlayerControls
        searchViewModel = component.searchViewModelProvider.get() as SearchViewModel
        searchHistory = component.searchHistoryProvider.get() as SearchHistory
        // The user controller is fetched but not stored; the call is kept only for its provider
        // side effects.
        component.userControllerProvider.get() as UserController
        playbackCache = component.playbackCacheProvider.get() as PlaybackCache
    }

    override fun search(query: String): DataFlow<*> {
        val viewModel = searchViewModel
        val repository = viewModel.repository
        val filters = viewModel.filters()
        // The selection is resolved before the search; null is passed for the second argument.
        return repository.search(SearchViewModel.resolveSelection(viewModel.selection()), null, query, filters)
    }

    override fun createAdapter(): BaseListAdapter {
        // 14 is passed unchanged to the adapter constructor; this fragment serves as both listener
        // arguments.
        return PodcastListAdapter(false, null, null, null, this, this, 14)
    }

    override fun trackingScreen(): Screen {
        return Screen.SEARCH_PODCAST
    }
}
