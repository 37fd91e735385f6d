package unnamed

/**
 * A screen whose list items can be clicked (list adapters get it): told when the item at a position
 * changes its selected state.
 */
interface ClickHandler {
    fun updateItem(position: Int, selected: Boolean) {
    }
}
