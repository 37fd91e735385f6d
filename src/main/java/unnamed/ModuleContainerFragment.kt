package unnamed

/**
 * A screen part that holds list modules of its own (the podcasts-of-favorite-stations container,
 * FavoriteStationsFragment): the list modules it holds (BaseListFragment2.contentFragment, handed
 * over by ModuleHelper through FavoritesAware) tell it when they have content, and it keeps the
 * tags of the modules it shows.
 */
abstract class ModuleContainerFragment : BaseFragment2() {

    /**
     * Tags of the module fragments currently shown, in the order they were shown.
     */
    abstract val shownModuleTags: LinkedHashSet<String>

    /**
     * A module of this container has content (true) or has none (false).
     */
    abstract fun updateModuleState(hasContent: Boolean)

    /**
     * The module with this tag has nothing to show.
     */
    open fun hideModule(moduleTag: String) {
        Log2.logger.debug("hideModule %s on %s", moduleTag, logTag)
    }
}
