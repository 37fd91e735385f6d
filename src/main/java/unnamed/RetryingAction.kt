/*
 * One two-argument function object whose behaviour depends on the constructor used. actionType 0
 * renders a screen, 1 renders a dialog, and 2 handles a web load error by retrying with growing
 * delays. The five untyped fields keep the constructor arguments, and invoke casts them back
 * according to actionType, so a field's real type depends on the constructor. In the rendering
 * branches o is the composer and o1 is only cast to Int; in the retry branch o is an Int code and
 * o1 a String.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.urbanairship.UALog

class RetryingAction : Function2<Any?, Any?, Any> {
    /**
     * Set once by each constructor and never changed, so an instance always takes the same branch
     * in invoke.
     */
    private val actionType: Byte

    private val first: Any
    private val second: Any
    private val third: Any
    private val fourth: Any
    private val fifth: Any

    constructor(c: ScreenContent, d: ScreenLayout, e: Bundle, f: ScreenHost, g: UiAction, changed: Int) {
        actionType = 0
        first = c
        second = d
        third = e
        fourth = f
        fifth = g
    }

    constructor(c: DialogContent, d: DialogState, e: UiValueAction, f: UiAction, g: UiAction, changed: Int) {
        actionType = 1
        first = c
        second = d
        third = e
        fourth = f
        fifth = g
    }

    constructor(c: WebLoadState, d: RetryCounter, e: RetryHostView, f: ReloadRunnable, g: LoadRequest) {
        actionType = 2
        first = c
        second = d
        third = e
        fourth = f
        fifth = g
    }

    override fun invoke(o: Any?, o1: Any?): Any {
        when (actionType) {
            1.toByte() -> {
                val c = first as DialogContent
                val d = second as DialogState
                val e = third as UiValueAction
                val f = fourth as UiAction
                val g = fifth as UiAction
                val h = o as UiComposer
                o1 as Int

                DialogComposables.renderDialog(c, d, e, f, g, h, ComposeFlags.updateChanged(1))
                return Unit
            }
            0.toByte() -> {
                val c = first as ScreenContent
                val d = second as ScreenLayout
                val e = third as Bundle
                val f = fourth as ScreenHost
                val g = fifth as UiAction
                val h = o as UiComposer
                o1 as Int

                ScreenComposables.renderScreen(c, d, e, f, g, h, ComposeFlags.updateChanged(196609))
                return Unit
            }
            else -> {
                val c = first as WebLoadState
                val d = second as RetryCounter
                val e: View = third as RetryHostView
                val f = fourth as ReloadRunnable
                val g = fifth as LoadRequest
                val h = o as Int
                val i = o1 as String

                // Once loading has stopped, the error is only logged at verbose level, with no
                // retry and no counter change.
                if (c.stopped) {
                    UALog.v(message = LoadErrorMessage(g, h, i, 0.toByte()))
                } else {
                    // The counter lives on d and persists across calls. Attempts 0, 1 and 2
                    // schedule a reload and increment it. At 3 only a warning is logged, and the
                    // counter stays at 3, so every later error also just warns.
                    val backOff = d.attempts
                    // backoffs of 1, 2 and 4 seconds
                    if (backOff < 3) {
                        val retryDelay = 1000L shl backOff // shl multi*2^this
                        d.attempts = backOff + 1

                        UALog.v(message = RetryMessage(g, h, i, retryDelay))
                        // Posts the reload runnable to the host view's queue to run after the
                        // delay.
                        e.postDelayed(f, retryDelay)
                    } else {
                        UALog.w(message = LoadErrorMessage(g, h, i, 1.toByte()))
                    }
                }

                return Unit
            }
        }
    }
}
