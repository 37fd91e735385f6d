/*
 * Groups many unrelated roles in one class. Each constructor sets a type byte and stores a role
 * object in delegate. Most methods cast delegate to the one class their role needs, so calling a
 * method meant for another role fails the cast. The companion holds two process-wide instances,
 * each created lazily under its own lock; getInstance shares its monitor with
 * clearVendorScopedGpid. The module-header methods all share the MutableStateFlow that
 * initModuleHeader stores, so initModuleHeader must run before the update methods or configFlow.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import androidx.recyclerview.widget.RecyclerView
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.CodedOutputStream
import com.urbanairship.UALog
import com.urbanairship.push.PushMessage
import com.urbanairship.push.fcm.FcmPushProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Holder whose role is selected by [type]; [delegate] is the object used for that role.
 */
class MultiDelegate : ContentProgressProvider, Transcoder, RequestResolver, ComponentFactory, StreamRewinder,
    ValueProvider, StateListener, ModuleHeaderController, InAppEvent {

    companion object {
        @JvmField
        var instance: MultiDelegate? = null

        /**
         * Read and written only inside synchronized(lock), so the first caller creates the
         * instance and every later caller gets that same one.
         */
        @Volatile
        @JvmField
        var sessionManager: MultiDelegate? = null

        @JvmField
        val lock = Any()

        /**
         * Later calls ignore their context argument. The stored SessionManagerImpl keeps the
         * application context and its content resolver, not the context passed in.
         */
        @JvmStatic
        fun getSessionManager(context: Context): MultiDelegate {
            val manager: MultiDelegate
            synchronized(lock) {
                if (sessionManager == null) {
                    val applicationContext = context.applicationContext
                    // This constructor leaves delegate null, which is why the impl is assigned
                    // right after.
                    val created = MultiDelegate(1.toByte(), false)
                    val impl = SessionManagerImpl(15.toByte())
                    impl.context = applicationContext
                    impl.contentResolver = applicationContext.contentResolver
                    created.delegate = impl
                    sessionManager = created
                }
                manager = sessionManager!!
            }
            return manager
        }

        /**
         * Synchronizes on the class object, the same monitor clearVendorScopedGpid uses. After the
         * first call the context is ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): MultiDelegate {
            synchronized(MultiDelegate::class.java) {
                var current = instance
                if (current == null) {
                    current = MultiDelegate(context)
                    instance = current
                }
                return current
            }
        }
    }

    /**
     * Selects the role: getData and getEventType treat 16 as a form result and any other value as
     * a resolution.
     */
    @JvmField
    val type: Byte

    @JvmField
    var delegate: Any? = null

    /**
     * Values 10, 15 and 18 pick a main-looper handler, a FactorySettings or a HashMap. Any other
     * value stores an AudioAttributes.Builder, which buildAudioAttributes expects.
     */
    constructor(type: Byte) {
        this.type = type
        when (type.toInt()) {
            10 -> delegate = CategoryFormatter.createHandler(Looper.getMainLooper())
            15 -> delegate = FactorySettings(23.toByte())
            18 -> {
                delegate = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            else -> delegate = AudioAttributes.Builder()
        }
    }

    constructor(type: Byte, delegate: Any?) {
        this.type = type
        this.delegate = delegate
    }

    constructor(type: Byte, flag: Boolean) {
        this.type = type
    }

    /**
     * keepAliveDuration is in minutes and is stored in nanoseconds, so 5 becomes 300,000,000,000.
     * maxIdleConnections is narrowed to Byte, so 200 is stored as -56.
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long) {
        type = 9
        val timeUnit = TimeUnit.MINUTES
        val scheduler = TaskScheduler.DEFAULT
        val pool = PoolState()
        pool.maxIdleConnections = maxIdleConnections.toByte()
        pool.keepAliveNanos = timeUnit.toNanos(keepAliveDuration)
        pool.cleanupQueue = scheduler.newQueue()
        val name = "${NetUtil.clientName} ConnectionPool connection closer"
        pool.cleanupTask = CleanupTask(pool, name, 1.toByte())
        pool.connections = ConcurrentLinkedQueue<Any?>()
        // Fails with IllegalArgumentException for zero or negative durations after the pool is
        // built but before it is assigned to delegate.
        require(keepAliveDuration > 0L) { "keepAliveDuration <= 0: $keepAliveDuration" }
        delegate = pool
    }

    /**
     * Reuses the shared GpidStorage.instance or creates and publishes it, then initializes GPID
     * support. getInstance calls this while holding the class monitor.
     */
    constructor(context: Context) {
        type = 0
        var storage = GpidStorage.instance
        if (storage == null) {
            storage = GpidStorage(context)
            GpidStorage.instance = storage
        }
        delegate = storage
        GpidInitializer.initialize(context)
    }

    constructor(group: ViewGroup, delegate: Any?, type: Byte) {
        this.type = type
        this.delegate = delegate
    }

    /**
     * Marks at 5242880 bytes (5 MiB), so rewindAndGet can reset the stream to its start as long as
     * no more than that has been read.
     */
    constructor(stream: InputStream, pool: ByteArrayPool) {
        type = 17
        val buffered = RecyclableInputStream(stream, pool)
        delegate = buffered
        buffered.mark(5242880)
    }

    /**
     * Points output.wrapper back at this object, so schema.writeTo in writeGroup and writeMessage
     * writes nested fields through this same wrapper.
     */
    constructor(output: CodedOutput) {
        type = 8
        val charset = ProtoCharsets.UTF_8
        delegate = output
        output.wrapper = this
    }

    /**
     * Replaces delegate with a new flow that holds only the paddings. A non-null click is applied
     * afterwards through updateModuleHeaderClick, so it lands in that same flow.
     */
    override fun initModuleHeader(
        view: ComposeView,
        host: ComposeHost,
        click: ModuleHeaderClick?,
        startPadding: Int?,
        endPadding: Int?
    ) {
        DialogLog.log("initModuleHeader called with ComposeView")
        delegate = MutableStateFlow(ModuleHeaderConfig(null, null, null, null, startPadding, endPadding, null, null))
        UiUtils.setThemedContent(view, host) { ModuleHeader(this) }
        if (click != null) {
            updateModuleHeaderClick(click)
        }
    }

    /**
     * Returns the same stream after resetting it to the mark set in the constructor.
     */
    override fun rewindAndGet(): Any {
        val stream = delegate as RecyclableInputStream
        stream.reset()
        return stream
    }

    override fun cleanup() {
        (delegate as RecyclableInputStream).fixMarkLimit()
    }

    /**
     * Applies the update to both slots while holding the holder's lock. A FinalStateUpdate is also
     * stored as lastFinal inside that same lock.
     */
    override fun onStateChanged(update: StateUpdate) {
        val store = (delegate as StateOwner).store
        val holder = store.holder as StateHolder
        val finalUpdate = if (update is FinalStateUpdate) update else null
        val block: (StateSlot, StateSlot) -> Unit = { first, second -> update.applyTo(first, second) }
        synchronized(holder.lock) {
            if (finalUpdate != null) {
                holder.lastFinal = finalUpdate
            }
            block(holder.first as StateSlot, holder.second as StateSlot)
        }
    }

    fun buildAudioAttributes(): AudioAttributesImpl {
        return AudioAttributesImplApi21((delegate as AudioAttributes.Builder).build(), 0)
    }

    /**
     * Only connections with no calls are removed and marked noNewExchanges, under each
     * connection's own lock. Their sockets are closed after that lock is released, and busy
     * connections stay. Scheduled cleanup is cancelled only if the pool ends up empty.
     */
    fun evictAll() {
        val pool = delegate as PoolState
        val iterator = (pool.connections as ConcurrentLinkedQueue<*>).iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as PooledConnection
            var socket: Socket?
            synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.noNewExchanges = true
                    socket = connection.socket
                } else {
                    socket = null
                }
            }
            if (socket != null) {
                NetUtil.closeQuietly(socket)
            }
        }
        if ((pool.connections as ConcurrentLinkedQueue<*>).isEmpty()) {
            (pool.cleanupQueue as SchedulerQueue).cancelAll()
        }
    }

    /**
     * delegate must be the PushMessage. A timeout and any other exception are both logged and not
     * rethrown, so the caller never sees a failure.
     */
    suspend fun processPush(context: Context) {
        val builder = PushProcessorBuilder(context)
        builder.message = delegate as PushMessage
        val providerClass = FcmPushProvider::class.java.toString()
        builder.providerClass = providerClass
        val processor = builder.build()
        try {
            processor.process()
        } catch (e: TimeoutException) {
            UALog.e(e, "Application took too long to process push. App may get closed.")
        } catch (e: Exception) {
            UALog.e(e, "Failed to wait for notification")
        }
    }

    /**
     * A null resource gives null; otherwise it is wrapped lazily with the delegate's Resources.
     */
    override fun transcode(resource: ResourceHolder?, options: TranscodeOptions): ResourceHolder? {
        val resources = delegate as Resources
        if (resource == null) {
            return null
        }
        return LazyDrawableResource(resources, resource)
    }

    /**
     * Builds a new ContextComponent around the held context on every call.
     */
    override fun get(): Any {
        val context = (delegate as ValueHolder).value as Context
        return ContextComponent(context)
    }

    /**
     * -9223372036854775807 is written back once the timeout fires, so the timeout check runs only
     * while a real start time is stored. For example, with a start at 1000 ms, a 10000 ms timeout
     * and a current time of 11000 ms, 10000 >= 10000, so an IOException is reported. When no start
     * time is stored, a pending content position exists, the playback state is 2 and an ad is
     * awaited, the current time is recorded as the start. The progress update is returned in every
     * case.
     */
    override fun getContentProgress(): VideoProgressUpdate {
        val loader = delegate as AdLoaderState
        val update = loader.getContentVideoProgressUpdate()
        val configuration = loader.configuration
        if (loader.waitingForPreloadElapsedRealtimeMs != -9223372036854775807L) {
            if (SystemClock.elapsedRealtime() - loader.waitingForPreloadElapsedRealtimeMs >= configuration.adPreloadTimeoutMs) {
                loader.waitingForPreloadElapsedRealtimeMs = -9223372036854775807L
                loader.handleAdGroupLoadError(IOException("Ad preloading timed out"))
                loader.maybeNotifyPendingAdLoadError()
                return update
            }
        } else if (loader.pendingContentPositionMs != -9223372036854775807L) {
            val player = loader.player
            if (player != null && player.getPlaybackState() == 2 && loader.isWaitingForAdToLoad()) {
                loader.waitingForPreloadElapsedRealtimeMs = SystemClock.elapsedRealtime()
            }
        }
        return update
    }

    /**
     * Any type other than 16 casts delegate to ResolutionData and returns it as EventData.
     */
    override fun getData(): EventData {
        return when (type.toInt()) {
            16 -> delegate as EventData
            else -> delegate as ResolutionData
        }
    }

    override fun getEventType(): InAppEventType {
        return when (type.toInt()) {
            16 -> InAppEventType.IN_APP_FORM_RESULT
            else -> InAppEventType.IN_APP_RESOLUTION
        }
    }

    /**
     * A package that cannot be found gives false. Below API 28 the caller's uid is replaced by the
     * package's uid. The caller is trusted if the uid is 1000 or the app's own uid, or if it holds
     * either permission. Otherwise it is trusted only if its package is among the colon-separated
     * enabled notification listeners, for example "a.b/.L:c.d/.M" gives two names.
     */
    fun isTrusted(user: RemoteUser): Boolean {
        val manager = delegate as SessionManagerImpl
        val info = user.impl
        var uid = info.uid
        val packageName = info.packageName
        try {
            val applicationInfo = (manager.context as Context).packageManager.getApplicationInfo(packageName, 0)
            if (applicationInfo == null) {
                return false
            }
            if (Build.VERSION.SDK_INT < 28) {
                uid = applicationInfo.uid
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.warn("MediaSessionManager", "Package $packageName doesn't exist")
            return false
        }
        if (uid != 1000 && uid != android.os.Process.myUid()
                && !manager.hasPermission(info, "android.permission.STATUS_BAR_SERVICE")
                && !manager.hasPermission(info, "android.permission.MEDIA_CONTENT_CONTROL")) {
            val string = Settings.Secure.getString(manager.contentResolver as ContentResolver, "enabled_notification_listeners")
            if (string != null) {
                val names = string.split(":")
                for (i in names.indices) {
                    val name = ComponentName.unflattenFromString(names[i])
                    if (name != null && name.packageName == packageName) {
                        return true
                    }
                }
                return false
            }
            return false
        }
        return true
    }

    /**
     * The error is delivered on the dispatcher's handler thread. If there is no handler, it is
     * only logged.
     */
    fun onAudioSinkError(e: Exception) {
        LogUtil.error(e, "MediaCodecAudioRenderer", "Audio sink error")
        val dispatcher = (delegate as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post { dispatcher.dispatchSinkError(e) }
        }
    }

    /**
     * When the pending controller reports, a route is built from the descriptor's id, selected
     * with reason 3, and the pending state is cleared. When the selected controller reports, its
     * route's descriptor and group members are updated.
     */
    fun onRoutesChanged(controller: RouteController?, descriptor: RouteDescriptor?, routes: Collection<*>?) {
        val router = delegate as RouterState
        if (controller === router.pendingController && descriptor != null) {
            val provider = router.pendingSelection.provider
            val id = descriptor.routeId()
            val uniqueId = router.assignUniqueId(provider, id)
            val route: Route = GroupRoute(provider, id, uniqueId)
            route.updateDescriptor(descriptor)
            if (router.selectedRoute !== route) {
                router.selectRoute(router, route, router.pendingController, 3, true, router.pendingSelection, routes)
                router.pendingSelection = null
                router.pendingController = null
                return
            }
        } else if (controller === router.selectedController) {
            if (descriptor != null) {
                router.updateRoute(router.selectedRoute, descriptor)
            }
            val group = router.selectedRoute.asGroup()
            if (group != null) {
                group.updateMembers(routes)
            }
        }
    }

    /**
     * Before the view is removed, its detach is announced and its animation is cleared; an index
     * with no child still goes to removeViewAt.
     */
    fun removeViewAt(index: Int) {
        val recyclerView = delegate as RecyclerView
        val childAt = recyclerView.getChildAt(index)
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    /**
     * Each update copies the current config and replaces the value, keeping the other fields, so
     * configFlow collectors see a new value.
     */
    fun updateModuleHeaderClick(click: ModuleHeaderClick?) {
        DialogLog.log("updateModuleHeaderClick called")
        val config = delegate as MutableStateFlow<ModuleHeaderConfig>
        config.value = config.value.copy(clickLabel = click?.label, onClick = click?.onClick)
    }

    fun updateModuleHeaderTitle(title: String?) {
        DialogLog.log("updateModuleHeaderTitle called with title = %s", title)
        val config = delegate as MutableStateFlow<ModuleHeaderConfig>
        config.value = config.value.copy(title = title)
    }

    fun updateModuleHeaderTrailingContent(content: (@Composable () -> Unit)?) {
        DialogLog.log("updateModuleHeaderTrailingContent called")
        val config = delegate as MutableStateFlow<ModuleHeaderConfig>
        config.value = config.value.copy(trailingContent = content)
    }

    /**
     * Writes a start-group tag (wire type 3), the message fields, and then a matching end-group
     * tag (wire type 4).
     */
    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeGroup(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        val output = delegate as CodedOutput
        val message = value as AbstractMessageLite<*, *>
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.wrapper)
        output.writeTag(fieldNumber, 4)
    }

    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeMessage(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        val output = delegate as CodedOutput
        val message = value as AbstractMessageLite<*, *>
        output.writeTag(fieldNumber, 2)
        output.writeUInt32NoTag(message.getSerializedSize(schema))
        schema.writeTo(message, output.wrapper)
    }

    /**
     * Holds the same class monitor as getInstance, so both keys are removed without interleaving
     * with instance creation.
     */
    fun clearVendorScopedGpid() {
        synchronized(MultiDelegate::class.java) {
            val storage = delegate as GpidStorage
            storage.removeKey("vendor_scoped_gpid_v2_id")
            storage.removeKey("vendor_scoped_gpid_v2_creation_time")
        }
    }

    /**
     * Asks ResolverNodes in the order collectNodes returned them; the first non-null result wins,
     * and null means none answered.
     */
    override fun resolve(request: ResolveRequest): ResolveResult? {
        val tree = delegate as NodeTree
        val key = request.key
        val nodes = ArrayList<TreeNode>()
        tree.collectNodes(key, nodes)
        for (node in nodes) {
            if (node is ResolverNode) {
                val result = node.resolver.resolve(request)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * params is ignored; each call wraps the same FactorySettings in a new component.
     */
    override fun create(params: CreationParams): Component {
        return DelegatingComponent(delegate as FactorySettings)
    }

    /**
     * Read-only view of the flow the update methods write to.
     */
    override fun configFlow(): StateFlow<ModuleHeaderConfig> {
        val config = delegate as MutableStateFlow<ModuleHeaderConfig>
        return config.asStateFlow()
    }
}
