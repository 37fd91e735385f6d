package unnamed

/**
 * The page a tab (MainNavHostFragment) shows on top: told when the user selects its tab again and
 * when the ads on it may be reloaded (the player layer was closed).
 */
interface HostCallbacks {

    fun onHostSelectedByUser()

    /**
     * Pages without ads have nothing to reload.
     */
    fun maybeReloadAds() {
    }
}
