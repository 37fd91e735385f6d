/*
 * Shows a short list of local podcasts whose query depends on specialPodcastListCase, optionally
 * narrowed by the device location. Dependencies come from the main injection component, and the
 * list is set up on view creation. A location is then fetched only if permission is already held,
 * because no permission is requested here. All paths converge on doLoadLocalData, while
 * navigateToFullList forwards the headline and the same case to the full-list destination.
 */
package de.calteto.android.appbase.ui.fragment

import adapter.PlayableHierarchyAdapter
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.a_2
import de.calteto.android.R
import di.InjectionComponents
import fragments.PodcastsShortListFragment
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import permissions.PermissionUtils
import podcasts.PlayableHierarchyPodcastAdapter
import podcasts.PodcastModel

class LocalPodcastsShortListFragment : PodcastsShortListFragment<PodcastModel>() {

    override fun injectDependencies(component: InjectionComponents) {
        // This throws ClassCastException if another component kind is passed; the cast also
        // smart-casts component, so the Main-only providers below are reachable.
        component as InjectionComponents.Main

        dataRepository = component.dataRepository.get()
        listAdapterInjectables = component.listAdapterInjectables.get()
        viewModelProvider = component.viewModelProvider.get()
        viewModelFactory = component.commonViewModelFactory.get()
    }

    override fun createAdapter(): PlayableHierarchyAdapter<PodcastModel> =
        PlayableHierarchyPodcastAdapter(requireContext(), this, R.id.nav_fragment_podcast_detail, false)

    override fun navigateToFullList() {
        NavigationHelper.navigate(
            view,
            R.id.nav_fragment_podcasts_of_local_full,
            NavigationHelper.createFullListArgs(
                getHeadlineText(),
                specialPodcastListCase,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList(specialPodcastListCase)

        // This guards requireContext and requireActivity, which throw when the fragment is
        // detached.
        if (context != null) {
            if (PermissionUtils.hasLocationPermission(requireContext())) {
                val locationTaskSuccess = a_2.a(
                    requireContext()
                ).c()
                locationTaskSuccess.h(requireActivity()) { location: Location? -> doLoadLocalData(location) }
                locationTaskSuccess.a(requireActivity()) { doLoadLocalData(null) }
                locationTaskSuccess.e(requireActivity()) { doLoadLocalData(null) }
            } else {
                doLoadLocalData(null)
            }
        }
    }

    fun doLoadLocalData(location: Location?) {
        // viewLifecycleOwner would throw with no view, and location callbacks may fire after the
        // view is destroyed.
        if (view == null) return // there is no view set so let's just not load the data

        zy.d_2.a.j("doLoadLocalData called with: location = [%s]", location)
        viewLifecycleOwner.lifecycleScope.launch {
            // Only TOP_SEVEN and NEWEST have their own loaders, and any other case falls back to
            // the region query; for example, NEWEST calls
            // doLoadNewestPodcastsForLocation(location, null, 0).
            when (specialPodcastListCase) {
                TOP_SEVEN ->
                    doLoadTopSevenPodcastsForLocation(location, null, 0)
                NEWEST ->
                    doLoadNewestPodcastsForLocation(location, null, 0)
                else ->
                    doLoadPodcastsForRegion(location, null, 0)
            }
        }
    }

    companion object
}
