/*
 * Loads the local station list, using the device's last known location when coarse location
 * permission allows. onViewCreated loads with location when permission is already granted.
 * Otherwise it requests the permission and loads at once without location, and a later grant in
 * onRequestPermissionsResult loads again with location. loadLocalList asks the fused location
 * client for the last location; success, cancellation and failure each end in doLoadLocalList,
 * which launches LocalStationsListContinuation only while a view exists.
 */
package de.calteto.android.appbase.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.LocationServices

import de.calteto.android.tracking.trackables.Screen

import kotlinx.coroutines.launch

import unnamed.StationListBaseFragment
import unnamed.Log2
import unnamed.LocalStationsListContinuation

class StationsLocalFullListFragment : StationListBaseFragment() {

    override val screen: Screen get() = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isLocationPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (isLocationPermissionGranted) {
            loadLocalList(true)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                PERMISSION_CODE_LOCATION
            )
            // The list appears without waiting for the permission dialog; a grant then replaces it
            // through a second load.
            loadLocalList(false) // fallback without location
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is checked because only one permission is requested. An empty
        // result array, as when the request is interrupted, triggers nothing.
        if (requestCode == PERMISSION_CODE_LOCATION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log2.logger.info("location permission granted")

            loadLocalList(true)
        }
    }

    fun loadLocalList(withLocation: Boolean) {
        Log2.logger.debug("loadLocalList called with: withLocation = [%s]", withLocation)

        if (withLocation) {
            // request the last known location
            val taskGetLocation = LocationServices.getFusedLocationProviderClient(requireContext()).lastLocation
            // Success can carry a null location when none is known, which then loads the list
            // without location. The listeners are bound to the activity, so they are removed when
            // it stops.
            taskGetLocation.addOnSuccessListener(requireActivity()) { location ->
                Log2.logger.info("getLastLocation success: [%s]", location)
                doLoadLocalList(location)
            }.let {
                // Cancellation and failure both fall back to loading without location, so the list
                // still loads.
                it.addOnCanceledListener(requireActivity()) {
                    Log2.logger.warn("getLastLocation canceled")
                    doLoadLocalList(null)
                }
                it.addOnFailureListener(requireActivity()) { e ->
                    Log2.logger.error(e, "getLastLocation() failed")
                    doLoadLocalList(null)
                }
            }
        } else {
            doLoadLocalList(null)
        }
    }

    fun doLoadLocalList(location: Location?) {
        Log2.logger.debug("doLoadLocalList called with: location = [%s]", location)

        // Location callbacks can arrive after the view is gone, and viewLifecycleOwner throws
        // without a view, so the load is skipped in that case.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch { LocalStationsListContinuation(this@StationsLocalFullListFragment, location, 1.toByte()).run() }
        }
    }

    companion object {

        /**
         * The request code that onRequestPermissionsResult matches to recognise its own location
         * request.
         */
        private const val PERMISSION_CODE_LOCATION = 4
    }
}
