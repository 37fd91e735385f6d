/*
 * Defines a suspending lambda that starts collecting one of the owner's flows, chosen by
 * caseIndex. Case 0 skips the first value of owner.state and collects the rest, case 1 collects
 * the upstream of owner.eventHolder.events, and case 2 collects the upstream of owner.state. Each
 * case hands its values to a StateCollector built with the same index. invoke makes a fresh copy
 * through create and runs invokeSuspend, which uses the invoked flag to tell a first start from a
 * resume after suspension.
 */
package unnamed

class FlowCollectingLambda2(val owner: AbstractView, completion: KContinuation?, val caseIndex: Byte) :
    SuspendLambdaBase(2, completion), KCallable2
{
    // Starts false and is set just before collect begins, so that a later resume with a result
    // takes the branch that only checks that result.
    var invoked: Boolean = false

    // Ignores value and returns a new instance with the same owner and index, bound to the given
    // completion; any index other than 0 or 1 becomes 2.
    override fun create(value: Any?, completion: KContinuation?): KContinuation
    {
        val caseIndex = caseIndex
        val owner: AbstractView = owner
        return when (caseIndex.toInt()) {
            0 -> FlowCollectingLambda2(owner, completion, 0.toByte())
            1 -> FlowCollectingLambda2(owner, completion, 1.toByte())
            else -> FlowCollectingLambda2(owner, completion, 2.toByte())
        }
    }

    // Case 0 returns whatever invokeSuspend returns. Cases 1 and 2 return COROUTINE_SUSPENDED
    // whatever the collection returned.
    override fun invoke(scope: Any?, continuation: Any?): Any?
    {
        val caseIndex = caseIndex
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val k = scope as CoroutineScope4?
        val g = continuation as KContinuation?
        return when (caseIndex.toInt()) {
            0 -> (create(k, g) as FlowCollectingLambda2).invokeSuspend(Unit)
            1 -> {
                (create(k, g) as FlowCollectingLambda2).invokeSuspend(Unit)
                coroutineSuspended
            }
            else -> {
                (create(k, g) as FlowCollectingLambda2).invokeSuspend(Unit)
                coroutineSuspended
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any?
    {
        val caseIndex = caseIndex
        val owner: AbstractView = owner
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            0 -> {
                val invoked = invoked
                if (invoked) {
                    if (!invoked) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // drop(…, 1) discards the value the state holds when collection starts, so the
                    // collector sees only later changes.
                    val flow = FlowBuilder.drop(owner.state, 1)
                    val collector = StateCollector(owner, 0.toByte())
                    this.invoked = true
                    // When collect suspends, the marker is passed up. The lambda is then resumed
                    // into invokeSuspend again with invoked already true.
                    if (flow.collect(collector, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            1 -> {
                val invoked = invoked
                if (invoked) {
                    if (!invoked) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The cast fails with a ClassCastException if events is not a ReadonlyFlow.
                    val flow = owner.eventHolder.events as ReadonlyFlow
                    val collector = StateCollector(owner, 1.toByte())
                    this.invoked = true
                    if (flow.upstream.collect(collector, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // Reaching this point means the event collection returned normally, and the code
                // treats that as unreachable.
                UnreachableCode.fail()
                return null
            }
            else -> {
                val invoked = invoked
                if (invoked) {
                    if (!invoked) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val flow = owner.state
                    val collector = StateCollector(owner, 2.toByte())
                    this.invoked = true
                    if (flow.upstream.collect(collector, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                UnreachableCode.fail()
                return null
            }
        }
    }
}
