/*
 * Builds the all-results search screen from three result modules: stations, podcasts and episodes,
 * in that order. For each search type, onViewCreated maps the type to a module type and a header
 * string and packs the module arguments into a Bundle. It adds the matching short-list fragment
 * through the module helper unless a fragment with the same module key already exists. All
 * additions are committed together at the end.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import de.calteto.android.base.consts.SearchType
import de.calteto.android.tracking.trackables.Screen

class SearchAllFragment : FlexboxScrollFragment(), SearchScreen {
    /**
     * The list is built on first access, and its order sets the order in which modules are added.
     */
    val searchTypes = lazy {
        arrayListOf(
            SearchType.SEARCH_STATIONS,
            SearchType.SEARCH_PODCASTS,
            SearchType.SEARCH_EPISODES
        )
    }

    // The result modules are added below, not by the screen's module rules.
    override fun getModules(): Set<ModuleConfig>? = null

    override fun getScreen(): Screen = Screen.SEARCH_ALL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val serviceBinder = createModuleHelper()
        for (type in searchTypes.value) {
            val resources = resources
            // This when has no else branch, so it must cover every SearchType value, as must the
            // two below, and a new search type has to be mapped in all three.
            val moduleType = when (type) {
                SearchType.SEARCH_STATIONS -> ModuleType.SEARCH_RESULT_STATION
                SearchType.SEARCH_PODCASTS -> ModuleType.SEARCH_RESULT_PODCAST
                SearchType.SEARCH_EPISODES -> ModuleType.SEARCH_RESULT_EPISODE
            }
            val args = Bundle()
            val screenName = Screen.SEARCH_ALL.trackingName
            args.putString("BUNDLE_KEY_SCREEN_NAME", screenName)
            // The module key is derived from the screen's tracking name and is later looked up as
            // a fragment tag, so finding that key means the module is already present.
            args.putString("BUNDLE_KEY_MODULE_KEY", moduleType.moduleKey(screenName))
            args.putBoolean("BUNDLE_KEY_IS_SUBMODULE", false)
            args.putInt("BUNDLE_KEY_MODULE", moduleType.ordinal)
            args.putString("searchType", type.name)

            val title = when (type) {
                SearchType.SEARCH_STATIONS -> resources.getString(R.string.module_search_result_station_header)
                SearchType.SEARCH_PODCASTS -> resources.getString(R.string.module_search_result_podcast_header)
                SearchType.SEARCH_EPISODES -> resources.getString(R.string.module_search_result_episode_header)
            }
            args.putString("BUNDLE_KEY_TITLE", title)
            args.putBoolean("BUNDLE_KEY_SHOW_LOADING", false)

            val moduleKey = args.getString("BUNDLE_KEY_MODULE_KEY")
            //Add search results
            val manager = serviceBinder.manager as FragmentManager?
            if (manager != null) {
                // Skipping existing tags keeps a repeated onViewCreated from adding the same
                // module twice.
                if (manager.findFragmentByTag(moduleKey) == null) {
                    when (type) {
                        SearchType.SEARCH_STATIONS -> serviceBinder.addModule(args) { SearchResultStationShortListFragment.newInstance(it as Bundle) }
                        SearchType.SEARCH_PODCASTS -> serviceBinder.addModule(args) { SearchResultPodcastShortListFragment.newInstance(it as Bundle) }
                        SearchType.SEARCH_EPISODES -> serviceBinder.addModule(args) { SearchEpisodesFragment.newInstance(it as Bundle) }
                    }
                }
            } else {
                // Returning here skips commit, so no module queued in this pass is added.
                Log2.logger.error("This builder was made without a manager, it can't handle complex fragment modules")
                return
            }
        }

        // One commit applies every module queued in the loop.
        serviceBinder.commit()
    }
}
