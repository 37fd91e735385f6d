/*
 * Holds the eleven views of a playable row as typed fields, so adapters reach them without looking
 * them up on each bind. inflate builds the row from its layout without attaching it, looks up
 * every required child by id and throws at once if any is absent, so a binding never holds a
 * missing view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import de.calteto.android.appbase.ui.views.SilentCheckBox
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton

/**
 * View binding of a playable row (layout list_item): logo, title, subtitle, info line, the
 * now-playing compose view, selection check box, favorite button and the overflow icon.
 */
class ListItemBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val itemCompose: ComposeView,
    @JvmField val itemInfo: AppCompatTextView,
    @JvmField val itemSelect: SilentCheckBox,
    @JvmField val itemImage: AppCompatImageView,
    @JvmField val itemLayFavorite: FrameLayout,
    @JvmField val itemFavorite: FavoriteButton,
    @JvmField val itemContent: AppCompatTextView,
    @JvmField val itemMore: AppCompatImageView,
    @JvmField val itemSubtitle: AppCompatTextView,
    @JvmField val itemTitle: AppCompatTextView
) : ViewBinding {
    /**
     * The root returned is the inflated ConstraintLayout, so a caller attaches or measures the
     * whole row through it.
     */
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the row (layout list_item) for [parent], not attached to it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ListItemBinding {
            // Passing false leaves attaching to the caller while parent still supplies layout
            // params; a layout whose root is not a ConstraintLayout fails here with a
            // ClassCastException.
            val root = inflater.inflate(R.layout.list_item, parent, false) as ConstraintLayout
            // The result type comes from the constructor slot each call fills; a lookup that finds
            // nothing throws a NullPointerException naming the resource, such as the one for
            // item_title.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The ids must follow the constructor's parameter order: swapping two ids of different
            // view types fails during inflation with a ClassCastException, while swapping two text
            // views goes unnoticed.
            return ListItemBinding(root, find(R.id.item_compose), find(R.id.item_info), find(R.id.item_select),
                find(R.id.item_image), find(R.id.item_lay_favorite), find(R.id.item_favorite), find(R.id.item_content),
                find(R.id.item_more), find(R.id.item_subtitle), find(R.id.item_title))
        }
    }
}
