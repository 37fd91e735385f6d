package unnamed

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base of the list adapters of the list modules and screens (ShortListFragment, ItemListFragment):
 * a paging adapter of the app's list items. [dataFlow] holds the latest page data a loader put in;
 * the list fragment collects it and submits it to the adapter.
 */
abstract class BaseListAdapter(
    diffCallback: DiffUtil.ItemCallback<UiListItem>,
    @JvmField val kind: Int
) : PagingDataAdapter<UiListItem, RecyclerView.ViewHolder>(diffCallback) {

    @JvmField
    val dataFlow: MutableStateFlow<PagingData<UiListItem>> = MutableStateFlow(PagingData.empty())
}
