/*
 * Base for fragments that list podcasts. It fills its dependencies from AppComponent and turns a
 * row being selected or deselected into a favorite-state update. It builds a
 * FavoritePodcastAdapter, with the fragment itself as both the click and the action handler.
 */
package unnamed

import de.calteto.android.base.consts.StaticPodcastListSystemName
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Podcast

/**
 * Base implementation for a [Podcast] list.
 */
abstract class PodcastListFragmentBase : ListFragmentBase<Podcast, StationViewHolder, FavoritePodcastAdapter>(),
    PlayableListener, ClickHandler {

    /**
     * Must run before onPlayableSelected or onPlayableDeselected, since both use
     * favoriteStationsViewModel, which is assigned here.
     */
    override fun injectDependencies(component: AppComponent) {
        debugModeAware = component.debugModeAwareProvider.get()
        configRepository = component.configRepositoryProvider.get()
        userAuthController = component.userAuthControllerProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        adsHelper = component.adsHelperProvider.get()
        favoriteStationsViewModel = component.favoriteStationsViewModelProvider.get()
    }

    /** A row's favorite button: the podcast becomes a favorite (or stops being one). */
    override fun onPlayableSelected(item: Playable, position: Int) {
        // Select and deselect differ only in the second argument, true here and false below. The
        // third argument is false in both.
        favoriteStationsViewModel.updatePlayableState(item.identifier, true, false)
    }

    override fun onPlayableDeselected(item: Playable, position: Int) {
        favoriteStationsViewModel.updatePlayableState(item.identifier, false, false)
    }

    final override fun createAdapter(): FavoritePodcastAdapter {
        // Only an exact match with PODCASTS_TOP sets the flag. Any other systemName, including
        // null, gives false.
        val isTopPodcastsList: Boolean = systemName == StaticPodcastListSystemName.PODCASTS_TOP
        return FavoritePodcastAdapter(isTopPodcastsList, itemClickListener = this, actionHandler = this)
    }
}
