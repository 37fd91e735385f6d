package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View

import de.calteto.android.appbase.R
import de.calteto.android.base.consts.FavoriteSyncType
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen

import unnamed.FavoriteSyncTask
import unnamed.Logger3
import unnamed.EditableItemAdapter
import unnamed.CategoryFormatter
import unnamed.ObserveFragmentContinuation
import unnamed.FavoriteStationsQuery
import unnamed.StationListFragmentBase
import unnamed.CoroutineUtils2
import unnamed.NetworkPagingSource
import unnamed.CollectionUtils2
import unnamed.ListHelpers
import unnamed.BundleFactory
import unnamed.ListTitle
import unnamed.MessageActionFragment
import unnamed.ActionModuleBuilder
import unnamed.AppComponent
import unnamed.Flow2
import unnamed.FavoriteStationsRepository

class StationFavoritesFullListFragment : StationListFragmentBase() {

    lateinit var favoritesMonitor: FavoriteSyncTask

    override val screen: Screen
        get() = Screen.STATION_FAVORITES_FULL

    override fun injectDependencies(appComponent: AppComponent) {
        debugModeAware = appComponent.debugModeAwareProvider.get()
        configRepository = appComponent.configRepositoryProvider.get()
        userAuthController = appComponent.userAuthControllerProvider.get()
        playerViewModel = appComponent.playerViewModelProvider.get()
        playerControls = appComponent.playerControlsProvider.get()
        stationListViewModel = appComponent.stationsFavoritesViewModelProvider.get()

        favoritesMonitor = appComponent.favoritesMonitorProvider.get()
    }

    /**
     * Favorites monitoring runs on every start, and only when CategoryFormatter reports enabled.
     */
    override fun onStart() {
        super.onStart()

        if (CategoryFormatter.isEnabled()) {
            favoritesMonitor.startMonitoring(FavoriteSyncType.Playable.Station)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listViewModel = stationListViewModel
        Logger3.instance.debug("getStationFavorites called")
        val repository = listViewModel.stationRepository as FavoriteStationsRepository
        CoroutineUtils2.observeFlow(
            this,
            NetworkPagingSource.flowFrom(FavoriteStationsQuery(repository, null, 0.toByte())),
            ObserveFragmentContinuation(this, null, 27.toByte())
        )
    }

    /**
     * playlistIndex is forwarded so the repository knows which position in the list was picked;
     * the true flag marks the selection as coming from favorites.
     */
    override fun onPlayableClick(item: UiListItem, playlistIndex: Int) {
        val station = item as Station
        val listViewModel = stationListViewModel
        val identifier = station.identifier
        (listViewModel.playableRepository as FavoriteStationsRepository).onStationSelected(identifier, true, playlistIndex)
    }

    /**
     * Selecting is a no-op here: every item in this list is already a favorite.
     */
    override fun onFavoriteSelected(favoriteable: Playable, index: Int) {}

    override fun onFavoriteDeselected(favoriteable: Playable, index: Int) {
        val station = favoriteable as Station

        Logger3.instance.debug("onItemFavoriteDeselected called with: favoriteable = [%s]", station)

        // add item to internal list to send to Callback
        viewModel.selectedItems.add(station)
        onSelectionChanged(CollectionUtils2.toList(viewModel.selectedItems))

        // now reset the internal list
        viewModel.selectedItems.clear()

        // Deselection removes only this one station, with false, while removeItems passes true for
        // bulk removal.
        val i = ListHelpers.singletonList(station)
        stationListViewModel.removeFavorites(i, false)
    }

    override fun removeItems(favoriteables: List<*>) {
        stationListViewModel.removeFavorites(favoriteables, true)
    }

    override fun getDataSource(): Flow2<*> {
        val listViewModel = stationListViewModel
        Logger3.instance.debug("getAllStationFavoritesImmediate called")
        return (listViewModel.stationRepository as FavoriteStationsRepository).favoritesStore.allFavoritesFlow()
    }

    override fun getDeletionMessage(mSelectedPlayables: List<*>): String =
        getString(R.string.message_delete_favorites)

    /**
     * listSize and isFiltered are ignored; the title always counts the adapter's current snapshot.
     */
    override fun onStationListChanged(listSize: Int, isFiltered: Boolean) {
        titleViewModel().currentTitle = ListTitle(
            getString(R.string.header_favorites),
            (listAdapter() as EditableItemAdapter).snapshot().items as ArrayList<*>
        )
    }

    override fun onEditModeClosedTitle() {
        val newTitle = getString(R.string.header_favorites)
        setToolbarTitle(newTitle)
    }

    override fun createActionModule(): MessageActionFragment {
        // Both bundles carry the same tab value 1, so the action and the link open the same
        // initial tab.
        val bundleEnableEditMode = BundleFactory.withInt(1, "BUNDLE_KEY_INITIAL_TAB")
        val bundleShowDeleteMessage = BundleFactory.withInt(1, "BUNDLE_KEY_INITIAL_TAB")
        val builder = ActionModuleBuilder("ActionModuleStationFavoriteFull")
        builder.actionModuleImageId = 2131231123
        builder.actionModuleTitle = getString(2132018155)
        builder.actionModuleBody = getString(2132017196)
        builder.connectNowText = getString(2132018332)
        builder.connectButtonId = 2131362525
        builder.cancelButtonId = 2131362247
        builder.extrasForAction = bundleEnableEditMode
        builder.linkText = getString(2132018344)
        builder.extrasForLinkClick = bundleShowDeleteMessage
        builder.linkTargetId = 2131362518
        builder.linkGraphId = 2131362246
        val args = builder.build()
        return MessageActionFragment().apply { arguments = args }
    }
}
