package de.calteto.android.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import de.calteto.android.R
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.StaticPodcastListSystemName
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Tag
import de.calteto.android.base.models.TagWithSubTags
import timber.log.Timber
import unnamed.BaseMainActivity
import unnamed.MainNavHostFragment
import unnamed.NavHostIdInitializer
import unnamed.PlaybackBinderHolder
import unnamed.PrimeScreenListener
import unnamed.NavigationArgs
import unnamed.ViewModelFactory

/**
 * The launcher: the main activity with one MainNavHostFragment per bottom-bar tab. Each tab's
 * host is created on first use and kept in the fragment manager under its tag.
 */
class AppActivity : BaseMainActivity(), PrimeScreenListener {
    @JvmField
    var favoritesFragment: MainNavHostFragment? = null
    @JvmField
    var stationsFragment: MainNavHostFragment? = null
    @JvmField
    var podcastsFragment: MainNavHostFragment? = null
    @JvmField
    var searchFragment: MainNavHostFragment? = null
    @JvmField
    var primeFragment: MainNavHostFragment? = null

    // Factory for the activity's view models, read by LazyActivityBinder.
    @JvmField
    var onboardingViewModelFactory: ViewModelFactory? = null

    // Observers of the onboarding and default-selection config updates, set by BaseMainActivity
    // on a first start.
    @JvmField
    var lifecycleListener: PlaybackBinderHolder? = null
    @JvmField
    var secondLifecycleListener: PlaybackBinderHolder? = null

    // The favorites screen's podcast side (tab index 1); openMostPlayed puts 0 under the same key.
    fun openRecentlyPlayed() {
        val args = NavigationArgs.buildTitleArgs(getString(R.string.action_my_favorites), null, 2)
        args.putInt("BUNDLE_KEY_INITIAL_TAB", 1)
        showInTab(favoritesFragment ?: getFavoritesFragment(), args, R.id.nav_fragment_podcast_favorites_full)
    }

    fun openPodcastsTop() {
        val category = StaticPodcastListSystemName.PODCASTS_TOP
        // The count 100 and the app name fill the title's format arguments, for example a title
        // naming the top 100 of the app.
        val args = NavigationArgs.buildFullListArgs(
            category,
            getString(R.string.list_title_default_podcast_top, 100, getString(R.string.app_name_radio)),
            null, null, 28
        )
        showInTab(podcastsFragment ?: getPodcastFragment(), args, R.id.nav_fragment_podcast_default_full)
    }

    fun openTag(tagSystemName: String, type: TagType, title: String?) {
        // The tag is built only from the caller's values, and its playable type decides which
        // tab hosts the list.
        val tag = Tag(tagSystemName, type, title)
        val args = NavigationArgs.buildTagArgs(TagWithSubTags(tag))
        // Station tags open in the station tab, every other playable type in the podcast tab, with
        // the same destination id in both graphs.
        if (tag.type.playableType == PlayableType.STATION) {
            showInTab(stationsFragment ?: getStationFragment(), args, R.id.nav_fragment_playables_by_tag_full)
        } else {
            showInTab(podcastsFragment ?: getPodcastFragment(), args, R.id.nav_fragment_playables_by_tag_full)
        }
    }

    fun openMostPlayed() {
        val args = NavigationArgs.buildFullListArgs(StaticStationListSystemName.STATIONS_MY_FAVOURITES, getString(R.string.action_my_favorites), null, null, 28)
        // The key is written by hand on top of the list args, so it has to match what the
        // favorites screen reads; 0 selects the first tab, and openRecentlyPlayed sets 1.
        args.putInt("BUNDLE_KEY_INITIAL_TAB", 0)
        showInTab(favoritesFragment ?: getFavoritesFragment(), args, R.id.nav_fragment_station_favorites_full)
    }

    fun openFavoritesFullList() {
        val args = Bundle()
        args.putInt("BUNDLE_KEY_INITIAL_TAB", 1)
        showInTab(favoritesFragment ?: getFavoritesFragment(), args, R.id.nav_fragment_episode_playlist_full)
    }

    /**
     * The station start screen is the default entry point, matching getStationFragment.
     */
    fun resetStationsPage() {
        val page = stationsFragment ?: getStationFragment()
        showInTab(page, null, page.homeDestinationId)
    }

    fun openStationsTop() {
        val category = StaticStationListSystemName.STATIONS_TOP
        val args = NavigationArgs.buildFullListArgs(category, getString(R.string.list_title_default_stations_top, 100, getString(R.string.app_name_radio)), null, null, 28)
        showInTab(stationsFragment ?: getStationFragment(), args, R.id.nav_fragment_station_default_full)
    }

    fun openFavoritesTab() {
        val args = Bundle()
        args.putInt("BUNDLE_KEY_INITIAL_TAB", 1)
        showInTab(favoritesFragment ?: getFavoritesFragment(), args, R.id.nav_fragment_episode_downloads_full)
    }

    fun playStation(uid: String?, autoStart: Boolean, adAllowed: Boolean) {
        // A null or empty id makes the call a silent no-op.
        if (!TextUtils.isEmpty(uid)) {
            // The type is fixed to STATION whatever the uid refers to.
            val playable = PlayableIdentifier(uid!!, PlayableType.STATION)
            val args = NavigationArgs.buildPlayerArgs(playable, autoStart, adAllowed)
            showInTab(stationsFragment ?: getStationFragment(), args, R.id.nav_fragment_station_detail)
        }
    }

    fun openPrimeOffer() {
        startActivity(Intent(this, de.calteto.android.appbase.ui.activities.PrimeActivity::class.java))
    }

    // The account deep link leads to the sign-in flow of the user controller.
    fun openAccount() {
        Timber.tag("AppActivity").d("openAccount")
        launchLogin()
    }

    /**
     * Maps a bottom-bar item id to its page, creating the page if needed; any other id throws
     * IllegalArgumentException.
     */
    override fun createPage(hostId: Int): MainNavHostFragment {
        return when (hostId) {
            R.id.menu_main_search -> searchFragment ?: getSearchFragment()
            R.id.menu_main_station -> stationsFragment ?: getStationFragment()
            R.id.menu_main_podcast -> podcastsFragment ?: getPodcastFragment()
            R.id.menu_main_favorites -> favoritesFragment ?: getFavoritesFragment()
            R.id.menu_main_prime -> primeFragment ?: getPrimeFragment()
            else -> throw IllegalArgumentException(
                "Unknown navigation id $hostId"
            )
        }
    }

    fun getFavoritesFragment(): MainNavHostFragment {
        // The fragment manager is queried before the cached field is trusted, so after recreation
        // the restored fragment with this tag is reused instead of a second one being added. The
        // field is overwritten on every call, even when it was already set.
        favoritesFragment = findOrAddPage(PAGE_TAG_FAVORITES, R.xml.nav_graph_favorites, R.id.nav_fragment_favorites_host, R.id.menu_main_favorites)
        return favoritesFragment!!
    }

    fun getStationFragment(): MainNavHostFragment {
        return stationsFragment ?: initStationsFragment()
    }

    fun initStationsFragment(): MainNavHostFragment {
        stationsFragment = findOrAddPage(PAGE_TAG_STATION, R.xml.nav_graph_station, R.id.nav_fragment_station_host, R.id.menu_main_station)
        return stationsFragment!!
    }

    fun getPodcastFragment(): MainNavHostFragment {
        podcastsFragment = findOrAddPage(PAGE_TAG_PODCAST, R.xml.nav_graph_podcast, R.id.nav_fragment_podcast_host, R.id.menu_main_podcast)
        return podcastsFragment!!
    }

    // The prime tab (only in the bottom bar of the radio start page): the prime screen in a tab.
    fun getPrimeFragment(): MainNavHostFragment {
        primeFragment = findOrAddPage(PAGE_TAG_PRIME, R.xml.nav_graph_prime, R.id.nav_fragment_prime_host, R.id.menu_main_prime)
        return primeFragment!!
    }

    fun getSearchFragment(): MainNavHostFragment {
        searchFragment = findOrAddPage(PAGE_TAG_SEARCH, R.xml.nav_graph_search, R.id.nav_fragment_search_host, R.id.menu_main_search)
        return searchFragment!!
    }

    /**
     * Selects the page's tab in the bottom bar before navigating, so the selected item matches the
     * page shown.
     */
    private fun showInTab(page: MainNavHostFragment, args: Bundle?, destinationId: Int) {
        binding.bottomNavigation.selectedItemId = page.searchDestinationId
        page.goToDestination(args, destinationId, false)
    }

    private fun findOrAddPage(tag: String, graphId: Int, homeDestinationId: Int, menuItemId: Int): MainNavHostFragment {
        return supportFragmentManager.findFragmentByTag(tag) as MainNavHostFragment?
            ?: addPage(graphId, homeDestinationId, menuItemId, tag)
    }

    /**
     * Adds a tab's host hidden; the bottom bar's selection shows it (BaseMainActivity for the
     * station page on a fresh start).
     */
    private fun addPage(graphId: Int, homeDestinationId: Int, menuItemId: Int, tag: String): MainNavHostFragment {
        val page = MainNavHostFragment()
        page.arguments = NavHostIdInitializer.hostArgs(graphId, homeDestinationId, menuItemId)
        // Added at once (commitNow): the callers navigate in the page right after, and
        // MainNavHostFragment.goToDestination skips a page that is not CREATED yet.
        val tx = supportFragmentManager.beginTransaction()
        tx.setReorderingAllowed(true)
        tx.add(R.id.activity_main_content, page, tag)
        tx.hide(page)
        tx.commitNow()
        return page
    }

    /**
     * Each tag identifies one page fragment in the manager; two pages must never share a tag, or
     * lookups would return the wrong page.
     */
    companion object {
        // The tab shown first: the station tab.
        @JvmField
        val DEFAULT_TAB = R.id.menu_main_station
        private const val PAGE_TAG_SEARCH = "TAG_PAGE_SEARCH"
        private const val PAGE_TAG_FAVORITES = "TAG_PAGE_FAVORITES"
        private const val PAGE_TAG_PODCAST = "TAG_PAGE_PODCAST"
        private const val PAGE_TAG_STATION = "TAG_PAGE_STATION"
        private const val PAGE_TAG_PRIME = "TAG_PAGE_PRIME"
    }
}
