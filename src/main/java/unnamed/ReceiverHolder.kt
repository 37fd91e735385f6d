package unnamed

/**
 * A modular screen as its modules see it: they report when they show or hide themselves, and the
 * screen places the shown ones by its rules.
 */
interface ReceiverHolder {

    /**
     * Whether the screen orders its modules by its rules.
     */
    fun isOrderEvaluationEnabled(): Boolean

    /**
     * Whether the screen is the first level of its tab.
     */
    fun isRootScreen(): Boolean

    fun onModuleVisibilityChanged(moduleType: ModuleType, visibility: ModuleVisibility)
}
