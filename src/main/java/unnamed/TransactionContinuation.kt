/*
 * The mode is set by the constructor. Modes 0 and 1 take a TransactionReceiver and behave the same
 * way. Mode 2 takes a scope instead. create copies the block into a new instance holding the
 * receiver, and invoke runs create and then invokeSuspend. On the first run, block is called with
 * this continuation as its only argument. A later resumption rethrows a failed result and
 * otherwise returns it as the block's result.
 */
package unnamed

/**
 * Suspend block that runs [block]; in mode 2 the receiving scope must carry a
 * [TransactionElement] in its coroutine context.
 */
class TransactionContinuation : SuspendLambdaBase, BinaryFunction {
    /**
     * Set only when block is about to be called. Every call after that is a resumption.
     */
    var started = false
    /**
     * Set by create. Modes 0 and 1 read it but never pass it to block. Mode 2 reads the coroutine
     * context from it.
     */
    var receiver: Any? = null
    val mode: Byte
    val block: UnaryFunction

    /**
     * Any mode value can be passed here, but create and invoke treat every mode other than 0 and 1
     * as mode 2.
     */
    constructor(completion: CoroutineContinuation?, block: UnaryFunction, mode: Byte) : super(2, completion) {
        this.mode = mode
        this.block = block
    }

    constructor(block: UnaryFunction, completion: CoroutineContinuation?) : super(2, completion) {
        mode = 2
        this.block = block
    }

    /**
     * The else branch uses the second constructor, so a copy of any mode other than 0 or 1 becomes
     * mode 2.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (mode.toInt()) {
            0 -> {
                val continuation = TransactionContinuation(completion, block, 0)
                continuation.receiver = value
                return continuation
            }
            1 -> {
                val continuation = TransactionContinuation(completion, block, 1)
                continuation.receiver = value
                return continuation
            }
            else -> {
                val continuation = TransactionContinuation(block, completion)
                continuation.receiver = value
                return continuation
            }
        }
    }

    /**
     * Only the cast of p1 differs by mode. p2 is always the completion.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val mode = this.mode
        val unit = Unit
        when (mode.toInt()) {
            0 -> return (create(p1 as TransactionReceiver?, p2 as CoroutineContinuation) as TransactionContinuation).invokeSuspend(unit)
            1 -> return (create(p1 as TransactionReceiver?, p2 as CoroutineContinuation) as TransactionContinuation).invokeSuspend(unit)
            else -> return (create(p1 as CoroutineScopeHandle?, p2 as CoroutineContinuation) as TransactionContinuation).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        val block = this.block
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        // Starts as the value the coroutine was resumed with, so a resumption returns that value
        // unchanged once throwOnFailure passes.
        var outcome = result
        when (mode.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val scope = this.receiver as TransactionReceiver?
                    this.started = true
                    // COROUTINE_SUSPENDED from block is returned so the caller waits for a
                    // resumption. Any other value is returned directly as the result.
                    outcome = block.invoke(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val scope = this.receiver as TransactionReceiver?
                    this.started = true
                    outcome = block.invoke(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(outcome)
                        return outcome
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // The cast has no null check, so a null receiver throws here before the
                    // element is looked up.
                    if ((this.receiver as CoroutineScopeHandle).coroutineContext.get(TransactionElement.Key) != null) {
                        // started changes only after the check passes. If the element is missing,
                        // the exception below leaves the instance not started.
                        this.started = true
                        outcome = block.invoke(this)
                        if (outcome === suspended) {
                            outcome = suspended
                        }
                        return outcome
                    }
                    throw IllegalStateException(
                        "Expected a TransactionElement in the CoroutineContext but none " +
                                "was found."
                    )
                }
            }
        }
    }
}
