package unnamed

import android.os.Bundle

/**
 * The fragment of a module of the favorites tab that ModuleHelper adds with the case's arguments
 * [bundle]: kind 1 the recently played stations (RecentStationsList), kind 2 the recently played
 * episodes (EpisodePagingFragment), kind 3 the subscribed podcasts (BrowseFragment), kind 4 the newest
 * episodes of the subscribed podcasts (PagedListFragment).
 */
class BundleModuleFactory(private val bundle: Bundle, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind.toInt()) {
        1 -> RecentStationsList().apply { arguments = bundle }
        2 -> EpisodePagingFragment().apply { arguments = bundle }
        3 -> BrowseFragment().apply { arguments = bundle }
        4 -> PagedListFragment().apply { arguments = bundle }
        else -> throw IllegalArgumentException("BundleModuleFactory kind $kind")
    }
}
