package unnamed

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import de.calteto.android.base.models.UiListItem

/**
 * Base of the editable playable lists' adapters (StationListAdapter): in normal mode a row shows
 * its controls and a click on it opens its playable ([RowSelectionClick.onRowOpened],
 * SelectableListItemBinder.bindUnselectable); in edit mode ([favoriteConfig].editMode) the row
 * shows its select box and, for a list that can be sorted, its drag handle instead, and a click
 * toggles the box (SelectableListItemBinder.bindSelectable). [listenListener] hears the selection,
 * [deleteListener] the reordering, [listener] the rows' favorite buttons.
 */
abstract class ListItemAdapter(
    @JvmField val isSorting: Boolean,
    @JvmField val favoriteConfig: FavoriteDisplayConfig?,
    @JvmField val listenListener: EditableListFragment<*, *, *>?,
    @JvmField val deleteListener: EditableListFragment<*, *, *>?,
    @JvmField val listener: PlayableListener,
    @JvmField val click: RowSelectionClick
) : SelectableListItemBinder(listenListener, deleteListener, click, DIFF) {

    /** Told of the player's now-playing item, so the rows can show it. */
    open fun updatePlaybackState(update: PlaybackItemUpdate) {
    }

    /**
     * The row's handle carries its position and shows only while the list is sorted by hand, or
     * in the edit mode of a list that can be reordered (its drag handle, bindSelectable).
     */
    fun bindPosition(view: View, position: Int) {
        view.tag = position
        val dragging = favoriteConfig?.editMode == true && deleteListener != null
        ViewVisibility.set(view, if (isSorting || dragging) View.VISIBLE else View.GONE)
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
