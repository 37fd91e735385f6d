/*
 * Suspend lambda that scrolls a PagedListState to an index with an animation. create copies the
 * lambda and stores the receiver scope, and invoke runs the copy at once. The first invokeSuspend
 * run may snap near the target when it is far away. It then animates the remaining pixel distance,
 * clamped to the scroll bounds, plus the extra offset. When it resumes after the animation
 * suspended, it only rethrows a failure and returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class ScrollToIndexLambda(
    private val chart: PagedListState,
    private val index: Int,
    private val offset: Float,
    private val animationSpec: FloatAnimSpec,
    completion: Continuation<Any?>?
) : ArityLambda(2, completion), TwoArgFunction {
    /**
     * Set once the scroll work has begun, so a resume after suspension does not repeat it.
     */
    private var started = false
    /**
     * Receiver scope supplied through create; invokeSuspend casts it to SharedScope.
     */
    private var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        val lambda = ScrollToIndexLambda(chart, index, offset, animationSpec, completion)
        lambda.scope = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(
            value,
            completion as Continuation<Any?>?
        ) as ScrollToIndexLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            Success.throwIfError(result)
            return Unit
        }
        Success.throwIfError(result)
        val sharedScope = scope as SharedScope
        val state = chart
        val chartScope = ChartScope(
            sharedScope,
            state
        )
        started = true
        val scale: ConstantSpeedScale = ScrollDefaults.scale
        val target = index
        val targetIndex = state.targetIndexOf(target)
        // Publishes the target before any scrolling starts.
        state.targetIndexState.setIntValue(targetIndex)
        val forward = target > state.firstVisibleIndex
        // Example: a first visible item with index 5 and firstVisibleIndex 3 give a count of 3.
        val visibleCount =
            (ListUtils.first(state.layoutInfo().visibleItems) as VisibleItem).index - state.firstVisibleIndex + 1
        // Snaps only when the target is at least 3 items away and lies past that item going
        // forward, or before the first visible index going back.
        if ((forward && target > (ListUtils.first(state.layoutInfo().visibleItems) as VisibleItem).index ||
                    !forward && target < state.firstVisibleIndex) &&
            Math.abs(target - state.firstVisibleIndex) >= 3
        ) {
            var jumpIndex = state.firstVisibleIndex
            if (forward) {
                // Example: forward, firstVisibleIndex 0, visibleCount 4 and target 20 give a jump
                // to 16; going back, first 30, target 10 and count 4 give 14.
                val candidate = target - visibleCount
                if (candidate >= jumpIndex) {
                    jumpIndex = candidate
                }
            } else {
                val candidate = visibleCount + target
                if (candidate <= jumpIndex) {
                    jumpIndex = candidate
                }
            }
            val itemSpan = state.itemSpan()
            // Both branches pass a zero offset fraction; the check keeps a zero span from
            // producing 0/0.
            state.snapTo(
                if (itemSpan == 0.0f) 0.0f else 0.0f / itemSpan,
                jumpIndex,
                true
            )
        }
        val indexDelta = target - state.currentIndex()
        // Example: span 100, target 7, current index 5 and offset fraction 0.25 give 200 - 25 =
        // 175 pixels.
        val pixelDelta = Rounding.roundToInt(state.itemSpan() * indexDelta - state.currentOffsetFraction() * state.itemSpan() + 0.0f)
        // Example: current offset 1000, delta 175 and max 1100 clamp to 1100, so 100 pixels are
        // scrolled, plus offset.
        val distance =
            (CommercialBase.coerceInRange(
                SnackbarFactory.currentScrollOffset(state) + pixelDelta,
                state.minScrollOffset,
                state.maxScrollOffset
            ) -
                    SnackbarFactory.currentScrollOffset(state)
                    ).toInt() + offset
        val previous = FloatHolder()
        val onFrame = ComposeLambdaDispatcher(
            previous,
            chartScope,
            19.toByte()
        )
        // Passes this lambda as the continuation, so a suspended animation resumes invokeSuspend
        // through the started branch.
        val outcome = AnimationRunner.animate(
            distance,
            animationSpec,
            onFrame,
            this,
            4
        )
        if (outcome === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
