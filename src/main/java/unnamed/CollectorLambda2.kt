/*
 * Runs one of two suspend bodies chosen by mode, with the resumed field serving as the boolean
 * argument in mode 1 and as a started flag in mode 0. In mode 0 it collects the host store's
 * update flow through a HostCollector. In mode 1 it saves the received flag under the current UI
 * state's id.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Mode 0 collects the host's update flow; mode 1 stores the received flag for the current state.
class CollectorLambda2(
    val host: ToggleViewModel,
    completion: Continuation<Any?>?,
    val mode: Byte,
) : ArityLambda(2, completion), Function2<Any?, Any?, Any?> {
    // Mode 1: the boolean argument; mode 0: whether collection has been started.
    var resumed: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (mode.toInt()) {
            // Mode 0 ignores the value, and the fresh instance starts with resumed false so that
            // collection begins.
            0 -> CollectorLambda2(host, completion as Continuation<Any?>?, 0.toByte())
            else -> CollectorLambda2(host, completion as Continuation<Any?>?, 1.toByte()).also {
                it.resumed = value as Boolean
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode.toInt()) {
            0 -> {
                val continuation = create(p1, p2 as Continuation<*>) as CollectorLambda2
                continuation.invokeSuspend(Unit)
                // Mode 0's invoke reports suspension whatever invokeSuspend returned.
                COROUTINE_SUSPENDED
            }
            else -> {
                val continuation = create(p1 as Boolean, p2 as Continuation<*>) as CollectorLambda2
                continuation.invokeSuspend(Unit)
                Unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (mode.toInt()) {
            0 -> {
                // When resumed after a suspension the flag is already true, so collect is not
                // started a second time.
                if (!resumed) {
                    this.resumed = true
                    val collector = HostCollector(host, 0.toByte())
                    if (host.store.updates.flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Getting here means collect returned, which the code treats as impossible.
                CoroutineUtils3.unreachable()
                null
            }
            else -> {
                val v = resumed
                // The id is read at call time, so with state id 5 and true the call is setFlag(5,
                // true).
                host.settings.setFlag((host.store.state.value as UiState).id, v)
                Unit
            }
        }
    }
}
