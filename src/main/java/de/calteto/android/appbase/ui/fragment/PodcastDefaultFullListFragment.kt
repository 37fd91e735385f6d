/*
 * Shows a full podcast list selected by listSystemName. The toolbar title comes from the title
 * argument, or from a default string when there is none. Paging data is collected while the view
 * is started.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.calteto.android.appbase.R
import de.calteto.android.base.consts.PodcastListSystemName
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listfilter.ListSystemNameHelper
import timber.log.Timber

class PodcastDefaultFullListFragment : BasePodcastFullListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a null title falls back to the default and resets the title state. An empty string
        // is used as the title unchanged.
        if (title == null) {
            toolbarTitle = getString(R.string.podcast_full_list_default_title)
            resetTitleState()
        } else {
            toolbarTitle = title
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The cast throws unless listSystemName is a PodcastListSystemName. The filter is
                // derived from the same name. Each return to STARTED requests the list again, and
                // collectLatest drops stale submissions.
                viewModel.getPodcastList(
                    listSystemName as PodcastListSystemName,
                    ListSystemNameHelper.getFilter(listSystemName, null)
                ).collectLatest { podcastListPagingData ->
                    Timber.d("observe getPodcastFullList -> [%s]", podcastListPagingData)
                    submitData( podcastListPagingData)
                }
            }
        }
    }

    override fun getScreen() = Screen.FULL_LIST
}
