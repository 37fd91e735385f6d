/*
 * Gives every station list screen a StationListAdapter that uses this fragment as its callbacks,
 * passing the edit-mode callback only when supportsEditMode() is true.
 */
package unnamed

import de.calteto.android.base.models.Station

abstract class StationListFragmentBase :
    BaseDeletableListFragment<Station, StationViewHolder, StationListAdapter>(),
    ListFragmentCallbacks {

    final override fun createAdapter(): BaseListAdapter {
        return StationListAdapter(
            false,
            viewModel,
            this,
            if (supportsEditMode()) this else null,
            this,
            this
        )
    }
}
