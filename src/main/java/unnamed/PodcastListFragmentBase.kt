package unnamed

import de.calteto.android.base.consts.StaticPodcastListSystemName
import de.calteto.android.base.models.Podcast

/**
 * Base implementation for a [Podcast] list.
 */
abstract class PodcastListFragmentBase : ListFragmentBase<Podcast, PodcastViewHolder, FavoritePodcastAdapter>() {

    /**
     * Each dependency is taken from the component's providers, so this must run before any of
     * these fields is read.
     */
    override fun injectDependencies(component: AppComponent) {
        debugModeAware = component.debugModeAwareProvider.get()
        configRepository = component.configRepositoryProvider.get()
        userAuthController = component.userAuthControllerProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        adsHelper = component.adsHelperProvider.get()
        favoriteStationsViewModel = component.favoriteStationsViewModelProvider.get()
    }

    final override fun createAdapter(): FavoritePodcastAdapter {
        // Only the top-podcasts system list turns on the adapter's top-list mode; every other list
        // passes false.
        val isTopPodcastsList: Boolean = systemName == StaticPodcastListSystemName.PODCASTS_TOP
        return FavoritePodcastAdapter(isTopPodcastsList, clickHandler = this)
    }
}
