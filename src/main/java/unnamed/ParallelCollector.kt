/*
 * Resumable coroutine block that runs in one of two modes, chosen by the constructor used. In mode
 * 0 it collects one flow through an indexed collector into a send target. Each run decrements the
 * atomic counter it was given once, and the run that brings the counter to zero, by success or by
 * failure, closes the channel. In mode 1 it walks a list of item groups and passes each group's
 * items to the collector's handler. It saves the iterator, collector and position in its fields so
 * that a suspended handler call can resume the loop. create copies the captured values into a
 * fresh instance bound to a new continuation, and invoke starts that copy with Unit.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Coroutine block with two modes: mode 0 collects one flow and closes the shared channel when
 * the last of the parallel collectors is done, mode 1 hands each item group of a list to the
 * collector's handler.
 */
class ParallelCollector : ArityLambda, TwoArgFunction {

    // set once the block has been started, so a resumption only checks the result
    var started = false
    /**
     * 0 selects the flow-collecting path and any other value selects the list-walking path. It is
     * fixed by the constructor.
     */
    val mode: Byte
    val source: Serializable
    val target: Any?
    var state: Any? = null
    /**
     * In mode 0 this is the index handed to the indexed collector. In mode 1 it is the saved loop
     * position that is restored on resumption.
     */
    var index = 0
    var current: Any? = null

    constructor(
        flow: Flow2, input: AtomicInteger, delegate: ScopeDelegate, argument: SendTarget, input2: Int, completion: CoroutineContinuation?
    ) : super(2, completion) {
        mode = 0
        state = flow
        source = input
        target = argument
        index = input2
        current = delegate
    }

    constructor(
        flow: ArrayList<*>, argument: PodcastFlowCollector, completion: CoroutineContinuation?
    ) : super(2, completion) {
        mode = 1
        source = flow
        target = argument
    }

    override fun create(input: Any?, continuation: CoroutineContinuation): CoroutineContinuation {
        val target = this.target
        val source = this.source
        return when (mode) {
            // Each branch rebuilds the instance from the same fields the matching constructor
            // filled, so the casts here match the types stored at construction.
            0.toByte() -> ParallelCollector(
                state as Flow2, source as AtomicInteger, current as ScopeDelegate, target as SendTarget, index, continuation
            )
            else -> ParallelCollector(source as ArrayList<*>, target as PodcastFlowCollector, continuation)
        }
    }

    override fun invoke(input: Any?, continuation: Any?): Any? {
        return when (mode) {
            0.toByte() -> (create(input, continuation as CoroutineContinuation) as ParallelCollector)
                .invokeSuspend(UnitResult.INSTANCE)
            else -> (create(input, continuation as CoroutineContinuation) as ParallelCollector)
                .invokeSuspend(UnitResult.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0.toByte() -> {
                val channel = current as ScopeDelegate
                val counter = source as AtomicInteger
                // This is a resumption after collect suspended, so only the result is checked. A
                // failure still counts this run as finished before it propagates.
                if (started) {
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // Failures decrement too, so the counter still reaches zero when a
                        // collector fails. For example, with a counter of 2, one failing run
                        // leaves 1, and the other run's finish brings it to 0 and closes the
                        // channel.
                        if (counter.decrementAndGet() == 0) {
                            channel.close(null)
                        }
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val flow = state as Flow2
                        val sink = target as SendTarget
                        val collector = IndexedCollector(1.toByte(), index, sink)
                        // started is set before collect so that, if collect suspends, the next
                        // invokeSuspend call takes the resumption branch instead of collecting
                        // again.
                        started = true
                        if (flow.collect(collector, this) === CoroutineMarker.COROUTINE_SUSPENDED) {
                            return CoroutineMarker.COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        if (counter.decrementAndGet() == 0) {
                            channel.close(null)
                        }
                        throw e
                    }
                }
                // the last finished collector closes the channel
                if (counter.decrementAndGet() == 0) {
                    channel.close(null)
                }
                return UnitResult.INSTANCE
            }
            else -> {
                var outcome: Any? = UnitResult.INSTANCE
                val position: Int
                val iterator: Iterator<*>
                val collector: PodcastFlowCollector
                // This is a resumption, so the loop state saved in the fields before the handler
                // suspended is restored.
                if (started) {
                    position = index
                    iterator = state as Iterator<*>
                    collector = current as PodcastFlowCollector
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val list = source as ArrayList<*>
                    collector = target as PodcastFlowCollector
                    iterator = list.iterator()
                    position = 0
                }
                while (iterator.hasNext()) {
                    val group = iterator.next() as ItemGroup
                    val handler = collector.handler as ItemsHandler
                    val items = group.items
                    // The loop state is saved before each handler call because a suspended call
                    // returns out of this method, and the next resumption continues from these
                    // fields.
                    current = collector
                    state = iterator
                    index = position
                    started = true
                    // On suspension the marker is returned to the caller. Otherwise the loop moves
                    // on to the next group, and Unit is returned once the iterator is exhausted.
                    if (handler.invoke(items, this) === CoroutineMarker.COROUTINE_SUSPENDED) {
                        outcome = CoroutineMarker.COROUTINE_SUSPENDED
                        break
                    }
                }
                return outcome
            }
        }
    }
}
