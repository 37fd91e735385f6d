/*
 * Bundles many unrelated roles into one class: each constructor records a kind code and fills the
 * two untyped slots, primary and secondary, with the objects that role needs. Each method then
 * casts those slots to the types its role expects, so a method only works on an instance built by
 * the matching constructor. Roles include holder bookkeeping for list animations, billing log
 * records sent through a transport, schedule store calls serialized by one lock, and wrappers
 * around a remote custom-format ad delegate. Others are layout action dispatch, a wake lock
 * toggle, a per-thread object pool, type-bound erasure and a transport-stream table reader.
 * Several roles share state only through these two fields, so replacing a field in one method
 * changes what later calls on the same instance see.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.DeadObjectException
import android.os.PowerManager
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.skydoves.androidveil.VeilRecyclerFrameView
import com.urbanairship.automation.engine.AutomationStore
import java.io.FileWriter
import java.lang.ref.SoftReference
import java.util.ArrayDeque
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import org.json.JSONObject

class MultiTypeHolder2 : ViewControl, SectionConsumer, RemoteCall, BuilderTransform, RequestEventListener,
    SettingsContinuation, PageLoadCallback, ServiceConnectionCallbacks, ServiceConnectionFailedListener,
    TaskCompleteListener, NativeCustomFormatAd, MediationLoadCallback, ResultCallback, ToggleControl {

    // Selects which of the merged roles this instance plays.
    @JvmField
    val kind: Byte

    /**
     * Holds the first object of the active role; its type depends on which constructor ran, and
     * every method casts it, so calling a method on an instance of another kind fails at that
     * cast.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the second object of the active role, cast like primary; for the wake lock and open
     * measurement roles it starts null and the method that needs it fills it in on first use.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 11 sets up the holder bookkeeping role: primary maps each holder to an InfoRecord and
     * secondary is the array scanned by removeViewHolder.
     */
    constructor() {
        kind = 11
        primary = HolderInfoMap(0)
        secondary = LongHolderArray(null)
    }

    constructor(kind: Byte, primary: Any?) {
        this.kind = kind
        this.primary = primary
    }

    constructor(kind: Byte, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 5: checkNotNull runs before context.resources is read, so a null context fails at the
     * check. The package name of a fixed resource ID is kept so getString resolves names inside
     * that package.
     */
    constructor(context: Context) {
        kind = 5
        Checks.checkNotNull(context)
        val resources = context.resources
        primary = resources
        secondary = resources.getResourcePackageName(2132017329)
    }

    /**
     * Kind 28: secondary always receives the TransportHolder, even when transport setup throws, so
     * every log method below can cast and use it regardless of setup success.
     */
    constructor(context: Context, clientContext: ClientLogContext) {
        kind = 28
        val holder = TransportHolder(14.toByte(), false)
        try {
            TransportRuntimeHolder.initialize(context)
            holder.transport = TransportRuntimeHolder.getInstance()
                .newFactory(TransportDestinations.defaultDestination)
                .getTransport("PLAY_BILLING_LIBRARY", EncodingName("proto"), ProtoTransformer(17.toByte()))
        } catch (e: Throwable) {
            // Catching Throwable means construction never fails here; the holder is only marked
            // failed.
            holder.failed = true
        }
        secondary = holder
        primary = clientContext
    }

    /**
     * Kind 0: every schedule method passes its task to the OperationLock in secondary, so store
     * reads and writes on this instance never overlap.
     */
    constructor(store: AutomationStore) {
        kind = 0
        primary = store
        secondary = OperationLock(0.toByte())
    }

    /**
     * Kind 25 builds a graph of providers: contextInstance, settings and runtime feed the
     * composer, which feeds the loader.
     */
    constructor(component: AdsComponent, context: Context, adUnit: String) {
        kind = 25
        val contextInstance = InstanceProvider.of(context)
        val settings = component.settingsProvider
        val runtime = component.runtimeProvider
        val composer = SignalComposer(contextInstance, settings, runtime, 1.toByte())
        val source = CachedProvider.wrap(SignalSource(settings, 13.toByte()))
        val defaults = CachedProvider.wrap(DefaultFactories.defaultFactory)
        val contextProvider = component.contextProvider
        val appInstance = component.appInstance
        // The same loader, source and defaults providers go to both the preloader factory in
        // primary and the controller factory in secondary, so both are built on one shared set.
        val loader = CachedProvider.wrap(LoaderFactory(contextInstance, contextProvider, appInstance, composer, source, defaults))
        primary = CachedProvider.wrap(PreloaderFactory(loader, source, defaults, 28.toByte()))
        val adUnitInstance = InstanceProvider.ofNullable(adUnit)
        val executorFactory = component.executorFactory
        val config = component.configProvider
        val shared = component.sharedProvider
        secondary = CachedProvider.wrap(
            ControllerFactory(adUnitInstance, loader, contextInstance, source, defaults, executorFactory, config, shared)
        )
    }

    /**
     * Kind 15 sets only secondary; primary stays null.
     */
    constructor(target: CompletionTarget) {
        kind = 15
        secondary = target
    }

    /**
     * Kind 14: onComplete later removes the stored source from this registry's pending sources;
     * requireNonNull rejects a null registry before it is stored.
     */
    constructor(registry: TaskSourceRegistry, source: CompletionSource) {
        kind = 14
        primary = source
        Objects.requireNonNull(registry)
        secondary = registry
    }

    /**
     * Kind 2 stores the thread that ran this constructor in secondary.
     */
    constructor(tag: Any?) {
        kind = 2
        primary = tag
        secondary = Thread.currentThread()
    }

    /**
     * The argument order is reversed relative to the fields: the first parameter goes to secondary
     * and the second to primary.
     */
    constructor(second: Any?, first: Any?, kind: Byte) {
        this.kind = kind
        secondary = second
        primary = first
    }

    // The leading argument is not stored.
    constructor(unused: Any?, first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Kind 3 sets up a per-thread pool used by acquire and release; the supplier in secondary
     * creates new items when a thread's pool is empty.
     */
    constructor(factory: Supplier<*>) {
        kind = 3
        secondary = factory
        val referenceFactory = ReferenceFactory(3.toByte())
        primary = PooledThreadLocal(referenceFactory, 0.toByte())
    }

    /**
     * Kind 7 backs emitEvent, runCustomAction and updateState, and its dispatcher is the one
     * applyActions uses for DispatchAction.
     */
    constructor(environment: LayoutEnvironment, dispatcher: ActionDispatcher) {
        kind = 7
        primary = environment
        secondary = dispatcher
    }

    /**
     * Kind 17: the listener may be null, in which case recordMetric and onEventLogged do nothing;
     * the tracker is checked non-null before it is stored.
     */
    constructor(tracker: QueueRequestTracker, listener: RequestEventListener?) {
        kind = 17
        primary = listener
        Objects.requireNonNull(tracker)
        secondary = tracker
    }

    /**
     * Kind 9: primary lazily builds the error type that defaultType falls back to, and secondary
     * memoizes bound erasure per key so erasedUpperBound computes each result once.
     */
    constructor(owner: ErasureOwner) {
        kind = 9
        val storage = LockedStorage("Type parameter upper bound erasure results")
        val errorTypeSupplier = ErrorTypeSupplier(14.toByte(), this)
        primary = LazyHolder(errorTypeSupplier)
        secondary = storage.memoized(BoundErasureFunction(1.toByte(), this))
    }

    /**
     * Kind 8: one 4-byte BitReader is reused for every table entry that consume parses.
     */
    constructor(extractor: TsStreamExtractor) {
        kind = 8
        secondary = extractor
        primary = BitReader(ByteArray(4), 4)
    }

    /**
     * Kind 6: secondary is a fresh private object used only as the monitor for remove, contains
     * and tokenFor, so those three calls are mutually exclusive.
     */
    constructor(registry: TokenRegistry) {
        kind = 6
        primary = registry
        secondary = Any()
    }

    /**
     * Drops every trace of holder: its slot in the secondary array and its InfoRecord in the
     * primary map.
     */
    fun removeViewHolder(holder: androidx.recyclerview.widget.i) {
        val array = secondary as LongHolderArray
        var index = array.size() - 1
        while (index >= 0) {
            // Matches by identity, not equals, scanning from the highest index down.
            if (holder !== array.valueAt(index)) {
                index--
                continue
            }
            val values = array.values
            val deleted = ArrayMarkers.DELETED
            // A slot already marked deleted is left alone; otherwise it is marked and the array is
            // flagged as holding deleted slots instead of shifting entries.
            if (values[index] !== deleted) {
                values[index] = deleted
                array.garbage = true
            }
            // Only the highest-index match is cleared; lower duplicates of the same holder stay.
            break
        }
        val record = (primary as HolderInfoMap).remove(holder) as InfoRecord?
        if (record != null) {
            // The record is cleared before going back to the pool so a later obtain never sees
            // this holder's flags or infos.
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.pool.release(record)
        }
    }

    /**
     * If the dispatcher holds no controller reference the command is dropped; otherwise it is
     * offered with tryEmit, which does not suspend the caller.
     */
    fun updateState(command: MediaCommand) {
        val ref = (secondary as ActionDispatcher).controllerRef
        if (ref != null) {
            (ref.controller as MediaController).commands.tryEmit(command)
        }
    }

    /**
     * Erases bounds into a set of types: a class bound keeps its class but has unresolved type
     * arguments replaced by star projections, and a type-parameter bound is replaced by that
     * parameter's own erased upper bounds.
     */
    fun collectErasedBounds(substitutor: Substitutor, bounds: List<*>, options: EraseOptions): ResultSetBuilder {
        val substitution = substitutor.substitution
        val result = ResultSetBuilder()
        val iterator = bounds.iterator()
        // Only the first entry of bounds is read; an empty list yields an empty set.
        if (iterator.hasNext()) {
            val bound = iterator.next() as TypeRef
            val classifier = bound.constructorType().classifier()
            if (classifier is ClassSymbol) {
                val visited = options.visited
                val unwrapped = bound.unwrap()
                // Flexible ranges are rebuilt on both ends; plain types are rebuilt only when
                // their constructor has parameters and a classifier.
                val replaced: FlatType = when (unwrapped) {
                    is RangeType -> {
                        var lower = unwrapped.lower
                        if (!lower.constructorType().getParameters().isEmpty() && lower.constructorType().classifier() != null) {
                            val arguments = lower.constructorType().getParameters().map { param ->
                                var argument = bound.arguments().getOrNull(param.getIndex()) as TypeArg?
                                val isVisited = visited != null && visited.contains(param)
                                // An argument becomes a star projection when the bound has none at
                                // that index, its parameter is in visited, or the substitution
                                // maps its type to nothing. Example: for Map<K, String> where only
                                // String resolves, the result is Map<*, String>.
                                if (argument == null || isVisited || substitution.get(argument.type()) == null) {
                                    argument = StarArg(param)
                                }
                                argument
                            }
                            lower = TypeReplace.replaceArguments(lower, arguments, null, 2)
                        }
                        var upper = unwrapped.upper
                        if (!upper.constructorType().getParameters().isEmpty() && upper.constructorType().classifier() != null) {
                            val arguments = upper.constructorType().getParameters().map { param ->
                                var argument = bound.arguments().getOrNull(param.getIndex()) as TypeArg?
                                val isVisited = visited != null && visited.contains(param)
                                if (argument == null || isVisited || substitution.get(argument.type()) == null) {
                                    argument = StarArg(param)
                                }
                                argument
                            }
                            upper = TypeReplace.replaceArguments(upper, arguments, null, 2)
                        }
                        // Lower and upper ends are erased separately with the same rule, then
                        // joined back into one flexible type.
                        TypeRanges.flexible(lower, upper)
                    }
                    is PlainType -> {
                        if (!unwrapped.constructorType().getParameters().isEmpty() && unwrapped.constructorType().classifier() != null) {
                            val arguments = unwrapped.constructorType().getParameters().map { param ->
                                var argument = bound.arguments().getOrNull(param.getIndex()) as TypeArg?
                                val isVisited = visited != null && visited.contains(param)
                                if (argument == null || isVisited || substitution.get(argument.type()) == null) {
                                    argument = StarArg(param)
                                }
                                argument
                            }
                            TypeReplace.replaceArguments(unwrapped, arguments, null, 2)
                        } else {
                            unwrapped
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Enhancement from the unwrapped bound is carried onto the rebuilt type before
                // substituting in out position.
                result.add(substitutor.substitute(Enhancement.inherit(replaced, unwrapped), TypeVariance.OUT_VARIANCE))
            } else if (classifier is TypeParam) {
                val visited = options.visited
                // A parameter already in visited is not expanded again; the default type takes its
                // place instead.
                if (visited != null && visited.contains(classifier)) {
                    result.add(defaultType(options))
                } else {
                    val upperBounds = classifier.getUpperBounds()
                    result.addAll(collectErasedBounds(substitutor, upperBounds, options))
                }
            }
        }
        return CommonFunctions.buildSet(result)
    }

    /**
     * Runs under the same monitor as contains and tokenFor, so a removal cannot interleave with a
     * lookup.
     */
    fun remove(id: WorkKey): WorkToken? {
        return synchronized(secondary!!) {
            (primary as TokenRegistry).remove(id)
        }
    }

    /**
     * Queued behind the OperationLock like every other store call, so the mutation sees a state no
     * concurrent store task is changing.
     */
    suspend fun updateSchedule(id: String, mutation: (Any?) -> Any?): Any? {
        return (secondary as OperationLock).withLock(StoreUpdateTask(this, id, mutation, null, 13.toByte()))
    }

    /**
     * Synchronized so creating the lock and toggling it cannot race; the lock is created lazily
     * and only when enabled is true.
     */
    @Synchronized
    fun updateWakeLock(enabled: Boolean, stayAwake: Boolean) {
        if (enabled && (secondary as PowerManager.WakeLock?) == null) {
            val context = primary as Context
            // Zero is the granted result; without the permission the method returns without
            // creating or touching any lock.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                PlayerLog.w("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                return
            }
            val systemService = context.getSystemService("power") as PowerManager?
            if (systemService == null) {
                PlayerLog.w("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
                return
            }
            // Level 1 is a partial wake lock, which keeps the CPU running without holding the
            // screen on.
            val lock = systemService.newWakeLock(1, "ExoPlayer:WakeLockManager")
            secondary = lock
            // Not reference counted, so a single release undoes any number of earlier acquire
            // calls.
            lock.setReferenceCounted(false)
        }
        // Disabling before any lock exists returns here with nothing to release.
        val lock = secondary as PowerManager.WakeLock? ?: return
        // The lock is held only when both flags are true; enabled with stayAwake false releases
        // it.
        if (enabled && stayAwake) {
            lock.acquire()
        } else {
            lock.release()
        }
    }

    suspend fun upsertSchedules(schedules: List<*>, block: suspend (Any?) -> Any?): Any? {
        return (secondary as OperationLock).withLock(StoreUpdateTask(this, schedules, block, null, 14.toByte()))
    }

    /**
     * Deletes through the same lock as the other schedule calls.
     */
    suspend fun deleteSchedules(ids: ArrayList<*>) {
        (secondary as OperationLock).withLock(StoreDeleteTask(this, ids, null, 1.toByte()))
    }

    /**
     * Logs with the current context unchanged; failures are only warned about, so logging never
     * throws to the caller.
     */
    fun logApiFailure(event: ApiFailureEvent?) {
        try {
            logApiFailure(event, primary as ClientLogContext)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * Sets the code on the stored context, keeps it in primary, and adds the timestamp only to a
     * temporary copy.
     */
    fun logApiFailure(event: ApiFailureEvent?, code: Int, timestamp: Long) {
        try {
            val builder: MessageBuilder = (primary as ClientLogContext).toBuilder() as ClientLogContextBuilder
            builder.copyOnWrite()
            ClientLogContext.setCode(builder.instance as ClientLogContext, code)
            var context = builder.build() as ClientLogContext
            // Saving before the timestamp step means later log calls keep this code but not this
            // timestamp.
            primary = context
            // Zero means no timestamp is attached; any other value overrides the context's
            // timestamp for this record only.
            if (timestamp != 0L) {
                val contextBuilder = context.toBuilder() as ClientLogContextBuilder
                contextBuilder.setTimestamp(timestamp)
                context = contextBuilder.build() as ClientLogContext
            }
            logApiFailure(event, context)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * Copies the event with its details flag set to flag, leaving primary as it was.
     */
    fun logApiFailure(event: ApiFailureEvent, timestamp: Long, flag: Boolean) {
        val updated = try {
            val eventBuilder: MessageBuilder = event.toBuilder() as ApiFailureEventBuilder
            val detailsBuilder: MessageBuilder = event.getDetails().toBuilder() as EventDetailsBuilder
            detailsBuilder.copyOnWrite()
            EventDetails.setFlag(detailsBuilder.instance as EventDetails, flag)
            eventBuilder.copyOnWrite()
            ApiFailureEvent.setDetails(eventBuilder.instance as ApiFailureEvent, detailsBuilder.build() as EventDetails)
            eventBuilder.build() as ApiFailureEvent
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
            // If building the event fails nothing is sent.
            return
        }
        var context = primary as ClientLogContext
        try {
            if (timestamp != 0L) {
                val contextBuilder = context.toBuilder() as ClientLogContextBuilder
                contextBuilder.setTimestamp(timestamp)
                context = contextBuilder.build() as ClientLogContext
            }
            logApiFailure(updated, context)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * Combines both variants: the code is saved into primary, the flag goes onto an event copy,
     * and the timestamp only onto the record's context.
     */
    fun logApiFailure(event: ApiFailureEvent, code: Int, timestamp: Long, flag: Boolean) {
        val updated = try {
            val contextBuilder: MessageBuilder = (primary as ClientLogContext).toBuilder() as ClientLogContextBuilder
            contextBuilder.copyOnWrite()
            ClientLogContext.setCode(contextBuilder.instance as ClientLogContext, code)
            // This assignment happens before the event is built, so a failure while building the
            // event still leaves the new code in primary.
            primary = contextBuilder.build() as ClientLogContext
            val eventBuilder: MessageBuilder = event.toBuilder() as ApiFailureEventBuilder
            val detailsBuilder: MessageBuilder = event.getDetails().toBuilder() as EventDetailsBuilder
            detailsBuilder.copyOnWrite()
            EventDetails.setFlag(detailsBuilder.instance as EventDetails, flag)
            eventBuilder.copyOnWrite()
            ApiFailureEvent.setDetails(eventBuilder.instance as ApiFailureEvent, detailsBuilder.build() as EventDetails)
            eventBuilder.build() as ApiFailureEvent
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
            return
        }
        var context = primary as ClientLogContext
        try {
            if (timestamp != 0L) {
                val timedBuilder = context.toBuilder() as ClientLogContextBuilder
                timedBuilder.setTimestamp(timestamp)
                context = timedBuilder.build() as ClientLogContext
            }
            logApiFailure(updated, context)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * Wraps the start event in a record with the stored context and sends it through the transport
     * holder.
     */
    fun logClientStart(event: ClientStartEvent) {
        try {
            val recordBuilder = LogRecord.newBuilder()
            recordBuilder.setContext(primary as ClientLogContext)
            recordBuilder.copyOnWrite()
            LogRecord.setClientStartEvent(recordBuilder.instance as LogRecord, event)
            val record = recordBuilder.build() as LogRecord
            (secondary as TransportHolder).send(record)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * Builds an action event of type 4 with the result update action and sends it; the timestamp
     * rule matches logApiFailure.
     */
    fun logResultUpdate(response: BillingResponse?, timestamp: Long) {
        val actionBuilder: MessageBuilder
        val recordBuilder: LogRecordBuilder
        try {
            actionBuilder = ActionEvent.newBuilder()
            actionBuilder.copyOnWrite()
            ActionEvent.setEventType(actionBuilder.instance as ActionEvent, 4)
            val action = ActionType.IN_APP_BILLING_RESULT_UPDATE_ACTION
            actionBuilder.copyOnWrite()
            ActionEvent.setAction(actionBuilder.instance as ActionEvent, action)
            // With a null response the event carries no result details.
            if (response != null) {
                val resultBuilder = ResultDetails.newBuilder()
                resultBuilder.setResponseCode(response.responseCode)
                val debugMessage = response.debugMessage
                resultBuilder.copyOnWrite()
                ResultDetails.setDebugMessage(resultBuilder.instance as ResultDetails, debugMessage)
                actionBuilder.copyOnWrite()
                ActionEvent.setResult(actionBuilder.instance as ActionEvent, resultBuilder.build() as ResultDetails)
            }
            recordBuilder = LogRecord.newBuilder()
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
            return
        }
        // The context is read only after the action is built, so it reflects any code saved
        // earlier.
        var context = primary as ClientLogContext
        try {
            if (timestamp != 0L) {
                val contextBuilder = context.toBuilder() as ClientLogContextBuilder
                contextBuilder.setTimestamp(timestamp)
                context = contextBuilder.build() as ClientLogContext
            }
            recordBuilder.setContext(context)
            recordBuilder.copyOnWrite()
            LogRecord.setActionEvent(recordBuilder.instance as LogRecord, actionBuilder.build() as ActionEvent)
            val record = recordBuilder.build() as LogRecord
            (secondary as TransportHolder).send(record)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * Clears any action before setting event type 2 and the status, so the record carries the
     * status alone.
     */
    fun logServiceStatus(status: ServiceStatusEvent) {
        try {
            val recordBuilder = LogRecord.newBuilder()
            recordBuilder.setContext(primary as ClientLogContext)
            val actionBuilder: MessageBuilder = ActionEvent.newBuilder()
            actionBuilder.copyOnWrite()
            ActionEvent.clearAction(actionBuilder.instance as ActionEvent)
            actionBuilder.copyOnWrite()
            ActionEvent.setEventType(actionBuilder.instance as ActionEvent, 2)
            actionBuilder.copyOnWrite()
            ActionEvent.setServiceStatus(actionBuilder.instance as ActionEvent, status)
            recordBuilder.copyOnWrite()
            LogRecord.setActionEvent(recordBuilder.instance as LogRecord, actionBuilder.build() as ActionEvent)
            val record = recordBuilder.build() as LogRecord
            (secondary as TransportHolder).send(record)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * Sends the lifecycle event with the stored context; errors are warned and swallowed.
     */
    fun logLifecycle(event: LifecycleEvent) {
        try {
            val transport = secondary as TransportHolder
            val recordBuilder = LogRecord.newBuilder()
            recordBuilder.setContext(primary as ClientLogContext)
            recordBuilder.copyOnWrite()
            LogRecord.setLifecycleEvent(recordBuilder.instance as LogRecord, event)
            transport.send(recordBuilder.build() as LogRecord)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * A null event sends nothing.
     */
    fun logClientConfig(event: ClientConfigEvent?) {
        if (event == null) {
            return
        }
        try {
            val recordBuilder = LogRecord.newBuilder()
            recordBuilder.setContext(primary as ClientLogContext)
            recordBuilder.copyOnWrite()
            LogRecord.setClientConfigEvent(recordBuilder.instance as LogRecord, event)
            (secondary as TransportHolder).send(recordBuilder.build() as LogRecord)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * The shared send path of the failure overloads; the context passed in is used instead of
     * primary, and a null event sends nothing.
     */
    fun logApiFailure(event: ApiFailureEvent?, context: ClientLogContext) {
        if (event == null) {
            return
        }
        try {
            val recordBuilder = LogRecord.newBuilder()
            recordBuilder.setContext(context)
            recordBuilder.copyOnWrite()
            LogRecord.setApiFailureEvent(recordBuilder.instance as LogRecord, event)
            val record = recordBuilder.build() as LogRecord
            (secondary as TransportHolder).send(record)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * Same path as logApiFailure, but for success events.
     */
    fun logApiSuccess(event: ApiSuccessEvent?, context: ClientLogContext) {
        if (event == null) {
            return
        }
        try {
            val recordBuilder = LogRecord.newBuilder()
            recordBuilder.setContext(context)
            recordBuilder.copyOnWrite()
            LogRecord.setApiSuccessEvent(recordBuilder.instance as LogRecord, event)
            (secondary as TransportHolder).send(recordBuilder.build() as LogRecord)
        } catch (e: Throwable) {
            BillingLog.warn(e, "BillingLogger", "Unable to log.")
        }
    }

    /**
     * Applies the drawable transition for the button between the two states.
     */
    override fun onStateChanged(previous: ViewState, current: ViewState) {
        ViewTransitions.applyTransition(primary as ControlButton, secondary as Drawable, previous, current)
    }

    /**
     * Parses a table section: the first byte must be 0 and the second must have its top bit set,
     * otherwise the buffer is ignored.
     */
    override fun consume(buffer: PacketBuffer) {
        val extractor = secondary as TsStreamExtractor
        val readers = extractor.readers
        val bits = primary as BitReader
        if (buffer.readUnsignedByte() == 0 && (buffer.readUnsignedByte() and 0x80) != 0) {
            buffer.skipBytes(6)
            // Each remaining 4-byte group is one entry; for example 12 bytes left gives 3 entries,
            // and any leftover bytes are skipped.
            val entryCount = buffer.bytesLeft() / 4
            for (i in 0 until entryCount) {
                buffer.readBytes(0, 4, bits.data)
                bits.setPosition(0)
                // The entry is read as a 16-bit number, 3 skipped bits and a 13-bit value. Bytes
                // 00 01 E1 00 give program number 1 and pid 256.
                val programNumber = bits.readBits(16)
                bits.skipBits(3)
                // Program number 0 gets no reader; its 13 bits are skipped.
                if (programNumber == 0) {
                    bits.skipBits(13)
                } else {
                    val pid = bits.readBits(13)
                    // A pid that already has a reader is not replaced or counted twice; each new
                    // one raises remainingPmtCount by one.
                    if (readers.get(pid) == null) {
                        readers.put(pid, SectionAssembler(ProgramMapConsumer(extractor, pid)))
                        extractor.remainingPmtCount++
                    }
                }
            }
            // Outside mode 2 the reader at key 0 is dropped after one table has been read.
            if (extractor.mode != 2) {
                readers.remove(0)
            }
        }
    }

    /**
     * Does nothing when the input service is unavailable; otherwise hides the keyboard for the
     * window that holds the button.
     */
    override fun hideKeyboard() {
        val view: View = primary as ControlButton
        val systemService = view.context.getSystemService("input_method") as InputMethodManager? ?: return
        systemService.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Resets the session, makes a one-way call with code 5 carrying the name and metadata, then
     * registers source as the pending result.
     */
    override fun accept(client: Any?, result: Any?) {
        val source = result as CompletionSource
        val session = primary as ApplicationSession
        val name = secondary as String
        val gmsClient: com.google.android.gms.common.internal.a = client as SessionClient
        session.resetState()
        val service: ProxyBase = gmsClient.service as SessionService
        val metadata: ApiMetadata = MetadataUtils.forContext(gmsClient.context)
        val parcel = service.newParcel()
        parcel.writeString(name)
        ParcelUtils.writeParcelable(parcel, metadata)
        service.sendOneway(5, parcel)
        synchronized(session.sourceLock) {
            // Only one request may wait at a time: the first source is stored, and a second call
            // while one is pending gets an exception with status 2001.
            if (session.pendingSource == null) {
                session.pendingSource = source
                return
            }
            source.setException(StatusExceptions.toApiException(Status(2001)))
        }
    }

    /**
     * Empty: this role needs no setup from these arguments.
     */
    override fun initialize(adjuster: TimeAdjuster, output: OutputSink, idSource: TrackIdSource?) {}

    /**
     * Creates a pooled record on first use, stores info as the post-layout info and sets bit 8,
     * which popFromLayoutStep reads for flag 8.
     */
    fun addToPostLayout(holder: androidx.recyclerview.widget.i, info: HolderInfo?) {
        val map = primary as HolderInfoMap
        var record = map.get(holder) as InfoRecord?
        if (record == null) {
            record = InfoRecord.obtain()
            map.put(holder, record)
        }
        record.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * Takes an item from this thread's pool, else asks the supplier; the pool sits behind a soft
     * reference, so after the collector clears it a fresh empty deque is installed.
     */
    fun acquire(): Any? {
        val local = primary as PooledThreadLocal
        var deque = (local.get() as SoftReference<*>).get() as ArrayDeque<Any?>?
        if (deque == null) {
            deque = ArrayDeque()
            local.set(SoftReference(deque))
        }
        if (!deque.isEmpty()) {
            return deque.pop()
        }
        return (secondary as Supplier<*>).get()
    }

    /**
     * Remote errors are logged, not thrown.
     */
    override fun destroy() {
        try {
            (primary as CustomFormatAdDelegate).destroyAd()
        } catch (e: RemoteException) {
            AdsLog.error("", e)
        }
    }

    suspend fun emitEvent(event: LayoutEvent) {
        ((primary as LayoutEnvironment).events as EventFlow).emit(event)
    }

    /**
     * Checks membership under the shared monitor.
     */
    fun contains(id: WorkKey): Boolean {
        return synchronized(secondary!!) {
            (primary as TokenRegistry).tokens.containsKey(id)
        }
    }

    /**
     * Sets the parameter named by secondary on the stored builder and returns that same builder,
     * so every call mutates one shared object.
     */
    override fun transform(value: ParamValue): RequestBuilder {
        val builder = primary as RequestBuilder
        builder.setParam(secondary as String, value)
        return builder
    }

    override fun setDrawListener(listener: DrawListener) {
        (primary as ControlButton).setDrawListener(listener)
    }

    /**
     * A remote error yields null instead of an exception; the other delegate getters follow the
     * same rule.
     */
    override fun getAvailableAssetNames(): List<String>? {
        try {
            return (primary as CustomFormatAdDelegate).getAssetNames()
        } catch (e: RemoteException) {
            AdsLog.error("", e)
            return null
        }
    }

    override fun getCustomFormatId(): String? {
        try {
            return (primary as CustomFormatAdDelegate).getFormatId()
        } catch (e: RemoteException) {
            AdsLog.error("", e)
            return null
        }
    }

    /**
     * Creates the handle at most once and only when the delegate reports open measurement; later
     * calls return the stored handle.
     */
    override fun getDisplayOpenMeasurement(): OpenMeasurementSession? {
        try {
            if ((secondary as OpenMeasurementHandle?) == null) {
                val delegate = primary as CustomFormatAdDelegate
                if (delegate.hasOpenMeasurement()) {
                    val handle = OpenMeasurementHandle(26.toByte())
                    try {
                        delegate.startOpenMeasurement()
                    } catch (e: RemoteException) {
                        AdsLog.error("", e)
                    }
                    // The handle is stored even if starting measurement failed, so the start is
                    // not retried.
                    secondary = handle
                }
            }
        } catch (e: RemoteException) {
            AdsLog.error("", e)
        }
        return secondary as OpenMeasurementHandle?
    }

    /**
     * Wraps a non-null image asset; a missing asset or a remote error gives null.
     */
    override fun getImage(assetName: String): AdImage? {
        try {
            val image = (primary as CustomFormatAdDelegate).getImageAsset(assetName)
            if (image != null) {
                return ImageAssetWrapper(image)
            }
        } catch (e: RemoteException) {
            AdsLog.error("", e)
        }
        return null
    }

    /**
     * Wraps the media delegate only when one exists.
     */
    override fun getMediaContent(): AdMediaContent? {
        try {
            val delegate = primary as CustomFormatAdDelegate
            if (delegate.getMediaContentDelegate() != null) {
                return MediaContentWrapper(delegate.getMediaContentDelegate(), delegate)
            }
        } catch (e: RemoteException) {
            AdsLog.error("", e)
        }
        return null
    }

    override fun getText(assetName: String): CharSequence? {
        try {
            return (primary as CustomFormatAdDelegate).getTextAsset(assetName)
        } catch (e: RemoteException) {
            AdsLog.error("", e)
            return null
        }
    }

    /**
     * Runs the fetch on a background executor and blocks on its result, so a failed fetch surfaces
     * as an exception from get.
     */
    override fun then(obj: Any?): Task<*> {
        val controller = secondary as SettingsController
        val json = ((primary as SettingsTaskContext).backgroundExecutors as ExecutorHolder).executorService
            .submit(SettingsFetchTask(5.toByte(), this)).get() as JSONObject?
        if (json != null) {
            val settings = (controller.parser as SettingsParser).parse(json)
            val cacheFile = controller.cacheFile as SettingsCacheFile
            val expiresAt = settings.expiresAtMillis
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            var writer: FileWriter? = null
            try {
                // The expiry is written into the JSON before saving, so the cached file carries
                // it.
                json.put("expires_at", expiresAt)
                writer = FileWriter(cacheFile.file)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // The writer is closed even if writing failed; a write failure is only logged and
                // does not stop publishing.
                IoUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings("Loaded settings: ", json)
            val identifier = (controller.installIdentity as InstallIdentity).instanceIdentifier
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", identifier)
            // The editor applies asynchronously; afterwards the settings are stored in settingsRef
            // before the pending task is completed, so anyone woken by it finds settingsRef
            // already set.
            editor.apply()
            (controller.settingsRef as AtomicReference<Any?>).set(settings)
            ((controller.taskRef as AtomicReference<*>).get() as CompletionSource).setResult(settings)
        }
        return Tasks.d(null)
    }

    /**
     * Saves through the same lock as the other schedule calls.
     */
    suspend fun storeSchedules(schedules: List<*>) {
        (secondary as OperationLock).withLock(StoreSaveTask(this, schedules, null, 0.toByte()))
    }

    /**
     * Prefers the star projection of the option's default type; if there is none, or it cannot be
     * projected, returns the lazily built error type.
     */
    fun defaultType(options: EraseOptions): FlatType {
        val fallback = options.defaultType
        if (fallback != null) {
            val projected = TypeHelpers.starProjectedType(fallback)
            if (projected != null) {
                return projected
            }
        }
        return (primary as LazyHolder).getValue() as ErrorTypeStub
    }

    /**
     * Ignores the load details and posts a message carrying the pending id; a missing id is sent
     * as null.
     */
    override fun onPageLoaded(url: String?, code: Int, description: String?, flag: Boolean) {
        val bridge = primary as ValidatorWebBridge
        val pending = secondary as Map<*, *>
        val map = HashMap<String, String?>()
        map["messageType"] = "validatorHtmlLoaded"
        map["id"] = pending["id"] as String?
        bridge.messenger.postMessage(map)
    }

    /**
     * Results are cached per parameter and options pair by the memoized function.
     */
    fun erasedUpperBound(param: TypeParam, options: EraseOptions): TypeRef {
        return (secondary as MemoizedFunction).invoke(ErasureKey(param, options)) as TypeRef
    }

    suspend fun getSchedule(id: String): Any? {
        return (secondary as OperationLock).withLock(StoreGetTask(this, id, null, 1.toByte()))
    }

    suspend fun getSchedules(): Any? {
        return (secondary as OperationLock).withLock(StoreListTask(this, null, 11.toByte()))
    }

    /**
     * A zero identifier means no string of that name exists in the package, so null is returned
     * instead of throwing.
     */
    fun getString(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Removes the stored source from the pending set once its task completes, whatever the result.
     */
    override fun onComplete(task: Task<*>) {
        (secondary as TaskSourceRegistry).pendingSources.remove(primary as CompletionSource)
    }

    /**
     * A dead remote object while fetching the service is reported as a failure instead of being
     * thrown.
     */
    override fun onConnected(bundle: Bundle?) {
        try {
            (primary as ServiceRequest).onServiceReady(
                ((secondary as ClientHolder).client as RemoteClient).getService() as RemoteServiceInterface
            )
        } catch (e: DeadObjectException) {
            (primary as ServiceRequest).onFailure(e)
        }
    }

    /**
     * Fails the request while holding the connection lock.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        synchronized((secondary as ConnectionState).lock) {
            (primary as FailureSink).fail(RuntimeException("Connection failed."))
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        // 23 is the length of the prefix onConnectionSuspended: plus space, so the builder is
        // sized exactly; cause 3 gives capacity 24.
        val capacity = cause.toString().length + 23
        val message = Strings.concatInt(cause, "onConnectionSuspended: ", StringBuilder(capacity))
        val e = RuntimeException(message)
        (primary as ServiceRequest).onFailure(e)
    }

    override fun onLoadFailed(error: LoadError) {
        try {
            val canonicalName: String? = (secondary as MediationAdapter).javaClass.canonicalName
            val code = error.code
            val message: String? = error.message
            val domain: String? = error.domain
            // 41, 17 and 16 are the lengths of the three fixed text pieces, so the builder is
            // sized exactly for the message.
            val capacity = canonicalName.toString().length + 41 + code.toString().length + 17 +
                message.toString().length + 16 + domain.toString().length
            AdsLog.message(
                StringBuilder(capacity).append(canonicalName).append("failed to load mediation ad: ErrorCode = ")
                    .append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain)
                    .toString()
            )
            // The listener is told three times, first with the error info, then with code and
            // message, then with the code alone.
            val listener = primary as MediationListenerProxy
            listener.onFailed(error.toErrorInfo())
            listener.onFailedWithMessage(code, message)
            listener.onFailedWithCode(code)
        } catch (e: RemoteException) {
            AdsLog.error("", e)
        }
    }

    /**
     * 0 and 8 are the visible and gone view states; a hidden button takes no layout space.
     */
    override fun setVisible(visible: Boolean) {
        (primary as ControlButton).visibility = if (visible) 0 else 8
    }

    override fun performClick(assetName: String) {
        try {
            (primary as CustomFormatAdDelegate).performAssetClick(assetName)
        } catch (e: RemoteException) {
            AdsLog.error("", e)
        }
    }

    /**
     * Ordinal 0 submits and 1 validates.
     */
    suspend fun handleFormAction(action: FormAction) {
        when (action.behavior.ordinal) {
            0 -> emitEvent(FormSubmitEvent)
            1 -> emitEvent(FormValidateEvent)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Launches the action on the environment's coroutine scope without waiting for it.
     */
    fun runCustomAction(action: CustomAction) {
        CoroutineLaunch.launch(
            (primary as LayoutEnvironment).scope as CoroutineScopeHandle,
            null,
            null,
            CustomActionTask(action, this, null, 23.toByte()),
            3
        )
    }

    override fun recordImpression() {
        try {
            (primary as CustomFormatAdDelegate).recordAdImpression()
        } catch (e: RemoteException) {
            AdsLog.error("", e)
        }
    }

    /**
     * Next wraps according to wrapBehavior: ordinal 0 none, 1 dismiss, 2 go to first; behavior
     * ordinal 1 goes to the previous page.
     */
    suspend fun handlePagerAction(action: PagerAction) {
        when (action.behavior.ordinal) {
            0 -> when (action.wrapBehavior.ordinal) {
                0 -> emitEvent(PagerNextEvent(PagerBehavior.NONE))
                1 -> emitEvent(PagerNextEvent(PagerBehavior.DISMISS))
                2 -> emitEvent(PagerNextEvent(PagerBehavior.FIRST))
                else -> throw NoWhenBranchMatchedException()
            }
            1 -> emitEvent(PagerPreviousEvent)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Changes nothing when the state already matches; a disabled button is drawn at 0.38 alpha.
     */
    override fun setEnabled(enabled: Boolean) {
        val button = primary as ControlButton
        if (ControlButton.innerView(button).isEnabled != enabled) {
            ControlButton.innerView(button).isEnabled = enabled
            button.alpha = if (enabled) 1.0f else 0.38f
        }
    }

    /**
     * Removes flag from holder's record and returns the matching info: flag 4 gives preInfo and
     * flag 8 gives postInfo; no record or an unset flag gives null.
     */
    fun popFromLayoutStep(holder: androidx.recyclerview.widget.i, flag: Int): HolderInfo? {
        val map = primary as HolderInfoMap
        val index = map.indexOfKey(holder)
        if (index >= 0) {
            val record = map.valueAt(index) as InfoRecord?
            if (record != null) {
                val flags = record.flags
                if ((flags and flag) != 0) {
                    val remaining = flags and flag.inv()
                    record.flags = remaining
                    val info: HolderInfo?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        if (flag != 8) {
                            ArgumentChecks.fail("Must provide flag PRE or POST")
                            return null
                        }
                        info = record.postInfo
                    }
                    // The record is dropped once neither 4 nor 8 remains. Flags 12 popped with 4
                    // leave 8 and keep it; popping 8 then leaves 0 and releases it. Flags 5 popped
                    // with 4 leave 1, which also releases it.
                    if ((remaining and 0xc) == 0) {
                        map.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        InfoRecord.pool.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Returns an item to this thread's pool; once the pool holds 12 items extra ones are simply
     * dropped.
     */
    fun release(item: Any?) {
        val local = primary as PooledThreadLocal
        var deque = (local.get() as SoftReference<*>).get() as ArrayDeque<Any?>?
        if (deque == null) {
            deque = ArrayDeque()
            local.set(SoftReference(deque))
        }
        if (deque.size < 12) {
            deque.push(item)
        }
    }

    /**
     * Looks up the token under the shared monitor.
     */
    fun tokenFor(id: WorkKey): WorkToken? {
        return synchronized(secondary!!) {
            (primary as TokenRegistry).tokenFor(id)
        }
    }

    /**
     * Clears only bit 1, leaving the pre and post bits; flags 13 become 12. A holder without a
     * record is ignored.
     */
    fun clearDisappearedFlag(holder: androidx.recyclerview.widget.i) {
        val record = (primary as HolderInfoMap).get(holder) as InfoRecord? ?: return
        record.flags = record.flags and 1.inv()
    }

    /**
     * Forwards only when a listener was given.
     */
    override fun recordMetric(s: String, l: Long, l1: Long, l2: Long) {
        val listener = primary as RequestEventListener?
        listener?.recordMetric(s, l, l1, l2)
    }

    /**
     * Kind 24 only signals completion. Other kinds post the tracker task to the UI executor and
     * then call the callback directly, so the callback may run before that task.
     */
    override fun onError(e: Throwable) {
        when (kind.toInt()) {
            24 -> (secondary as CompletionNotifier).notifyDone()
            else -> {
                val tracker = secondary as AdLoadTracker
                AdExecutors.uiExecutor.execute(RunnableTask(18.toByte(), tracker))
                (primary as LoadCallback).onError(e)
            }
        }
    }

    /**
     * Same split as onError: kind 24 passes the value on; other kinds post the tracker task, then
     * hand the result to the callback.
     */
    override fun onNext(obj: Any?) {
        when (kind.toInt()) {
            24 -> (primary as ValueReceiver).receive(obj)
            else -> {
                val tracker = secondary as AdLoadTracker
                val result = obj as AdResult
                AdExecutors.uiExecutor.execute(RunnableTask(18.toByte(), tracker))
                (primary as LoadCallback).onNext(result)
            }
        }
    }

    /**
     * Code 2001 logs a warning with the local sequence number and asks the channel for a new
     * sequence before the event is forwarded unchanged.
     */
    override fun onEventLogged(s: String, l: Long, i1: Int, o: Any?, l1: Long, l2: Long) {
        val listener = primary as RequestEventListener?
        if (listener != null) {
            var code = i1
            if (code == 2001) {
                val os = arrayOfNulls<Any?>(1)
                val tracker = secondary as QueueRequestTracker
                os[0] = tracker.localSequenceNumber
                val logger = tracker.logger
                Log.w(
                    logger.tag,
                    logger.format(
                        "Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d",
                        os
                    )
                )
                tracker.mediaChannel.requestSequenceRefresh()
                code = 2001
            }
            listener.onEventLogged(s, l, code, o, l1, l2)
        }
    }

    companion object {
        /**
         * Inflates the layout into view and needs both lists to exist; kind 10 stores the first
         * list in primary and the second in secondary.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, view: VeilRecyclerFrameView): MultiTypeHolder2? {
            inflater.inflate(2131558687, view)
            // id tracks the list being looked up, so the error names the first one missing.
            var id = 2131362917
            val firstList = CommonFunctions.findChildViewById(view, 2131362917) as RecyclerView?
            if (firstList != null) {
                id = 2131362918
                val secondList = CommonFunctions.findChildViewById(view, 2131362918) as RecyclerView?
                if (secondList != null) {
                    return MultiTypeHolder2(view, firstList, secondList, 10.toByte())
                }
            }
            ExceptionHelpers.nullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
            return null
        }

        /**
         * Same as the four-argument form with no extra value.
         */
        @JvmStatic
        suspend fun applyActions(holder: MultiTypeHolder2, actions: List<*>?, handler: suspend (Any) -> Any?) {
            return applyActions(holder, actions, null, handler)
        }

        @JvmStatic
        suspend fun applyActions(
            holder: MultiTypeHolder2,
            actions: List<*>?,
            extra: Any?,
            handler: suspend (Any) -> Any?
        ) {
            // A null or empty list does nothing.
            if (actions == null || actions.isEmpty()) {
                return
            }
            for (item in actions) {
                val action = item as UiAction
                // Dispatch actions go to the holder's dispatcher, event-like actions to handler,
                // and media and mute actions map ordinals 0, 1, 2 to set, unset and toggle
                // commands; any other type throws.
                when (action) {
                    is DispatchAction ->
                        (holder.secondary as ActionDispatcher).dispatch(CollectionHelpers.listOfElement(action.payload), extra)
                    is LinkAction -> handler(LinkEvent(action.value))
                    is MessageAction -> handler(MessageEvent(action.value))
                    is PayloadAction -> handler(PayloadEvent(action.value))
                    is ValueAction -> handler(ValueEvent(action.value))
                    is PagerAction -> holder.handlePagerAction(action)
                    is FormAction -> holder.handleFormAction(action)
                    is CustomAction -> holder.runCustomAction(action)
                    is MediaAction -> when (action.mode.ordinal) {
                        0 -> holder.updateState(MediaPlay)
                        1 -> holder.updateState(MediaPause)
                        2 -> holder.updateState(MediaTogglePlay)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    is MuteAction -> when (action.mode.ordinal) {
                        0 -> holder.updateState(MediaMute)
                        1 -> holder.updateState(MediaUnmute)
                        2 -> holder.updateState(MediaToggleMute)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
