/*
 * Shows a full station list selected by listSystemName and collects its paging data while the view
 * is started. The display title is the title argument, or a default string when that is missing.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.calteto.android.appbase.R
import de.calteto.android.base.consts.StationListSystemName
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listfilter.ListSystemNameHelper

class StationDefaultFullListFragment : BaseFullListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The cast throws unless listSystemName is a StationListSystemName. Coming back to
                // STARTED calls getStationList again, and collectLatest cancels a pending
                // submitData when newer data arrives.
                viewModel.getStationList(
                    listSystemName as StationListSystemName,
                    ListSystemNameHelper.getFilter(listSystemName, null)
                ).collectLatest { stationListPagingData ->
                    submitData(stationListPagingData)
                }
            }
        }
    }


    /**
     * Null and empty titles both use the default string, so the title!! branch only runs with a
     * non-empty title.
     */
    override fun getDisplayTitle(): String = if (title.isNullOrEmpty())
        getString(R.string.station_full_list_default_title)
    else
        title!!

    override fun getScreen() = Screen.FULL_LIST
}
