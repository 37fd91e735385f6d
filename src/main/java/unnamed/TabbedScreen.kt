package unnamed

/**
 * A screen with tabs that a tab host can switch to the tab a navigation asks for
 * (BUNDLE_KEY_INITIAL_TAB, MainNavHostFragment.updateCurrentDestination).
 */
interface TabbedScreen {
    fun selectTab(position: Int)
}
