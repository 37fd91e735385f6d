package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Playable

/**
 * A list row's click: in edit mode it toggles the row's select box and tells the screen
 * ([ClickHandler.updateItem]) the row's position and new selected state; otherwise it opens the
 * row's playable in its detail screen.
 * (Was the merged `NodeContext(clickHandler, 1)`.)
 */
class RowSelectionClick(@JvmField val clickHandler: ClickHandler) {

    fun onRowClicked(holder: StationViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position < 0) {
            return
        }
        val select = holder.select
        select.isChecked = !select.isChecked
        clickHandler.updateItem(position, select.isChecked)
    }

    /**
     * Opens the row's playable (its tag) in its detail screen (a station's or a podcast's); a
     * station starts playing there.
     */
    fun onRowOpened(holder: StationViewHolder) {
        val item = holder.itemView.tag as? Playable ?: return
        val args = NavigationArgs.buildPlayerArgs(item.identifier, item.getType() == PlayableType.STATION, true)
        val detail = if (item.getType() == PlayableType.PODCAST) R.id.nav_fragment_podcast_detail else R.id.nav_fragment_station_detail
        DirectionalNavigator.navigate(holder.itemView, detail, args, Direction.UP)
    }
}
