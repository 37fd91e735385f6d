/*
 * Runs a list of suspend steps in order over a shared value, tracking the next step in index,
 * where -1 means finished or cancelled. resume restarts from the first step with a new value,
 * update replaces the value and carries on from the current index, and cancel stops any further
 * steps. Each step receives the pipeline itself, the current value and a continuation, and the
 * final value is returned once the index runs past the list.
 */
package unnamed

/**
 * A list of steps where each item is run one after the other.
 */
class StepPipeline constructor(
    o: Any?,
    val steps: List<SuspendBlock3>,
    value: Any,
    override val coroutineContext: CoroutineContextType
) : AbstractStepState(o) {
    var index = 0
    var value: Any = value

    override fun resume(value: Any, continuation: BaseContinuation): Any? {
        index = 0
        this.value = value
        return runSteps(continuation)
    }

    override fun cancel() {
        index = -1
    }

    override fun currentValue(): Any {
        return value
    }

    override fun runSteps(continuation: CoroutineContinuation): Any? {
        return if (index < 0) {
            value
        } else if (index >= steps.size) {
            index = -1
            value
        } else {
            return executeSteps(continuation)
        }
    }

    override fun update(value: Any, continuation: CoroutineContinuation): Any? {
        this.value = value
        return runSteps(continuation)
    }

    fun executeSteps(continuation: CoroutineContinuation): Any? {
        // Reuse the continuation when resuming, otherwise wrap the caller's continuation
        val stepContinuation: StepContinuation
        // A StepContinuation with the sign bit of its label set is a resumption: the bit is
        // cleared and the same object reused.
        if (continuation is StepContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            stepContinuation = continuation
        } else {
            stepContinuation = StepContinuation(this, continuation)
        }
        val result = stepContinuation.result
        val state = stepContinuation.label
        if (state != 0 && state != 1) {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultChecks.throwOnFailure(result)
        while (true) {
            val current = index
            if (current != -1) {
                if (current < steps.size) {
                    val step: SuspendBlock3 = steps[current]
                    // index moves forward before the step runs, so a step that calls update
                    // continues with the following step rather than repeating itself; the step's
                    // own return is not stored.
                    index = current + 1
                    val currentValue = value
                    stepContinuation.label = 1
                    val outcome = step.invoke(this, currentValue, stepContinuation)
                    val coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED
                    if (outcome === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    continue
                }
                // Example: with two steps and index 0, both run, index reaches 2, and it is set to
                // -1 before value is returned.
                index = -1
            }
            return value
        }
    }
}
