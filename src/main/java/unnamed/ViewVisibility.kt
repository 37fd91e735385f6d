package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * View visibility setters (androidx.core's View.isVisible and View.setVisibility) and the flow
 * filter that drops repeated values, under the names the app's code calls them by.
 */
object ViewVisibility {
    /** VISIBLE when true, else GONE, as androidx.core's View.isVisible setter. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    @JvmStatic
    fun set(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /** A tablet: the screen's smallest width is at least 600dp (the usual sw600dp split). */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** Puts the text into the view, when there is one. */
    @JvmStatic
    fun bindText(textView: TextView?, text: String?) {
        textView?.text = text
    }

    /** The view's padding as left, top, right, bottom. */
    @JvmStatic
    fun getPadding(view: View): IntArray =
        intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

    /** The flow without values equal to the one before them. */
    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** The same filter under the name other callers use. */
    @JvmStatic
    fun <T> toFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
