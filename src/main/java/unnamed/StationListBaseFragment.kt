/*
 * Base for fragments that show a station list. It builds the station adapter, fills its
 * dependencies from the injector, hands the listed stations to the player as a queue and passes
 * favorite toggles to favoriteStationsViewModel.
 */
package unnamed

import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Station

abstract class StationListBaseFragment : ListFragmentBase<Station, StationViewHolder, StationListAdapter>(),
    ListFragmentCallbacks {
    /**
     * Each list change replaces the player's queue with every item now in the adapter snapshot;
     * queueSize and filterChange are not used.
     */
    final override fun onStationListChanged(queueSize: Int, filterChange: Boolean) {
        val viewModel = playerViewModel
        val title = getListTitle() ?: getString(
            R.string.dynamic_queue_name_no_res
        )
        viewModel.queue = StationQueue(
            title,
            listAdapter().snapshot().items
        )
    }

    /** A row's favorite button: the station becomes a favorite (or stops being one). */
    override fun onPlayableSelected(item: Playable, position: Int) {
        // The second argument is true to add a favorite, and onPlayableDeselected passes false to
        // remove one.
        favoriteStationsViewModel.updatePlayableState(item.identifier, true, false)
    }

    override fun onPlayableDeselected(item: Playable, position: Int) {
        favoriteStationsViewModel.updatePlayableState(item.identifier, false, false)
    }

    /**
     * This sets every field the callbacks above use, so it has to run before they use
     * playerViewModel or favoriteStationsViewModel.
     */
    override fun injectDependencies(injector: AppComponent) {
        accountManager = injector.accountManagerProvider.get()
        configRepository = injector.configRepositoryProvider.get()
        userAuthController = injector.userAuthControllerProvider.get()
        playerViewModel = injector.playerViewModelProvider.get()
        adsHelper = injector.adsHelperProvider.get()
        favoriteStationsViewModel = injector.favoriteStationsViewModelProvider.get()
    }

    /**
     * The flag is true only for the top stations list, and this fragment serves as both callback
     * arguments.
     */
    final override fun createAdapter(): ListItemAdapter {
        return StationListAdapter(
            systemName == StaticStationListSystemName.STATIONS_TOP,
            this,
            this
        )
    }
}
