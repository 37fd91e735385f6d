/*
 * Window insets listener that pushes targetView down by the status bar height through its top
 * margin, optionally adds the action bar height, and reports the insets to insetsCallback.
 * insetState is shared across calls and set once a margin is applied. That lets the API 29 check
 * keep the margin when a later pass reports a zero top inset. The insets are returned unconsumed,
 * so other listeners still receive them.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class StatusBarInsetsListener(
    val targetView: View,
    val insetState: ChangeFlag,
    val includeActionBar: Boolean,
    val addToolbarHeight: Boolean,
    val insetsCallback: Function1<StatusBarInsets, Unit>?
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(519)

        val statusBarHeight = systemBarInsets.top
        // A view without margin params reads as 0 here. Example: with a 24 px inset and a 24 px
        // margin nothing changes; on API 29, a 0 inset after a 24 px margin was applied keeps the
        // margin.
        val currentTop = (targetView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        // On API 29 a zero top inset does not overwrite a margin that was already applied once.
        val shouldApplyStatusBarHeight = statusBarHeight != currentTop &&
                !(Build.VERSION.SDK_INT == 29 &&
                statusBarHeight == 0 &&
                ((targetView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                    ?: 0) != 0 &&
                insetState.changed)

        Logger.tree.debug(
            "setupStatusBarInsetsByMargin with %s (overwriting current %s? -> %s)",
            statusBarHeight,
            (targetView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            shouldApplyStatusBarHeight
        )

        if (shouldApplyStatusBarHeight) {
            // The theme's actionBarSize is resolved only when one of the flags needs it, then
            // converted to pixels with the display metrics.
            val toolbarHeight =
                if (includeActionBar || addToolbarHeight) {
                    val context: Context = targetView.context
                    val value = TypedValue()
                    context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
                    TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
                } else 0
            val otherLayoutParams =
                if ((targetView.layoutParams as? ViewGroup.MarginLayoutParams) != null) {
                    (targetView.layoutParams as? ViewGroup.MarginLayoutParams)
                } else {
                    null
                }

            // includeActionBar sets the margin and addToolbarHeight sets the reported top, so they
            // can differ: a 24 px bar and 56 px toolbar with only includeActionBar give an 80 px
            // margin but report 24.
            val newSpecialHeight =
                if (includeActionBar) statusBarHeight + toolbarHeight else statusBarHeight

            targetView.layoutParams = (
                    targetView.layoutParams as ViewGroup.MarginLayoutParams
                    )
                .apply {
                    // Start, end and bottom margins are carried over; only the top margin is
                    // replaced.
                    setMargins(
                        otherLayoutParams?.marginStart ?: 0,
                        newSpecialHeight,
                        otherLayoutParams?.marginEnd ?: 0,
                        otherLayoutParams?.bottomMargin ?: 0
                    )
                }

            insetsCallback?.invoke(
                StatusBarInsets(
                    systemBarInsets.left,
                    if (addToolbarHeight) statusBarHeight + toolbarHeight else statusBarHeight,
                    systemBarInsets.right,
                    systemBarInsets.bottom
                )
            )

            // Marks that a margin has been applied, which the API 29 zero-inset check reads on
            // later passes.
            insetState.changed = true
        }

        return insets
    }
}
