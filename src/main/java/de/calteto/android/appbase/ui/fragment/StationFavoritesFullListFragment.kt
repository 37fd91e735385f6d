package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.paging.PagingData

import de.calteto.android.appbase.R
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen

import unnamed.AppComponent
import unnamed.Log2
import unnamed.StationListFragmentBase
import unnamed.ViewUtils
import unnamed.updatePlayableState

/**
 * All favourite stations (the favourite stations module's "all", AppActivity.openMostPlayed): a row
 * opens the station, its star removes it from the favourites; the edit mode removes the selected
 * stations and reorders them by their drag handles, a swipe removes one.
 */
class StationFavoritesFullListFragment : StationListFragmentBase() {

    override val screen: Screen
        get() = Screen.STATION_FAVORITES_FULL

    override fun injectDependencies(appComponent: AppComponent) {
        super.injectDependencies(appComponent)
        accountManager = appComponent.accountManagerProvider.get()
        playerViewModel = appComponent.playerViewModelProvider.get()
        adsHelper = appComponent.adsHelperProvider.get()
        favoriteStationsViewModel = appComponent.favoriteStationsViewModelProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log2.logger.debug("getStationFavorites called")
        // The favourites as the database holds them, in their order, for as long as the view lives.
        ViewUtils.collect(this, favoriteStationsViewModel.repository.repository.observeFavorites(PlayableType.STATION, null)) {
            @Suppress("UNCHECKED_CAST")
            submitPage(PagingData.from(it) as PagingData<UiListItem>)
        }
    }

    override fun getScreenTitle(): String = getString(R.string.header_favorites)

    /**
     * Selecting is a no-op here: every item in this list is already a favorite.
     */
    override fun onPlayableSelected(item: Playable, position: Int) {}

    override fun onPlayableDeselected(item: Playable, position: Int) {
        val station = item as Station

        Log2.logger.debug("onItemFavoriteDeselected called with: favoriteable = [%s]", station)
        // Deselection removes only this one station.
        startEditWithItem(station)
    }

    override fun removeItems(toRemove: List<*>) {
        for (station in toRemove) {
            favoriteStationsViewModel.updatePlayableState((station as Station).identifier, false, false)
        }
    }

    /** A station dropped at [position] keeps that place among the favourites. */
    override fun moveItem(item: UiListItem, position: Int) {
        favoriteStationsViewModel.repository.saveFavoriteAt((item as Station).identifier, true, position)
    }

    override fun getDeletionMessage(recentItems: List<*>): String =
        getString(R.string.message_delete_favorites)

    override fun onStationListChanged(queueSize: Int, filterChange: Boolean) {
    }

    override fun onEditModeClosed() {
        val newTitle = getString(R.string.header_favorites)
        setToolbarTitle(newTitle)
    }
}
