package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of a playable's carousel cell (layout view_item_playable_short_list_cell): the root,
 * the padded container (the root itself), the logo and the name.
 */
class ViewItemPlayableShortListCellBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val container: LinearLayout,
    @JvmField val logo: ImageView,
    @JvmField val title: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
