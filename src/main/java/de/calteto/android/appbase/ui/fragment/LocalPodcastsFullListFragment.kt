/*
 * Shows the full list of local podcasts and uses the device location when location permission is
 * held. On view creation it either fetches the last location, or asks for coarse location and
 * loads a list without location at once. A later grant comes back through
 * onRequestPermissionsResult and reloads with a location. Every path ends in loadLocalList.
 */
package de.calteto.android.appbase.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.a_2
import de.calteto.android.tracking.trackables.Screen
import fragments.FullListFragment
import kotlinx.coroutines.launch
import permissions.PermissionUtils

class LocalPodcastsFullListFragment : FullListFragment() {

    override val screen: Screen
        get() = Screen.FULL_LIST

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 4 must match the one passed to requestPermissions in onViewCreated. An
        // empty result array is skipped, and only the first entry is checked because only one
        // permission is asked for.
        if (requestCode == 4) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                zy.d_2.a.a("location permission granted")
                loadLastLocation()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (PermissionUtils.hasLocationPermission(requireContext())) {
            loadLastLocation()
        } else {
            // The list is loaded without location right away, so the screen has content while the
            // permission prompt is open.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 4)
            loadLocalList(null)
        }
    }

    fun loadLocalList(location: Location?) {
        zy.d_2.a.j("doLoadLocalList called with: location = [%s]", location)

        // Location callbacks can arrive after the view is gone, and viewLifecycleOwner would then
        // throw, so the load is skipped; a load already launched is cancelled when the view is
        // destroyed.
        view?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                doLoadData(location, null)
            }
        }
    }

    /** Loads the list for the last known location, or without a location if none is delivered. */
    fun loadLastLocation() {
        val fusedLocationClient = a_2.a(requireContext())
        val locationTaskSuccess = fusedLocationClient.c()
        // Every callback registered here ends in loadLocalList: the first passes the delivered
        // Location, which may be null, and the other two pass null.
        locationTaskSuccess.h(requireActivity()) { location: Location? -> loadLocalList(location) }
        locationTaskSuccess.a(requireActivity()) { loadLocalList(null) }
        locationTaskSuccess.e(requireActivity()) { loadLocalList(null) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
