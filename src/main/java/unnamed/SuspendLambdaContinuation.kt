/*
 * Runs one of many small suspend bodies through a single continuation class: lambdaIndex picks the
 * body and capturedValue supplies the object it works on. invoke makes a fresh instance through
 * create and starts it with invokeSuspend(Unit). Each body is a two-step state machine keyed by
 * started. The first pass sets started, calls one suspending function and returns
 * COROUTINE_SUSPENDED if that call suspends. When the coroutine resumes, invokeSuspend runs again
 * with the outcome, rethrows any failure and finishes the body. Nothing is shared between separate
 * invoke calls, because each call gets its own instance and its own flag.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker
import com.urbanairship.Airship
import com.urbanairship.UALog
import de.calteto.android.widget.RadioWidgetProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/**
 * Shared body of many two-argument suspend lambdas; [lambdaIndex] selects which lambda runs
 * and [capturedValue] holds the object that lambda captured.
 */
class SuspendLambdaContinuation(
    val capturedValue: Any?,
    completion: Continuation<Any?>?,
    val lambdaIndex: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Tells a body whether this is its first entry or a resumption. Each branch sets it to true
     * before the suspending call it makes. If that call suspends, the next invokeSuspend sees true
     * and takes the resume path, so the setup code does not run a second time.
     */
    var started = false

    /**
     * The value argument is ignored, and only capturedValue, lambdaIndex and the new completion go
     * into the copy. The copy therefore starts with started false, whatever state this instance is
     * in.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendLambdaContinuation(capturedValue, completion as Continuation<Any?>, lambdaIndex)
    }

    /**
     * Uses a new instance for every call, so two concurrent invocations never share a started
     * flag. The first argument has no effect on any body.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        // Unit is the initial resume value. throwOnFailure passes it through on the first pass.
        val result = (create(value, completion as Continuation<*>) as SuspendLambdaContinuation).invokeSuspend(Unit)
        // Index 23 always reports COROUTINE_SUSPENDED to its caller, even if its body returned
        // something else. This matches that body, whose first pass already returns
        // COROUTINE_SUSPENDED directly.
        if (lambdaIndex == 23.toByte()) {
            return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        }
        return result
    }

    /**
     * On every path, result is checked with ResultKt.throwOnFailure before it is used. A failed
     * suspending call therefore resurfaces here as an exception on the resume pass, unless a
     * branch catches it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Each index casts capturedValue to its own type. Pairing an index with a captured object
        // of another type fails with ClassCastException.
        when (lambdaIndex) {
            0.toByte() -> {
                // Waits in PreferenceUtils.first on Airship.b with a ResumeCoroutine predicate.
                // Only after that returns does it call the captured function with Airship.a, on
                // both the immediate path and the resume path.
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val readyFlow = Airship.b
                    val predicate = ResumeCoroutine(2, null, 0)
                    started = true
                    if (PreferenceUtils.first(readyFlow, predicate, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                (capturedValue as (Airship) -> Unit).invoke(Airship.a)
                return Unit
            }

            1.toByte() -> {
                // On resume, whatever airship.n produced becomes this body's result unchanged.
                if (started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val airship = Airship.a
                val timeout = capturedValue as AirshipTimeout
                started = true
                // This returns the outcome of airship.n with the captured AirshipTimeout directly.
                // COROUTINE_SUSPENDED passes through unchanged, so the ternary returns r in every
                // case.
                val r = airship.n(timeout, this)
                return if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED else r
            }

            2.toByte() -> {
                // Failures go to UALog.e through failed instead of propagating. On the first pass,
                // though, throwOnFailure sits outside the try, so only failures from the work
                // itself or from the resumed result get logged.
                var failed: java.lang.Exception? = null
                if (started) {
                    try {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    } catch (e: java.lang.Exception) {
                        failed = e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    try {
                        val update = capturedValue as CacheEntryUpdate
                        started = true
                        val version = update.version
                        val key = update.key
                        // The timestamp is taken in epoch milliseconds when the body starts. It is
                        // passed, along with the entry's version and key, into ResolveCacheValue,
                        // which runs through CoroutineUtils.performSuspending on the store's
                        // database with the flags false and true.
                        val now = System.currentTimeMillis()
                        val r = CoroutineUtils.performSuspending(this, update.store.database, false, true, ResolveCacheValue(version, key, now))
                        if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                            return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                        return Unit
                    } catch (e: java.lang.Exception) {
                        failed = e
                    }
                }
                UALog.e(failed, StateKey(8))
                return Unit
            }

            3.toByte() -> {
                // Collects the repository store's state flow with a Collector of kind 0. The body
                // finishes only when that collection completes.
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = capturedValue as StateRepository
                    val state = repository.store.state
                    val collector = Collector(0, repository)
                    started = true
                    if (state.flow.collect(collector, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            4.toByte() -> {
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Logs before initialization starts. The log runs only on the first pass, not
                    // when initialize resumes.
                    UALog.i(null, StateKey(25))
                    val initializer = (capturedValue as InitializationController).initializer
                    started = true
                    if (initializer.initialize(this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            5.toByte() -> {
                if (started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val awaiter = capturedValue as ResultAwaiter
                started = true
                // Wraps the intercepted form of this continuation, so resumption goes through the
                // coroutine's dispatcher. getResult then either yields a value that is already
                // available or yields COROUTINE_SUSPENDED.
                val continuation = CancellableContinuationHolder(1, intercepted())
                continuation.initCancellability()
                // The holder must be stored on the awaiter before start. If start finishes
                // synchronously and looks up pendingContinuation, the continuation is already in
                // place to receive the result.
                awaiter.pendingContinuation = continuation
                awaiter.start()
                val r = continuation.getResult()
                return if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED else r
            }

            // Kind 6 (the home screen widget following the player state) moved to WidgetStateCollector.

            7.toByte() -> {
                // Waits 5000 ms through Serializer2.delayFor. It then cancels and clears the
                // controller's job only if its scope is no longer active, so an active scope keeps
                // its job.
                val controller = capturedValue as JobScopeController
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    if (Serializer2.delayFor(5000L, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                if (!(controller.scope as ScopeWrapper).isActive()) {
                    // The job is read as nullable. A missing job skips cancel, but the field is
                    // still set to null.
                    val job = controller.job as JobHandle?
                    job?.cancel(null)
                    controller.job = null
                }
                return Unit
            }

            8.toByte() -> {
                val loader = capturedValue as BatchLoader
                if (started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                started = true
                // The result of loader.load(1) is returned as is, whether it arrives immediately
                // or on resume.
                val r = loader.load(1, this)
                return if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED else r
            }

            9.toByte() -> {
                val view = capturedValue as PressableView
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // The pressed state is set only when a foreground drawable exists. After
                    // pressDuration, setPressed(false) runs regardless, so the view always ends up
                    // unpressed.
                    if (view.getForeground() != null) view.setPressed(true)
                    val pressDuration = view.pressDuration
                    started = true
                    if (Serializer2.delay(pressDuration, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                view.setPressed(false)
                return Unit
            }

            10.toByte() -> {
                val request = capturedValue as PendingRequest
                if (started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                started = true
                // Returns whatever request.awaitResult produces. On resume, that result passes
                // through after the failure check.
                val r = request.awaitResult(this)
                return if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED else r
            }

            11.toByte() -> {
                val worker = capturedValue as ConstraintTrackingWorker
                if (started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                started = true
                // Delegates to worker.c and returns its result, whether immediate or resumed.
                val r = worker.c(this)
                return if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED else r
            }

            12.toByte() -> {
                val observer = capturedValue as PlaybackStateObserver
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Skips the first emission of the view model's updates and wraps what remains
                    // in a WrappedFlow. distinctUntilChanged then drops consecutive equal items,
                    // and only that output reaches Collector kind 9.
                    val dropped = FlowOperators.drop(observer.viewModel.updates, 1)
                    val flow = FlowBuilder.distinctUntilChanged(WrappedFlow(dropped, 0))
                    val collector = Collector(9, observer)
                    started = true
                    if (flow.collect(collector, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            13.toByte() -> {
                val observer = capturedValue as ConnectionObserver
                val repository = observer.repository
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // The session id is read once, before collection starts. FilteringCollector
                    // keeps comparing against that same id even if the session's current id
                    // changes later.
                    val id = repository.session.currentId()
                    val events = repository.events
                    val collector = Collector(10, observer)
                    started = true
                    val filtering = FilteringCollector(collector, id, 1)
                    val r = events.flow.collect(filtering, this)
                    if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            14.toByte() -> {
                val forwarder = capturedValue as StateForwarder
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val flow = forwarder.source.stateFlow
                    val collector = Collector(11, forwarder)
                    started = true
                    if (flow.collect(collector, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            15.toByte() -> {
                // Runs task.execute once, with no result returned.
                val task = capturedValue as RefreshTask
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    if (task.execute(this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            // Kind 16 (the favorite podcast ids) moved to FavoritePodcastIdsQuery.

            17.toByte() -> {
                if (started) {
                    ResultKt.throwOnFailure(result)
                    return Unit
                }
                ResultKt.throwOnFailure(result)
                // Three empty holders are handed to the collector, which can keep values between
                // emissions across the whole collection.
                val first = ValueHolder()
                val second = ValueHolder()
                val third = ValueHolder()
                val merger = capturedValue as StreamMerger
                val flow = merger.updates.flow
                val collector = DeserializingFlowCollector(first, second, third, merger, 2)
                started = true
                // The return value of collect is not checked. The first pass reports
                // COROUTINE_SUSPENDED in every case, and a later resume finishes with Unit.
                flow.collect(collector, this)
                return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            }

            18.toByte() -> {
                val host = capturedValue as DataSourceHost
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val flow = host.getDataSource()
                    // DispatchingSuspendLambda kind 11 is the action that
                    // FlowCollectUtils.collectWith runs for items of the host's data source.
                    val action = DispatchingSuspendLambda(host, null, 11)
                    started = true
                    if (FlowCollectUtils.collectWith(flow, action, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            19.toByte() -> {
                val flow = capturedValue as PendingFlow
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    // Collects the flow with a collector that does nothing, only to run the flow
                    // to completion.
                    val r = flow.collect(NoOpCollector.instance, this)
                    if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            20.toByte() -> {
                val job = capturedValue as ActiveJob
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    // Cancels the captured job and waits for it to finish, so this body completes
                    // only after the job has ended.
                    if (JobUtils.cancelAndJoin(job, null, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            21.toByte() -> {
                val step = capturedValue as StartupStep
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    // Runs the startup step once and returns Unit on both paths.
                    if (step.perform(this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            22.toByte() -> {
                val controller = capturedValue as JobScopeController
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    // The controller's runner executes ScopedSuspendLambda kind 5, which captures
                    // the same controller.
                    val r = (controller.runner as SuspendRunner).run(ScopedSuspendLambda(controller, null, 5), this)
                    if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            23.toByte() -> {
                // The resume path calls CoroutineUtils3.throwUnreachable instead of returning a
                // value.
                if (started) {
                    ResultKt.throwOnFailure(result)
                    CoroutineUtils3.throwUnreachable()
                    return null
                }
                ResultKt.throwOnFailure(result)
                val relay = capturedValue as EventRelay
                val events = relay.events
                val collector = Collector(16, relay)
                // The return value of collect is not checked. The first pass reports
                // COROUTINE_SUSPENDED in every case.
                started = true
                events.collect(collector, this)
                return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            }

            24.toByte() -> {
                val reporter = capturedValue as StateReporter
                if (started) {
                    ResultKt.throwOnFailure(result)
                    return Unit
                }
                ResultKt.throwOnFailure(result)
                val updater = reporter.updater
                // Reads the current snapshot and identifier once. The snapshot is converted with
                // toJsonValue and passed to the updater's callback along with the identifier.
                val snapshot = reporter.state.flow.getValue() as StateSnapshot
                val identifier = reporter.identifier.value
                started = true
                val r = (updater.callback as StateUpdateCallback).invoke(identifier, snapshot.toJsonValue(), this)
                if (r == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                    return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                return Unit
            }

            25.toByte() -> {
                val reader = capturedValue as DataStoreReader
                // Holds either the value that arrives on resume or the one firstOrNull returns
                // right away. Both paths converge on the same conversion below.
                var value = result
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val data = reader.dataStore.getData()
                    started = true
                    // Takes at most one element of the data store's data. If the flow ends with no
                    // element, value is null and the body returns EmptyContent.instance.
                    value = PreferenceUtils.firstOrNull(data, this)
                    if (value == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                val snapshot = value as PreferencesSnapshot?
                return if (snapshot != null) snapshot.getContent() else EmptyContent.instance
            }

            26.toByte() -> {
                val dispatcher = capturedValue as JobDispatcher
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // The delay comes from the shared dispatchDelay on JobDispatcher rather than
                    // from this instance.
                    val dispatchDelay = JobDispatcher.dispatchDelay
                    started = true
                    if (Serializer2.delay(dispatchDelay, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                // A dispatch failure is logged and a retry is scheduled. The exception is not
                // rethrown, so the body still finishes with Unit.
                try {
                    dispatcher.dispatchPendingJobs()
                } catch (e: java.lang.Exception) {
                    UALog.e(e, "Failed to dispatch pending jobs, will retry")
                    dispatcher.scheduleRetry()
                }
                return Unit
            }

            27.toByte() -> {
                val layout = capturedValue as PressableLayout
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Follows the same press sequence as index 9 on a layout. It marks the layout
                    // pressed only if it has a foreground, waits pressDuration, then always clears
                    // the pressed state.
                    if (layout.getForeground() != null) layout.setPressed(true)
                    val pressDuration = layout.pressDuration
                    started = true
                    if (Serializer2.delay(pressDuration, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                layout.setPressed(false)
                return Unit
            }

            28.toByte() -> {
                val relay = capturedValue as FlowRelay
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val source = relay.source
                    // Collector kind 17 receives every item of the relay's source until that flow
                    // completes.
                    val collector = Collector(17, relay)
                    started = true
                    if (source.collect(collector, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }

            else -> {
                // lambdaIndex == 29
                val monitor = capturedValue as StateMonitor
                // Any index that has no branch of its own arrives here and is cast to
                // StateMonitor. The state is wrapped in DerivedFlow kind 15 and deduplicated with
                // distinctUntilChanged. RequestMapper kind 7 then handles each distinct value
                // through FlowCollectUtils.collectWith.
                if (started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val state = monitor.state
                    val flow = FlowBuilder.distinctUntilChanged(DerivedFlow(state, 15))
                    val action = RequestMapper(monitor, null, 7)
                    started = true
                    if (FlowCollectUtils.collectWith(flow, action, this) == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                return Unit
            }
        }
    }
}
