package de.calteto.android.appbase.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import de.calteto.android.tracking.trackables.Screen

import kotlinx.coroutines.launch

import unnamed.ClientSettingsDefaults
import unnamed.StationListBaseFragment
import unnamed.Logger3
import unnamed.ApiCall
import unnamed.LocationApiHolder
import unnamed.CallbackDispatcher
import unnamed.NoApiOptions
import unnamed.ValueDispatcher2
import unnamed.FeatureCallback
import unnamed.PermissionUtils
import unnamed.LocalStationsListContinuation
import unnamed.ListenerCallback
import unnamed.LocationClient

class StationsLocalFullListFragment : StationListBaseFragment() {

    override val screen: Screen get() = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isLocationPermissionGranted = PermissionUtils.checkPermission(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (isLocationPermissionGranted) {
            loadLocalList(true)
        } else {
            // The list loads without location at once, so the screen is not empty while the
            // permission dialog is open.
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                PERMISSION_CODE_LOCATION
            )
            loadLocalList(false) // fallback without location
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults means the request was cancelled; in that case the fallback list
        // from onViewCreated stays.
        if (requestCode == PERMISSION_CODE_LOCATION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger3.instance.info("location permission granted")

            // On grant the list loads a second time, this time with location.
            loadLocalList(true)
        }
    }

    fun loadLocalList(withLocation: Boolean) {
        Logger3.instance.debug("loadLocalList called with: withLocation = [%s]", withLocation)

        if (withLocation) {
            val context = requireContext()
            val apiVersion = LocationApiHolder.apiVersion
            val api = LocationClient.API
            val options = NoApiOptions.DEFAULT
            val settings = ClientSettingsDefaults.DEFAULT
            val locationClient = LocationClient(context, null, api, settings, options, 2.toByte())
            // request the last known location
            val callBuilder = ApiCall.builder()
            callBuilder.execute = ValueDispatcher2.LAST_LOCATION_INSTANCE
            callBuilder.methodKey = '\u096e'
            val taskGetLocation = locationClient.doRead(callBuilder.build())
            // The success result goes to the dispatcher; the two extra listeners cover the other
            // task outcomes so a list still gets loaded.
            taskGetLocation.h(requireActivity(), FeatureCallback(24.toByte(), CallbackDispatcher(8.toByte(), this))).let {
                it.t(requireActivity(), ListenerCallback(this))
                it.e(requireActivity(), ListenerCallback(this))
            }
        } else {
            doLoadLocalList(null)
        }
    }

    fun doLoadLocalList(location: Location?) {
        Logger3.instance.debug("doLoadLocalList called with: location = [%s]", location)

        // The location callback can arrive after the view is gone; this check avoids touching
        // viewLifecycleOwner then, which would throw.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch(block = LocalStationsListContinuation(this@StationsLocalFullListFragment, location, null, 1.toByte()))
        }
    }

    companion object {

        /**
         * Request code checked in onRequestPermissionsResult; it must be unique among this
         * fragment's permission requests.
         */
        private const val PERMISSION_CODE_LOCATION = 4
    }
}
