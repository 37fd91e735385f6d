/*
 * Collects a DataFlow into a CollectTarget as a suspendable coroutine body, with resumeLabel
 * picking one of two paths. Label 0 collects the flow directly through a WrappingCollector around
 * a TargetCollector. Any other label first passes the flow through FlowOperators.wrap and collects
 * into a TargetCollector. invoke runs a fresh copy made by create, and started, set before
 * collect, makes a later resume only rethrow a failure and finish with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class FlowCollectContinuation3 : SuspendLambda, Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    /**
     * Set just before collect is called; when true, invokeSuspend is a resume and only checks the
     * result.
     */
    var started = false

    @Suppress("UNCHECKED_CAST")
    constructor(
        collector: DataFlow,
        collector2: CollectTarget?,
        completion: Continuation<*>?,
        resumeLabel: Byte
    ) : super(2, completion as Continuation<Any?>?) {
        flow = collector
        this.collector = collector2
        this.resumeLabel = resumeLabel
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit?> {
        // Label 0 copies as label 0; every other label copies as label 1, so that copy runs the
        // wrapped-flow path.
        return when (resumeLabel.toInt()) {
            0 -> {
                val x = FlowCollectContinuation3(flow, collector, completion, 0)
                x as Continuation<Unit?>
            }
            else -> {
                val x = FlowCollectContinuation3(flow, collector, completion, 1)
                x as Continuation<Unit?>
            }
        }
    }

    override fun invoke(coroutineScope: CoroutineScope, completion: Continuation<Unit?>): Any? {
        return when (resumeLabel.toInt()) {
            0 -> (create(coroutineScope, completion) as FlowCollectContinuation3).invokeSuspend(
                Result.success(Unit)
            )
            else -> (create(coroutineScope, completion) as FlowCollectContinuation3).invokeSuspend(
                Result.success(Unit)
            )
        }
    }

    // resumeLabel selects which of the merged lambda bodies runs
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendMarker = COROUTINE_SUSPENDED
        when (resumeLabel.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.throwOnFailure()
                    val targetCollector = TargetCollector(collector, 0)
                    // Must be set before collect, because a suspending collect resumes this same
                    // instance through invokeSuspend.
                    started = true
                    val collectResult = flow.collect(WrappingCollector(targetCollector, 11), this)
                    // Returning the marker hands control back to the caller; the collect call
                    // later resumes this instance.
                    if (collectResult === suspendMarker) {
                        return suspendMarker
                    }
                }
                return Unit
            }
            else -> {
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.throwOnFailure()
                    // This path collects from the wrapped flow, not from flow itself, and uses no
                    // WrappingCollector.
                    val wrappedFlow = FlowOperators.wrap(WrappedFlow(flow, 8))
                    val targetCollector = TargetCollector(collector, 1)
                    started = true
                    if (wrappedFlow.collect(targetCollector, this) === suspendMarker) {
                        return suspendMarker
                    }
                }
                return Unit
            }
        }
    }

    /**
     * 0 selects direct collection; any other value selects collection of the wrapped flow.
     */
    val resumeLabel: Byte
    val flow: DataFlow
    val collector: CollectTarget?
}
