package unnamed

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import de.calteto.android.base.models.UiListItem

/**
 * Base of the editable playable lists' adapters (StationListAdapter): in normal mode a row shows
 * its controls and a click on it opens its playable ([RowSelectionClick.onRowOpened]); in edit mode
 * ([favoriteConfig].editMode) the row shows its select box instead and a click toggles it through
 * [click].
 * [listener] hears the rows' favorite buttons.
 */
abstract class ListItemAdapter(
    @JvmField val isSorting: Boolean,
    @JvmField val favoriteConfig: FavoriteDisplayConfig?,
    @JvmField val listenListener: ListFragmentCallbacks?,
    @JvmField val deleteListener: ListFragmentCallbacks?,
    @JvmField val listener: PlayableListener,
    @JvmField val click: RowSelectionClick
) : BaseListAdapter(DIFF, 0) {

    /** Told of the player's now-playing item, so the rows can show it. */
    open fun updatePlaybackState(update: PlaybackItemUpdate) {
    }

    /** Edit mode: the select box shows whether [item] is in [selected]; [controls] are hidden. */
    fun bindStationSelection(item: UiListItem, holder: StationViewHolder, selected: Set<UiListItem>, controls: List<View>) {
        ViewVisibility.set(holder.select, View.VISIBLE)
        holder.select.isChecked = selected.any { it.isSame(item) }
        for (control in controls) {
            ViewVisibility.set(control, View.GONE)
        }
        holder.itemView.setOnClickListener { click.onRowClicked(holder) }
    }

    /** Normal mode: no select box, [controls] shown, a click on the row opens its playable. */
    fun bindPlaceholder(holder: StationViewHolder, controls: List<View>) {
        ViewVisibility.set(holder.select, View.GONE)
        for (control in controls) {
            ViewVisibility.set(control, View.VISIBLE)
        }
        holder.itemView.setOnClickListener { click.onRowOpened(holder) }
    }

    /** The row's handle carries its position and shows only while the list is sorted by hand. */
    fun bindPosition(view: View, position: Int) {
        view.tag = position
        ViewVisibility.set(view, if (isSorting) View.VISIBLE else View.GONE)
    }

    companion object {
        /** Rows are the same item when they name the same playable (also PlayableListAdapter's cells). */
        @JvmField
        val DIFF = object : DiffUtil.ItemCallback<UiListItem>() {
            override fun areItemsTheSame(oldItem: UiListItem, newItem: UiListItem) = oldItem.isSame(newItem)

            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: UiListItem, newItem: UiListItem) = oldItem == newItem
        }
    }
}
