package de.calteto.android.appbase.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import unnamed.AppLog

/**
 * A NestedScrollView that survives the "pointerIndex out of range" IllegalArgumentException that
 * multi-touch gestures can raise inside the platform's touch handling: the event is dropped and
 * logged instead of crashing the screen.
 */
class SafeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            AppLog.tree.w(e, "onInterceptTouchEvent failed, ignoring the event")
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            AppLog.tree.w(e, "onTouchEvent failed, ignoring the event")
            false
        }
    }
}
