/*
 * Runs one of three collection coroutines for a BookmarkViewModel, chosen by mode. Mode 0 queries
 * the current source with 0 and takes only the first emission into a BookmarkCollector. Mode 1
 * fetches the parent source and feeds every emission to a KeyedCollector given containingStreamId.
 * Mode 2 queries the parent source with 1 and collects every emission into a BookmarkCollector.
 * invoke clones through create and starts with unit, and started marks that collection was
 * launched, so a resumption only rethrows a failure and returns unit.
 */
package unnamed

class SourceFlowCollector(
    val viewModel: BookmarkViewModel,
    val containingStreamId: String,
    continuation: Continuation?,
    val mode: Byte,
) : SuspendLambda(2, continuation), BinaryFunction {
    /**
     * Set only once a flow is actually collected; a null source leaves it false.
     */
    var started: Boolean = false

    override fun create(value: Any?, continuation: Continuation): Continuation {
        val mode = this.mode
        val containingStreamId = this.containingStreamId
        val viewModel = this.viewModel
        // Mode 2 covers every value other than 0 and 1, so any other mode value behaves like mode
        // 2.
        return when (mode.toInt()) {
            0 -> SourceFlowCollector(viewModel, containingStreamId, continuation, 0)
            1 -> SourceFlowCollector(viewModel, containingStreamId, continuation, 1)
            else -> SourceFlowCollector(viewModel, containingStreamId, continuation, 2)
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.INSTANCE
        val scope = first as CoroutineScope
        val continuation = second as Continuation
        return when (mode.toInt()) {
            0 -> (create(scope, continuation) as SourceFlowCollector).invokeSuspend(unit)
            1 -> (create(scope, continuation) as SourceFlowCollector).invokeSuspend(unit)
            else -> (create(scope, continuation) as SourceFlowCollector).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val mode = this.mode
        var result: Any? = UnitValue.INSTANCE
        val containingStreamId = this.containingStreamId
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val viewModel = this.viewModel
        when (mode.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(value)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    Results.throwOnFailure(value)
                    val currentSource = viewModel.currentSource
                    // The current source is read once here; if it is null, the body completes with
                    // unit without suspending, and started stays false.
                    if (currentSource != null) {
                        val source = currentSource.source
                        // only the first emission is collected
                        val flow = FlowOperators.take(Extensions.asFlow(SourceQuery(source, containingStreamId, 0)), 1)
                        val collector = BookmarkCollector(viewModel, 1)
                        this.started = true
                        // collect returns the suspension marker while the collector waits on the
                        // flow, and that marker is returned so the caller parks this coroutine
                        // until it is resumed.
                        if (flow.collect(collector, this) == suspended) {
                            result = suspended
                        }
                    }
                }
                return result
            }
            1 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(value)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    Results.throwOnFailure(value)
                    val parentSource = viewModel.parentSource
                    // Unlike mode 0 there is no take, so this collection runs until the fetch flow
                    // completes.
                    if (parentSource != null) {
                        val source = parentSource.source
                        val flow = Extensions.asFlow(SourceFetch(source, 4))
                        val collector = KeyedCollector(viewModel, containingStreamId, 14)
                        this.started = true
                        if (flow.collect(collector, this) == suspended) {
                            result = suspended
                        }
                    }
                }
                return result
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(value)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    Results.throwOnFailure(value)
                    val parentSource = viewModel.parentSource
                    if (parentSource != null) {
                        val source = parentSource.source
                        // Uses the same parent source as mode 1, but queried rather than fetched,
                        // with containingStreamId passed into the query instead of into the
                        // collector.
                        val flow = Extensions.asFlow(SourceQuery(source, containingStreamId, 1))
                        val collector = BookmarkCollector(viewModel, 3)
                        this.started = true
                        if (flow.collect(collector, this) == suspended) {
                            result = suspended
                        }
                    }
                }
                return result
            }
        }
    }
}
