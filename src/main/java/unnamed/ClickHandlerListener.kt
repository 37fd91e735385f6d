package unnamed

import android.view.View

/**
 * Click listener of a list module's footer text: the module shows all its items (kind 13 a short
 * list, kind 2 a ComposeBindingFragment module).
 */
class ClickHandlerListener(
    @JvmField val kind: Int,
    @JvmField val handler: ClickHandler
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (handler) {
            is ShortListFragment<*, *, *> -> handler.showAll()
            is ComposeBindingFragment -> handler.showAll()
        }
    }
}
