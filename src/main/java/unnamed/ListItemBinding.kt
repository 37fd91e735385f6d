package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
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
    override fun getRoot(): View = rootView
}
