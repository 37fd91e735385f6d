/*
 * Coordinates scrolling and flinging of a ScrollableContent along one orientation. It packs
 * two-axis offsets and velocities into a Long, with the horizontal float in the high 32 bits and
 * the vertical float in the low 32 bits. A scroll delta passes through the parent's pre-scroll,
 * the content's scrollBy and the parent's post-scroll, and reverseDirection flips signs on the way
 * in and out. Flings run through runScroll with a FlingStep, or through settleFling, which hands
 * the velocity to the overscroll handler when one exists and the content can move.
 */
package unnamed

import android.view.ViewTreeObserver
import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StorageWriter(
    var content: ScrollableContent,
    var nestedFling: OverscrollHandler?,
    var flingSpec: FlingHandler,
    var orientation: Orientation,
    var reverseDirection: Boolean,
    var parentHost: NestedScrollHost,
    val scrollView: ScrollViewNode,
    val scrollTarget: ScrollTarget
) {
    var state: Byte = 1
    var flinging = false
    var dispatcher: ScrollReceiver = ScrollDefaults.noOpScope
    val dispatcherInfo = NestedDispatchScope(this)
    val accumulatorProvider = ScrollCallbacks(23, this)

    /**
     * flinging is true only while runScroll runs, and the finally resets it even if the scroll
     * throws or is cancelled. The result is whatever the FlingStep left in the shared velocity
     * holder.
     */
    suspend fun flingAndGetRemainder(velocity: Long): PackedVelocity {
        val xvelocity = MutableLongValue()
        xvelocity.value = velocity
        flinging = true

        try {
            runScroll(TouchInputMode.Default, FlingStep(this, xvelocity, velocity, null))
        } finally {
            flinging = false
        }

        return PackedVelocity(xvelocity.value)
    }

    fun canFling(): Boolean {
        return content.canScrollForward() || content.canScrollBackward() || nestedFling?.isInProgress() == true
    }

    /**
     * Written in continuation style. A COROUTINE_SUSPENDED result from either branch is returned
     * as is so the caller suspends, while Unit means the work finished without suspending. With z
     * set and a StaticFlingBehavior, nothing runs.
     */
    fun settleFling(l: Long, z: Boolean, afterBlock: ArityLambda): Any {
        if (z && flingSpec is StaticFlingBehavior) {
            return Unit
        }

        val vel = PackedVelocity.copyMasked(l, 0.0f, 0.0f, if (orientation == Orientation.Horizontal) 1 else 2)
        val flingBlock = DelayedSum(this, null)
        val overscroll = nestedFling

        if (overscroll != null && canFling()) {
            val result = overscroll.applyToFling(vel, flingBlock, afterBlock)
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
        } else {
            val stackProvider = DelayedSum(this, afterBlock)
            stackProvider.velocity = vel
            val result = stackProvider.invokeSuspend(Result.success(Unit))
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
        }
        return Unit
    }

    /**
     * Returns the total consumed by the parent's pre-scroll, the content and the parent's
     * post-scroll. For example, on a vertical scroller with a delta of 50, the parent pre-consumes
     * 10 and the content consumes 30 of the 40 left. The parent then post-consumes the remaining
     * 10, so 50 is returned.
     */
    fun scrollByDelta(ok: ScrollReceiver, l: Long, i: Int): Long {
        val preScrollNode = parentHost.node?.parentNode
        val preConsumed = preScrollNode?.dispatchPreScroll(i, l) ?: 0L
        val available = PackedOffset.minus(l, preConsumed)
        // Direction is applied before scrollBy and again to its result. The content therefore sees
        // reversed deltas, while the returned consumed value is back in the caller's sign.
        val consumed = applyDirection(
            fromComponent(
                ok.scrollBy(
                    toComponent(
                        applyDirection(
                            if (orientation == Orientation.Horizontal) {
                                PackedOffset.copyMasked(1, available)
                            } else {
                                PackedOffset.copyMasked(2, available)
                            }
                        )
                    )
                )
            )
        )

        if (scrollView.isAttached) {
            val viewTreeObserver: ViewTreeObserver =
                (NodeViews.requireView(scrollView) as ComposeHostView).viewTreeObserver
            try {
                // Listeners are notified only while scrollView is attached. The reflected method
                // is cached in a static field, so the lookup and setAccessible run only until one
                // lookup succeeds.
                var method: Method? = ComposeHostView.dispatchScrollChangedMethod
                if (method == null) {
                    method = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    method.isAccessible = true
                    ComposeHostView.dispatchScrollChangedMethod = method
                }
                method.invoke(viewTreeObserver)
            } catch (e: Exception) {
                // notifying scroll-changed listeners is best effort
            }
        }

        val remaining = PackedOffset.minus(available, consumed)
        val postScrollNode = parentHost.node?.parentNode
        val postConsumed = postScrollNode?.dispatchPostScroll(consumed, i, remaining) ?: 0L

        return PackedOffset.plus(PackedOffset.plus(preConsumed, consumed), postConsumed)
    }

    fun toReversed(x: Float): Float {
        return if (reverseDirection) x * -1.0f else x
    }

    fun applyDirection(offset: Long): Long {
        return if (reverseDirection) PackedOffset.times(-1.0f, offset) else offset
    }

    suspend fun runScroll(mode: TouchInputMode, scroll: ScrollBlock) {
        content.scroll(mode, ScrollAction(this, scroll, null, 29))
    }

    fun toComponent(l: Long): Float {
        return java.lang.Float.intBitsToFloat(
            if (orientation == Orientation.Horizontal) {
                (l shr 32).toInt()
            } else {
                (l and 0xFFFFFFFFL).toInt()
            }
        )
    }

    fun fromComponent(f: Float): Long {
        if (f == 0.0f) {
            return 0L
        }
        return if (orientation == Orientation.Horizontal) {
            // The main-axis float goes into its half and the other half is zero; for example,
            // horizontal 1.0f gives 0x3F80000000000000. Both 0.0f and -0.0f compare equal to zero
            // and return 0L.
            java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xFFFFFFFFL or (java.lang.Float.floatToRawIntBits(f).toLong() shl 32)
        } else {
            (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f).toLong() and 0xFFFFFFFFL)
        }
    }

    fun selectMainAxis(velocity: Long): Float {
        val mainAxisVelocity: Float = java.lang.Float.intBitsToFloat((velocity and 0xFFFFFFFFL).toInt())
        val absMainAxisVelocity: Float = Math.abs(mainAxisVelocity)
        val mainAxisVelocity2: Float = java.lang.Float.intBitsToFloat((velocity shr 32).toInt())
        // atan2(|y|, |x|) measures how steep the velocity is, and at or above π/4 the vertical
        // part dominates. The chosen part is returned only if it matches the orientation,
        // otherwise 0. For example, x 3 and y 1 give 3 on a horizontal scroller but 0 on a
        // vertical one.
        val angle: Float = Math.atan2(absMainAxisVelocity.toDouble(), Math.abs(mainAxisVelocity2).toDouble()).toFloat()
        var primary: Float

        if (angle.toDouble() >= 0.7853981633974483) {
            primary = if (orientation == Orientation.Vertical) java.lang.Float.intBitsToFloat((velocity and 0xFFFFFFFFL).toInt()) else 0.0f
        } else {
            primary = if (orientation == Orientation.Horizontal) java.lang.Float.intBitsToFloat((velocity shr 32).toInt()) else 0.0f
        }
        return primary
    }
}
