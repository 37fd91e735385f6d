package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.paging.PagingData
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.Flow
import unnamed.AppComponent
import unnamed.BaseDeletableListFragment
import unnamed.BaseListAdapter
import unnamed.ClickHandler
import unnamed.FavoritePodcastAdapter
import unnamed.Log2
import unnamed.StationViewHolder
import unnamed.ViewUtils
import unnamed.updatePlayableState

/**
 * All subscribed podcasts (the podcasts module's "all", AppActivity.openRecentlyPlayed): a row opens
 * the podcast's detail, its favourite button removes it; the edit mode removes the selected podcasts
 * and reorders them by their drag handles, a swipe removes one. Deletion is reported by the base list
 * fragment.
 */
class PodcastFavoritesFullListFragment : BaseDeletableListFragment<Podcast, StationViewHolder, FavoritePodcastAdapter>(), ClickHandler {

    override val screen: Screen
        get() = Screen.PODCAST_FAVORITES_FULL

    override fun createAdapter(): BaseListAdapter {
        return FavoritePodcastAdapter(false, viewModel, this, this, this, this)
    }

    fun getAllItemsFlow(): Flow<List<Playable>> {
        Log2.logger.debug("getAllPodcastFavoritesImmediate called")
        return favoriteStationsViewModel.repository.repository.observeFavorites(PlayableType.PODCAST, null)
    }

    override fun getScreenTitle(): String = getString(2132017621)

    /**
     * A podcast dropped at [position] is favourited again there, so the repository gets its list
     * position.
     */
    override fun moveItem(item: UiListItem, position: Int) {
        val identifier = (item as Podcast).identifier
        favoriteStationsViewModel.repository.saveFavoriteAt(identifier, true, position)
    }

    /** Selecting is a no-op here: every podcast in this list is already a favourite. */
    override fun onPlayableSelected(item: Playable, position: Int) {}

    override fun onPlayableDeselected(item: Playable, position: Int) {
        Log2.logger.debug(
            "onItemFavoriteDeselected called with: favoriteable = [%s]",
            item
        )
        // The deselected podcast goes through the base class's removal, alone.
        startEditWithItem(item as Podcast)
    }

    override fun removeItems(toRemove: List<*>) {
        // Unfavoriting is sent only after the rows were removed locally.
        for (podcast in toRemove) {
            favoriteStationsViewModel.updatePlayableState((podcast as Podcast).identifier, false, false)
        }
    }

    /**
     * Plural message chosen by count, with the count also used as the format argument, e.g. 3
     * removed selects the "other" form showing 3.
     */
    override fun getDeletionMessage(recentItems: List<*>): String {
        return resources.getQuantityString(
            2131886098,
            recentItems.size, recentItems.size
        )
    }

    override fun onEditModeClosed() {
        setToolbarTitle(getString(2132017621))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reloads the list on every change to the local favorites, for as long as the view exists.
        ViewUtils.collect(this, getAllItemsFlow()) { items ->
            @Suppress("UNCHECKED_CAST")
            submitPage(PagingData.from(items) as PagingData<UiListItem>)
        }
    }

    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        accountManager = component.accountManagerProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        adsHelper = component.playerControlsProvider.get()
        favoriteStationsViewModel = component.podcastViewModelProvider.get()
    }
}
