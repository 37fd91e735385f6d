package unnamed

import android.os.Bundle
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.UiListItem
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * The podcasts module of the search screen's page of all results (SearchAllFragment): the first
 * podcasts that the search finds (with the language and time filters), in podcast rows that open
 * the podcast's detail; its "all" opens the podcasts tab.
 */
class SearchResultPodcastShortListFragment : BaseSearchFragment<Podcast, StationViewHolder, FavoritePodcastAdapter>() {

    override fun createAdapter(): FavoritePodcastAdapter =
        FavoritePodcastAdapter(false, itemClickListener = this, actionHandler = this)

    @Suppress("UNCHECKED_CAST")
    override fun createSearchRequest(query: String): Flow<PagingData<UiListItem>> {
        val viewModel = searchViewModel
        return viewModel.repository.searchPodcasts(
            SearchViewModel.timeFilterToTimestamp(viewModel.getTimeFilter()), limit, query, viewModel.getLanguageFilter()
        ) as Flow<PagingData<UiListItem>>
    }

    companion object {
        fun newInstance(bundle: Bundle): SearchResultPodcastShortListFragment {
            val fragment = SearchResultPodcastShortListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
