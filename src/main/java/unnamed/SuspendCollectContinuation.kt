/*
 * The constructor fixes the mode, and create copies this instance's fields into a new one bound to
 * a completion continuation. invoke runs create and then invokeSuspend on the copy. On its first
 * run, invokeSuspend sets started and starts the work. Any later call is a resumption: it rethrows
 * a failed result and returns Unit. The value field holds the transform input in mode 0, and in
 * mode 1 the scope until collection starts.
 */
package unnamed

/**
 * Suspend block of [FlowHolder]: mode 1 collects the upstream flow of the holder,
 * mode 0 runs the holder's transform for a single value.
 */
class SuspendCollectContinuation : SuspendLambdaBase, BinaryFunction {
    /**
     * False until the first invokeSuspend starts the work. After that, every call is handled as a
     * resumption.
     */
    var started = false
    val mode: Byte
    val holder: FlowHolder
    val collector: ValueCollector
    var value: Any? = null

    constructor(holder: FlowHolder, collector: ValueCollector, completion: CoroutineContinuation?) : super(2, completion) {
        mode = 1
        this.holder = holder
        this.collector = collector
    }

    constructor(holder: FlowHolder, collector: ValueCollector, value: Any?, completion: CoroutineContinuation?) : super(2, completion) {
        mode = 0
        this.holder = holder
        this.collector = collector
        this.value = value
    }

    /**
     * Mode 0 keeps its own stored value and ignores the argument. Mode 1 stores the argument, the
     * scope from invoke, in value.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val mode = this.mode
        val collector = this.collector
        val holder = this.holder
        when (mode.toInt()) {
            0 -> return SuspendCollectContinuation(holder, collector, this.value, completion)
            else -> {
                val continuation = SuspendCollectContinuation(holder, collector, completion)
                continuation.value = value
                return continuation
            }
        }
    }

    /**
     * Both branches do the same thing. p1 is the scope and p2 the completion. The result is
     * COROUTINE_SUSPENDED or Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val mode = this.mode
        val unit = Unit
        val scope = p1 as CoroutineScopeHandle?
        val completion = p2 as CoroutineContinuation
        when (mode.toInt()) {
            0 -> return (create(scope, completion) as SuspendCollectContinuation).invokeSuspend(unit)
            else -> return (create(scope, completion) as SuspendCollectContinuation).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        var outcome: Any? = Unit
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val transform = holder.transform
                    val value = this.value
                    // started is set before transform runs, so a resumption that arrives during
                    // that call is handled as a resumption.
                    this.started = true
                    // Only the suspended marker is passed on. Otherwise Unit is returned, not
                    // transform's result.
                    if (transform.invoke(collector, value, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                // The scope is copied out here, because value is cleared before collection starts.
                val scope = this.value as CoroutineScopeHandle?
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A new MutableRef is created for each collection and given to
                    // LatestValueCollector, so that state is not carried from one run to the next.
                    val previous = MutableRef()
                    val upstream = holder.upstream
                    val latestCollector = LatestValueCollector(previous, scope, holder, collector, 0)
                    // After this, the instance no longer holds the scope while upstream is
                    // collected.
                    this.value = null
                    this.started = true
                    if (upstream.collect(latestCollector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
