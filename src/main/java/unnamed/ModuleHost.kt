package unnamed

/**
 * A module of a modular screen, told each time its screen becomes visible.
 */
interface ModuleHost {
    fun onScreenVisible()
}
