/*
 * Shows a podcast list for a ListSystemName and titles its toolbar. An explicit title wins;
 * otherwise a fixed string shows until the system name's default title replaces it. The list load
 * then starts in the view's lifecycle scope.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.launch
import unnamed.PodcastListFragmentBase
import unnamed.startPodcastFullList

/**
 * Fragment for a list of podcasts represented by a [ListSystemName].
 */
class PodcastBySystemNameFullListFragment : PodcastListFragmentBase() {

    override val screen: Screen
        get() = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = this.title
        if (title == null) {
            setToolbarTitle(getString(2132018338))
            if (this.view != null) {
                val systemName: ListSystemName? = this.systemName
                if (systemName != null) {
                    // This runs in a coroutine tied to the view lifecycle, so the update is
                    // cancelled if the view is destroyed first. With no system name, the fixed
                    // string stays.
                    viewLifecycleOwner.lifecycleScope.launch {
                        setToolbarTitle(systemName.getDefaultTitle(requireContext()))
                    }
                }
            }
        } else {
            setToolbarTitle(title)
        }

        // The list's pages are shown as they load; loading stops with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            startPodcastFullList()
        }
    }
}
