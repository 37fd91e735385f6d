package unnamed

import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayout
import de.calteto.android.appbase.ui.views.SafeNestedScrollView

/**
 * View binding of layout fragment_flexbox_scroll (FlexboxScrollFragment): the scroll view at its
 * root and the flexbox that holds the screen's modules. (Moved from MultiRoleHolder, kind 1.)
 */
class FlexboxScrollBinding(
    @JvmField val scrollView: SafeNestedScrollView,
    @JvmField val container: FlexboxLayout
) : ViewBinding {
    override fun getRoot(): SafeNestedScrollView = scrollView
}
