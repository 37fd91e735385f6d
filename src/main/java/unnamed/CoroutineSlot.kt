/*
 * Runs one of many unrelated suspend bodies from a single coroutine class. caseId picks the body,
 * and firstArg, secondArg and payload carry that body's inputs. An instance acts as a template:
 * invoke asks create for a fresh copy bound to the new continuation and the call's receiver value,
 * then drives invokeSuspend with Unit. invokeSuspend is a resumable state machine. The started
 * flag separates the first entry, which does the work up to one suspending call, from the resume,
 * which only receives that call's result. The slot fields are reused to carry locals across the
 * suspension.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.view.InputEvent

import androidx.media3.common.MediaItem

import com.urbanairship.UALog

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.models.ReviewTriggerType

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

/**
 * Suspend block shared by several call sites; [caseId] selects which body runs
 * and how [firstArg], [secondArg] and [payload] are interpreted.
 */
class CoroutineSlot(
    var firstArg: Any?,
    var secondArg: Any?,
    val payload: Any?,
    completion: SuspendContinuation?,
    val caseId: Byte,
) : SuspendLambda(2, completion), TwoArgCallable {

    /**
     * Leaves firstArg null. create uses this form for cases 18 and 19, which fill firstArg
     * themselves before suspending, and for its fallback branch, which then stores the receiver
     * value there. Case 26 also uses it to build a case 25 block with no completion.
     */
    constructor(secondArg: Any?, payload: Any?, completion: SuspendContinuation?, caseId: Byte) :
        this(null, secondArg, payload, completion, caseId)

    /**
     * Puts the event channel in payload under case 1. create rebuilds case 1 only through this
     * constructor, so firstArg and secondArg start null until the loop stores the receiver and
     * iterator in them.
     */
    constructor(channel: EventChannel, completion: SuspendContinuation?) :
        this(null, null, channel, completion, 1)

    /**
     * False on the first entry into invokeSuspend and set true just before the body's suspending
     * call, so a resume takes the branch that only checks the incoming result. invoke always runs
     * a fresh copy from create, so the flag never carries over from an earlier launch.
     */
    var started: Boolean = false

    /**
     * Copies this template for a new launch. The branch decides which slots survive and whether
     * the receiver value passed in becomes firstArg.
     */
    override fun create(value: Any?, completion: SuspendContinuation): SuspendContinuation {
        when (caseId.toInt()) {
            // Case 1 keeps only the channel. Its iterator state is built on first entry.
            1 -> return CoroutineSlot(payload as EventChannel, completion)
            // The four-argument constructor drops firstArg, and value is ignored. Cases 18 and 19
            // take their inputs from secondArg and payload and use firstArg only as scratch space
            // across suspension.
            18, 19 -> return CoroutineSlot(secondArg, payload, completion, caseId)
            // These cases carry all three inputs from the template, and the value passed to create
            // is ignored.
            0, 2, 4, 5, 7, 10, 11, 14, 20, 23, 26 ->
                return CoroutineSlot(firstArg, secondArg, payload, completion, caseId)
            else -> {
                // Every other case gets its receiver from the caller. For example, case 3 reads
                // firstArg as the producer channel and case 9 reads it as the task scope, so value
                // must be that object.
                val slot = CoroutineSlot(secondArg, payload, completion, caseId)
                slot.firstArg = value
                return slot
            }
        }
    }

    /**
     * Builds a fresh copy through create and starts it with Unit as the incoming result. The
     * return value is either the body's result or the suspension marker.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as SuspendContinuation) as CoroutineSlot).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Each case returns the suspension marker when its call suspends. It returns a real value when
     * it finishes without suspending, or when it is resumed with a result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Compared by identity against every suspending call's return to tell "suspended" apart
        // from an immediate result.
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            // Cases 0, 2 and 11 share the same shape with different holder types. The first entry
            // launches an activity and parks. The resume returns, unchanged, whatever value
            // completed the pending continuation.
            0 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val holder = firstArg as LaunchResultHolder
                val context = secondArg as Context
                val intent = payload as Intent
                started = true
                // The pending continuation wraps the intercepted form of this coroutine, so
                // completing it resumes this block on its dispatcher.
                val pending = PendingContinuation(1, ContinuationUtils.intercepted(this))
                pending.initCancellability()
                // The continuation is stored in the holder before startActivity. That way it is
                // already reachable if a reply arrives while the launch is still in progress.
                holder.pendingResult = pending
                context.startActivity(intent)
                // Returns the value at once if the continuation was already completed. Otherwise
                // it returns the suspension marker.
                return pending.resultOrSuspend()
            }
            // Case 1 drains the event channel. After each event it clears the pending flag and
            // notifies snapshot changes if the global modified set has entries. It ends by
            // cancelling the channel once the iterator reports no more events.
            1 -> {
                val channel: Receiver
                val iterator: EventIterator
                var hasNext: Any?
                if (started) {
                    iterator = secondArg as EventIterator
                    channel = firstArg as Receiver
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        ChannelUtils.cancelConsumed(channel, e)
                        throw e
                    }
                    hasNext = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val events = payload as EventChannel
                    channel = events
                    try {
                        iterator = EventIterator(events)
                        // These slots are saved before hasNext because hasNext may suspend. If it
                        // does, the resume branch needs them to rebuild its locals.
                        firstArg = channel
                        secondArg = iterator
                        started = true
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        ChannelUtils.cancelConsumed(channel, e)
                        throw e
                    }
                }
                try {
                    // The loop body runs once per event. The event value itself is not used; only
                    // its arrival triggers the check.
                    while (hasNext as Boolean) {
                        iterator.next()
                        // The flag is cleared before the modified set is checked, so a request
                        // raised after this point sets it again for a later pass.
                        ApplyFlags.pending.set(false)
                        // The modified set is read under the registry lock. A null set counts as
                        // no changes.
                        val hasChanges = synchronized(SnapshotRegistry.lock) {
                            SnapshotRegistry.globalState.modifiedSet?.hasEntries() == true
                        }
                        if (hasChanges) {
                            SnapshotRegistry.notifyChanges()
                        }
                        // The slots are saved again on every iteration, just before hasNext can
                        // suspend.
                        firstArg = channel
                        secondArg = iterator
                        started = true
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    ChannelUtils.cancelConsumed(channel, e)
                    throw e
                }
                // This line is reached only when hasNext returns false, so the channel is
                // cancelled with no cause on normal completion.
                channel.cancel(null)
                return UnitValue.INSTANCE
            }
            2 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val holder = firstArg as LaunchRequestHolder
                val context = secondArg as Context
                val intent = payload as Intent
                started = true
                val pending = PendingContinuation(1, ContinuationUtils.intercepted(this))
                pending.initCancellability()
                holder.pendingResult = pending
                context.startActivity(intent)
                return pending.resultOrSuspend()
            }
            // Case 3 produces a Boolean stream. It first sends whether any entries exist for the
            // key, then registers a listener, then suspends until the channel closes. The close
            // action receives the same registry and listener.
            3 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val registry = secondArg as ListenerRegistry
                    val channel = firstArg as ProducerChannel
                    val key = payload as RegistryKey
                    val listener = RegistryChangeListener(channel, registry, key)
                    // The initial value is sent before the listener is added, so collectors get a
                    // current state even if nothing changes. For example, with no entries for the
                    // key it sends false.
                    channel.trySend(!registry.entriesFor(key).isEmpty())
                    registry.addListener(listener)
                    val cleanup = CloseAction(registry, listener, 8)
                    // The channel slot is cleared before suspending. The resume branch only checks
                    // the result and returns Unit.
                    firstArg = null
                    started = true
                    if (ProducerUtils.awaitClose(channel, cleanup, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 4 reads one preference. It takes the first snapshot of the store's data flow,
            // or null if the flow ends empty, and looks up the key.
            4 -> {
                val snapshot: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    snapshot = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val data = (firstArg as PreferenceStore).dataStore.data
                    started = true
                    snapshot = FlowOps.firstOrNull(data, this)
                    if (snapshot === suspended) {
                        return suspended
                    }
                }
                val value = (snapshot as PreferenceSnapshot?)?.get(secondArg as PreferenceKey)
                // payload is the default. Both a missing key and a null snapshot return it. For
                // example, if the key is absent, the call returns payload unchanged.
                return value ?: payload
            }
            // Case 5 writes the Long in payload under the key with one edit call. That call's
            // return, or on resume the delivered result, becomes this block's result.
            5 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val dataStore = (firstArg as PreferenceStore).dataStore
                val block = PreferenceWriteBlock(secondArg as PreferenceKey, payload as Long?, null, 2)
                started = true
                return DataStoreOps.edit(dataStore, block, this)
            }
            // Case 6 runs an action against a weakly held target and maps a missing target or a
            // null outcome to FAILURE.
            6 -> {
                // The input is read before firstArg is cleared. On resume it is null, but it is
                // not used there.
                val input = firstArg as TaskInput?
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // If the target has been collected, the action is never invoked and FAILURE is
                    // returned.
                    val target = (secondArg as WeakReference<*>).get() ?: return TaskResult.FAILURE
                    val action = payload as ThreeArgCallable
                    firstArg = null
                    started = true
                    outcome = action.invoke(target, input, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A null outcome, whether returned at once or delivered on resume, becomes
                // FAILURE.
                return outcome as TaskResult? ?: TaskResult.FAILURE
            }
            // Case 7 waits for the given duration, then removes the tracked entry from the
            // tracker's state. The removal happens only if the entry stored under that key is
            // still equal to this one.
            7 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The duration is unwrapped to its raw value for the delay call.
                    val duration = (firstArg as DurationValue).rawValue
                    started = true
                    if (DelayOps.delay(duration, this) === suspended) {
                        return suspended
                    }
                }
                val tracker = secondArg as EntryTracker
                val entry = payload as TrackedEntry
                val state = tracker.stateHolder.state
                // This is an optimistic update loop. It copies the map, edits the copy and
                // publishes it with compareAndSet, retrying from the fresh value whenever another
                // writer changed the state in between.
                while (true) {
                    val current = state.value
                    val entryState = current as EntryState
                    val entries = MapCopies.toMutableMap(entryState.entries)
                    val key = entry.key
                    val existing = entries[key] as TrackedEntry?
                    if (existing != null && existing == entry) {
                        entries.remove(key)
                    }
                    if (state.compareAndSet(current, EntryState.copyWith(entryState, entries))) {
                        return UnitValue.INSTANCE
                    }
                }
            }
            // Case 8 (repeatOnLifecycle) moved to RepeatOnLifecycleBlock.
            9 -> {
                // Case 9 runs a block with the scope and reports exactly one callback: onSuccess
                // with the value, onCancelled for CancellationException, or onFailure for anything
                // else. It then returns Unit either way.
                val callback = payload as ResultCallback
                var scope: TaskScope? = null
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    // The scope is needed only on first entry. On resume it stays null because the
                    // block has already been invoked.
                    scope = firstArg as TaskScope
                }
                try {
                    val value: Any?
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } else {
                        val block = secondArg as TwoArgCallable
                        started = true
                        value = block.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    callback.onSuccess(value)
                } catch (e: CancellationException) {
                    callback.onCancelled()
                } catch (e: Throwable) {
                    callback.onFailure(e)
                }
                return UnitValue.INSTANCE
            }
            // Case 10 hands the URI and input event to the measurement client's manager and
            // returns Unit after that call completes.
            10 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val manager = (firstArg as MeasurementClient).manager
                    val uri = secondArg as Uri
                    val event = payload as InputEvent
                    started = true
                    if (manager.register(uri, event, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            11 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val holder = firstArg as LaunchCallbackHolder
                val context = secondArg as Context
                val intent = payload as Intent
                started = true
                val pending = PendingContinuation(1, ContinuationUtils.intercepted(this))
                pending.initCancellability()
                holder.pendingResult = pending
                context.startActivity(intent)
                return pending.resultOrSuspend()
            }
            // Case 12 streams connectivity as Booleans. It registers a default network callback
            // that feeds the channel, sends the current state, then suspends until the channel
            // closes, passing the manager and watcher to the cleanup action.
            12 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val context = secondArg as Context
                    val channel = firstArg as ProducerChannel
                    val watcher = NetworkWatcher(1, channel)
                    val manager = context.getSystemService("connectivity") as ConnectivityManager
                    try {
                        manager.registerDefaultNetworkCallback(watcher)
                    } catch (e: Exception) {
                        UALog.e(e, LogMessage(13))
                        channel.trySend(true)
                    }
                    channel.trySend(NetworkStatus.isConnected(context))
                    // The firstArg slot is cleared after the cleanup action is built and before
                    // suspending.
                    val cleanup = CloseAction(manager, watcher, 21)
                    firstArg = null
                    started = true
                    if (ProducerUtils.awaitClose(channel, cleanup, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 13 streams whether a network request is satisfied. It derives the request,
            // routes status updates into the channel through a callback action, and on closing
            // unregisters through the release handle.
            13 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val channel = firstArg as ProducerChannel
                    val source = secondArg as ConstraintSource
                    // A request supplied by the source takes precedence. One is built from the
                    // required network type only when the source returns null.
                    var request: NetworkRequest? = source.networkRequest()
                    if (request == null) {
                        val requirement = source.requiredNetworkType
                        // NOT_REQUIRED yields no request, which closes the channel below without
                        // registering anything.
                        if (requirement == NetworkRequirement.NOT_REQUIRED) {
                            request = null
                        } else {
                            // The builder starts from a fixed set of added and removed
                            // capabilities shared by every requirement type.
                            var builder = NetworkRequest.Builder().addCapability(12)
                                .addCapability(16).removeCapability(15).removeCapability(13)
                            // On API 30 and above, TEMPORARILY_UNMETERED adds one extra
                            // capability. Otherwise the requirement's ordinal picks an addition:
                            // ordinals 2 and 3 add a capability, 4 adds a transport, and any other
                            // ordinal keeps the base request.
                            if (Build.VERSION.SDK_INT >= 30 && requirement == NetworkRequirement.TEMPORARILY_UNMETERED) {
                                request = builder.addCapability(25).build()
                            } else {
                                when (requirement.ordinal) {
                                    2 -> builder = builder.addCapability(11)
                                    3 -> builder = builder.addCapability(18)
                                    4 -> builder = builder.addTransportType(0)
                                }
                                request = builder.build()
                            }
                        }
                    }
                    // With no request, the channel is closed normally and the block returns at
                    // once.
                    if (request == null) {
                        channel.close(null)
                        return UnitValue.INSTANCE
                    }
                    val tracker = payload as NetworkConstraintTracker
                    // A job is launched on the channel's scope from the tracker and channel. The
                    // callback action below is given that job along with the channel.
                    val job = Launcher.launch(channel, null, null, SuspendBlock(tracker, channel, null, 15), 3)
                    val callback = CallbackAction(job, channel, 1)
                    val release: ReleaseHandle
                    // API 30 and above share one default-network callback among all requests.
                    // Older levels register one callback per request.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val shared = SharedNetworkCallback.INSTANCE
                        val manager = tracker.connectivityManager
                        synchronized(SharedNetworkCallback.lock) {
                            val requests = SharedNetworkCallback.requests
                            // The shared callback is registered only when the first request joins
                            // the map. Later requests reuse the existing registration.
                            val wasEmpty = requests.isEmpty()
                            requests.put(callback, request)
                            if (wasEmpty) {
                                Logger.get().debug(LogTags.TAG, "NetworkRequestConstraintController register shared callback")
                                manager.registerDefaultNetworkCallback(shared)
                            } else if (SharedNetworkCallback.capabilitiesKnown && SharedNetworkCallback.currentNetwork != null) {
                                Logger.get().debug(LogTags.TAG, "NetworkRequestConstraintController send initial capabilities")
                                callback.invoke(
                                    if (SharedNetworkCallback.satisfies(request, SharedNetworkCallback.lastCapabilities)) ConstraintsMet.INSTANCE
                                    else ConstraintsNotMet(7)
                                )
                            }
                        }
                        // The release handle gets the callback and manager so it can take this
                        // request back out of the shared set.
                        release = SharedCallbackRelease(callback, manager, 15)
                    } else {
                        val manager = tracker.connectivityManager
                        val watcher = NetworkWatcher(callback)
                        // The flag records whether registration succeeded, so the release handle
                        // can tell if there is a callback to unregister.
                        val registered = Flag()
                        try {
                            Logger.get().debug(LogTags.TAG, "NetworkRequestConstraintController register callback")
                            manager.registerNetworkCallback(request, watcher)
                            registered.value = true
                        } catch (e: RuntimeException) {
                            // Only an exception whose class name matches TooManyRequestsException
                            // is absorbed. It is logged and the constraint is reported as not met.
                            // Any other RuntimeException is rethrown.
                            if (!TextMatching.hasText(e.javaClass.name, "TooManyRequestsException", false)) {
                                throw e
                            }
                            Logger.get().error(e, LogTags.TAG, "NetworkRequestConstraintController couldn't register callback")
                            callback.invoke(ConstraintsNotMet(7))
                        }
                        release = CallbackRelease(registered, manager, watcher, 9)
                    }
                    // Release runs through the unregister action when the channel closes.
                    val unregister = UnregisterAction(release, 1)
                    started = true
                    if (ProducerUtils.awaitClose(channel, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 14 passes a block built from the event flow and value collector to
            // repeatOnLifecycle with the STARTED stage. It stays suspended until that call
            // returns.
            14 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val lifecycle = firstArg as LifecycleRef
                    val stage = LifecycleStage.STARTED
                    val block = SuspendBlock(secondArg as EventFlow, payload as ValueCollector, null, 20)
                    started = true
                    if (LifecycleOps.repeatOnLifecycle(lifecycle, stage, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 15 builds a flow chain from the controller's signal flow, with start and
            // transform steps that use a sender and a catch step that uses the controller. It
            // collects the result into a collector bound to the scope.
            15 -> {
                val controller = payload as StateController
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = firstArg as SendScope
                    val owner = secondArg as StateOwner?
                    val sender = if (owner != null) ScopedSender(scope, owner) else null
                    val signals = controller.config.signals as SignalFlow
                    val startBlock = StartBlock(sender, null, 16)
                    val startedFlow = StartedFlow(signals, startBlock)
                    val transform = TransformBlock(sender, controller, null, 1)
                    val combined = CombinedBlock(startedFlow, transform, null, 2)
                    val factory = FlowFactory(16, combined)
                    // The built flow is wrapped as a source and then guarded by the catch block
                    // before collection.
                    val source = FlowBuilders.fromSource(FlowWrapper(factory, 14))
                    val catchBlock = CatchBlock(null, controller, sender)
                    val flow = FlowOperators.wrap(CatchingFlow(source, catchBlock, null, 1))
                    val collector = SendingCollector(1, scope)
                    started = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 16 turns the event channel into a flow and forwards each element to the handler
            // along with the scope. It returns when collection ends.
            16 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = firstArg as TaskScope
                    val flow = ChannelFlows.toFlow(secondArg as EventChannel)
                    val collector = ForwardingCollector(payload as EventHandler, scope, 16)
                    started = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 17 is a ticker. While the scope is active, it posts a tick event for the target
            // to the ticker's event stream and then waits.
            17 -> {
                val scope = firstArg as TaskScope
                ResultChecks.throwOnFailure(result)
                // The loop checks activity again after every resume, so it stops as soon as the
                // scope is inactive. There is no separate resume branch, because each resume just
                // continues the loop.
                while (ScopeChecks.isActive(scope)) {
                    val events = (secondArg as ProgressTicker).events
                    val target = payload as TickTarget
                    events.post(TickEvent(26, target))
                    // This gives a delay of 100 milliseconds between posts. For example, ten ticks
                    // span at least about one second plus posting time.
                    val interval = Durations.fromInt(100, TimeUnitKind.MILLISECONDS)
                    // The scope is saved back into firstArg before each delay, so the loop can
                    // read it again on resume.
                    firstArg = scope
                    started = true
                    if (DelayOps.delay(interval, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 18 loads a value and stores it into the holder. The holder moves from secondArg
            // into firstArg so the resume branch can find it.
            18 -> {
                val holder: ResultHolder
                val value: Any?
                if (started) {
                    holder = firstArg as ResultHolder
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    holder = secondArg as ResultHolder
                    val loader = payload as ValueLoader
                    firstArg = holder
                    started = true
                    value = loader.load(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                holder.value = value
                return UnitValue.INSTANCE
            }
            // Case 19 takes the first speed emitted for the media identifier and applies it to the
            // player.
            19 -> {
                val player: PlayerController
                val speed: Any?
                if (started) {
                    player = firstArg as PlayerController
                    ResultChecks.throwOnFailure(result)
                    speed = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val controller = secondArg as PlayerController
                    val flow = controller.playbackRepository.speedFlow(payload as MediaIdentifier)
                    // The controller is saved before suspending. On resume it comes back from
                    // firstArg as the player.
                    firstArg = controller
                    started = true
                    speed = FlowOps.first(flow, this)
                    if (speed === suspended) {
                        return suspended
                    }
                    player = controller
                }
                // The speed may be any Number. For example, a Double 1.5 becomes 1.5f.
                player.setPlaybackSpeed((speed as Number).toFloat())
                return UnitValue.INSTANCE
            }
            // Case 20 saves the playback position for the media item's identifier through the
            // controller's repository.
            20 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = (firstArg as PlayerController).playbackRepository
                    val identifier = MediaItems.identifierOf(secondArg as MediaItem)
                    // The snapshot's millisecond position is converted to a duration and wrapped
                    // before being passed to savePosition with the flag true.
                    val positionMs = Durations.fromLong((payload as PlaybackSnapshot).positionMs, TimeUnitKind.MILLISECONDS)
                    val position = DurationValue(positionMs)
                    started = true
                    if (repository.savePosition(identifier, position, true, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 21 starts the load as an async task on the dispatcher held by the service's
            // dependencies, attaches it to the request, and awaits it. The awaited value is this
            // block's result.
            21 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val request = payload as LoadRequest
                val service = secondArg as LoaderService
                val scope = firstArg as TaskScope
                val deferred = Launcher.async(
                    scope,
                    service.dependencies.dispatcherLazy.value as ContextElement,
                    LoadBlock(service, request, null, 1),
                    2
                )
                val awaitable = Deferreds.attach(request, deferred).asAwaitable()
                // The scope slot is cleared before awaiting, once the async task has been
                // attached.
                firstArg = null
                started = true
                return awaitable.await(this)
            }
            // Case 22 hands the scope and argument to the handler with this coroutine as its
            // continuation. If resumed, it returns Unit.
            22 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return UnitValue.INSTANCE
                }
                ResultChecks.throwOnFailure(result)
                val scope = firstArg as TaskScope
                val handler = secondArg as ThreeArgHandler
                val argument = payload as HandlerArgument
                started = true
                // The handler never completes normally; this block always stays suspended.
                handler.invoke(scope, argument, this)
                return suspended
            }
            // Case 23 resolves the media item, replaces the queue's source if the resolved item is
            // different media, and then rebuilds the current item from the source.
            23 -> {
                val item: MediaItem
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    item = result as MediaItem? ?: secondArg as MediaItem
                } else {
                    ResultChecks.throwOnFailure(result)
                    val transformer = (firstArg as ItemResolverHolder).itemTransformer as TwoArgCallable?
                    val original = secondArg as MediaItem
                    // The original item is kept as is when there is no transformer or when the
                    // checked nested field is already set.
                    if (transformer == null || original.b?.d != null) {
                        item = original
                    } else {
                        started = true
                        val resolved = transformer.invoke(original, this)
                        if (resolved === suspended) {
                            return suspended
                        }
                        // A null from the transformer falls back to the original item, and the
                        // resume branch above does the same.
                        item = resolved as MediaItem? ?: secondArg as MediaItem
                    }
                }
                val manager = payload as QueueManager
                val current = manager.wrappedSource.inner.mediaItem()
                // A new source is created from the factory only when the current source's media
                // differs from the resolved item. The flag false goes into the new wrapper.
                if (!QueueManager.sameMedia(current, item)) {
                    manager.wrappedSource = WrappedSource((manager.factoryHolder.factory as SourceFactory).create(item), false)
                }
                // The current item is rebuilt from the source's own media item with two fields
                // copied from the resolved item. This happens even when the source is reused.
                val builder = manager.wrappedSource.inner.mediaItem().a()
                builder.k = item.d
                builder.m = item.f
                manager.currentItem = builder.a()
                return UnitValue.INSTANCE
            }
            24 -> {
                val done = UnitValue.INSTANCE
                // Case 24 may request an in-app review. The event is read before firstArg is
                // cleared, and every first entry logs it.
                val event = firstArg as PlaybackEvent?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val prompter = secondArg as ReviewPrompter
                    val activity = payload as androidx.fragment.app.u
                    firstArg = null
                    started = true
                    DebugLog.tree.debug("maybeRequestReviewAfterStreamStart called with: data = [%s]", event)
                    // A review is requested only for the exact STREAM_START event, and only when
                    // the stored trigger preference maps to STREAM_START. Every other combination
                    // finishes at once with Unit.
                    if (event != null && event === PlaybackEventTypes.STREAM_START) {
                        val type = ReviewTriggerType.from(AppPreferences.getString(PreferenceKeys.REVIEW_TRIGGER_TYPE))
                        if (type == ReviewTriggerType.STREAM_START) {
                            if (prompter.requestReview(activity, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                return done
            }
            // Case 25 runs a fetch for the key through the API scope, with a result mapper built
            // from the repository. The fetch result is returned as is.
            25 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val api = firstArg as ApiScope
                val key = secondArg as String
                val repository = payload as SearchRepository
                val mapper = ResultMapper(19, repository)
                started = true
                return api.fetch(key, mapper, this)
            }
            // Case 26 wraps the key and repository in a new case 25 block with no completion and
            // passes it to the runner with the flag true. Because case 25 uses create's fallback
            // branch, the value that block is started with becomes its ApiScope.
            26 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val runner = firstArg as RequestRunner
                val request = CoroutineSlot(secondArg as String, payload as SearchRepository, null, 25)
                started = true
                return runner.execute(true, request, this)
            }
            // Case 27 runs a block and completes a deferred with its outcome. Any throwable,
            // including a failed resume result, becomes a FailureResult instead of escaping.
            27 -> {
                val deferred: DeferredResult
                val outcome: Any?
                if (started) {
                    // The deferred was moved into firstArg before suspending, so the resume branch
                    // finds it there.
                    deferred = firstArg as DeferredResult
                    outcome = try {
                        ResultChecks.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        FailureResult(e)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = firstArg as TaskScope
                    deferred = secondArg as DeferredResult
                    val block = payload as TwoArgCallable
                    outcome = try {
                        firstArg = deferred
                        started = true
                        val value = block.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    } catch (e: Throwable) {
                        FailureResult(e)
                    }
                }
                // The outcome is either the block's value or a FailureResult. exceptionOrNull
                // decides whether the deferred completes normally or exceptionally.
                val error = ResultOps.exceptionOrNull(outcome)
                if (error == null) {
                    deferred.complete(outcome)
                } else {
                    deferred.completeExceptionally(error)
                }
                return UnitValue.INSTANCE
            }
            // Case 28 wraps the scope and dispatcher in a callback action and passes it to the
            // runner, returning Unit when the runner finishes.
            28 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = firstArg as ActionScope
                    val runner = secondArg as ActionRunner
                    val dispatcher = payload as ActionDispatcher
                    val action = CallbackAction(scope, dispatcher, 28)
                    started = true
                    if (runner.invoke(action, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // Any caseId not matched above assigns the owner to the dispatcher and then runs
                // the block in the dispatcher's action scope.
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = firstArg as ActionOwner
                    val dispatcher = secondArg as ActionDispatcher
                    // The owner is assigned before the block runs, so any code it reaches through
                    // the dispatcher sees this owner.
                    dispatcher.owner = owner
                    val block = payload as TwoArgCallable
                    val scope = dispatcher.actionScope
                    started = true
                    if (block.invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
