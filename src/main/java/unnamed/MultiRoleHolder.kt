/*
 * Holds two untyped slots, field1 and field2, whose meaning is chosen by the byte role code fixed
 * in each constructor; every method casts the slots to the types its role stores. One role is a
 * grouped linked map: a head sentinel in field1 and a key-to-entry HashMap in field2, which
 * get(key), put, removeLast and toString keep in step. Another role pairs a SubcompositionState
 * with a slot id, which nodeState resolves for apply, isComplete, resume and cancel. Other roles
 * carry an HTTP request with its continuation, parsed JSON values, or providers for components.
 * Each method only works on a holder built with the constructor of its role.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.os.RemoteException
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import de.calteto.android.appbase.ui.views.SafeNestedScrollView
import io.ktor.client.engine.okhttp.StreamAdapterIOException
import io.ktor.client.plugins.ConnectTimeoutException
import io.ktor.client.plugins.SocketTimeoutException
import io.ktor.client.request.HttpRequestData
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KClass

/**
 * Holds two values whose meaning depends on [type]; each constructor sets up one role and
 * the interface methods act on the values of that role.
 */
class MultiRoleHolder :
        SlotPrecomposition,
        EventTrigger,
        DismissHandler,
        CancelHandle,
        HttpCallback,
        ValueSupplier,
        InstanceProvider {

    /**
     * Role code, fixed at construction; cancel, get() and toString branch on it to pick how the
     * slots are read.
     */
    @JvmField
    val type: Byte

    /**
     * Contents depend on the role: for example a head sentinel, a SubcompositionState, an
     * EventHub, a Handler or an HttpRequestData.
     */
    @JvmField
    var field1: Any? = null

    /**
     * Second value of the role, such as the key-to-entry map, a slot id, a continuation or a
     * parsed JSON field.
     */
    @JvmField
    var field2: Any? = null

    constructor(type: Byte) {
        this.type = type
        when (type.toInt()) {
            // Role 15 stores nothing; both slots stay null.
            15 -> {
            }
            // Role 26 gets two separate state flows, both starting from the same
            // EmptyValue.INSTANCE.
            26 -> {
                val empty = EmptyValue.INSTANCE
                field1 = StateFlows.mutableStateFlow(empty)
                field2 = StateFlows.mutableStateFlow(empty)
            }
            else -> {
                // head of the grouped linked map and the lookup from key to entry
                field1 = LinkedEntry(null)
                field2 = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * field2 is left null for this role.
     */
    constructor(uri: Uri) {
        type = 14
        field1 = uri
    }

    /**
     * Only container and value are kept; group is not stored.
     */
    constructor(group: ViewGroup, container: ViewGroup, value: Any?, type: Byte) {
        this.type = type
        field1 = container
        field2 = value
    }

    /**
     * Role 12 reads an optional "disabled" flag and "appearance" map, role 25 reads the required
     * "selected" and "unselected" maps, and every other code reads "color" and "corner_radius".
     */
    constructor(json: JsonMap, type: Byte) {
        this.type = type
        when (type.toInt()) {
            12 -> {
                // A missing key gives a null flag; a present one goes through getBoolean(false),
                // so {"disabled": "yes"} becomes false.
                val value = json.get("disabled")
                val disabled: Boolean?
                if (value == null) {
                    disabled = null
                } else {
                    val expected: KClass<*> = Boolean::class
                    if (expected == String::class) {
                        disabled = value.optString() as Boolean?
                    } else if (expected == CharSequence::class) {
                        disabled = value.optString() as Boolean?
                    } else if (expected == Boolean::class) {
                        disabled = value.getBoolean(false)
                    } else if (expected == Long::class) {
                        disabled = value.getLong(0L) as Boolean?
                    } else if (expected == ULong::class) {
                        disabled = value.getLong(0L).toULong() as Boolean?
                    } else if (expected == Double::class) {
                        disabled = value.getDouble(0.0) as Boolean?
                    } else if (expected == Float::class) {
                        disabled = value.getFloat(0.0f) as Boolean?
                    } else if (expected == Integer::class) {
                        disabled = value.getInt(0) as Boolean?
                    } else if (expected == Int::class) {
                        disabled = value.getInt(0) as Boolean?
                    } else if (expected == UInt::class) {
                        disabled = value.getInt(0).toUInt() as Boolean?
                    } else if (expected == JsonList::class) {
                        disabled = value.optList() as Boolean?
                    } else if (expected == JsonMap::class) {
                        disabled = value.optMap() as Boolean?
                    } else {
                        if (expected != JsonValue::class) {
                            throw JsonException("Invalid type 'Boolean' for field 'disabled'")
                        }
                        disabled = value.toJsonValue() as Boolean?
                    }
                }
                field1 = disabled
                // The appearance map is wrapped as a JsonModel with code 12; without it field2 is
                // null.
                val appearance = JsonMapExtensions.optionalMap(json, "appearance")
                field2 = if (appearance != null) JsonModel(appearance, 12.toByte()) else null
            }
            25 -> {
                // A missing key throws JsonException; a present value goes through optMap, so
                // "selected": 5 gives an empty map instead of an error.
                val value = json.get("selected")
                if (value == null) {
                    throw JsonException("Missing required field: 'selected'")
                }
                val expected: KClass<*> = JsonMap::class
                val selected: JsonMap
                if (expected == String::class) {
                    selected = value.optString() as JsonMap
                } else if (expected == CharSequence::class) {
                    selected = value.optString() as JsonMap
                } else if (expected == Boolean::class) {
                    selected = value.getBoolean(false) as JsonMap
                } else if (expected == Long::class) {
                    selected = value.getLong(0L) as JsonMap
                } else if (expected == ULong::class) {
                    selected = value.getLong(0L).toULong() as JsonMap
                } else if (expected == Double::class) {
                    selected = value.getDouble(0.0) as JsonMap
                } else if (expected == Float::class) {
                    selected = value.getFloat(0.0f) as JsonMap
                } else if (expected == Integer::class) {
                    selected = value.getInt(0) as JsonMap
                } else if (expected == UInt::class) {
                    selected = value.getInt(0).toUInt() as JsonMap
                } else if (expected == JsonList::class) {
                    selected = value.optList() as JsonMap
                } else if (expected == JsonMap::class) {
                    selected = value.optMap() as JsonMap
                } else {
                    if (expected != JsonValue::class) {
                        throw JsonException(
                                "Invalid type '" + JsonMap::class.java.simpleName + "' for field 'selected'"
                        )
                    }
                    selected = value.toJsonValue() as JsonMap
                }
                // Both states are wrapped as JsonModel with the same code 24.
                field1 = JsonModel(selected, 24.toByte())
                val unselectedValue = json.get("unselected")
                // Checked separately, so a holder is built only when both keys exist.
                if (unselectedValue == null) {
                    throw JsonException("Missing required field: 'unselected'")
                }
                val unselectedExpected: KClass<*> = JsonMap::class
                val unselected: JsonMap
                if (unselectedExpected == String::class) {
                    unselected = unselectedValue.optString() as JsonMap
                } else if (unselectedExpected == CharSequence::class) {
                    unselected = unselectedValue.optString() as JsonMap
                } else if (unselectedExpected == Boolean::class) {
                    unselected = unselectedValue.getBoolean(false) as JsonMap
                } else if (unselectedExpected == Long::class) {
                    unselected = unselectedValue.getLong(0L) as JsonMap
                } else if (unselectedExpected == ULong::class) {
                    unselected = unselectedValue.getLong(0L).toULong() as JsonMap
                } else if (unselectedExpected == Double::class) {
                    unselected = unselectedValue.getDouble(0.0) as JsonMap
                } else if (unselectedExpected == Float::class) {
                    unselected = unselectedValue.getFloat(0.0f) as JsonMap
                } else if (unselectedExpected == Integer::class) {
                    unselected = unselectedValue.getInt(0) as JsonMap
                } else if (unselectedExpected == UInt::class) {
                    unselected = unselectedValue.getInt(0).toUInt() as JsonMap
                } else if (unselectedExpected == JsonList::class) {
                    unselected = unselectedValue.optList() as JsonMap
                } else if (unselectedExpected == JsonMap::class) {
                    unselected = unselectedValue.optMap() as JsonMap
                } else {
                    if (unselectedExpected != JsonValue::class) {
                        throw JsonException(
                                "Invalid type '" + JsonMap::class.java.simpleName + "' for field 'unselected'"
                        )
                    }
                    unselected = unselectedValue.toJsonValue() as JsonMap
                }
                field2 = JsonModel(unselected, 24.toByte())
            }
            else -> {
                // Color is null when absent, otherwise whatever JsonColors.parse returns for the
                // raw value.
                val colorValue = json.get("color")
                field1 = if (colorValue == null) null else JsonColors.parse(colorValue)
                // A missing radius stays null; a present one is read with getFloat(0.0f), so
                // "corner_radius": 8 gives 8.0f and a non-number gives 0.0f.
                val radiusValue = json.get("corner_radius")
                val radius: Float?
                if (radiusValue == null) {
                    radius = null
                } else {
                    val expected: KClass<*> = Float::class
                    if (expected == String::class) {
                        radius = radiusValue.optString() as Float
                    } else if (expected == CharSequence::class) {
                        radius = radiusValue.optString() as Float
                    } else if (expected == Boolean::class) {
                        radius = radiusValue.getBoolean(false) as Float
                    } else if (expected == Long::class) {
                        radius = radiusValue.getLong(0L) as Float
                    } else if (expected == ULong::class) {
                        radius = radiusValue.getLong(0L).toULong() as Float
                    } else if (expected == Double::class) {
                        radius = radiusValue.getDouble(0.0) as Float
                    } else if (expected == Float::class) {
                        radius = radiusValue.getFloat(0.0f)
                    } else if (expected == Integer::class) {
                        radius = radiusValue.getInt(0) as Float
                    } else if (expected == Int::class) {
                        radius = radiusValue.getInt(0) as Float
                    } else if (expected == UInt::class) {
                        radius = radiusValue.getInt(0).toUInt() as Float
                    } else if (expected == JsonList::class) {
                        radius = radiusValue.optList() as Float
                    } else if (expected == JsonMap::class) {
                        radius = radiusValue.optMap() as Float
                    } else {
                        if (expected != JsonValue::class) {
                            throw JsonException("Invalid type 'Float' for field 'corner_radius'")
                        }
                        radius = radiusValue.toJsonValue() as Float
                    }
                }
                field2 = radius
            }
        }
    }

    /**
     * defaults is not stored; createSession later uses the context and hub kept here.
     */
    constructor(context: RequestContext, hub: EventHub, defaults: DisplayDefaults) {
        type = 6
        field1 = context
        field2 = hub
    }

    constructor(first: Any?, second: Any?, type: Byte) {
        this.type = type
        field1 = first
        field2 = second
    }

    /**
     * field1 is assigned before this is handed to MultiRoleFunction, so the map is already in
     * place when that function holds the holder.
     */
    constructor(values: Map<*, *>) {
        type = 21
        field1 = values
        field2 = LockedStorage("Java nullability annotation states").memoize(MultiRoleFunction(22.toByte(), this))
    }

    constructor(scope: TaskScope) {
        type = 9
        // The queue in field1 is what enqueue sends into, and field2 shares that same queue as a
        // flow in scope.
        val queue = QueueFactory.create(Int.MAX_VALUE, 6, null)
        field1 = queue
        field2 = FlowSharing.share(QueueFlows.asFlow(queue), scope, SharingMode.DEFAULT, 0)
    }

    constructor(node: TreeNode, content: NodeContent) {
        type = 7
        field1 = node
        // currentContent reads field2 back as an ObservableValue.
        field2 = androidx.compose.runtime.e.e(content)
    }

    /**
     * onDismiss uses field2 and onTrigger posts to the hub in field1.
     */
    constructor(dismissible: Dismissible, hub: EventHub) {
        type = 24
        field2 = dismissible
        field1 = hub
    }

    constructor(loader: ValueLoader) {
        type = 27
        // Wrapped with Collections.synchronizedMap so single calls on the map are synchronized.
        field2 = Collections.synchronizedMap(HashMap<Any?, Any?>())
        field1 = loader
    }

    constructor(action: CancelAction) {
        type = 23
        field1 = action
        // cancel reads this state to decide whether to invoke the action in field1.
        field2 = AtomicState(0)
    }

    constructor(group: ItemGroup, indices: IntArray) {
        type = 20
        field1 = ItemGroups.toList(group)
        field2 = indices
    }

    constructor(controller: MediaControllerBase, looper: Looper) {
        type = 13
        // field2 is set before the Handler is built, so the callback adapter that holds this can
        // already reach the controller.
        field2 = controller
        field1 = Handler(looper, HandlerCallbackAdapter(2.toByte(), this))
    }

    /**
     * onResponse and onFailure resume this continuation; the request is used to build timeout
     * exceptions.
     */
    constructor(request: HttpRequestData, continuation: ResumableContinuation) {
        type = 22
        field1 = request
        field2 = continuation
    }

    constructor(config: EngineConfig) {
        type = 17
        val wrapper = EngineWrapper(config)
        field2 = ValueCell(0.toByte())
        field1 = wrapper
    }

    override fun onTrigger() {
        (field1 as EventHub).post(Unit)
    }

    /**
     * Applies the slot's node state first when one exists, then returns the handle the state gives
     * for the slot id in field2.
     */
    override fun apply(): PrecomposedSlot {
        val state = field1 as SubcompositionState
        val nodeState = nodeState()
        if (nodeState != null) {
            state.applyNodeState(nodeState, false)
        }
        return state.handleFor(field2)
    }

    override fun onDismiss() {
        Dismissible.dismiss(field2 as Dismissible)
    }

    /**
     * Reports done when the slot has no node, no node state or no pending composition.
     */
    override fun isComplete(): Boolean {
        val nodeState = nodeState()
        if (nodeState != null) {
            val pending = nodeState.pending
            if (pending != null) {
                return pending.isComplete()
            }
        }
        return true
    }

    override fun cancel() {
        when (type.toInt()) {
            // Role 10 disposes the slot only while its node still has a pending composition.
            10 -> {
                val nodeState = nodeState()
                if ((if (nodeState != null) nodeState.pending else null) != null) {
                    (field1 as SubcompositionState).disposeSlot(field2)
                }
            }
            else -> {
                if (!(field2 as AtomicState).compareAndSet(1, 1)) {
                    (field1 as CancelAction).invoke()
                }
            }
        }
    }

    /**
     * Returns true right away when nothing is pending or it is already complete; otherwise returns
     * what the pending composition's resume reports.
     */
    override fun resume(shouldPause: PauseCheck): Boolean {
        val nodeState = nodeState()
        var observer: ReadObserver? = null
        val pending: PendingComposition? = if (nodeState != null) nodeState.pending else null
        if (pending != null && !pending.isComplete()) {
            val snapshot = Snapshots.current()
            if (snapshot != null) {
                observer = snapshot.readObserver()
            }
            // resume without recording reads, then restore the previous snapshot state
            val previous = Snapshots.makeCurrentNonObservable(snapshot)
            val resumed: Boolean
            try {
                resumed = pending.resume(shouldPause)
            } finally {
                Snapshots.restoreNonObservable(snapshot, previous, observer)
            }
            return resumed
        }
        return true
    }

    /**
     * Suspends until the queue in field1 accepts the event.
     */
    suspend fun enqueue(event: QueuedEvent) {
        (field1 as EventQueue).send(event)
    }

    fun flushCommandQueue() {
        val controller = field2 as MediaControllerBase
        val session: IInterface? = controller.session
        // With no session or a dead binder the call is skipped without any message.
        if (session != null && session.asBinder().isBinderAlive) {
            try {
                controller.session.flushCommandQueue(controller.controllerStub)
                return
            } catch (e: RemoteException) {
                Logs.warn(e, "MCImplBase", "Error in sending flushCommandQueue")
                return
            }
        }
    }

    /** Moves the entry of [key] to the front and takes its most recently added value. */
    fun get(key: PoolKey): Any? {
        val entries = field2 as HashMap<PoolKey, LinkedEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entries[key] = entry
        } else {
            // When an entry already exists, the stored entry keeps its own key and offer() is
            // called on the passed key.
            key.offer()
        }
        // Unlinks the entry from its neighbours before relinking, so it never sits in the list
        // twice.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        val head = field1 as LinkedEntry
        // Relinks the entry right after head; head.next is the most recently requested key and
        // head.prev the least.
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size: Int
        if (values != null) {
            size = values.size
        } else {
            size = 0
        }
        // Takes the last value added, so values [a, b] return b and leave [a]; an entry with no
        // values returns null but stays in the list.
        if (size > 0) {
            val current = entry.values
            size--
            return current.removeAt(size)
        }
        return null
    }

    override fun get(): Any {
        when (type.toInt()) {
            // Role 16 builds a ConfiguredComponent; every other role builds a DependentComponent.
            // Each call creates a new instance.
            16 -> {
                val context = (field1 as ApplicationContextHolder).context as Context
                val config = (field2 as ValueProvider).get()
                return ConfiguredComponent(context, config as ConfigValues)
            }
            else -> {
                val context = (field1 as AppContextModule).context as Context
                val dependency = (field2 as InstanceProvider).get() as ComponentDependency
                return DependentComponent(context, dependency)
            }
        }
    }

    fun currentContent(): NodeContent {
        return (field2 as ObservableValue).value as NodeContent
    }

    /**
     * Looks up the node for the slot id in field2, then that node's state; null when the slot has
     * no node.
     */
    fun nodeState(): NodeState? {
        val state = field1 as SubcompositionState
        val node = state.slotIdToNode.get(field2) as TreeNode?
        if (node != null) {
            return state.nodeToState.get(node) as NodeState?
        }
        return null
    }

    /** Checks [permission] for the calling package when no pid is known, otherwise for its pid and uid. */
    fun hasPermission(caller: RemoteCaller, permission: String): Boolean {
        val pid = caller.pid
        val context = field1 as Context
        // A negative pid, such as -1, checks through the package manager by package name;
        // otherwise the pid and uid are checked. A result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (if (pid < 0) {
                    context.packageManager.checkPermission(permission, caller.packageName) == 0
                } else {
                    context.checkPermission(permission, pid, caller.uid) == 0
                }
        ) {
            return true
        }
        return false
    }

    suspend fun createSession(request: ContentRequest, target: ContentTarget): ContentSession {
        val policy: RenderPolicy
        // Embedded placements get an EmbeddedRenderPolicy with DisplayDefaults.DEFAULT; all others
        // share StandaloneRenderPolicy.INSTANCE.
        if (request.placement.isEmbedded()) {
            policy = EmbeddedRenderPolicy(DisplayDefaults.DEFAULT)
        } else {
            policy = StandaloneRenderPolicy.INSTANCE
        }
        val context = field1 as RequestContext
        val hub = field2 as EventHub
        // The hub resolves the target id before the session is built, so the session gets the
        // resolved value along with the hub.
        val resolved = hub.resolve(target.id)
        return ContentSession(target, request, context, hub, policy, resolved)
    }

    /** Adds [value] to the entry of [key], appending a new entry at the end of the list if needed. */
    fun put(key: PoolKey, value: Any?) {
        val entries = field2 as HashMap<PoolKey, LinkedEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            val head = field1 as LinkedEntry
            // Splices the entry between the old tail and head: with head, A, head and a new key B,
            // the list becomes head, A, B, head.
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            key.offer()
        }
        var values = entry.values
        if (values == null) {
            values = ArrayList<Any?>()
            entry.values = values
        }
        // Values are appended, so get(key) and removeLast hand them back last in, first out.
        values.add(value)
    }

    /** Takes a value from the least recently used entry, dropping entries that have run empty. */
    fun removeLast(): Any? {
        val head = field1 as LinkedEntry
        var last = head.prev
        while (true) {
            val isHead = last == head
            val key = last.key
            var value: Any? = null
            // Getting back to head means no entry holds a value, so null is returned.
            if (isHead) {
                return null
            }
            val values = last.values
            var size: Int
            if (values != null) {
                size = values.size
            } else {
                size = 0
            }
            if (size > 0) {
                val current = last.values
                size--
                value = current.removeAt(size)
            }
            if (value != null) {
                return value
            }
            // An entry that gave no value is unlinked, removed from the map, and its key is passed
            // to offer().
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            (field2 as HashMap<Any?, Any?>).remove(key)
            (key as PoolKey).offer()
            // last.prev still points at the old neighbour after unlinking, so the walk goes on
            // from there.
            last = last.prev
        }
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        // A canceled call does not resume the continuation here.
        if (!(call as RealHttpCall).canceled) {
            (field2 as ResumableContinuation).resumeWith(Result.success(response))
        }
    }

    override fun toString(): String {
        when (type.toInt()) {
            4 -> {
                // Prints each entry as key and value count, for example "GroupedLinkedMap( {k1:2},
                // {k2:0} )"; an empty map prints "GroupedLinkedMap(  )".
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = field1 as LinkedEntry
                var current = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                // Deletes the ", " left after the last entry.
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        var cause: Throwable = e
        val continuation = field2 as ResumableContinuation
        // A continuation that is already cancelled is left alone and the error is dropped.
        if (continuation.currentState() is CancelledState) {
            return
        }
        val request = field1 as HttpRequestData
        // Wrapped stream errors are unwrapped to their cause when one exists.
        if (e is StreamAdapterIOException) {
            val inner = e.cause
            if (inner != null) {
                cause = inner
            }
        } else if (e is java.net.SocketTimeoutException) {
            val message = e.message
            if (message != null && TextMatching.contains(message, "connect", true)) {
                cause = ConnectTimeoutException(request, e)
            } else {
                cause = SocketTimeoutException(request, e)
            }
        }
        continuation.resumeWith(Result.failure(cause))
    }
}
