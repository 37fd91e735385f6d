package unnamed

/**
 * A screen shown inside a tab host (its content or its search): told when the host's tab is
 * selected again while the screen is visible.
 */
interface ScreenHost {
    fun onHostSelected()
}
