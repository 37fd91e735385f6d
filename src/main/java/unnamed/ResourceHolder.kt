/*
 * Bundles many unrelated roles into one class with two untyped slots, first and second, which the
 * chosen constructor fills. Each method casts those slots to the types its role needs, so a call
 * on a holder built for another role makes the cast throw. Roles shown here include gradient color
 * stops, a cached digest for cache keys, a lazily copied map snapshot, a one-shot finish callback,
 * audience bucketing for sticky hashes, view model and helper creation for fragments, a Messenger
 * client, a WebSocket upgrade handler and a result slot with a signal. Apart from toString, the
 * methods never read kind.
 */
package unnamed

import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UALog
import com.urbanairship.json.JsonException

import java.io.IOException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Multi-purpose holder; [kind] selects which role an instance plays and what
 * [first] and [second] contain.
 */
class ResourceHolder : ResultCallback, EntryProvider, HttpCallback {
    /**
     * Set by every constructor; only toString branches on it, for kind 18.
     */
    @JvmField
    val kind: Byte

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Fills the slots for the role picked by kind. Kind 14 pairs an AtomicReference with a signal,
     * which onSuccess and onFailure use. Kind 29 pairs a key cache with a thread-safe pool, which
     * hashKey needs. Kind 15 leaves both slots null. Any kind not listed gets a HashMap in first
     * and null in second, which is the starting state snapshot relies on.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            14 -> {
                this.first = AtomicReference<Any?>()
                this.second = CountSignal(0)
            }

            15 -> {
            }

            17 -> {
                this.first = ObjectCollection()
                this.second = ObjectCollection()
            }

            19 -> {
                this.first = AtomicInteger()
                this.second = AtomicInteger()
            }

            24 -> {
                this.first = ObjectCollection()
            }

            28 -> {
                this.first = LinkedHashMap<Any?, Any?>()
                this.second = LinkedHashMap<Any?, Any?>()
            }

            29 -> {
                this.first = LruKeyCache(1000L, 0.toByte())
                this.second = ObjectPools.threadSafe(10, PoolEntryFactory(19.toByte()))
            }

            else -> {
                this.first = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Two-stop gradient: the colors sit at offsets 0.0 and 1.0.
     */
    constructor(startColor: Int, endColor: Int) {
        this.kind = 2
        this.first = intArrayOf(startColor, endColor)
        this.second = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three-stop gradient with the center color at offset 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.kind = 2
        this.first = intArrayOf(startColor, centerColor, endColor)
        this.second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * The repository and factory stored here are what createStateHandler, createFeedbackHelper and
     * getViewModel cast back out.
     */
    constructor(repository: InteractionRepository, factory: ViewModelFactory) {
        this.kind = 23
        this.first = repository
        this.second = factory
    }

    /**
     * sendMessage sends through the Messenger in first; the bundle is only held in second.
     */
    constructor(binder: IBinder?, data: Bundle?) {
        this.kind = 11
        this.first = Messenger(binder)
        this.second = data
    }

    constructor(root: ConstraintLayout?, primaryView: ComposeView?, secondaryView: ComposeView?) {
        this.kind = 0
        this.first = primaryView
        this.second = secondaryView
    }

    constructor(options: AirshipConfigOptions?) {
        this.kind = 26
        this.first = ArrayList<Any?>()
        this.second = ArrayList<Any?>()
    }

    /**
     * Color is parsed only when the key is present. An absent "styles" list leaves second null. A
     * present list always gives a non-null list that keeps only UNDERLINE entries; entries that
     * fail to parse are logged and skipped. For example, a styles list with no underline entry
     * yields an empty list, not null.
     */
    constructor(json: JsonObjectMap) {
        this.kind = 10
        val color = json.get("color")
        var styles: ArrayList<AnchorStyle>? = null
        this.first = if (color == null) null else CommonHelpers.parseColor(color)
        val styleList = CollectionHelpers.optList(json, "styles")
        if (styleList != null) {
            val parsed = ArrayList<AnchorStyle>()
            for (value in styleList.values) {
                val style: AnchorStyle? = try {
                    AnchorStyle.fromJson(value)
                } catch (e: JsonException) {
                    UALog.w("Failed to parse anchor styles: " + e.message)
                    null
                }
                if (style != null) {
                    parsed.add(style)
                }
            }
            styles = ArrayList()
            for (style in parsed) {
                if (style == AnchorStyle.UNDERLINE) {
                    styles.add(style)
                }
            }
        }
        this.second = styles
    }

    /**
     * add fills first with "name=value" strings, and toString prints them after the simple class
     * name of the target in second.
     */
    constructor(target: Any?) {
        this.kind = 18
        this.second = target
        this.first = ArrayList<String>()
    }

    constructor(first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The loop runs over the size of positions, so offsets must have at least as many elements or
     * indexing throws; extra offsets are ignored.
     */
    constructor(
        positions: ArrayList<Int>,
        offsets: ArrayList<Float>,
    ) {
        this.kind = 2
        val size = positions.size
        this.first = IntArray(size)
        this.second = FloatArray(size)
        for (i in 0 until size) {
            (this.first as IntArray)[i] = positions[i]
            (this.second as FloatArray)[i] = offsets[i]
        }
    }

    /**
     * resolveAudience reads the cache from first. The scope in second runs on a serial dispatcher
     * combined with a supervisor job.
     */
    constructor(cache: JsonCache) {
        this.kind = 3
        val dispatcher = BackgroundDispatchers.newSerialDispatcher()
        this.first = cache
        this.second = ScopeFactory.create(ContextCombiner.plus(dispatcher, CommonHelpers.supervisorJob()))
    }

    /**
     * The set in second compares elements by reference identity, not equals, as an
     * IdentityHashMap-backed set does.
     */
    constructor(source: TrackedSource) {
        this.kind = 6
        this.first = source
        this.second = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    }

    constructor(source: StateSource) {
        this.kind = 9
        this.first = source
        this.second = MutableEntrySet()
    }

    /**
     * The commands are wrapped as immutable items in first; the index array is stored as given.
     */
    constructor(commands: CommandSet, indices: IntArray) {
        this.kind = 16
        this.first = ImmutableItems.of(commands)
        this.second = indices
    }

    constructor(host: SessionHost?, dispatcher: TaskDispatcher) {
        this.kind = 21
        this.first = host
        if (host != null) {
            val item = host.session.currentItem.value as PlaybackItem?
        }
        // When a host is present, its current playback item is reset before the UI state starts as
        // EmptyUiState and the session task is launched with this holder.
        if (host != null) {
            val item = host.session.currentItem.value as PlaybackItem?
            item?.reset()
        }
        this.second = StateFlows.create(EmptyUiState())
        CoroutineLauncher.launch(ScopeFactory.create(dispatcher), null, null, SessionStateTask(this, null, 10.toByte()), 3)
    }

    constructor(value: ByteArray?) {
        this.kind = 12
        this.first = value
    }

    /**
     * The base provider is always asked with a null quota. One extra entry for the selected item
     * is appended only when selectedIndex is 0 or more; for example, -1 returns the base list
     * unchanged, while 2 appends an entry built from the item at index 2 and remainingQuota.
     */
    override fun entries(remainingQuota: Int?): List<Any?> {
        val entries: List<Any?> = (first as EntryProvider).entries(null)
        val state = this.second as SectionState
        val index = state.selectedIndex
        if (index < 0) {
            return entries
        }
        return entries + UiHelpers.entryFor(state, remainingQuota, index, state.itemAt(state.items, index))
    }

    override fun isEnabled(): Boolean {
        return (first as EntryProvider).isEnabled()
    }

    /**
     * String templates render a null value as "null", so add(null, "b") stores "b=null".
     */
    @Suppress("UNCHECKED_CAST")
    fun add(value: Any?, name: String) {
        (first as ArrayList<String>).add("$name=$value")
    }

    // Hex-encoded SHA-256 digest of the key, cached per key
    fun hashKey(key: CacheKey): String {
        // The lookup and the later store each take the cache's own lock separately, and the digest
        // is computed without it, so two threads missing on the same key can both compute it.
        var value: String? = null
        synchronized(first as LruKeyCache) {
            value = (first as LruKeyCache).get(key) as String?
        }
        if (value == null) {
            // The pooled digest holder is returned in finally, so it goes back to the pool even if
            // updating or digesting throws.
            val holder = (second as ObjectPool).acquire() as DigestHolder
            try {
                key.updateDigest(holder.messageDigest)
                val digest = holder.messageDigest.digest()
                val chars = HexEncoding.sha256Chars
                // The char buffer is shared, so it stays locked while it is filled and copied into
                // a String. Each byte fills positions i*2 and i*2+1. The mask with 0xff undoes
                // sign extension: byte -1 becomes 255, giving high nibble 15 and low nibble 15,
                // while byte 58 gives 3 and 10.
                synchronized(chars) {
                    for (i in digest.indices) {
                        val current = digest[i].toInt()
                        val index = i * 2
                        val hexDigits = HexEncoding.hexDigits
                        chars[index] = hexDigits[(current and 0xff) ushr 4]
                        chars[index + 1] = hexDigits[current and 0xf]
                    }
                    value = String(chars)
                }
            } finally {
                (second as ObjectPool).release(holder)
            }
        }
        // The value is stored again even on a cache hit, and the non-null assertion holds because
        // both paths assign it.
        synchronized(first as LruKeyCache) {
            (first as LruKeyCache).put(key, value)
            return value!!
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun snapshot(): Map<Any?, Any?> {
        // The copy made on the first call is kept in second and returned on each later call, so it
        // reflects first as it was at that moment. @Synchronized keeps two concurrent first calls
        // from both building it.
        val cached = second as Map<Any?, Any?>?
        if (cached != null) {
            return cached
        }
        val result: Map<Any?, Any?> = Collections.unmodifiableMap(HashMap(first as HashMap<Any?, Any?>))

        second = result

        return result
    }

    fun createStateHandler(fragment: Fragment, listener: StateHandlerListener?): StateHandler {
        return StateHandler(
            fragment,
            first as InteractionRepository,
            getViewModel(fragment),
            listener,
        )
    }

    /**
     * One-shot: the callback is cleared after it runs, so a second call logs an error and returns
     * without invoking anything. cancelled=true reports CANCEL; otherwise FINISHED.
     */
    fun finish(cancelled: Boolean) {
        val callback = second as FinishCallback?
        if (callback == null) {
            UALog.e(null, CallbackLogMessages(4.toByte()))
            return
        }

        callback.invoke(if (cancelled) FinishReason.CANCEL else FinishReason.FINISHED)

        second = null
    }

    suspend fun resolveAudience(selector: AudienceHashSelector, contactId: String, channelId: String): DeviceAudienceResult {
        // Sticky results are cached per contact, channel and sticky hash id
        val sticky = selector.sticky
        // Only selectors with a sticky part use the cache, keyed for example
        // "StickyHash:c1:ch1:s1" for contact c1, channel ch1 and sticky id s1. A hit returns
        // before any hashing.
        val cached = if (sticky == null) {
            null
        } else {
            val key = listOf("StickyHash", contactId, channelId, sticky.id).joinToString(":")
            (first as JsonCache).get(key, DeviceAudienceResult.Companion::fromJson)
        }
        val cachedResult = cached as DeviceAudienceResult?
        if (cachedResult != null) {
            return cachedResult
        }

        val ids = mapOf("contact" to contactId, "channel" to channelId)
        val hash = selector.hash
        val property = hash.property.key
        // An unknown property is only logged. Its id then stays null, so bucket is null and the
        // result is a non-match.
        if (!ids.containsKey(property)) {
            UALog.e(null, AudienceLogMessages(8.toByte(), hash))
        }
        var id = ids[property]
        val bucket: ULong?
        if (id == null) {
            bucket = null
        } else {
            // An override entry for the id replaces it before hashing; a missing entry or an entry
            // that is not a string keeps the original id.
            val overrides = hash.overrides
            if (overrides != null) {
                val overrideId = overrides.get(id)?.optString()
                if (overrideId != null) {
                    id = overrideId
                }
            }
            // toULong reinterprets the signed fingerprint's bits, so negative values become large
            // unsigned numbers instead of negative remainders. For example, a fingerprint of -1
            // becomes 18446744073709551615, which leaves bucket 15 with 100 buckets.
            bucket = when (hash.algorithm) {
                HashAlgorithm.FARM -> {
                    val hashFunction: (String) -> Long = StringFingerprint::fingerprint
                    hashFunction(hash.prefix + id).toULong() % hash.numberOfBuckets.toULong()
                }
            }
        }

        var isMatch = true
        if (bucket != null) {
            val range = selector.bucketRange
            // Both bounds are inclusive: a bucket equal to min or max still matches.
            if (bucket > range.max || bucket < range.min) {
                isMatch = false
            }
        } else {
            isMatch = false
        }

        // Reporting metadata is attached only when the selector is sticky, whether or not the
        // audience matched.
        val reportingMetadata = selector.sticky?.reportingMetadata
        val metadata = if (reportingMetadata != null) listOf(reportingMetadata) else null
        return DeviceAudienceResult(isMatch, metadata)
    }

    /**
     * A new provider is built on each call, but it reads the fragment's own store. Using the same
     * key format as the default ViewModelProvider key means repeated calls return one stored
     * instance per fragment. Local and anonymous classes have no qualified name, which is why that
     * case throws.
     */
    fun getViewModel(fragment: Fragment): InteractionViewModel {
        val factory = second as ViewModelFactory
        val store = fragment.viewModelStore
        val extras = UiHelpers.defaultCreationExtras(fragment)
        val provider = ViewModelProviderImpl(store, factory, extras)
        val modelClass = InteractionViewModel::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
            modelClass,
        ) as InteractionViewModel
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val messenger = first as Messenger
        // A dead binder makes the call return silently; send itself can still throw
        // RemoteException.
        if (!messenger.binder.isBinderAlive) {
            return
        }
        val msg = Message.obtain()
        msg.what = what
        // arg1 is always 1, and data is replaced only when a bundle is given.
        msg.arg1 = 1
        if (bundle != null) {
            msg.data = bundle
        }
        msg.replyTo = replyTo
        messenger.send(msg)
    }

    /**
     * Each call makes a new helper, but the view model comes from the fragment's store, so helpers
     * for one fragment share it.
     */
    fun createFeedbackHelper(fragment: Fragment, listener: FeedbackListener?): FeedbackHelper {
        return FeedbackHelper(
            fragment,
            first as InteractionRepository,
            getViewModel(fragment),
            listener,
        )
    }

    override fun handleUpgrade(call: HttpCall, response: HttpResponse) {
        // A rejected upgrade fails the session, closes the response and any exchange source and
        // sink, and stops before extensions are read.
        val exchange = try {
            (first as WebSocketSession).checkUpgradeSuccess(response)
        } catch (e: IOException) {
            (first as WebSocketSession).failWebSocket(e, response)
            HttpUtil.closeQuietly(response)
            response.exchange?.source()?.let { HttpUtil.closeQuietly(it) }
            response.exchange?.sink()?.let { HttpUtil.closeQuietly(it) }
            return
        }

        val responseHeaders = response.headers

        var headerCheckFailed = false
        var clientNoContextTakeover = false
        var messageDeflaterWindowMax: Int? = null
        var isPerMessageDeflate = false
        var noContextTakeover = false
        var inflaterWindowMax: Int? = null

        // Every Sec-WebSocket-Extensions header is scanned: extensions are split on ',' and their
        // parameters on ';'. Any extension other than permessage-deflate, a repeated
        // permessage-deflate, or a parameter that is unknown, repeated or malformed sets
        // headerCheckFailed.
        val headersSize = responseHeaders.size()
        for (h in 0 until headersSize) {
            if (HeaderAccess.nameAt(responseHeaders, h).equals(
                    "Sec-WebSocket-Extensions",
                    ignoreCase = true,
                )
            ) {
                val responseField = HeaderAccess.valueAt(responseHeaders, h)
                var pos = 0

                while (pos < responseField.length) {
                    val extensionEnd = HttpUtil.delimiterOffset(responseField, ',', pos)
                    val extensionTokenEnd = HttpUtil.delimiterOffset(responseField, ';', pos, extensionEnd)

                    val tokenStart = HttpUtil.indexOfFirstNonSpace(pos, extensionTokenEnd, responseField)
                    val extensionToken = responseField.substring(
                        tokenStart,
                        HttpUtil.indexOfLastNonSpace(tokenStart, extensionTokenEnd, responseField),
                    )
                    pos = extensionTokenEnd + 1

                    if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                        if (isPerMessageDeflate) {
                            headerCheckFailed = true
                        }
                        isPerMessageDeflate = true

                        while (pos < extensionEnd) {
                            val parameterEnd = HttpUtil.delimiterOffset(responseField, ';', pos, extensionEnd)
                            val equals = HttpUtil.delimiterOffset(responseField, '=', pos, parameterEnd)
                            val nameStart = HttpUtil.indexOfFirstNonSpace(pos, equals, responseField)
                            val name = responseField.substring(
                                nameStart,
                                HttpUtil.indexOfLastNonSpace(nameStart, equals, responseField),
                            )
                            // A parameter without '=' has a null value; a value's surrounding
                            // quotes are stripped.
                            val value = if (equals < parameterEnd) {
                                val valueStart = HttpUtil.indexOfFirstNonSpace(equals + 1, parameterEnd, responseField)
                                TextHelpers.removeQuotes(
                                    responseField.substring(
                                        valueStart,
                                        HttpUtil.indexOfLastNonSpace(valueStart, parameterEnd, responseField),
                                    ),
                                )
                            } else {
                                null
                            }
                            pos = parameterEnd + 1 // Consume ';' (or ',').

                            when {
                                name.equals(
                                    "client_max_window_bits",
                                    ignoreCase = true,
                                ) -> {
                                    if (messageDeflaterWindowMax != null) {
                                        headerCheckFailed = true
                                    }
                                    // A non-numeric value parses to null, which also counts as a
                                    // failed check.
                                    messageDeflaterWindowMax = value?.toIntOrNull()
                                    if (messageDeflaterWindowMax == null) {
                                        headerCheckFailed = true
                                    }
                                }

                                name.equals(
                                    "client_no_context_takeover",
                                    ignoreCase = true,
                                ) -> {
                                    if (clientNoContextTakeover) {
                                        headerCheckFailed = true
                                    }
                                    // The no_context_takeover parameters are flags and must carry
                                    // no value.
                                    if (value != null) {
                                        headerCheckFailed =
                                            true // Value should be absent (ie. null).
                                    }
                                    clientNoContextTakeover = true
                                }

                                name.equals(
                                    "server_max_window_bits",
                                    ignoreCase = true,
                                ) -> {
                                    if (inflaterWindowMax != null) {
                                        headerCheckFailed = true
                                    }
                                    inflaterWindowMax = value?.toIntOrNull()
                                    if (inflaterWindowMax == null) {
                                        headerCheckFailed = true
                                    }
                                }

                                name.equals(
                                    "server_no_context_takeover",
                                    ignoreCase = true,
                                ) -> {
                                    if (noContextTakeover) {
                                        headerCheckFailed = true
                                    }
                                    if (value != null) {
                                        headerCheckFailed =
                                            true // Value should be absent (ie. null).
                                    }
                                    noContextTakeover = true
                                }

                                else -> {
                                    headerCheckFailed = true
                                }
                            }
                        }
                    } else {
                        headerCheckFailed = true
                    }
                }
            }
        }

        // Stored on the session before validation because the writer and reader below read these
        // negotiated settings from session.extensions.
        val messageDeflater = DeflateExtensions(
            isPerMessageDeflate,
            messageDeflaterWindowMax,
            clientNoContextTakeover,
            inflaterWindowMax,
            noContextTakeover,
            headerCheckFailed,
        )
        (first as WebSocketSession).extensions = messageDeflater

        val serverWindowMax = inflaterWindowMax
        // The response is accepted only when every check passed, client_max_window_bits is absent,
        // and any server_max_window_bits is within 8..15. For example, "permessage-deflate;
        // server_max_window_bits=10" passes, while a value of 16 or any client_max_window_bits
        // value fails.
        val extensionsValid = !headerCheckFailed &&
            messageDeflaterWindowMax == null &&
            (serverWindowMax == null || serverWindowMax in 8..15)
        if (!extensionsValid) {
            val failing = first as WebSocketSession
            // On failure, queued outgoing messages are dropped and a close with code 1010 is sent,
            // both under the session lock.
            synchronized(failing) {
                failing.queue.clear()
                failing.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }

        // This name, which uses the redacted URL, also labels the ping task.
        val nameAndId = "${HttpLibraryInfo.userAgentName} WebSocket ${(second as HttpRequest).url.redact()}"

        val session = first as WebSocketSession
        val streams = StreamPair(exchange)
        val negotiated = session.extensions!!
        // Name, streams, writer, writer task and the ping schedule are set together under the
        // session lock. A ping task is scheduled only for a non-zero interval, first after one
        // interval. Messages queued before the open are flushed at once.
        synchronized(session) {
            session.name = nameAndId
            session.streams = streams
            session.writer = FrameWriter(
                streams.sink as FrameSink,
                session.random,
                negotiated.perMessageDeflate,
                negotiated.clientNoContextTakeover,
                session.minimumDeflateSize,
            )
            session.writerTask = WriterTask(session)
            val pingIntervalMillis = session.pingIntervalMillis
            if (pingIntervalMillis != 0L) {
                val pingIntervalNanos = TimeUnit.MILLISECONDS.toNanos(pingIntervalMillis)
                session.taskQueue.schedule(
                    NamedTask(PeriodicTask(session, pingIntervalNanos, 2.toByte()), "$nameAndId ping"),
                    pingIntervalNanos,
                )
            }
            if (!session.queue.isEmpty()) {
                session.runWriter()
            }
        }
        session.reader = FrameReader(
            streams.source as FrameSource,
            session,
            negotiated.perMessageDeflate,
            negotiated.serverNoContextTakeover,
        )

        val readerSession = first as WebSocketSession
        try {
            // The listener hears onOpen before any frame is read. Frames are then processed until
            // a close code is recorded, since -1 means none has arrived yet. Any exception fails
            // the session, and finishReader runs in every case.
            readerSession.settings.listener.onOpen(response)

            while (readerSession.receivedCloseCode == -1) {
                readerSession.reader!!.processNextFrame()
            }
        } catch (e: Exception) {
            readerSession.failWebSocket(e)
            return
        } finally {
            readerSession.finishReader()
        }
    }

    override fun handleFailure(call: HttpCall, e: IOException) {
        (first as WebSocketSession).failWebSocket(e)
    }

    /**
     * Stores a failed result with empty command groups and then signals, so a waiter woken by the
     * signal reads a value that is already set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(t: Throwable) {
        (first as AtomicReference<Any?>).set(
            ConnectionResult(
                false,
                SessionCommandGroup.EMPTY,
                PlayerCommandGroup.EMPTY,
                CommandSet.EMPTY,
                CommandSet.EMPTY,
                Bundle.EMPTY,
            ),
        )
        (second as Signal).signal()
    }

    /**
     * The cast throws if data is not a ConnectionResult; the set happens before the signal, as in
     * onFailure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        (first as AtomicReference<Any?>).set(data as ConnectionResult)
        (second as Signal).signal()
    }

    /**
     * For kind 18, a target of class Foo after add(1, "a") and add(null, "b") prints "Foo{a=1,
     * b=null}"; every other kind uses the default toString.
     */
    override fun toString(): String {
        return when (this.kind) {
            18.toByte() -> {
                val builder = StringBuilder(100)
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val entries = first as ArrayList<*>
                val length = entries.size
                for (i in 0 until length) {
                    builder.append(entries[i] as String)
                    if (i < length - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }

            else -> super.toString()
        }
    }
}
