package unnamed

import android.os.Bundle

/**
 * The fragment of a module of the favorites tab that ModuleHelper adds with the case's arguments
 * [bundle]: kind 1 the recently played stations (RecentStationsList). Kinds 2 (PODCASTS_FAVORITES)
 * and 3 (EPISODE_RECENTS) wait in ModuleFragments.
 */
class BundleModuleFactory(private val bundle: Bundle, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind.toInt()) {
        1 -> RecentStationsList().apply { arguments = bundle }
        else -> throw IllegalArgumentException("BundleModuleFactory kind $kind")
    }
}
