package unnamed

/**
 * A tab host's topmost screen, told when its hidden tab is shown again
 * (MainNavHostFragment.onHiddenChanged).
 */
interface ScreenVisibility {
    fun onBecameVisible()
}
