/*
 * Suspends the caller until a frame and hands that frame to an Action, in one of three ways set by
 * the constructor: through a Choreographer paired with a UiDispatcher, through a FrameRegistry fed
 * by a FrameSource, or by first waiting on a FrameGate and then delegating to another
 * ChoreographerFrameClock. Each suspension it makes registers a cancellation handler.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class ChoreographerFrameClock : FrameClock {
    /**
     * Picks the branch in withFrame: 0 from the Choreographer constructor, 1 from the FrameSource
     * one, 2 from the wrapping one; source and state are cast to the types that match it.
     */
    private val kind: Byte
    private val source: Any
    private val state: Any
    constructor(choreographer: Choreographer, dispatcher: UiDispatcher) {
        kind = 0
        source = choreographer
        state = dispatcher
    }

    constructor(clock: ChoreographerFrameClock) {
        kind = 2
        source = clock
        state = FrameGate(10)
    }

    constructor(frameSource: FrameSource) {
        kind = 1
        source = frameSource
        state = FrameRegistry(2)
    }

    override val key: CoroutineContext.Key<*>
        get() = ContextKeys.frameClock

    override suspend fun <R> withFrame(b: Action): R {
        when (kind) {
            (0).toByte() -> {
                with(state as UiDispatcher) {
                    return suspendCancellableCoroutine<Any?> { cont ->
                        val uVar = FrameResumer(cont, this@ChoreographerFrameClock, b)
                        // When the dispatcher drives this same Choreographer, the request joins
                        // its shared frameCallbacks under its lock, and frameCallback is posted
                        // only if no frame is already scheduled; otherwise the resumer is posted
                        // straight to the Choreographer.
                        if (choreographer == this@ChoreographerFrameClock.source as Choreographer) {
                            synchronized(lock) { frameCallbacks.add(uVar); if (!frameScheduled) { frameScheduled = true; choreographer.postFrameCallback(frameCallback) } }
                            cont.invokeOnCancellation(CancellationHandler(this, uVar, 2))
                        } else {
                            (this@ChoreographerFrameClock.source as Choreographer).postFrameCallback(uVar)
                            cont.invokeOnCancellation(CancellationHandler(this@ChoreographerFrameClock, uVar, 3))
                        }
                    } as R
                }
            }
            (1).toByte() -> {
                return suspendCancellableCoroutine<Any?> { cont ->
                        val request = FrameRequest()
                        request.continuation = cont
                        request.onFrame = b
                        val bVar = (state as FrameRegistry).register(request, source as FrameSource)
                        cont.invokeOnCancellation(CancelAction(5, bVar))
                } as R
            }
            else -> {
                with(state as FrameGate) {
                    // An open gate skips suspension; a closed one parks the continuation in
                    // waiters until it is resumed or cancelled, and the delegate is called in both
                    // cases.
                    val isOpen = synchronized(lock) { open }
                    if (!isOpen) {
                        suspendCancellableCoroutine<Unit> { cont ->
                    synchronized(lock) { waiters.add(cont) }
                    cont.invokeOnCancellation(CancellationHandler(this, cont, 7))
                        }
                    }
                }
                return (source as ChoreographerFrameClock).withFrame(b)
            }
        }
    }
}
