/*
 * Wraps many unrelated callbacks in one class: the byte `kind` picks which object `value` holds,
 * and each interface method casts `value` to the type it needs. Most constructors set `kind` and
 * either store the object passed in or, in the byte-only constructor, build a default one for that
 * kind. A method therefore works only on a holder whose `value` has the type that method casts to;
 * any other type throws ClassCastException at the cast. `value` is the only mutable state, and
 * `setAnalyticsReceiver` can replace it after construction, so later calls see the receiver
 * instead of the original object.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.urbanairship.UALog
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject

/**
 * Each override reads `value` fresh on every call, so replacing `value` changes the behaviour of
 * every interface method at once.
 */
class VariantHolder : MenuCallback, InsetsListener, ConnectionReportCallback, MessageListener,
    AnalyticsEventReceiver, AnalyticsReceiverRegistrar, ResponseCallback, ReportContinuation, ByteReader,
    ValueProvider, PlatformEvent, JsonOutput, HeaderReader, EndListener, KeyedStore, CountLoader,
    ImageLoaderFactory {
    /**
     * Fixed at construction; only the byte-only constructor, `get` and `toString` branch on it.
     */
    val kind: Byte
    /**
     * Null only when a constructor leaves it unset; every method except `onEvent` casts it without
     * a null check.
     */
    var value: Any? = null

    constructor(kind: Byte/* Byte */) {
        this.kind = kind
        // Kinds 1, 11, 16, 21, 23 and 25 get a dedicated default; any other byte, e.g. 7, falls to
        // the `else` branch and gets an empty CopyOnWriteArrayList.
        when(kind.toInt()){
            1->{
                val value = ScopedRequest(8, arrayOf<RequestPart>(RequestParts.base, defaultHolder))
                this.value = value
            }
            11->{
                val value = LinkedHashMap<Any?, Any?>()
                this.value = value
            }
            16->{
                val value = LinkedCache(5, 1.0f, false, 0)
                this.value = value
            }
            21->{
                val value = ManagedValues()
                this.value = value
                // A disabled store already marked dirty has been entered once before, so it is
                // reported as an illegal state; otherwise everything is released and `dirty` is
                // set so a second entry is caught.
                if (!value.enabled) {
                    if (value.dirty) {
                        ComposeErrors.illegalState("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    value.releaseAll()
                    value.dirty = true
                }
            }
            23->{
                val value = DelayTracker(500L, 0)
                this.value = value
            }
            25->{
                // Chosen once by the running API level: 28 and up gets ModernImpl, anything older
                // gets LegacyImpl.
                val value:Any = if (Build.VERSION.SDK_INT >= 28) {
                    ModernImpl()
                } else {
                    LegacyImpl(13)
                }
                this.value = value
            }
            else->{
                val value = CopyOnWriteArrayList<Any?>()
                this.value = value
            }
        }

    }

    /**
     * Stores the given object as is, with no check that it matches `type`.
     */
    constructor(type: Byte/* Byte */,value:Any?) {
        kind = type
        this.value = value

    }

    /**
     * `value` keeps its null default here, so `onEvent` returns early until `setAnalyticsReceiver`
     * stores a receiver.
     */
    constructor(type: Byte /* Byte */,flag:Boolean) {
        kind = type

    }

    constructor(context: Context) {
        this.kind = 18
        this.value = ContextHolder(20, context)
    }

    /**
     * `requireNonNull` throws before anything is stored, so a kind-6 holder never holds null.
     */
    constructor(backend: com.google.android.gms.common.internal.a) {
        this.kind = 6
        Objects.requireNonNull(backend)
        this.value = backend
    }

    /**
     * `sendReportsAtCrash` later reads `controller` from this stored object.
     */
    constructor(controller: CrashReportCallback, name: String) {
        kind = 10
        value = controller
    }

    constructor(buffer: ByteBuffer) {
        kind = 12
        value = buffer
        // Changes the byte order of the caller's buffer itself, not of a copy; `readUnsignedShort`
        // assembles its bytes by hand in the same high-then-low order.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Kind 5 is the holder used by `findRow2`, `upsert2` and `delete2`, which all cast `value` to
     * MessageSender.
     */
    constructor(backend: MessageSender)  {
        this.kind = 5
        this.value = backend

    }

    /**
     * Kind 14 wraps the holder's component in a new ComponentWrapper; every other kind reads a
     * ModuleState and returns its component directly, after `Checks.verify`.
     */
    override fun get(): Any  = when(kind.toInt()){
        14->{
            val component = (value as ComponentHolder).component as Component
            ComponentWrapper(component)
        }
        else->{
            val component = (value as ModuleState).component as Component
            Checks.verify(component)
            component
        }
    }

    override fun getData(): EventData = value as EventData

    /**
     * Constant; it does not depend on `kind` or `value`.
     */
    override fun getEventType(): AnalyticsEventType = AnalyticsEventType.IN_APP_PAGER_SUMMARY

    override fun sendReportsAtCrash(settings: Any?): Task<*> {
        val settings1 = settings as AppSettings?
        val v =(value as CrashReportCallback).controller
        // With null settings the controller is never touched: a warning is logged and the task
        // from `Tasks.d(null)` is returned at once.
        if (settings1 == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.d(null)
        }
        // Two independent tasks start here, one logging pending events and one sending reports on
        // the worker's executor; `Tasks.e` combines both into the returned task.
        val task = v.logPendingEvents()
        val task2 = v.reportCoordinator.sendReports(null, v.worker.executor as WorkerExecutor)
        return Tasks.e(listOf(task, task2))
    }

    override fun forwardMenuChange(menu: SelectableItem?) {
        // When `i0` is null the change is dropped.
        val query = (value as ActionMenuView).i0
        query?.forwardMenuChange(menu)
    }

    override fun dispatchMenuItemSelected(selectable: SelectableItem, item: MenuItem): Boolean {
        var handle:Boolean=false
        // Returns false at once when `n0` is null.
        val query = (value as ActionMenuView).n0
        if(query!=null){
            val query1 = (query as ToolbarMenuBridge).toolbar as Toolbar
            val iterator = query1.t0.providers.iterator()

            // registered handlers first, then the window callback
            while (true) {
                // Providers are asked in iteration order, and the first one that returns true ends
                // the search with true.
                if (iterator.hasNext()) {
                    if ((iterator.next() as MenuItemHandler).onItemSelected(item)){
                        handle = true
                        break
                    }
                } else {
                    // Only after every provider declines is the window callback asked, with 0 as
                    // the first argument; a null `v0` yields false.
                    val left = query1.v0
                    handle = if (left != null) {
                        ((left as ScopedRequest).payload as WindowCallbackHolder).callback.onMenuItemSelected(0, item)
                    } else false
                    break
                }
            }
        }
        return handle
    }

    override fun onCreate(name: ListRequest): ArrayReader? {
        val key = name.asText()
        // "data" and "filePartClassNames" share collector mode 0 and "strings" uses mode 1; any
        // other key returns null.
        if ("data" == key || "filePartClassNames" == key) {
            return ArrayCollector(this, 0)
        } else if ("strings" == key) {
            return ArrayCollector(this, 1)
        } else {
            return null
        }
    }

    override fun onUpdate(name: ListRequest, argument: Any?) {
        val header = value as HeaderData
        val key = name.asText()
        if ("version" == key) {
            // A "version" argument that is not an IntArray is ignored, so the previous version
            // stays.
            if (argument is IntArray) {
                header.version = argument
                return
            }
        } else if ("multifileClassName" == key) {
            // A non-String argument stores null, overwriting any earlier class name.
            val className:String? = if(argument is String) argument else null
            header.multifileClassName = className
        }
    }

    /**
     * `value` must be a Resources instance; each call builds a new loader with the standard
     * defaults.
     */
    override fun createResources(provider: ModelProvider): ImageLoader = ResourcesImageLoader(value as Resources, LoaderDefaults.standard)



    override fun onConnectionResult(result: ConnectionResult) {
        val re: com.google.android.gms.common.internal.a =value as com.google.android.gms.common.internal.a
        // On success the remote service is requested with the stored scopes; on failure the result
        // goes to the listener from `zzp()`, if any.
        if (result.isSuccess) {
            re.getRemoteService(null, re.scopes)
            return
        }
        if (re.zzp() != null) {
            re.zzp().onConnectionFailed(result)
        }
    }
    override fun onStart() {}

    override fun writeRaw(str: String) {
        val query = value as SegmentBuffer
        // Appends the whole string, from 0 to its length.
        Helpers.appendRange(query, str, 0, str.length)
    }
    override fun onPrepare(name: ListRequest, key: FeatureKey) {}
    override fun setAnalyticsReceiver(analyticsConnector: BreadcrumbHandler) {
        // Replaces whatever `value` held before, whatever the kind, so methods that cast `value`
        // to another type fail after this call.
        this.value = analyticsConnector
        // 3 is Log.DEBUG, so the confirmation is logged only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onEvent(name: String, params: Bundle) {
        // Without a receiver the event is silently dropped.
        val receiver = value as BreadcrumbHandler? ?: return
        try {
            // The JSON is prefixed with a fixed marker before it becomes a breadcrumb.
            val jSONObject = "\$A\$:" + eventToJson(name, params)
            val controller = receiver.logController
            // The breadcrumb carries the time elapsed since the controller started, measured here
            // on the calling thread before the task is queued.
            val elapsed = System.currentTimeMillis() - controller.startTime
            (controller.backgroundWorker.executor as WorkerExecutor).submit(BreadcrumbTask(controller, elapsed, jSONObject))
        } catch (json_ex: JSONException) {
            // A JSON failure only logs; the event is lost and no task is submitted.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    override fun onResponse(call: HttpCall, response: ApiCall) {
        // Completes the future with the response; `onFailure` completes the same future with the
        // error.
        val future = value as ResponseFuture
        future.complete(response)
    }
    override fun onApplyWindowInsets(
        view: View,
        insets: InsetsValue
    ): InsetsValue {
        // Starts as the incoming insets and is rebuilt only if the top inset changes below.
        var g:InsetsValue = insets
        // `i` keeps the original top for the final comparison, while `decui` may be lowered to 0.
        var i: Int = insets.topInset()
        val value = this.value as ActionBarHost
        var decui = insets.topInset()
        val query = value.contextView
        // Margins are adjusted only when a context view exists and its layout params carry
        // margins.
        if (query != null && query.layoutParams is ViewGroup.MarginLayoutParams) {
            val margin = (value.contextView.layoutParams as ViewGroup.MarginLayoutParams)
            var laysUp:Boolean = false

            // For a hidden view `laysUp` stays false, so its margins are left alone.
            if (value.contextView.isShown) {
                // Both rects are allocated on first use and reused on every later call.
                if (value.insetsRect == null) {
                    value.insetsRect = Rect()
                    value.localInsetsRect = Rect()
                }

                val querySbj0 = value.insetsRect
                val bnd1 = value.localInsetsRect
                querySbj0!!.set(insets.leftInset(), insets.topInset(), insets.rightInset(), insets.bottomInset())
                val privateimbe = insets.impl.getInsets(2)
                val core_impl = value.subDecor

                // API 29 and up uses a helper; older versions look up the hidden View method
                // through reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    FitWindowsApi29.computeSystemWindowInsets(querySbj0, bnd1, core_impl)
                } else {
                    // older platforms only offer the hidden method, looked up once
                    if (!ViewMethodCache.initialized) {
                        // The flag is set before the lookup, so a failed lookup is never retried
                        // and later calls skip the computation.
                        ViewMethodCache.initialized = true
                        try {
                            val fun2:Method = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java
                            )
                            ViewMethodCache.computeFitMethod = fun2
                            if (!fun2.isAccessible()) {
                                fun2.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d(
                                "ViewUtils",
                                "Could not find method computeFitSystemWindows. Oh well."
                            )
                        }
                    }
                    val xxforobj = ViewMethodCache.computeFitMethod
                    if (xxforobj != null) {
                        try {
                            // A failed invoke is only logged, and `bnd1` keeps whatever it held
                            // before.
                            xxforobj.invoke(core_impl, querySbj0, bnd1)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                // Each margin is the inset minus what `subDecor` already consumed, clamped at 0:
                // an inset of 48 with 16 consumed gives 32, and 60 consumed gives 0.
                val lubsetw25c = EdgeInsets.of(
                    Math.max(0, privateimbe.left - bnd1.left),
                    Math.max(0, privateimbe.top - bnd1.top),
                    Math.max(0, privateimbe.right - bnd1.right),
                    Math.max(0, privateimbe.bottom - bnd1.bottom)
                )
                val c2 = lubsetw25c.right
                val leftaa = lubsetw25c.left
                // `laysUp` is set only on a real change, so unchanged margins cause no
                // layout-params reassignment.
                if (margin.leftMargin == leftaa && margin.rightMargin == c2) {
                    laysUp = false
                } else {
                    margin.leftMargin = leftaa
                    margin.rightMargin = c2
                    laysUp = true
                }
                val charrrr = value.contextView
                // Left and right have the new margins subtracted, while top is passed unchanged: a
                // left inset of 48 with margin 32 gives 16.
                charrrr.h0 = querySbj0.left - leftaa
                charrrr.i0 = querySbj0.top
                charrrr.j0 = querySbj0.right - c2
                charrrr.k()
                // Outside overlay mode a positive top inset is consumed, so the insets passed on
                // carry a top of 0.
                if (!value.overlayMode && querySbj0.top > 0) {
                    decui = 0
                }

            }
            if (laysUp) {
                value.contextView.layoutParams = margin
            }
        }


        // Rebuilt only when the top changed; left, right and bottom are copied from the original
        // insets.
        if (i != decui) {
            val left = insets.leftInset()
            val right = insets.rightInset()
            val bottom = insets.bottomInset()
            val sdk = Build.VERSION.SDK_INT
            // the builder matching the running platform version
            val builder: InsetsBuilderImpl = if (sdk >= 36) {
                InsetsBuilderApi36(insets)
            } else if (sdk >= 35) {
                InsetsBuilderApi35(insets)
            } else if (sdk >= 34) {
                InsetsBuilderApi34(insets)
            } else if (sdk >= 31) {
                InsetsBuilderApi31(insets)
            } else if (sdk >= 30) {
                InsetsBuilderApi30(insets)
            } else if (sdk >= 29) {
                InsetsBuilderApi29(insets)
            } else {
                InsetsBuilderBase(insets)
            }
            // Only the system window insets are replaced, with the possibly zeroed top.
            builder.setSystemWindowInsets(EdgeInsets.of(left, decui, right, bottom))
            g = builder.build()
        }

        return InsetsDispatcher.applyDefault(view, g)
    }

    override fun writeChar(char: Char) {
        Helpers.appendChar(value as SegmentBuffer, char.code)
    }
    /**
     * Clamps to what remains: with 10 bytes left, skipping 25 moves 10 and returns 10.
     */
    override fun skip(n: Long): Long {
        val value = value as ByteBuffer
        val position = value.position()
        var remaining = value.remaining()
        val n2 = Math.min(remaining.toLong(), n).toInt()
        value.position(position + n2)
        return n2.toLong()
    }

    override fun readUnsignedShort(): Int {
        // The high byte is read first: 0x12 then 0x34 gives 0x1234, which is 4660.
        val high = readUnsignedByte().toInt() shl 8
        return readUnsignedByte().toInt() or high
    }
    override fun readUnsignedByte(): Short{
        val buffer = value as ByteBuffer
        // An empty buffer throws EndOfFileException instead of returning a sentinel value.
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        // Masks the signed byte into 0..255, so byte -1 becomes 255.
        return (buffer.get().toInt() and 0xff).toShort()
    }
    /**
     * Counts decimal digits by comparing against powers of ten in nested ranges; 12345 is below
     * 10^8, not below 10^4, and below 10^5, so it gives 5. It expects a non-negative input, which
     * `writeLong` ensures.
     */
    private fun digitCount(x:Long): Int = when{
        x < 100000000L -> when {
            x < 10000L   -> when {
                x < 100L -> if (x >= 10L) 2 else 1
                x < 1000L -> 3
                else      -> 4
            }
            x < 1000000L -> if (x < 100000L) 5 else 6
            x < 10000000L  -> 7
            else           -> 8
        }
        x < 1000000000000L -> when {
            x < 10000000000L -> if (x < 1000000000L) 9 else 10
            x < 100000000000L  -> 11
            else             -> 12
        }
        x < 1000000000000000L -> when {
            x < 10000000000000L  -> 13
            x < 100000000000000L -> 14
            else               -> 15
        }
        x < 100000000000000000L     -> if (x < 10000000000000000L) 16 else 17
        x < 1000000000000000000L     -> 18
        else -> 19
    }

    /**
     * Reserves exactly as many bytes as there are digits, plus one for a minus sign, in one
     * writable segment, fills them from the right, and then advances the segment limit and the
     * buffer size.
     */
    override fun writeLong(value:Long) {
        var long :Long = value
        val query = this.value as SegmentBuffer
        val instance = DigitTable.digits
        if (long == 0.toLong()) {
            // Zero is written as the single byte '0' without reserving space or using the digit
            // loop.
            query.writeByte('0'.code.toByte())
            return
        }
        val digits = instance
        var isNegative = false
        if (long < 0.toLong()) {
            long = -long
            // only Long.MIN_VALUE is still negative after negation
            if (long < 0.toLong()) {
                // The magnitude of Long.MIN_VALUE does not fit in a Long, so its 20-character text
                // is appended directly.
                val minValue = "-9223372036854775808"
                Helpers.appendRange(query, minValue, 0, 20)
                return
            }
            isNegative = true
        }
        var previous  = digitCount(long)
        if (isNegative) previous++
        val it = query.writableSegment(previous)

        val bytes = it.data
        // For -305 the magnitude is 305 and `previous` is 4; digits 5, 0 and 3 land at offsets 3,
        // 2 and 1, and '-' goes at offset 0.
        var index = previous - 1
        // digits are written backwards from the last position
        if (isNegative) {
            while (true) {
                val digit = long % 10
                bytes[index + it.limit] = digits[digit.toInt().toByte().toInt()]
                long /= 10
                // Stops at index 1 so that offset 0 is left for the minus sign.
                if (index == 1) {
                    break
                }
                index--
            }
        }
        else {
            while (true) {
                bytes[index + it.limit] = digits[(long % 10).toInt().toByte().toInt()]
                long /= 10
                if (index == 0) {
                    break
                }
                index = index + -1
            }
        }
        if (isNegative) {
            bytes[it.limit] = '-'.code.toByte()
        }
        // The limit and size are updated only after all bytes are written, so both grow by exactly
        // `previous`.
        it.limit += previous
        val i = query.size
        query.size = i + previous.toLong()
    }

    /**
     * Writes the string inside double quotes (34). Runs that need no escape are copied in bulk,
     * and `i` marks where the pending run starts.
     */
    override fun writeEscapedString(str: String) {
        val query = value as SegmentBuffer
        Helpers.appendChar(query, 34)
        val length = str.length
        var i = 0
        for (index in 0 until length) {
            val ch = str[index]
            val aval = EscapeTable.replacements
            // Characters beyond the table, or with a null entry, are copied unchanged; if the
            // character at 3 has a replacement, 0 to 3 is copied, then the replacement, and `i`
            // becomes 4.
            if (ch.code < aval.size && aval[ch.code] != null) {
                Helpers.appendRange(query, str, i, index)
                val replacements = aval[ch.code]
                Helpers.appendRange(query, replacements!!, 0, replacements.length)
                i = index + 1
            }
        }
        // Copies the tail after the last replaced character, or the whole string if nothing was
        // replaced.
        Helpers.appendRange(query, str, i, str.length)
        Helpers.appendChar(query, 34)
    }

    override fun read(byteCount: Int, sink: ByteArray): Int {
        val instance = value as ByteBuffer
        var remaining = instance.remaining()
        val min = Math.min(byteCount, remaining)
        // Returns -1 both when the buffer is empty and when `byteCount` is 0.
        if (min == 0) {
            return -1
        }
        // Always fills `sink` from offset 0.
        instance.get(sink, 0, min)
        return min
    }

    override fun dispatchMessage(origin: MessageOrigin, message: IncomingMessage) {
        val channel = value as MessageChannel
        // `requireNonNull` throws for a null origin before anything is delivered.
        channel.deliver(ResponseStatus(Objects.requireNonNull(origin), message.payload))
    }


    override fun onLink(name: ListRequest, id: FeatureId, entryName: ListRequest) {}
    override fun onFailure(call: HttpCall, error: Throwable) {
        val future = value as ResponseFuture
        future.completeExceptionally(error)
    }
    override fun onRelease(
        id: FeatureId,
        name: ListRequest
    ): CountLoader? = null

    /**
     * Reads the row; if it is not yet persisted, a second write operation runs before `data` is
     * returned. Cancellation is rethrown so coroutine cancellation still propagates, while any
     * other error is logged and gives null.
     */
    suspend fun findRow2(tableName: String): Any? {
        val store = this.value as MessageSender
        val message = "findRow($tableName)"
        return try {
            val row = DbAccess.performSuspending(
                store.database, true, false, RowQuery(tableName, 7)
            ) as StoredRow?
            if (row == null) {
                return null
            }
            if (!row.persisted) {
                DbAccess.performSuspending(store.database, false, true, RowQuery(tableName, 9))
            }
            row.data
        }catch(cc:CancellationException){throw cc}catch(r:Throwable) {
            UALog.e(r, LogMessage(message, 0))
            null
        }
    }
    /**
     * Writes a new row flagged true. Errors are logged, not thrown, and cancellation is rethrown;
     * the result is always Unit.
     */
    suspend fun upsert2(key:String, uri: String):Any?{

        val message = "upsert($key)"
        try {
            val store = this.value as MessageSender
            val row = StoredRow(key, uri, true)
            DbAccess.performSuspending(store.database, false, true, RowWrite(store, row, 20))
        }catch(cc:CancellationException){throw cc}catch(r:Throwable){
            UALog.e(r, LogMessage(message, 0))
        }
        return Unit

    }

    /**
     * Same error handling as `upsert2`: cancellation is rethrown, anything else is logged, and
     * Unit is returned.
     */
    suspend fun delete2(key:String):Any?{
        val message = "delete($key)"
        try {
            val store = this.value as MessageSender
            store.deleteRow(key)
        }catch(cc:CancellationException){throw cc}catch(r:Throwable){
            UALog.e(r, LogMessage(message, 0))
        }
        return Unit
    }



    /**
     * Kind 20 prints the ScopeState followed by the keys of its delegated map, kind 24 uses a
     * fixed format, and every other kind uses the default Object text.
     */
    override fun toString() = when(kind.toInt()){
        20->{
            val n = value as ScopeState
            n.toString() + ": " + (Helpers.getDelegateValue(n.entriesDelegate, ScopeState.delegatedProperties[0]) as Map<*, *>).keys
        }
        24->{ "NavControllerViewModel(provider=" + (value as ModelProvider) + ")"
        }
        else->super.toString()
    }

    /**
     * Precedence runs from the node's own colour, to the style local's colour, to the content
     * colour local, and each level is used only if its value is not the unset marker.
     */
    fun resolveLongValue():Long {
        val node = value as ColorNode
        val own = (node.colorState.current as ColorValue).packed
        // 16L stands for a value that is not set
        if (own != 16L) {
            return own
        }
        val style = CompositionLocals.currentValueOf(node, StyleLocals.local) as ColorStyle?
        if (style != null) {
            val styled = style.color
            if (styled != 16L) {
                return styled
            }
        }
        return (CompositionLocals.currentValueOf(node, ContentLocals.local) as ContentColor).value

    }

    /**
     * The entry is marked cancelled before it is removed, and its scope is closed only if removal
     * returns it; an unknown key does nothing.
     */
    fun cancelPending(key: String) {
        val lazyRegistry = (value as ModelProvider).registryLazy as LazyValue
        val registry = lazyRegistry.value as ScopeRegistry
        val entry = registry.entries.lookup(key) as ScopeEntry?
        if (entry != null) {
            entry.cancelled = true
            val removed = registry.entries.remove(key) as ScopeEntry?
            if (removed != null) {
                removed.scope.close()
            }
        }
    }

    fun loadClass(key: String): ClassBinding? {
        val loader = value as ClassLoader
        var emtpy:Class<*>? = null
        try {
            // Loads without initializing, so the class's static initializers do not run here; a
            // missing class becomes null.
            emtpy = Class.forName(key, false, loader)
        } catch (ignore: ClassNotFoundException) {
        }
        if (emtpy != null) {
            val info = ClassReaders.forClass(emtpy)
            // A class that has no reader info also gives null.
            return if (info != null) {
                ClassBinding(19, (info))
            } else null
        } else {
            return null
        }

    }



    companion object {
        @JvmField
        val defaultHolder = SimpleRequestPart(13)
        @Volatile
        @JvmField
        var instance:VariantHolder? = null
        @JvmStatic
        fun eventToJson(name: String, params: Bundle): String {
            val root:JSONObject = JSONObject()
            val parameters:JSONObject = JSONObject()
            val keys:Iterator<*> = params.keySet().iterator()

            while(true) {
                if (!keys.hasNext()) {
                    root.put("name", (name))
                    root.put("parameters", parameters)
                    return root.toString()
                }
                val key = keys.next() as String?
                parameters.put(key, params.get(key))
            }
        }
    }
}
