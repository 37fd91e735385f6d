package unnamed

/**
 * A list row's click while its list is in edit mode: toggles the row's select box and tells the
 * screen ([ClickHandler.updateItem]) the row's position and new selected state.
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
}
