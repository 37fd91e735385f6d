package unnamed

import android.os.Bundle
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationServices
import de.calteto.android.base.consts.StaticStationListSystemName
import kotlinx.coroutines.launch

/**
 * The local stations module (ModuleType.STATIONS_LOCAL; the first commit's
 * StationsLocalShortListFragment, FragmentFactoryFunction kind 12): the stations near the device's
 * last known location, or, without a location, the ones the API picks for the app.
 */
class LocationFragment : LocationFragmentBase() {

    override fun injectDependencies(daggerComponent: AppComponent) {
        appSettings = daggerComponent.preferencesProvider.get()
        appTracker = daggerComponent.appTrackerProvider.get()
        playerViewModel = daggerComponent.playerViewModelProvider.get()
        stationListViewModel = daggerComponent.favoriteStationsViewModelProvider.get()
    }

    override fun openFullList() {
        // The full list of the local stations, under this module's title.
        DirectionalNavigator.navigate(view, 2131362526, NavigationArgs.buildFullListArgs(StaticStationListSystemName.STATIONS_LOCAL, title, null, null, 28), Direction.UP)
    }

    override fun requestLocation() {
        context?.let { context ->
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                val task = LocationServices.getFusedLocationProviderClient(requireContext()).lastLocation
                    .addOnSuccessListener(requireActivity()) { location ->
                        Log2.logger.info("getLastLocation success: [%s]", location)
                        updateLocation(location)
                    }
                // The same failure handler is registered twice, once through each of two
                // registration methods on the task, both scoped to the activity.
                task.addOnCanceledListener(requireActivity()) {
                    Log2.logger.warn("getLastLocation canceled")
                    updateLocation(null)
                }
                task.addOnFailureListener(requireActivity()) { e ->
                    Log2.logger.error(e, "getLastLocation() failed")
                    updateLocation(null)
                }
            } else {
                updateLocation(null)
            }
        }
    }

    fun updateLocation(location: Location?) {
        // Without a view there is nothing to update; the result of a late location lookup is
        // dropped.
        if (view == null) return

        view?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                LocalStationsLoader(this@LocationFragment, location, 1.toByte()).run()
            }
        }
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 12.) */
        fun newInstance(bundle: Bundle): LocationFragment {
            val fragment = LocationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
