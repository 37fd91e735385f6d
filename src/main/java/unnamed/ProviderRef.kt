/*
 * A Flow whose collect reads the kind byte to decide what the source holds and how its values
 * reach the collector. Most kinds treat the source as another flow and collect it through a
 * wrapper collector that holds the downstream collector and a fixed integer. Kinds 5 to 7 emit an
 * iterable, an array or one value directly, and kind 16 runs a suspend block as the receiver of a
 * safe collector. Kind 3 and the fallback branch suspend through
 * suspendCoroutineUninterceptedOrReturn, and kind 8 stops quietly only on its own abort.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Kind and source must agree, because every branch casts the source, and a mismatched pair fails
 * with a ClassCastException when collect runs.
 */
public class ProviderRef(
    public val kind: Byte,
    public val source: Any?
) : Flow<Any?> {

    // The kind selects what the source is and how its values reach the collector.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            0 -> (source as ProviderRef).collect(ForwardingCollector(collector, 18))
            1 -> (source as ChainedFlow).collect(ForwardingCollector(collector, 21))
            2 -> (source as ChainedFlow).collect(ForwardingCollector(collector, 26))
            3 -> {
                val block = ScopedCollectLambda(source as ScopedCollectBlock, collector, null, 26)
                // Runs the block in its own scope, started undispatched in the caller's continuation.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val coroutine = FlowScopeCoroutine(continuation, continuation.context)
                    // The block starts in the current thread without dispatch, so it can finish
                    // before this call returns.
                    val result = Undispatched.startUndispatched(coroutine, true, coroutine, block)
                    // COROUTINE_SUSPENDED is passed back so the caller suspends until the scope
                    // completes, and Unit resumes it at once when the block has already finished.
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
            }
            4 -> (source as ComposedFlow).collect(ForwardingCollector(collector, 28))
            // Elements are emitted in iteration order, and an empty iterable emits nothing.
            5 -> for (value in source as Iterable<*>) collector.emit(value)
            6 -> for (value in source as Array<*>) collector.emit(value)
            // A null source is emitted as a single null value.
            7 -> collector.emit(source)
            8 -> {
                // Only an abort raised for this marker ends the collection quietly.
                val ownershipMarker = Any()
                // A fresh marker per collection lets nested kind 8 flows tell their aborts apart.
                val ref = CaptureRef()
                try {
                    (source as ProviderRef).collect(AbortingCollector(ref, collector, ownershipMarker, 7))
                } catch (e: AbortFlowException) {
                    // An abort owned by another marker belongs to an enclosing collection and is
                    // rethrown so that one can stop.
                    if (e.owner !== ownershipMarker) {
                        throw e
                    }
                }
            }
            9 -> (source as ChainedFlow).collect(ForwardingCollector(collector, 29))
            10 -> (source as SourceFlow).collect(RelayCollector(collector, 4))
            11 -> (source as BufferedFlow).collect(RelayCollector(collector, 11))
            12 -> (source as MergedFlow).collect(RelayCollector(collector, 19))
            13 -> (source as ComposedFlow).collect(RelayCollector(collector, 23))
            14 -> (source as ComposedFlow).collect(RelayCollector(collector, 24))
            15 -> (source as DeferredFlow).collect(RelayCollector(collector, 29))
            16 -> {
                // The collector is bound to the context of the coroutine calling collect.
                val safeCollector = SafeFlowCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // This runs in finally, so the release happens even when the block throws or
                    // is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
            17 -> {
                val ref = SharedRef()
                (source as HotFlow).collect(RefCollector(ref, collector, 25))
            }
            18 -> (source as SourceFlow).collect(EmitCollector(collector, 20))
            else -> {
                // Every kind outside 0 to 18 lands here, including negative bytes, and the source
                // must then be an array of flows to combine.
                val flows = source as Array<Flow<Any?>>
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val result = CombineSupport.combineInternal(
                        continuation,
                        collector,
                        ArrayFactory(16, flows),
                        CombineTransform(3, null, 3),
                        flows
                    )
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
            }
        }
    }
}
