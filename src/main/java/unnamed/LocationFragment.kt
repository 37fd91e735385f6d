package unnamed

import android.os.Bundle
import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LocationFragment : LocationFragmentBase() {

    override fun injectDependencies(daggerComponent: AppComponent) {
        preferences = daggerComponent.preferencesProvider.get()
        analytics = daggerComponent.analyticsProvider.get()
        navigator = daggerComponent.navigatorProvider.get()
        featureFlags = daggerComponent.featureFlagsProvider.get()
        locationRepository = daggerComponent.locationRepositoryProvider.get()
    }

    override fun applyInsets() {
        // Padding is derived from the inset target and extras and applied to the view with that
        // id.
        ViewInsets.applyPadding(view, 2131362526, ViewInsets.paddingFor(insetTarget(), insetExtras, null, null, 28), 4)
    }

    override fun requestLocation() {
        context?.let { context ->
            if (ContextPermissions.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                val client = FusedLocationClient(requireContext(), null, FusedLocationClient.API, ApiSettings.DEFAULT, NoApiOptions.NO_OPTIONS, 2.toByte())
                val callBuilder = ApiCall.builder()
                callBuilder.remoteCall = LastLocationRemoteCall.INSTANCE
                callBuilder.methodKey = '\u096e'
                val task = client.doRead(callBuilder.build())
                    .h(requireActivity(), SuccessListenerAdapter(25.toByte(), FragmentLocationHandler(9.toByte(), this)))
                // The same failure handler is registered twice, once through each of two
                // registration methods on the task, both scoped to the activity.
                task.t(requireActivity(), LocationFailureListener(this))
                task.e(requireActivity(), LocationFailureListener(this))
            } else {
                updateLocation(null)
            }
        }
    }

    fun updateLocation(location: Location?) {
        // Without a view there is nothing to update; the result of a late location lookup is
        // dropped.
        if (view == null) return

        view?.let { view ->
            viewLifecycleOwner.lifecycleScope.launch {
                val hiddenVisibility = View.GONE
                view.findViewById<TextView>(2131365473).let { label ->
                    label.text = if (location == null) "None" else location.longitude.toString()
                    label.visibility = if (location == null) hiddenVisibility else View.VISIBLE
                }
                view.findViewById<TextView>(2131364109).let { label ->
                    label.text = if (location == null) "None" else location.latitude.toString()
                    label.visibility = if (location == null) hiddenVisibility else View.VISIBLE
                }
                view.findViewById<Group>(2131363053).let { group ->
                    group.visibility = if (location == null) hiddenVisibility else View.VISIBLE
                }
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
