package unnamed

/**
 * A list module that belongs to the podcasts-of-favorite-stations container (FavoriteStationsFragment):
 * ModuleHelper hands it the container it is added to (BaseListFragment2.contentFragment), through which
 * it reports its state and hides itself.
 */
interface FavoritesAware {
    /**
     * The container (a FavoriteStationsFragment) this module was added to.
     */
    fun setFavoritesContainer(container: Any?)
}
