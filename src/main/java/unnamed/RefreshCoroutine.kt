/*
 * Collects one source to completion and then calls onRefreshed on the data source's callback.
 * Variant 0 collects the mediator's primary source changes, and every other variant collects its
 * secondary source updates.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RefreshCoroutine(
    val mediator: RefreshMediator,
    val dataSource: RefreshTarget,
    continuation: Continuation<Any?>?,
    val variant: Byte
) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>?, Any?> {

    /**
     * Set before collect is called, so a resumed invokeSuspend skips collecting again and only
     * sends the notification.
     */
    var started = false

    /**
     * The value argument is unused. Variant 0 stays 0, and any other variant becomes 1.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Any?> = when (variant.toInt()) {
        0 -> RefreshCoroutine(mediator, dataSource, completion as Continuation<Any?>?, 0)
        else -> RefreshCoroutine(mediator, dataSource, completion as Continuation<Any?>?, 1)
    }

    /**
     * invoke always runs a fresh instance, so each call starts with started false and collects
     * anew.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>?): Any? = when (variant.toInt()) {
        0 -> (create(p1, p2) as RefreshCoroutine).invokeSuspend(Unit)
        else -> (create(p1, p2) as RefreshCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (variant.toInt()) {
            0 -> {
                if (!started) {
                    val adapter = mediator.primarySource.changes()
                    val callback = AirshipSuspendLambda(2, null, 9)
                    started = true
                    // When collect suspends, the notification below waits until the continuation
                    // resumes this method; otherwise it runs at once.
                    if (EffectHandler.collect(adapter, callback, this) == suspended) return suspended
                }
                (dataSource.callback as RefreshCallback).onRefreshed()
                Unit
            }
            else -> {
                if (!started) {
                    val adapter = mediator.secondarySource.updates()
                    val callback = AirshipSuspendLambda(2, null, 10)
                    started = true
                    if (EffectHandler.collect(adapter, callback, this) == suspended) return suspended
                }
                (dataSource.callback as RefreshCallback).onRefreshed()
                Unit
            }
        }
    }
}
