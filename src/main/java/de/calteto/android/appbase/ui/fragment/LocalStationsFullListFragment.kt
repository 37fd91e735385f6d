/*
 * Shows the full local station list, using the device's last known location when location
 * permission is held. Every path ends in doLoadLocalList, which gets null whenever no location was
 * obtained. That method collects the view model's paging data for the life of the fragment's view
 * and hands it to submitData.
 */
package de.calteto.android.appbase.ui.fragment

import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.location.LocationServices
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import permission.LocationPermissionChecker
import permission.LocationPermissionHelper
import timber.log.Timber

class LocalStationsFullListFragment : BaseFullListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        when {
            LocationPermissionChecker.hasPermission(context) -> {
                loadLocalList(true)
            }
            else -> {
                // The permission request is asynchronous. The list loads at once without location
                // in the meantime, and onRequestPermissionsResult loads it again if permission is
                // granted.
                LocationPermissionHelper.requestPermission(this)
                loadLocalList(false)
            }
        }
    }

    private fun loadLocalList(withLocation: Boolean) {
        Timber.d("loadLocalList called with: withLocation = [%s]", withLocation)

        if (withLocation) {
            // The three listeners are tied to the activity, so the Tasks API drops them when it
            // stops. A cancel or a failure still loads the list, just without location.
            LocationServices.getFusedLocationProviderClient(requireContext()).lastLocation
                .addOnSuccessListener(requireActivity()) { location -> onLastLocationSuccess(location) }
                .addOnCanceledListener(requireActivity()) { onLastLocationCanceled() }
                .addOnFailureListener(requireActivity()) { e -> onLastLocationFailed(e) }
        } else {
            doLoadLocalList(null)
        }
    }

    private fun onLastLocationCanceled() {
        Timber.w("getLastLocation canceled")
        doLoadLocalList(null)
    }

    private fun onLastLocationFailed(e: Exception) {
        Timber.e(e, "getLastLocation() failed")
        doLoadLocalList(null)
    }

    /**
     * lastLocation can succeed with a null location when none is cached. Null is passed on and
     * handled like no location.
     */
    private fun onLastLocationSuccess(location: Location?) {
        Timber.i("getLastLocation success: [%s]", location)
        doLoadLocalList(location)
    }

    private fun doLoadLocalList (location: Location?){
        Timber.d("doLoadLocalList called with: location = [%s]", location)

        // The location callback can arrive after the view is gone. viewLifecycleOwner throws
        // without a view, so the load is skipped then.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED. Each return to STARTED
                // calls getLocalStations again. collectLatest cancels an unfinished submitData
                // when newer paging data arrives.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.getLocalStations(location).collectLatest { stationListPagingData ->
                        Timber.d("observe doLoadLocalList -> {%s}", stationListPagingData)
                        submitData(stationListPagingData)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 4 with a granted first result reloads with location. A denial or an
        // empty result keeps the list already loaded without location.
        if (requestCode == 4 &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            Timber.i("location permission granted")
            loadLocalList(true)
        }
    }

    override fun getScreen() = Screen.FULL_LIST
}
