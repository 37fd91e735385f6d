package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.launch
import unnamed.PodcastListFragmentBase

/**
 * Fragment for a list of podcasts represented by a [ListSystemName].
 */
class PodcastBySystemNameFullListFragment : PodcastListFragmentBase() {

    override val screen: Screen
        get() = Screen.FULL_LIST

    /**
     * An explicit title wins. Otherwise a placeholder title shows first, then it is replaced by
     * the name looked up for the system name, if one is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = this.title
        if (title == null) {
            setToolbarTitle(getString(2132018338))
            if (this.view != null) {
                val systemName: ListSystemName? = listSystemName
                if (systemName != null) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        setToolbarTitle(viewModel.getTitleForSystemName(systemName))
                    }
                }
            }
        } else {
            setToolbarTitle(title)
        }

        // Collected for side effects only. The values are not used here, and collection stops with
        // the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            podcastViewModel.podcasts.collect()
        }
    }
}
