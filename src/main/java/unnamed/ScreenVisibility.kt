package unnamed

/**
 * A tab host's topmost screen, told when its hidden tab is shown again
 * (MainNavHostFragment.onHiddenChanged).
 */
interface ScreenVisibility {
    fun onBecameVisible()

    /**
     * The ids of the activity's menu items this screen shows while it is on top (CastMenuController
     * hides the others; the first commit names this type PageMenuSource there). None by default.
     */
    fun getMenuItemIds(): List<Int> = emptyList()

    /** The cast menu item was clicked while this screen is on top; nothing happens by default. */
    fun handleCastClick() {
    }
}
