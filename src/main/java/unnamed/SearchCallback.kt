package unnamed

import androidx.fragment.app.Fragment

/**
 * What SearchTracker.submitSearch reports to: the tab host that submitted the query (shown its
 * search when the query is not blank) and its answers for a query with or without results.
 */
abstract class SearchCallback(@JvmField val fragment: Fragment) {

    abstract fun onResult(search: Search, resultCount: Int)

    abstract fun onError(search: Search, resultCount: Int)
}
