package unnamed

/**
 * The favorites tab's content (FavoriteHost): the user's stations (MyStationsListFragment: recently
 * played and favourite stations) and podcasts (PodcastMineFragment: subscriptions, playlist and
 * downloads, recent episodes) as tabs. BUNDLE_KEY_INITIAL_TAB picks the tab shown first (0 the
 * stations, 1 the podcasts), as AppActivity and DeepLinkHandler pass it.
 */
class FavoritesFragment : TabbedPagerFragment() {
    override fun createAdapter(): TabPagerAdapter {
        return TabPagerAdapter(this, 0.toByte())
    }
}
