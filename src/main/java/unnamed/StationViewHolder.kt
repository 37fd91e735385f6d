package unnamed

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.RecyclerView
import de.calteto.android.appbase.ui.views.SilentCheckBox
import de.calteto.android.base.models.Playable

/**
 * The station row's holder (layout list_item). [clickable] hears the row's favorite button and
 * tells [listener] that the row's station was selected (made favorite) or deselected; [selected]
 * is the now-playing state the row's compose view reads.
 */
class StationViewHolder(
    @JvmField val binding: ListItemBinding,
    @JvmField val listener: PlayableListener
) : RecyclerView.ViewHolder(binding.root) {

    @JvmField val favoriteButton = binding.itemFavorite
    @JvmField val title = binding.itemTitle
    @JvmField val logo = binding.itemImage
    @JvmField val compose = binding.itemCompose
    @JvmField val subtitle = binding.itemSubtitle
    @JvmField val info = binding.itemInfo
    @JvmField val select = binding.itemSelect
    /** The row's more/drag handle; carries the row's position (see ListItemAdapter.bindPosition). */
    @JvmField val progress = binding.itemMore
    @JvmField val selected: MutableState<Boolean> = mutableStateOf(false)

    /** The drag handle shown in edit mode (SelectableListItemBinder). */
    fun reorderHandle(): View = progress

    /** The select box shown in edit mode (SelectableListItemBinder). */
    fun checkBox(): SilentCheckBox = select

    @JvmField
    val clickable: CheckBoxListener = object : CheckBoxListener {
        override fun onChecked() {
            val item = itemView.tag as? Playable ?: return
            listener.onPlayableSelected(item, bindingAdapterPosition)
        }

        override fun onUnchecked() {
            val item = itemView.tag as? Playable ?: return
            listener.onPlayableDeselected(item, bindingAdapterPosition)
        }

        override fun onProgressing(view: StateCheckBoxLayout, checking: Boolean) {
        }
    }
}
