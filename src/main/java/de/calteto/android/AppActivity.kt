/*
 * Routes every navigation request in the app onto one of four bottom-bar tabs (search, station,
 * podcast, favorites), each a NavigationPage fragment. Each show method picks a page from its
 * cached field, or from its getter when the field is null, then selects the page's tab in the
 * bottom navigation and asks the page to navigate to a destination with a Bundle built by
 * NavigationArguments. The getters first look the page up in the fragment manager by its tag, so a
 * page already added there is reused, and only otherwise create the page and add it in a
 * transaction. The four page fields are the shared state that the show methods, pageForId and
 * getCurrentPage all read.
 */
package de.calteto.android

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import de.calteto.android.appbase.ui.activities.PrimePromoActivity
import de.calteto.android.domain.consts.DynamicPodcastListSystemName
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.StaticPodcastListSystemName
import de.calteto.android.domain.consts.StaticStationListSystemName
import de.calteto.android.domain.consts.TagType
import de.calteto.android.domain.models.Tag
import navigation.NavigationArguments
import timber.log.Timber
import activities.NavigationActivity
import fragments.EpisodesOfFavoritesFragment
import fragments.FavoritesListFragment
import fragments.NavigationPage
import fragments.PodcastFragment
import fragments.StationFragment
import ui.LoadingFragment
import ui.PlayerFragment
import ui.SearchFragment

class AppActivity : NavigationActivity() {
    @JvmField
    var favoritesPage: NavigationPage? = null
    @JvmField
    var stationPage: NavigationPage? = null
    @JvmField
    var podcastPage: NavigationPage? = null
    @JvmField
    var searchPage: NavigationPage? = null

    /**
     * The menu item ids are expected to be the host_item ids given to NavigationPage.create as tab
     * ids, since pageForId throws for any other id.
     */
    override fun getMenuResId(): Int {
        return R.menu.menu_bottombar_app
    }

    /**
     * Passes 1 to tabArgs, as showEpisodePlaylist and showEpisodeDownloads also do for the
     * favorites tab.
     */
    override fun showFavoritePodcasts() {
        val args = NavigationArguments.tabArgs(1)
        val page = favoritesPage ?: getFavoritesPage()
        // The tab is selected before navigating, so the bottom bar shows the tab whose page
        // receives the new destination.
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_podcast_favorites_full, args, false)
    }

    override fun showTopPodcasts() {
        val category = StaticPodcastListSystemName.PODCASTS_TOP
        // The title is formatted from a string resource with the count 100 and the app name as its
        // arguments.
        val args =NavigationArguments.listArgs( category, true,
                getString(R.string.list_title_default_podcast_top, 100, getString(R.string.app_name_radio))
        )
        val page = podcastPage ?: getPodcastPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_podcast_default_full, args, false)
    }

    /**
     * Builds a Tag from the given system name, title and type, passing an empty string and null
     * for its last two fields.
     */
    override fun showTag(type: TagType, tagSystemName: String, title: String?) {
        val tag = Tag(tagSystemName, title, type, "", null)
        val args = NavigationArguments.tagArgs(tag)
        // Only tags whose type maps to PlayableType.STATION go to the station tab; every other
        // playable type goes to the podcast tab. Both graphs use the same destination id.
        if (tag.type.playableType == PlayableType.STATION) {
            val page = stationPage ?: getStationPage()
            bottomNavigation().selectedItemId = page.tabId
            page.navigateTo(R.id.nav_fragment_playables_by_tag_full, args, false)
        } else {
            val page = podcastPage ?: getPodcastPage()
            bottomNavigation().selectedItemId = page.tabId
            page.navigateTo(R.id.nav_fragment_playables_by_tag_full, args, false)
        }
    }

    /**
     * The default entry point is the station tab's start destination.
     */
    override fun showDefault() {
        showStationStart()
    }

    override fun showFavoriteStations() {
        val args = NavigationArguments.listArgs(StaticStationListSystemName.STATIONS_MY_FAVOURITES, true, getString(R.string.action_my_favorites))
        // Asks the favorites screen to open on tab 0, where showNewEpisodes asks for tab 1 under
        // the same key.
        args.putInt("BUNDLE_KEY_INITIAL_TAB", 0)
        val page = favoritesPage ?: getFavoritesPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_station_favorites_full, args, false)
    }

    override fun showPodcastStart() {
        val page = podcastPage ?: getPodcastPage()
        bottomNavigation().selectedItemId = page.tabId
        // Navigates to the graph's own start destination with no arguments, which shows the tab's
        // root screen.
        page.navigateTo(
                page.startDestinationId, null, false
        )
    }

    override fun showPodcastCategories() {
        val args = NavigationArguments.tagArgs(
                getString(R.string.list_title_tag_podcast_category),
                TagType.PODCAST_CATEGORY
        )
        val page = podcastPage ?: getPodcastPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_tag_full, args, false)
    }

    override fun showEpisodePlaylist() {
        val args = NavigationArguments.tabArgs(1)
        val page = favoritesPage ?: getFavoritesPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_episode_playlist_full, args, false)
    }

    override fun showLocalStations() {
        val args = NavigationArguments.listArgs(StaticStationListSystemName.STATIONS_LOCAL, true, getString(R.string.list_title_default_stations_local))
        val page = stationPage ?: getStationPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_station_local_full, args, false)
    }

    override fun showStationStart() {
        val page = stationPage ?: getStationPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(
                page.startDestinationId, null, false
        )
    }

    override fun showSearch(args: Bundle?) {
        val page = searchPage ?: getSearchPage()
        bottomNavigation().selectedItemId = page.tabId
        // showSearch is the only method here that passes true as the last navigateTo argument; the
        // Bundle from the caller may be null and is forwarded as is.
        page.navigateTo(
                page.startDestinationId, args, true
        )
    }

    override fun showStationTop() {
        val category = StaticStationListSystemName.STATIONS_TOP
        val args = NavigationArguments.listArgs(category, true, getString(R.string.list_title_default_stations_top, 100, getString(R.string.app_name_radio)))
        val page = stationPage ?: getStationPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_station_default_full, args, false)
    }

    /**
     * An empty system name logs a warning and returns before any tab changes; a name that only
     * holds whitespace still passes the check.
     */
    override fun showPodcastList(systemNameRaw: String) {
        if (TextUtils.isEmpty(systemNameRaw)) {
            Timber.tag("AppActivity").w("openPodcastListBySystemName: invalid systemName [%s], aborting", systemNameRaw)
            return
        }
        val systemName = DynamicPodcastListSystemName(systemNameRaw)
        val args = NavigationArguments.listArgs(systemName, null)
        val page = podcastPage ?: getPodcastPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_podcast_default_full, args, false)
    }

    /**
     * A null or empty id is ignored without logging. The type may be null and is forwarded into
     * PlayableIdentifier unchanged.
     */
    override fun showPodcastDetail(id: String?, type: PlayableType?, autoplay: Boolean, showActions: Boolean, showMore: Boolean) {
        if (!TextUtils.isEmpty(id)) {
            val playable = PlayableIdentifier(id, type)
            // playableArgs takes showMore before showActions, the opposite of this method's
            // parameter order.
            val args = NavigationArguments.playableArgs(playable, autoplay, showMore, showActions
            )
            val page = podcastPage ?: getPodcastPage()
            bottomNavigation().selectedItemId = page.tabId
            page.navigateTo(R.id.nav_fragment_podcast_detail, args, false)
        }
    }

    override fun showNewEpisodes() {
        val args = NavigationArguments.listArgs(StaticPodcastListSystemName.PODCASTS_MY_NEW_EPISODES, false, getString(R.string.list_title_default_episodes_of_favorites))
        args.putInt("BUNDLE_KEY_INITIAL_TAB", 1)
        val page = favoritesPage ?: getFavoritesPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_episodes_of_favorite_podcasts_full, args, false)
    }

    override fun showEpisodeDownloads() {
        val args = NavigationArguments.tabArgs(1)
        val page = favoritesPage ?: getFavoritesPage()
        bottomNavigation().selectedItemId = page.tabId
        page.navigateTo(R.id.nav_fragment_episode_downloads_full, args, false)
    }

    /**
     * Episode details open in the podcast tab; a null or empty uid does nothing.
     */
    override fun showEpisodeDetail(uid: String?, autoplay: Boolean, showMore: Boolean) {
        if (!TextUtils.isEmpty(uid)) {
            val args = NavigationArguments.episodeArgs("", uid, autoplay, showMore
            )
            val page = podcastPage ?: getPodcastPage()
            bottomNavigation().selectedItemId = page.tabId
            page.navigateTo(R.id.nav_fragment_episode_detail, args, false)
        }
    }

    override fun showStationDetail(uid: String?, autoplay: Boolean, showMore: Boolean) {
        if (!TextUtils.isEmpty(uid)) {
            // The type is always set to STATION here, and playableArgs always gets false in its
            // last slot, where showPodcastDetail passes showActions.
            val playable = PlayableIdentifier(uid, PlayableType.STATION)
            val args = NavigationArguments.playableArgs(playable, autoplay, showMore, false)
            val page = stationPage ?: getStationPage()
            bottomNavigation().selectedItemId = page.tabId
            page.navigateTo(R.id.nav_fragment_station_detail, args, false)
        }
    }

    /**
     * Starts a separate activity instead of switching tabs, so the selected tab stays as it was.
     */
    override fun showPrimePromo() {
        startActivity(Intent(this, PrimePromoActivity::class.java))
    }

    /**
     * Maps a bottom-bar item id to its page, creating the page if needed. For example,
     * R.id.host_item_podcast returns podcastPage, or getPodcastPage() when that field is null. Any
     * other id throws IllegalArgumentException.
     */
    override fun pageForId(id: Int): NavigationPage {
        return when (id) {
            R.id.host_item_search -> searchPage ?: getSearchPage()
            R.id.host_item_station -> stationPage ?: getStationPage()
            R.id.host_item_podcast -> podcastPage ?: getPodcastPage()
            R.id.host_item_favorites -> favoritesPage ?: getFavoritesPage()
            else -> throw IllegalArgumentException(
                "Unknown navigation id $id"
            )
        }
    }

    override fun getCurrentPage(): NavigationPage? {
        // Uses the name of the topmost back stack entry as a fragment tag. With three entries,
        // index 2 is read. A fragment found under that tag counts only if it is a NavigationPage.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val topEntry = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
            val page = supportFragmentManager.findFragmentByTag(topEntry.name)
            if (page is NavigationPage) {
                return page
            }
        }
        // With an empty back stack, or a top entry that is not a page, this returns the
        // stationPage field, which is null if the station page was never created.
        return stationPage
    }

    override fun getHomePage(): NavigationPage {
        // Calls the getter rather than reading the field, so the station page is looked up by tag
        // again, and created if absent, on each call.
        return getStationPage()
    }

    /**
     * Scrolls the selected page's topmost scrollable fragment back to the top; if the page reports
     * no such fragment, nothing happens.
     */
    override fun onPageSelectedByUser(page: NavigationPage) {
        val fragment = page.getScrollableFragment()
        Timber.tag("NavigationPageFragment").d("onPageSelectedByUser with topmost: [%s]", fragment)
        fragment?.scrollToTop()
    }

    /**
     * The field is reassigned from the tag lookup on every call, so it follows what the fragment
     * manager holds under PAGE_TAG_FAVORITES. A fragment of another type under that tag makes the
     * cast throw.
     */
    fun getFavoritesPage(): NavigationPage {
        favoritesPage = supportFragmentManager.findFragmentByTag(PAGE_TAG_FAVORITES) as NavigationPage?
        if (null == favoritesPage) {
            favoritesPage = NavigationPage.create(
                    R.navigation.nav_graph_favorites,
                    R.id.nav_fragment_favorites_host,
                    R.id.host_item_favorites,
                    object : NavigationPage.Filter {
                        // Accepts the two favorites screens plus PlayerFragment and
                        // LoadingFragment; all four page filters accept those last two types.
                        override fun accept(fragment: Fragment): Boolean {
                            return fragment is EpisodesOfFavoritesFragment
                                    || fragment is FavoritesListFragment
                                    || fragment is PlayerFragment
                                    || fragment is LoadingFragment
                        }
                    }
            )
            val tx = supportFragmentManager.beginTransaction()
            // Reordering lets FragmentManager optimize the operations in this transaction.
            tx.setReorderingAllowed(true)
            tx.add(R.id.nav_host_fragment, favoritesPage!!, PAGE_TAG_FAVORITES)
            // commit() schedules the add rather than running it at once, so the new page sits in
            // the field before the fragment manager has attached it.
            tx.commit()
        }
        // Not null here, because the field was either found by tag or assigned just above.
        return favoritesPage!!
    }

    /**
     * Same lookup or create steps as getFavoritesPage, with the station graph, host and tab ids
     * and the station tag.
     */
    fun getStationPage(): NavigationPage {
        stationPage = supportFragmentManager.findFragmentByTag(PAGE_TAG_STATION) as NavigationPage?
        if (null == stationPage) {
            stationPage = NavigationPage.create(
                    R.navigation.nav_graph_station,
                    R.id.nav_fragment_station_host,
                    R.id.host_item_station,
                    object : NavigationPage.Filter {
                        // Accepts StationFragment screens plus the shared player and loading
                        // fragments.
                        override fun accept(fragment: Fragment): Boolean {
                            return fragment is StationFragment
                                    || fragment is PlayerFragment
                                    || fragment is LoadingFragment
                        }
                    }
            )
            val tx = supportFragmentManager.beginTransaction()
            tx.setReorderingAllowed(true)
            tx.add(R.id.nav_host_fragment, stationPage!!, PAGE_TAG_STATION)
            tx.commit()
        }
        return stationPage!!
    }

    /**
     * Same lookup or create steps as getFavoritesPage, for the podcast graph under
     * PAGE_TAG_PODCAST.
     */
    fun getPodcastPage(): NavigationPage {
        podcastPage = supportFragmentManager.findFragmentByTag(PAGE_TAG_PODCAST) as NavigationPage?
        if (null == podcastPage) {
            podcastPage = NavigationPage.create(R.navigation.nav_graph_podcast,
                    R.id.nav_fragment_podcast_host,
                    R.id.host_item_podcast,
                    object : NavigationPage.Filter {
                        override fun accept(fragment: Fragment): Boolean {
                            return fragment is PodcastFragment
                                    || fragment is PlayerFragment
                                    || fragment is LoadingFragment
                        }
                    }
            )
            val tx = supportFragmentManager.beginTransaction()
            tx.setReorderingAllowed(true)
            tx.add(R.id.nav_host_fragment, podcastPage!!, PAGE_TAG_PODCAST)
            tx.commit()
        }
        return podcastPage!!
    }

    /**
     * Same lookup or create steps as getFavoritesPage, for the search graph under PAGE_TAG_SEARCH.
     */
    fun getSearchPage(): NavigationPage {
        searchPage = supportFragmentManager.findFragmentByTag(PAGE_TAG_SEARCH) as NavigationPage?
        if (null == searchPage) {
            searchPage = NavigationPage.create(R.navigation.nav_graph_search,
                    R.id.nav_fragment_search_host, R.id.host_item_search,
                    object : NavigationPage.Filter {
                        override fun accept(fragment: Fragment): Boolean {
                            return fragment is SearchFragment
                                    || fragment is PlayerFragment
                                    || fragment is LoadingFragment
                        }
                    }
            )
            val tx = supportFragmentManager.beginTransaction()
            tx.setReorderingAllowed(true)
            tx.add(R.id.nav_host_fragment, searchPage!!, PAGE_TAG_SEARCH)
            tx.commit()
        }
        return searchPage!!
    }

    /**
     * Each page has its own fragment tag. The getters rely on these tags to find pages already
     * added to the fragment manager, so changing a value stops pages added under the old tag from
     * being found.
     */
    companion object {
        private const val PAGE_TAG_SEARCH = "TAG_PAGE_SEARCH"
        private const val PAGE_TAG_FAVORITES = "TAG_PAGE_FAVORITES"
        private const val PAGE_TAG_PODCAST = "TAG_PAGE_PODCAST"
        private const val PAGE_TAG_STATION = "TAG_PAGE_STATION"
    }
}
