package unnamed

import android.os.Bundle
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.Flow

/**
 * A tab of the search screen's pager (TabPagerAdapter) with all the results of one search type
 * (the "searchType" argument) for the current search term, paged as the list scrolls.
 */
abstract class SearchListFragment<T : Playable, VH : RecyclerView.ViewHolder, A : BaseListAdapter> :
    BaseSearchFragment<T, VH, A>(), ScreenContract {

    /** The pages of all results for the query. */
    abstract fun search(query: String): Flow<PagingData<UiListItem>>

    /** The screen the tab reports to tracking. */
    abstract fun trackingScreen(): Screen

    override fun createSearchRequest(query: String): Flow<PagingData<UiListItem>> = search(query)

    override fun restoreLoadingState(savedInstanceState: Bundle?) {
        // A tab is no module of a screen: its key is its search type.
        if (savedInstanceState != null && !savedInstanceState.containsKey("BUNDLE_KEY_MODULE_KEY")) {
            savedInstanceState.putString("BUNDLE_KEY_MODULE_KEY", savedInstanceState.getString("searchType"))
        }
        super.restoreLoadingState(savedInstanceState)
        // The whole list, not the preview.
        limit = null
    }

    override fun scrollToTop() {
        binding?.veilRecycler?.getRecyclerView()?.smoothScrollToPosition(0)
    }
}
