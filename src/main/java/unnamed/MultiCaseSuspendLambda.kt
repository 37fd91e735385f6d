/*
 * A single coroutine body stands in for many different suspend lambdas, and caseIndex picks which
 * one runs. invoke calls create to copy the captured values into a fresh instance, which for most
 * cases also stores the first call argument in captured. It then starts that copy through
 * invokeSuspend, where each case works as a small state machine. Values needed after a suspension
 * are parked in captured and mode. isResumed records that the case already reached its suspending
 * call, so the next invokeSuspend resumes after that call instead of starting over.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.ScrollCaptureSession
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.urbanairship.json.JsonValue
import de.calteto.android.base.consts.MediaType
import de.calteto.android.data.remote.ApiContainerEntity
import de.calteto.android.data.remote.api.CoreApiNonCached
import de.calteto.android.data.remote.user.RecentItemApiEntityHolder
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Coroutine body shared by several suspend lambdas; [caseIndex] selects which one runs.
 * [isResumed] marks that the body already suspended once (for case 24 it carries the first-sync flag).
 */
class MultiCaseSuspendLambda private constructor(
    @JvmField val caseIndex: Byte,
    @JvmField var captured: Any?,
    @JvmField var mode: Any?,
    @JvmField var isResumed: Boolean,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    completion: CoroutineContinuation?,
) : BaseSuspendLambda(2, completion), TwoArgFunction {

    /**
     * Builds case 24. mode holds the media type and arg1 the repository. arg2 holds the token, and
     * isResumed carries the first-sync flag rather than a resume marker. captured starts null, and
     * create fills it with the paging request.
     */
    constructor(
        type: MediaType,
        isFirstSync: Boolean,
        repository: RecentsRepository,
        token: String,
        completion: CoroutineContinuation?,
    ) : this(24, null, type, isFirstSync, repository, token, completion)

    /**
     * Builds case 3. The event value goes straight into captured, arg1 is the dispatcher and arg2
     * the event type. create passes captured through unchanged.
     */
    constructor(
        dispatcher: EventDispatcher,
        eventType: EventType,
        value: Any?,
        completion: CoroutineContinuation?,
    ) : this(3, value, null, false, dispatcher, eventType, completion)

    /**
     * Two-value form: first goes to arg1 and second to arg2, while captured and mode start null.
     * create uses it for cases 1, 7, 10, 11 and 13, then sets captured from the call argument.
     */
    constructor(
        first: Any?,
        second: Any?,
        completion: CoroutineContinuation?,
        caseIndex: Byte,
    ) : this(caseIndex, null, null, false, first, second, completion)

    /**
     * Three-value form: first goes to mode, second to arg1 and third to arg2, with captured left
     * null. create uses it for case 18 and for the three-value group that receives the call
     * argument in captured.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: CoroutineContinuation?,
        caseIndex: Byte,
    ) : this(caseIndex, null, first, false, second, third, completion)

    /**
     * Four-value form: first goes to captured, second to mode, third to arg1 and fourth to arg2.
     * create uses it for cases 0, 4, 5, 6 and 14 and for unknown indices. Case 15 also calls it
     * directly to build one case-14 body per action.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: CoroutineContinuation?,
        caseIndex: Byte,
    ) : this(caseIndex, first, second, false, third, fourth, completion)

    /**
     * Builds case 16. mode and arg1 are the two flows to combine and arg2 is the transform.
     * captured receives the producer scope later through create; case 17 constructs one of these
     * directly.
     */
    constructor(
        first: FlowSource,
        second: FlowSource,
        completion: CoroutineContinuation?,
        transform: CombineTransform,
    ) : this(16, null, first, false, second, transform, completion)

    /**
     * Returns a new instance with the same caseIndex and arguments, so each call runs on its own
     * copy of the state. isResumed is false in every copy except case 24, where it carries the
     * first-sync flag. Any index not listed below is copied with index 25, and invokeSuspend
     * handles that in its else branch.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        when (caseIndex.toInt()) {
            // These cases ignore value and copy captured as it stands.
            0, 4, 5, 6, 14 ->
                return MultiCaseSuspendLambda(captured, mode, arg1, arg2, completion, caseIndex)
            1, 7, 11, 13 -> {
                val lambda = MultiCaseSuspendLambda(arg1, arg2, completion, caseIndex)
                // The call argument, typically a scope or handle, replaces captured in the copy.
                lambda.captured = value
                return lambda
            }
            2, 8, 9, 12, 15, 17, 19, 20, 21, 22, 23 -> {
                val lambda = MultiCaseSuspendLambda(mode, arg1, arg2, completion, caseIndex)
                lambda.captured = value
                return lambda
            }
            // Case 3 keeps its captured event value, and the value argument is dropped.
            3 ->
                return MultiCaseSuspendLambda(arg1 as EventDispatcher, arg2 as EventType, captured, completion)
            10 -> {
                val lambda = MultiCaseSuspendLambda(arg1, arg2, completion, caseIndex)
                // The channel result is unwrapped from its box, so case 10 checks the raw value
                // against ChannelFailedResult and ChannelClosedResult.
                lambda.captured = (value as ChannelResultBox).holder
                return lambda
            }
            // Rebuilt through the case-16 constructor so mode, arg1 and arg2 stay in their typed
            // slots. value becomes the producer scope.
            16 -> {
                val lambda = MultiCaseSuspendLambda(
                    mode as FlowSource,
                    arg1 as FlowSource,
                    completion,
                    arg2 as CombineTransform,
                )
                lambda.captured = value
                return lambda
            }
            // Case 18 ignores value. captured stays null until invokeSuspend parks the consumer
            // there.
            18 ->
                return MultiCaseSuspendLambda(mode, arg1, arg2, completion, caseIndex)
            24 -> {
                // isResumed is passed on so the copy keeps the first-sync flag. Resetting it to
                // false would change what getRecentItems receives.
                val lambda = MultiCaseSuspendLambda(
                    mode as MediaType,
                    isResumed,
                    arg1 as RecentsRepository,
                    arg2 as String,
                    completion,
                )
                lambda.captured = value
                return lambda
            }
            else ->
                return MultiCaseSuspendLambda(captured, mode, arg1, arg2, completion, 25.toByte())
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 is the completion continuation. The fresh copy is started with Unit, which counts as
        // a successful first resume.
        return (create(p1, p2 as CoroutineContinuation?) as MultiCaseSuspendLambda).invokeSuspend(UnitValue.instance)
    }

    /**
     * Returns COROUTINE_SUSPENDED when a nested call suspends; otherwise it returns the case's
     * final value. On resumption the coroutine machinery calls this method again with the resumed
     * value in result. Each case first rethrows a failed result through throwOnFailure, then uses
     * isResumed to skip straight past its suspension point.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = UnitValue.instance
        val suspended: Any? = SuspensionMarker.COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            // Animates the value in mode toward the target in captured, then reports the current
            // value to an optional listener.
            0 -> {
                val target = captured
                val animatable = mode as AnimatableValue
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    // When the animation's target already equals the requested one, the body
                    // returns at once, and the listener is not called either.
                    if (EqualityHelpers.areEqual(target, animatable.targetValueState.value)) {
                        return unit
                    }
                    val markerBefore = AnimationDefaults.marker
                    // The spec is read from its state holder at call time, so the latest spec set
                    // before this point is used.
                    val animationSpec = (arg1 as MutableStateHolder).value as AnimationSpecType
                    // The flag is set before animateTo, so a suspended animation resumes directly
                    // at the listener step.
                    isResumed = true
                    if (AnimatableValue.animateTo(animatable, target, animationSpec, this) === suspended) {
                        return suspended
                    }
                }
                val markerAfter = AnimationDefaults.marker
                // The listener is read after the animation, so a listener swapped in during the
                // animation is the one that gets called.
                val listener = (arg2 as MutableStateHolder).value as SingleArgFunction?
                if (listener != null) {
                    listener.invoke(animatable.currentValue())
                }
                return unit
            }
            // Starts an async load for one item, tracks its job in the registry while it runs, and
            // returns the job's result.
            1 -> {
                val registry = arg2 as TaskRegistry
                val activeJobs = registry.activeJobs
                val scope = captured as ScopeHandle?
                val deferred: DeferredJob
                if (isResumed) {
                    deferred = mode as DeferredJobImpl
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val request = arg1 as ItemRequest
                    val descriptor = request.descriptor
                    val source = descriptor.source
                    // A descriptor without a source finishes immediately with true and starts no
                    // job.
                    if (source == null) {
                        return true
                    }
                    val identifier = descriptor.identifier
                    val positionOverride = request.positionOverride
                    // An explicit override wins over the default. For example, an override at
                    // position 4 with default 0 loads position 4, while no override loads position
                    // 0.
                    val position = if (positionOverride != null) positionOverride.position else request.defaultPosition
                    deferred = CoroutineBuilders.startAsync(
                        scope,
                        null,
                        ItemLoadLambda(registry, source, position, identifier, null),
                        3,
                    )
                    // The job stays in activeJobs from start until the join returns, when it is
                    // removed again at the end of this case.
                    activeJobs.add(deferred)
                    captured = null
                    // captured is cleared, and the job is parked in mode so it is still available
                    // after join suspends.
                    mode = deferred
                    isResumed = true
                    if (deferred.join(this) === suspended) {
                        return suspended
                    }
                }
                activeJobs.remove(deferred)
                // The join only waits; the actual value comes from the completed job.
                return deferred.completionResult()
            }
            // Passes scope, input and options to perform and returns its outcome directly. This
            // may be the suspension marker, and after resumption result itself becomes the
            // lambda's value.
            2 -> {
                val scope = captured as OperationScope?
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                    return result
                }
                ResultHelpers.throwOnFailure(result)
                val operation = mode as ScopedOperation
                val input = arg1 as OperationInput
                val options = arg2 as OperationOptions
                captured = null
                isResumed = true
                return operation.perform(scope, input, options, this)
            }
            // Runs the handlers of every registered binding whose event type is the one in arg2,
            // one binding at a time.
            3 -> {
                val dispatcher = arg1 as EventDispatcher
                val iterator: Iterator<*>
                if (isResumed) {
                    iterator = mode as Iterator<*>
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val bindings = dispatcher.registry.snapshot()
                    // A null snapshot is replaced with an empty list, so the loop simply finishes
                    // with Unit.
                    iterator = (bindings ?: EmptyListHolder.instance).iterator()
                }
                while (iterator.hasNext()) {
                    val binding = iterator.next() as EventBinding
                    // Event types are compared by reference, not by equals.
                    if (binding.eventType === arg2 as EventType) {
                        val invoker = dispatcher.invoker
                        val handlers = binding.handlers
                        val value = captured
                        val callbackContext = dispatcher.callbackContext
                        // The iterator is parked in mode so a suspended handler call continues
                        // with the next binding instead of restarting the scan.
                        mode = iterator
                        isResumed = true
                        if (HandlerInvoker.invokeAll(invoker, handlers, value, callbackContext, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            // Asks the handler to capture the given Android rect and hands the captured area back
            // to the Consumer as an Android Rect.
            4 -> {
                val captureResult: Any?
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                    captureResult = result
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val handler = captured as ScrollCaptureHandler
                    val session = mode as ScrollCaptureSession
                    val rect = arg1 as Rect
                    // The Android Rect is copied into the library's own rectangle type, keeping
                    // left, top, right and bottom unchanged.
                    val area = IntRectangle(rect.left, rect.top, rect.right, rect.bottom)
                    isResumed = true
                    captureResult = handler.captureImage(session, area, this)
                    if (captureResult === suspended) {
                        return suspended
                    }
                }
                val capturedArea = captureResult as IntRectangle
                (arg2 as Consumer<Rect>).accept(RectConversions.toAndroidRect(capturedArea))
                return unit
            }
            // Waits until the tracked constraints stop holding, then records the stop reason and
            // cancels the future.
            5 -> {
                val reason: Any?
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                    reason = result
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val tracker = captured as ConstraintTracker
                    val workSpec = mode as WorkSpecRecord
                    isResumed = true
                    reason = ConstraintAwaiter.awaitConstraintsNotMet(tracker, workSpec, this)
                    if (reason === suspended) {
                        return suspended
                    }
                }
                // The reason is set on the AtomicInteger before cancel, so it is already stored by
                // the time cancellation becomes visible.
                val stopReason = (reason as Number).toInt()
                (arg1 as AtomicInteger).set(stopReason)
                (arg2 as CancellableFuture).cancel(true)
                return unit
            }
            // Delegates to worker.b with the delegate, tracker and work spec, and returns whatever
            // it returns, including the suspension marker.
            6 -> {
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                    return result
                }
                ResultHelpers.throwOnFailure(result)
                val worker = captured as ConstraintTrackingWorker
                val delegate = mode as DelegateWorker
                val tracker = arg1 as ConstraintTracker
                val workSpec = arg2 as WorkSpecRecord
                isResumed = true
                return worker.b(delegate, tracker, workSpec, this)
            }
            // Drives a drag: eventHolder holds the current event, and each delta is passed to
            // onEvent before the next event is received.
            7 -> {
                val eventHolder = arg1 as ObjectHolder
                val onEvent: SingleArgFunction
                if (isResumed) {
                    val holder = mode as ObjectHolder
                    onEvent = captured as SingleArgFunction
                    ResultHelpers.throwOnFailure(result)
                    // After a receive resumes, the received event becomes the current one, and the
                    // loop checks it again.
                    holder.element = result as DragEvent
                } else {
                    ResultHelpers.throwOnFailure(result)
                    onEvent = captured as SingleArgFunction
                }
                // Forward drag deltas until the drag stops or is cancelled
                while (true) {
                    val event = eventHolder.element
                    if (event is DragStoppedEvent || event is DragCancelledEvent) {
                        break
                    }
                    // Events that are neither deltas nor stop or cancel are skipped without
                    // calling onEvent.
                    val delta: DragDeltaEvent? = if (event is DragDeltaEvent) event else null
                    if (delta != null) {
                        onEvent.invoke(delta)
                    }
                    // The channel is read from the node on every pass rather than cached in this
                    // body.
                    val channel = (arg2 as DragNode).dragEvents
                    val next: DragEvent?
                    if (channel != null) {
                        // onEvent and the holder are parked in captured and mode because the
                        // resume branch reads them back from there.
                        captured = onEvent
                        mode = eventHolder
                        isResumed = true
                        val received = channel.receive(this)
                        if (received === suspended) {
                            return suspended
                        }
                        next = received as DragEvent
                    } else {
                        next = null
                    }
                    eventHolder.element = next
                }
                return unit
            }
            // Wraps the drag scope, node and orientation in a case-9 dispatch function and runs
            // the block from mode with it. The block's own completion is this body.
            8 -> {
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val dragScope = captured as DragScopeHandle
                    val block = mode as MultiCaseSuspendLambda
                    val node = arg1 as DraggableNode
                    val orientation = arg2 as OrientationType
                    val forwarder = CaseDispatchFunction(dragScope, node, orientation, 9.toByte())
                    isResumed = true
                    if (block.invoke(forwarder, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Converts the stop event's velocity to a single float along the drag axis and passes
            // it to the node's onDragStopped callback.
            9 -> {
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = captured as ScopeHandle
                    val node = mode as DraggableNode
                    val onDragStopped = node.onDragStopped
                    val velocity = (arg1 as DragStoppedEvent).velocity
                    // Reverse direction flips the sign. For example, velocity (3, -5) becomes (-3,
                    // 5) when reversed, and a vertical drag then reports 5.
                    val scaled = VelocityMath.scale(if (node.reverseDirection) -1.0f else 1.0f, velocity)
                    val orientation = arg2 as OrientationType
                    val defaultsMarker = DraggableDefaults.defaultValue
                    val component = if (orientation == OrientationType.Vertical) {
                        VelocityMath.yComponent(scaled)
                    } else {
                        VelocityMath.xComponent(scaled)
                    }
                    isResumed = true
                    if (onDragStopped.invoke(scope, component, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Handles one channel result: a plain value is stored in the holder, and a failure
            // ends the stream after flushing the last stored value.
            10 -> {
                val value = captured
                val holder: ObjectHolder
                if (isResumed) {
                    holder = mode as ObjectHolder
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    holder = arg1 as ObjectHolder
                    // A successful value only replaces the holder's element and returns, leaving
                    // the emit for later.
                    val failed = value is ChannelFailedResult
                    if (!failed) {
                        holder.element = value
                    }
                    val sink = arg2 as FlowSink
                    if (!failed) {
                        return unit
                    }
                    val closed: ChannelClosedResult? = if (value is ChannelClosedResult) value else null
                    val cause = if (closed != null) closed.cause else null
                    // A close with a cause rethrows that cause; a close without one falls through
                    // to the flush.
                    if (cause != null) {
                        throw cause
                    }
                    val pending = holder.element
                    if (pending != null) {
                        // The nullValue marker stands for a stored null, so it is turned back into
                        // null before emitting.
                        val emitted = if (pending === FlowSymbols.nullValue) null else pending
                        captured = null
                        mode = holder
                        isResumed = true
                        if (sink.emit(emitted, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // done is written after the flush, including the resumed path, to mark the holder
                // as finished.
                holder.element = FlowSymbols.done
                return unit
            }
            // Collects upstream through an IndexedFlowCollector and treats that collector's own
            // AbortFlowException as a normal early end.
            11 -> {
                val sink = captured as FlowSink?
                val collector: IndexedFlowCollector
                val abort: AbortFlowException
                if (isResumed) {
                    collector = mode as IndexedFlowCollector
                    abort = try {
                        // throwOnFailure sits inside the try, so an abort delivered on resumption
                        // is handled the same way as one thrown during collect.
                        ResultHelpers.throwOnFailure(result)
                        return unit
                    } catch (e: AbortFlowException) {
                        e
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val upstream = arg1 as UpstreamFlow
                    val condition = arg2 as CollectCondition
                    collector = IndexedFlowCollector(condition, sink, 10.toByte())
                    abort = try {
                        captured = null
                        mode = collector
                        isResumed = true
                        // Completing without an abort returns straight from inside the try.
                        return if (upstream.collect(collector, this) === suspended) suspended else unit
                    } catch (e: AbortFlowException) {
                        e
                    }
                }
                // Only the abort raised by this collector ends the flow normally
                if (abort.owner !== collector) {
                    throw abort
                }
                // After an early stop the coroutine is still checked for cancellation before
                // finishing.
                JobHelpers.ensureActive(context)
                return unit
            }
            // Acts on a sharing command by its ordinal: 0 collects upstream into the shared flow,
            // and 1 does nothing. 2 resets the replay cache when arg2 is NoValueMarker and
            // otherwise tries to emit arg2. Any other ordinal goes to noBranchMatched.
            12 -> {
                val shared = arg1 as MutableSharedFlowHandle
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                    return unit
                }
                ResultHelpers.throwOnFailure(result)
                val command = captured as SharingCommandType
                val ordinal = command.ordinal
                if (ordinal == 0) {
                    val upstream = mode as FlowSource
                    captured = null
                    isResumed = true
                    return if (upstream.collect(shared, this) === suspended) suspended else unit
                }
                if (ordinal == 1) {
                    return unit
                }
                if (ordinal == 2) {
                    if (arg2 === NoValueMarker.instance) {
                        shared.resetReplayCache()
                        return unit
                    }
                    shared.tryEmit(arg2)
                    return unit
                }
                WhenHelpers.noBranchMatched()
                return null
            }
            // Collects upstream through a collector that shares a new holder, the scope and the
            // deferred. Any failure along the way fails the deferred before it is rethrown.
            13 -> {
                val deferred = arg2 as ResultDeferred
                val scope = captured as ScopeHandle?
                val holder: ObjectHolder = if (isResumed) {
                    val resumedHolder = mode as ObjectHolder
                    try {
                        ResultHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        deferred.failWith(e)
                        throw e
                    }
                    resumedHolder
                } else {
                    ResultHelpers.throwOnFailure(result)
                    try {
                        val newHolder = ObjectHolder()
                        val upstream = arg1 as FlowSource
                        val collector = IndexedValueCollector(newHolder, scope, deferred, 8.toByte())
                        captured = null
                        // The holder is parked in mode so the empty check still finds it after
                        // collect suspends.
                        mode = newHolder
                        isResumed = true
                        if (upstream.collect(collector, this) === suspended) {
                            return suspended
                        }
                        newHolder
                    } catch (e: Throwable) {
                        deferred.failWith(e)
                        throw e
                    }
                }
                try {
                    // A holder with no element after collection completes the deferred with a
                    // NoSuchElementException failure. A stored element leaves the deferred to the
                    // collector.
                    if (holder.element == null) {
                        val error = NoSuchElementException("Flow is empty")
                        val failure = FailureResult(error)
                        deferred.completeWith(ResultBox(failure))
                    }
                    return unit
                } catch (e: Throwable) {
                    deferred.failWith(e)
                    throw e
                }
            }
            // Runs one named action: a request is built from the runner's factory for that name
            // and given the JSON value, the bundle as metadata and the automation situation. Only
            // whether it suspends matters, because its outcome is replaced with Unit.
            14 -> {
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val runner = captured as AutomationActionRunner
                    val actionName = mode as String
                    val value = arg1 as JsonValue
                    val bundle = arg2 as Bundle
                    // The flag is set before the request runs, so a resumed call skips straight to
                    // returning Unit.
                    isResumed = true
                    val request = runner.actionRequestFactory.invoke(actionName) as ActionRequest
                    request.setValue(value)
                    request.setMetadata(bundle)
                    request.situation = ActionSituation.AUTOMATION
                    val outcome = ActionRequest.run(request, this)
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Starts one case-14 body per map entry in the given scope, then awaits them all and
            // returns the combined result.
            15 -> {
                val scope = captured as ScopeHandle?
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                    return result
                }
                ResultHelpers.throwOnFailure(result)
                val actions = mode as LinkedHashMap<*, *>
                val runner = arg1 as AutomationActionRunner
                val bundle = arg2 as Bundle
                // The list is sized to the map, and the jobs follow the map's iteration order,
                // which for a LinkedHashMap is insertion order.
                val jobs = ArrayList<Any?>(actions.size)
                for (entry in actions.entries) {
                    val key = entry.key as String
                    val value = entry.value as JsonValue
                    jobs.add(
                        CoroutineBuilders.startAsync(
                            scope,
                            null,
                            MultiCaseSuspendLambda(runner, key, value, bundle, null, 14.toByte()),
                            3,
                        )
                    )
                }
                captured = null
                isResumed = true
                return DeferredAwaiter.awaitAll(jobs, this)
            }
            // Combines two flows: each source is collected in its own launched coroutine under one
            // new job, and both share a counter and one holder for the transform. The producer is
            // then kept open until it closes.
            16 -> {
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val producer = captured as ProducerScopeHandle
                    // The counter starts at 2, which matches the number of sources.
                    var counter = AtomicInteger(2)
                    val shared = SharedBlockHolder(ProducerLambda(producer, null, arg2 as CombineTransform))
                    val job = JobHelpers.newJob()
                    val sources = arrayOf(mode as FlowSource, arg1 as FlowSource)
                    var i = 0
                    var index = 0
                    // Collect both sources in their own coroutines under one job
                    while (i < 2) {
                        val source = sources[i]
                        val sharedCounter = counter
                        CoroutineBuilders.startLaunch(
                            producer,
                            job,
                            null,
                            FlowCollectLambda(source, sharedCounter, producer, shared, index, null),
                            2,
                        )
                        i++
                        index++
                        counter = sharedCounter
                    }
                    // When the producer closes, the close action receives the job that parents
                    // both collectors.
                    val onClose = IndexedAction(2.toByte(), job)
                    isResumed = true
                    if (producer.awaitClose(onClose, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Builds a case-16 combine of the current state source with the observer's updates,
            // wraps it as a channel flow, and forwards every emitted item into the producer.
            17 -> {
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val producer = captured as ProducerScopeHandle
                    val source = (mode as SourceContainer).stateRef.current as StateSourceFlow
                    val updates = (arg1 as ObserverModel).updates
                    val transform = arg2 as CombineTransform
                    val combined = FlowBuilders.channelFlowOf(MultiCaseSuspendLambda(source, updates, null, transform))
                    val forwarder = ChannelForwarder(producer, 0.toByte())
                    isResumed = true
                    if (combined.collect(forwarder, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs the request through the executor and hands the output to the consumer. The
            // consumer is parked in captured across the suspension.
            18 -> {
                val consumer: ResultConsumer
                val output: Any?
                if (isResumed) {
                    consumer = captured as ResultConsumer
                    ResultHelpers.throwOnFailure(result)
                    output = result
                } else {
                    ResultHelpers.throwOnFailure(result)
                    consumer = mode as ResultConsumer
                    val executor = arg1 as RequestExecutor
                    val request = arg2 as ExecutionRequest
                    captured = consumer
                    isResumed = true
                    output = executor.process(request, this)
                    if (output === suspended) {
                        return suspended
                    }
                }
                consumer.accept(output)
                return unit
            }
            // Runs a load block on the immediate main dispatcher through runWithContext.
            19 -> {
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = captured as ScopeHandle
                    val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                    val mainDispatcher = MainDispatcherSource.dispatcher.immediate
                    val block = DispatchedLoadBlock(
                        mode as LoadTarget,
                        arg1 as LoadRequest,
                        scope,
                        arg2 as TwoArgFunction,
                        null,
                    )
                    isResumed = true
                    if (CoroutineBuilders.runWithContext(mainDispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs an IndexedSuspendBlock built from the two functions and the captured value, in
            // the context supplied by mode's provider.
            20 -> {
                val value = captured
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val targetContext = (mode as ContextProvider).context
                    val block = IndexedSuspendBlock(
                        arg1 as SingleArgFunction,
                        value,
                        arg2 as SingleArgFunction,
                        null,
                        6.toByte(),
                    )
                    // captured is cleared only after the block has taken the value.
                    captured = null
                    isResumed = true
                    if (CoroutineBuilders.runWithContext(targetContext, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Passes scope, name and payload to handle and returns its outcome directly. After
            // resumption result becomes the lambda's value.
            21 -> {
                val scope = captured as ScopeHandle?
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                    return result
                }
                ResultHelpers.throwOnFailure(result)
                val handler = mode as SessionHandler
                val name = arg1 as String
                val payload = arg2 as SessionPayload
                captured = null
                isResumed = true
                val defaultConfig = SessionHandler.defaultConfig
                return handler.handle(scope, name, payload, this)
            }
            // Runs a transaction block in a context built from the calling scope, then resumes the
            // continuation from arg1 with the block's output.
            22 -> {
                val continuation: CoroutineContinuation
                val output: Any?
                if (isResumed) {
                    continuation = captured as CoroutineContinuation
                    ResultHelpers.throwOnFailure(result)
                    output = result
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val element = (captured as ScopeHandle).coroutineContext.elementFor(InterceptorKeys.interceptorKey)
                    val interceptor = element as ContinuationInterceptorType
                    val database = mode as TransactionDatabase
                    val transactionElement = TransactionContextElement(interceptor)
                    // The context joins the scope's interceptor, a transaction element wrapping
                    // that interceptor, and a thread-local element bound to the database's
                    // transaction thread-local.
                    val baseContext = ContextOps.combine(interceptor as ContextBase, transactionElement)
                    val threadLocal = database.transactionThreadLocal
                    val transactionContext = baseContext.combinedWith(ThreadLocalContextElement(baseContext, threadLocal))
                    continuation = arg1 as ResultContinuation
                    val block = arg2 as TransactionBlock
                    // The continuation is parked in captured so the resume branch can still
                    // deliver the output to it.
                    captured = continuation
                    isResumed = true
                    output = CoroutineBuilders.runWithContext(transactionContext, block, this)
                    if (output === suspended) {
                        return suspended
                    }
                }
                continuation.resumeWith(output)
                return unit
            }
            // Runs a gesture-detection block scoped to the pointer input scope in mode, adapting
            // that scope for the block.
            23 -> {
                val pointerScope = mode as PointerInputScopeHandle
                if (isResumed) {
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = captured as ScopeHandle
                    val adapter = PointerScopeAdapter(pointerScope)
                    val block = GestureDetectLambda(
                        scope,
                        adapter,
                        arg1 as ThreeArgFunction,
                        arg2 as SingleArgFunction,
                        null,
                    )
                    isResumed = true
                    if (GestureHelpers.runScoped(pointerScope, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs in a single step. isResumed is read only as the first-sync flag, and the
            // request from captured may be null.
            24 -> {
                val token = arg2 as String
                val request = captured as PagingRequest?
                ResultHelpers.throwOnFailure(result)
                val tree = LogFacade.root
                val type = mode as MediaType
                val isFirstSync = isResumed
                // The body moved to PlayableRemoteSource.getRecentItems.
                return (arg1 as RecentsRepository).remoteSource.getRecentItems(token, type, isFirstSync, request)
            }
            else -> {
                // Sets the tracker's state from the session key, then runs the session's work on
                // the session's dispatcher context. The observer is removed from the owner's
                // lifecycle on both normal completion and failure.
                val observer = arg2 as LifecycleObserverType
                val owner = arg1 as LifecycleOwnerType
                val session = mode as ManagedSession
                if (isResumed) {
                    try {
                        ResultHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    // A null holder element skips the state update but still runs the work.
                    val tracker = (captured as ObjectHolder).element as SessionTracker?
                    if (tracker != null) {
                        tracker.state = StateMapper.map(session.sessionKey)
                    }
                    try {
                        isResumed = true
                        val work = SessionWork(session, null)
                        val contextMarker = ContextInspector.extract(context)
                        var outcome = CoroutineBuilders.runWithContext(
                            session.dispatcherContext,
                            ForwardingSuspendBlock(session, work, contextMarker, null, 4.toByte()),
                            this,
                        )
                        // Any outcome other than suspension is replaced with Unit, so the work's
                        // own result is not passed on.
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                }
                // Normal completion, whether immediate or resumed, removes the observer here;
                // failures remove it in the catch blocks above.
                owner.lifecycle.removeObserver(observer)
                return unit
            }
        }
    }
}
