/*
 * Shows the recently played stations from the database and lets the user star or unstar each one
 * and delete entries from the recents. onViewCreated sets the title and collects
 * observeRecentStations. Each emitted list is submitted as one static PagingData page, so every
 * database change replaces the whole list. Starring goes through updateFavoriteState to the
 * favourites view model, and removal deletes recent rows by station id. favoriteStationsViewModel
 * must be injected before onViewCreated or removeItems use it.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData

import de.calteto.android.appbase.R
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen

import kotlinx.coroutines.launch

import unnamed.AppComponent
import unnamed.StationListFragmentBase
import unnamed.ViewUtils
import unnamed.updatePlayableState

/**
 * All recently played stations, latest first (the recents module's "all"): a row opens the
 * station, its star makes it a favourite or not, a swipe removes it from the recents.
 */
class StationRecentsFullListFragment : StationListFragmentBase() {

    override val screen: Screen get() = Screen.FULL_LIST

    override fun injectDependencies(appComponent: AppComponent) {
        super.injectDependencies(appComponent)
        accountManager = appComponent.accountManagerProvider.get()
        playerViewModel = appComponent.playerViewModelProvider.get()
        adsHelper = appComponent.adsHelperProvider.get()
        favoriteStationsViewModel = appComponent.favoriteStationsViewModelProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the recents header at once, using the same path that runs when edit mode closes.
        onEditModeClosed()

        // The unchecked cast below holds only while every emitted item is a UiListItem.
        ViewUtils.collect(this, favoriteStationsViewModel.repository.repository.observeRecentStations(null)) {
            @Suppress("UNCHECKED_CAST")
            submitPage(PagingData.from(it) as PagingData<UiListItem>)
        }
    }

    /**
     * Both callbacks cast to Station, so any other Playable throws ClassCastException.
     */
    override fun onPlayableSelected(item: Playable, position: Int) {
        updateFavoriteState(true, item as Station)
    }

    override fun onPlayableDeselected(item: Playable, position: Int) {
        updateFavoriteState(false, item as Station)
    }

    /**
     * Edit mode is off here; deletion goes through removeItems.
     */
    override fun supportsEditMode(): Boolean = false

    /**
     * The database is fetched before launching. Each item must be a Station, otherwise the cast
     * throws inside the coroutine. An empty list launches a coroutine that deletes nothing.
     */
    override fun removeItems(toRemove: List<*>) {
        val database = favoriteStationsViewModel.repository.repository.database
        // Runs in the fragment's scope; the stations stay in the database, only their recents go.
        lifecycleScope.launch {
            for (station in toRemove) database.getSearchDao().deleteRecentStation((station as Station).id)
        }
    }

    override fun onStationListChanged(queueSize: Int, filterChange: Boolean) {
    }

    /**
     * The count selects the plural form and is also the format argument; for example, 3 selected
     * stations pick the form for 3 and insert 3.
     */
    override fun getDeletionMessage(mSelectedPlayables: List<*>): String {
        return resources.getQuantityString(
            R.plurals.message_delete_recents,
            mSelectedPlayables.size, mSelectedPlayables.size
        )
    }

    override fun onEditModeClosed() {
        val newTitle = getString(R.string.header_recents)
        setToolbarTitle(newTitle)
    }

    /**
     * The last argument is always false on this path.
     */
    fun updateFavoriteState(isFavorite: Boolean, favoriteable: Station) {
        favoriteStationsViewModel.updatePlayableState(favoriteable.identifier, isFavorite, false)
    }
}
