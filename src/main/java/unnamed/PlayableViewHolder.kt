package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A carousel cell's holder (PlayableListAdapter, layout view_item_playable_short_list_cell): the
 * playable's logo over its name, in a container whose padding the adapter sets.
 */
class PlayableViewHolder(@JvmField val binding: ViewItemPlayableShortListCellBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val container = binding.container
    @JvmField val logo = binding.logo
    @JvmField val title = binding.title
}
