package unnamed

import androidx.paging.PagingData
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.Flow

public class PodcastSearchResults : SearchListFragment<Podcast, StationViewHolder, FavoritePodcastAdapter>() {
    @Suppress("UNCHECKED_CAST")
    override fun search(query: String): Flow<PagingData<UiListItem>> {
        val viewModel = searchViewModel
        val repository = viewModel.repository
        val filters = viewModel.getLanguageFilter()
        // The time filter is resolved before the search; null is passed for the page size.
        return repository.searchPodcasts(SearchViewModel.timeFilterToTimestamp(viewModel.getTimeFilter()), null, query, filters) as Flow<PagingData<UiListItem>>
    }

    override fun createAdapter(): FavoritePodcastAdapter {
        // This fragment serves as both listener arguments.
        return FavoritePodcastAdapter(false, null, null, null, this, this)
    }

    override fun trackingScreen(): Screen {
        return Screen.SEARCH_PODCAST
    }
}
