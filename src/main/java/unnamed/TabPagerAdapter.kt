package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.calteto.android.base.consts.SearchType

/**
 * The pages of a TabbedPagerFragment. Variant 1 (ScreenLayout, the search screen of the tab hosts):
 * tab 0 shows all results (SearchAllFragment), then one tab per search type with its full result
 * list: stations (tab 1) and podcasts (tab 2); the podcast app has no station tab, so its podcasts
 * are tab 1 (the numbers BaseSearchFragment.loadAllItems selects). Episodes have no tab of their own
 * (SearchType gives them no title). Each page is made by the fragment manager's FragmentFactory from
 * its class name, as the fragment manager does when it restores pages, with the search type in
 * the argument "searchType".
 * Variant 0 (FavoritesFragment, the favorites tab): the user's stations (MyStationsListFragment) and
 * podcasts (PodcastMineFragment).
 */
class TabPagerAdapter(private val fragment: Fragment, private val variant: Byte) : FragmentStateAdapter(fragment) {

    /** The search type of each tab; null is the tab of all results. */
    private val tabs: List<SearchType?> = when (variant.toInt()) {
        0 -> emptyList()
        1 -> if (AppConfig.applicationId?.startsWith("getpodcast") == true) listOf(null, SearchType.SEARCH_PODCASTS)
            else listOf(null, SearchType.SEARCH_STATIONS, SearchType.SEARCH_PODCASTS)
        else -> throw IllegalArgumentException("TabPagerAdapter variant $variant")
    }

    /** Variant 0's pages: class name and tab title. */
    private val favoritePages: List<Pair<String, Int>> = if (variant.toInt() != 0) emptyList()
        else listOf("unnamed.MyStationsListFragment" to R.string.tab_title_stations, "unnamed.PodcastMineFragment" to R.string.tab_title_podcasts)

    override fun getItemCount(): Int = tabs.size + favoritePages.size

    override fun createFragment(position: Int): Fragment {
        if (favoritePages.isNotEmpty()) {
            return fragment.childFragmentManager.fragmentFactory.instantiate(fragment.requireContext().classLoader, favoritePages[position].first)
        }
        val type = tabs[position]
        val page = fragment.childFragmentManager.fragmentFactory.instantiate(fragment.requireContext().classLoader, pageClassName(type))
        if (type != null) {
            page.arguments = Bundle().apply { putString("searchType", type.name) }
        }
        return page
    }

    fun getPageTitle(position: Int): CharSequence {
        val context = fragment.requireContext()
        if (favoritePages.isNotEmpty()) return context.getString(favoritePages[position].second)
        val type = tabs[position] ?: return context.getString(R.string.search_tab_all)
        return type.getDefaultTitle(context)
    }

    private fun pageClassName(type: SearchType?): String = when (type) {
        null -> "unnamed.SearchAllFragment"
        SearchType.SEARCH_STATIONS -> "unnamed.StationSearchResults"
        SearchType.SEARCH_PODCASTS -> "unnamed.PodcastSearchResults"
        SearchType.SEARCH_EPISODES -> throw IllegalStateException("$type has no search tab")
    }
}
