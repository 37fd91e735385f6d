package unnamed

import de.calteto.android.base.models.Station

abstract class StationListFragmentBase :
    BaseDeletableListFragment<Station, StationViewHolder, StationListAdapter>(),
    ListFragmentCallbacks {

    /**
     * Fixed resource id; subclasses cannot override it.
     */
    final override val layoutResId = 2131886100

    final override fun createAdapter(): BaseListAdapter<Station, StationViewHolder> {
        return StationListAdapter(
            false,
            viewModel,
            this,
            if (supportsEditMode) this else null,
            this,
            this
        )
    }
}
