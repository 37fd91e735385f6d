/*
 * Pointer-input handler scope that delegates Density to its source node and also acts as the
 * continuation resumed when handling ends. awaitPass parks a cancellable continuation and records
 * the pass. withTimeout launches a job in the source's scope that fails that parked continuation
 * once the time runs out, and it cancels the job when the block finishes. resumeWith unregisters
 * the handler before resuming the caller.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.CancelTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class TimeoutDensity(
    private val source: SuspendingInputNode,
    private val callerContinuation: CancellableContinuation<Unit>
) : Density by source, Continuation<Unit> {

    private var continuation: CancellableContinuation<Unit>? = null
    private var pointerPass: PointerEventPass? = PointerEventPass.Main

    /**
     * Removal happens under handlersLock, which the shown code uses to guard handlers, and it
     * happens before the caller resumes.
     */
    override fun resumeWith(result: Result<Unit>) {
        synchronized(source.handlersLock) {
            source.handlers.remove(this)
        }
        callerContinuation.resumeWith(result)
    }

    fun viewConfiguration(): InputConfiguration {
        return NodeUtils.requireLayoutNode(source).viewConfiguration
    }

    // Runs the block; a pending await fails once the timeout has passed
    suspend fun <T> withTimeout(timeMillis: Long, block: suspend TimeoutDensity.() -> T): T {
        // A zero or negative timeout fails a pending await at once; the job below is still
        // launched.
        if (timeMillis <= 0) {
            continuation?.resumeWithException(PointerEventTimeoutCancellationException(timeMillis))
        }

        val timeoutJob = source.coroutineScope.launch {
            delay(timeMillis)
            continuation?.resumeWithException(PointerEventTimeoutCancellationException(timeMillis))
        }
        try {
            val result = block()
            // The job is cancelled on both success and failure, so it does not fire after the
            // block has finished.
            timeoutJob.cancel(CancelTimeoutCancellationException)
            return result
        } catch (t: Throwable) {
            timeoutJob.cancel(CancelTimeoutCancellationException)
            throw t
        }
    }

    /**
     * Only the timeout exception becomes null; other failures propagate.
     */
    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend TimeoutDensity.() -> T): T? = try {
        withTimeout(timeMillis, block)
    } catch (e: PointerEventTimeoutCancellationException) {
        null
    }

    suspend fun awaitPass(pass: PointerEventPass): Unit = suspendCancellableCoroutine { cancellable ->
        pointerPass = pass
        continuation = cancellable
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    fun centerOffset(): Size {
        val minimumSize = with(source) {
            NodeUtils.requireLayoutNode(source).viewConfiguration.minTouchTargetSize().toSize()
        }
        val boundsSize = source.boundsSize
        // Each axis gets half the shortfall between the minimum touch target and the bounds,
        // floored at 0. Example: a 48x48 minimum with 40x60 bounds gives Size(4, 0).
        val horizontalCenter =
            max(0f, minimumSize.width - boundsSize.width) / 2f
        val verticalCenter =
            max(0f, minimumSize.height - boundsSize.height) / 2f
        return Size(horizontalCenter, verticalCenter)
    }
}
