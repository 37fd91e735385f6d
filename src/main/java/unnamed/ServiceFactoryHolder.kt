/*
 * A single class that plays one of many unrelated roles, chosen by the kind byte set in its
 * constructor. Each constructor fills the untyped slots first, second and third for its role, and
 * the methods read them back through casts. The roles include ad-consent preference wiring, Glide
 * image-header probing over a file descriptor, a caption and MP2T sample track writer, Cast queue
 * item state, HTTP exchange streams, a line reader with pushback, ConstraintLayout-style
 * measuring, node scheduling sets and a lock-free state holder that notifies listeners. A method
 * only works on an instance built by the matching constructor; otherwise its casts throw
 * ClassCastException. Several roles need calls in a fixed order, such as init before consume or
 * hasNextLine before reading the peeked line.
 */
package unnamed

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.media3.common.MediaItem

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.internal.ads.zzbhr
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue

import de.calteto.android.AppApplication

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.WeakHashMap

/**
 * Shared holder: [kind] selects the role this instance plays, and [first], [second] and [third]
 * hold the state of that role.
 */
class ServiceFactoryHolder : SectionPayloadSink, ContentInfoSource, NamedValue, TaskCompletionCallback,
    ValueProvider, FileImageReader, ConnectionCallbacksListener, InstanceFactory, StreamExchange,
    CancellableCall {

    /**
     * Fixed at construction. get() branches on it (16, 18, otherwise), and it records which
     * constructor filled the slots.
     */
    @JvmField
    val kind: Byte

    /**
     * Meaning depends on kind. For example, it is a BufferPool for kind 13, an Activity for kind
     * 28 and the Cast item SparseArray for kind 7.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second role slot. Like first, it is read back only through casts that match the constructor
     * that filled it.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third role slot. Some roles use it as mutable working state, such as the peeked line for
     * kind 12 or the sample track for kind 19.
     */
    @JvmField
    var third: Any? = null

    /**
     * Kind 17 gets a listener set plus a state holder and its read-only view. Kind 24 gets three
     * weak maps. Kind 25 gets one shared empty list. Any other kind gets the three NodeSets used
     * by schedule, isScheduled and hasPending.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            17 -> {
                first = ListenerSet()
                val state = StateHolders.create(null)
                second = state
                third = StateViews.readOnly(state)
            }
            24 -> {
                first = WeakHashMap<Any, Any>()
                second = WeakHashMap<Any, Any>()
                third = WeakHashMap<Any, Any>()
            }
            25 -> {
                first = Collections.EMPTY_LIST
                // second refers to the same empty list object as first, not a copy.
                second = first
            }
            else -> {
                // The three sets act as primary, secondary and attached in schedule(); all are
                // built with the same argument.
                first = NodeSet(12.toByte())
                second = NodeSet(12.toByte())
                third = NodeSet(12.toByte())
            }
        }
    }

    /**
     * Leaves all three slots null, so the caller must fill them before any method that reads them.
     */
    constructor(kind: Byte, marker: Boolean) {
        this.kind = kind
    }

    constructor(environment: AppEnvironment, application: AppApplication) {
        kind = 3
        first = environment
        second = application
    }

    /**
     * Kind 28: hideLoading stays a no-op until a panel View is stored in third.
     */
    constructor(activity: Activity) {
        kind = 28
        third = null
        first = activity
        // "window" is the Context.WINDOW_SERVICE name, so the cast to WindowManager matches what
        // Android returns for it.
        second = activity.getSystemService("window") as WindowManager
    }

    /**
     * Kind 0, built only through getInstance. first yields the consent preference listener, second
     * the consent state, and third the preference watcher. The single stateProvider is stored in
     * second and also handed to the binder, so the watcher factory sees the same provider
     * instance.
     */
    constructor(context: Context, settings: AdSettings, monitor: ConsentMonitor) {
        kind = 0
        val contextProvider = InstanceProvider.of(context)
        val settingsProvider = InstanceProvider.of(settings)
        first = CachedProvider.of(ConsentListenerFactory(contextProvider, settingsProvider, 0.toByte()))
        val defaultsProvider = InstanceProvider.of(GlobalDefaults.INSTANCE)
        val monitorProvider = InstanceProvider.of(monitor)
        val stateProvider = CachedProvider.of(
            ConsentStateFactory(defaultsProvider, settingsProvider, monitorProvider, 0.toByte())
        )
        second = stateProvider
        val binder = ConsentStateBinder(defaultsProvider, stateProvider)
        third = CachedProvider.of(PreferenceWatcherFactory(contextProvider, binder, 0.toByte()))
    }

    /**
     * Kind 13: the pool is null-checked before storing. The three header probes
     * (hasMultiPictureFormat, getOrientation, getImageType) read pool, parser list and descriptor
     * wrapper from these slots.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: BufferPool) {
        kind = 13
        ArgumentChecks.checkNotNull(pool, "Argument must not be null")
        first = pool
        second = parsers
        third = com.bumptech.glide.load.data.a(descriptor)
    }

    /**
     * Kind 7: first maps queue item uid to CastItemState for updateItemState; third maps Cast
     * content id to MediaItem for registerItems.
     */
    constructor(owner: MediaQueueOwner) {
        kind = 7
        second = owner
        first = SparseArray<CastItemState>()
        third = HashMap<String, MediaItem>()
    }

    /**
     * Kind 22: three optional JSON lists are parsed into ParsedItem lists whose ItemParser
     * argument is 10, 11 or 12 by source key. A missing key leaves that slot null rather than
     * holding an empty list.
     */
    constructor(json: JsonFieldMap) {
        kind = 22
        val itemsList = Extensions.optionalList(json, "items")
        var items: ArrayList<ParsedItem>? = null
        if (itemsList != null) {
            // Only the first element of "items" is inspected; later elements are ignored, and a
            // non-map first element yields null.
            val firstItem = Iterables.firstOrNull(itemsList) as JsonValue?
            if (firstItem != null) {
                val map = firstItem.getMap()
                val valueList: JsonItemList? = if (map != null) {
                    // A map without "value" fails here instead of producing an empty list.
                    val field = map.get("value") ?: JsonFailures.raise("Missing required field: 'value'")
                    val reflector = ReflectionHolder.FACTORY
                    // The requested type is compared against each supported type in turn, and the
                    // first match picks the conversion. No match throws JsonException naming the
                    // type.
                    val type = reflector.kotlinClass(JsonItemList::class.java)
                    val parsed: JsonItemList = when {
                        type == reflector.kotlinClass(String::class.java) ->
                            field.optString() as JsonItemList
                        type == reflector.kotlinClass(CharSequence::class.java) ->
                            field.optString() as JsonItemList
                        type == reflector.kotlinClass(java.lang.Boolean.TYPE) ->
                            (field.getBoolean(false) as Any) as JsonItemList
                        type == reflector.kotlinClass(java.lang.Long.TYPE) ->
                            (field.getLong(0L) as Any) as JsonItemList
                        type == reflector.kotlinClass(UnsignedLong::class.java) ->
                            (UnsignedLong(field.getLong(0L)) as Any) as JsonItemList
                        type == reflector.kotlinClass(java.lang.Double.TYPE) ->
                            (field.getDouble(0.0) as Any) as JsonItemList
                        type == reflector.kotlinClass(java.lang.Float.TYPE) ->
                            (field.getFloat(0.0f) as Any) as JsonItemList
                        type == reflector.kotlinClass(Int::class.javaObjectType) ->
                            (field.getInt(0) as Any) as JsonItemList
                        type == reflector.kotlinClass(UnsignedInt::class.java) ->
                            (UnsignedInt(field.getInt(0)) as Any) as JsonItemList
                        type == reflector.kotlinClass(JsonItemList::class.java) ->
                            field.optList()
                        type == reflector.kotlinClass(JsonFieldMap::class.java) ->
                            (field.optMap() as Any) as JsonItemList
                        type == reflector.kotlinClass(JsonValue::class.java) ->
                            (field.toJsonValue() as Any) as JsonItemList
                        else -> throw JsonException(
                            Strings.concat("Invalid type '", JsonItemList::class.java.simpleName, "' for field 'value'")
                        )
                    }
                    parsed
                } else {
                    null
                }
                if (valueList != null) {
                    // The capacity comes from sizeOrDefault with 10 as the fallback; this only
                    // presizes the list.
                    val list = ArrayList<ParsedItem>(Extensions.sizeOrDefault(valueList, 10))
                    for (entry in valueList.values as ArrayList<JsonValue>) {
                        list.add(ParsedItem(entry, ItemParser(10.toByte())))
                    }
                    items = list
                }
            }
        }
        // Stays null when "items" is absent or empty, when its first element is not a map, or when
        // the converted value is null.
        first = items
        val descriptionList = Extensions.optionalList(json, "content_description")
        var descriptions: ArrayList<ParsedItem>? = null
        if (descriptionList != null) {
            val list = ArrayList<ParsedItem>(Extensions.sizeOrDefault(descriptionList, 10))
            for (entry in descriptionList.values as ArrayList<JsonValue>) {
                list.add(ParsedItem(entry, ItemParser(11.toByte())))
            }
            descriptions = list
        }
        second = descriptions
        val localizedList = Extensions.optionalList(json, "localized_content_description")
        var localized: ArrayList<ParsedItem>? = null
        if (localizedList != null) {
            val list = ArrayList<ParsedItem>(Extensions.sizeOrDefault(localizedList, 10))
            for (entry in localizedList.values as ArrayList<JsonValue>) {
                list.add(ParsedItem(entry, ItemParser(12.toByte())))
            }
            localized = list
        }
        third = localized
    }

    /**
     * Kind 16: the providers are kept and only resolved when get() builds the player, so each
     * get() call resolves them again.
     */
    constructor(
        module: PlayerModule,
        contextProvider: ContextProvider,
        environmentProvider: ValueProvider,
        loaderProvider: ValueProvider
    ) {
        kind = 16
        first = contextProvider
        second = environmentProvider
        third = loaderProvider
    }

    /**
     * Generic form: the caller chooses the kind and fills every slot directly, as bind() does for
     * kind 23.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 19: the initial format has MP2T as its container and the given sample MIME type. init()
     * announces it and consume() may replace it.
     */
    constructor(sampleMimeType: String) {
        kind = 19
        val builder = FormatBuilder()
        builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
        builder.sampleMimeType = MimeTypeUtil.normalize(sampleMimeType)
        first = androidx.media3.common.b(builder)
    }

    /**
     * Kind 12: second is a queue of lines served before the reader; third holds the line peeked by
     * hasNextLine until nextLine takes it.
     */
    constructor(pending: ArrayDeque<*>, reader: BufferedReader) {
        kind = 12
        second = pending
        first = reader
    }

    /**
     * Kind 27: one empty output slot per caption format, filled in the same order by createTracks.
     * The reader's handler receives this instance.
     */
    constructor(formats: List<*>) {
        kind = 27
        first = formats
        second = arrayOfNulls<CaptionOutput>(formats.size)
        third = CaptionDataReader(CaptionSampleHandler(10.toByte(), this))
    }

    /**
     * Kind 5: first is a scratch list refilled by collectVariableWidgets, second is one Measure
     * reused for every measureWidget call, and third is the container solveLayout lays out.
     */
    constructor(container: WidgetContainer) {
        kind = 5
        first = ArrayList<Widget>()
        second = Measure()
        third = container
    }

    constructor(store: FileStore) {
        kind = 1
        second = null
        third = null
        first = store
    }

    /**
     * Kind 29: request, result future and connection state are kept for onConnected.
     */
    constructor(state: ServiceConnectionState, request: zzbhr, future: AdResultFuture) {
        kind = 29
        first = request
        second = future
        third = state
    }

    /**
     * Kind 11: the request sink and response source both wrap the same codec connection and are
     * built with -1L and true. cancel() reaches the codec through the exchange kept in third.
     */
    constructor(exchange: CallExchange) {
        kind = 11
        third = exchange
        val codec = exchange.codec as ExchangeCodec
        first = RequestBodySink(exchange, codec.connection().sink(), -1L, true)
        second = ResponseBodySource(exchange, codec.connection().source(), -1L, true)
    }

    /**
     * Kind 2: only the modulus and parameters are stored, and third starts at BigInteger.ZERO.
     */
    constructor(
        bytes: ByteArray,
        moreBytes: ByteArray,
        extraBytes: ByteArray,
        modulus: BigInteger,
        parameters: SignerParameters
    ) {
        kind = 2
        third = BigInteger.ZERO
        second = modulus
        first = parameters
    }

    companion object {
        /**
         * Process-wide instance created and published by getInstance.
         */
        @JvmField
        var instance: ServiceFactoryHolder? = null

        @JvmField
        val DEFAULT_OPERATION = DefaultOperation(0.toByte())

        @JvmField
        val DEFAULT_ACTION = DefaultAction(4.toByte())

        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        /**
         * Synchronized, so concurrent first calls build only one holder. The first call
         * initializes flags and settings with the application context, then wires the consent
         * listener and preference watcher. Later calls return the stored instance without
         * repeating any of that.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ServiceFactoryHolder {
            val current = instance
            if (current != null) {
                return current
            }
            val applicationContext = context.applicationContext
            AdFlags.initialize(applicationContext)
            val runtime = AdsRuntime.INSTANCE
            val settings = runtime.registry.settings()
            settings.initialize(applicationContext)
            val monitor = runtime.consentMonitor
            val created = ServiceFactoryHolder(applicationContext, settings, monitor)
            // Published before the listener wiring runs. If a later step throws, subsequent calls
            // still return this instance and skip the wiring.
            instance = created
            val listener = (created.first as CachedProvider).obtain() as ConsentPreferenceListener
            val preferences: SharedPreferences = listener.preferences
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Registration alone reports only future edits, so the listener is called once by hand
            // for each key to read the values already stored. The TC string flag chooses whether
            // the TC string key or the purpose-consents key is replayed.
            listener.onSharedPreferenceChanged(preferences, "gad_has_consent_for_cookies")
            val flags = FlagStore.INSTANCE
            if (flags.values.get(AdFlags.READ_TC_STRING) as Boolean) {
                listener.onSharedPreferenceChanged(preferences, "IABTCF_TCString")
            } else {
                listener.onSharedPreferenceChanged(preferences, "IABTCF_PurposeConsents")
            }
            val watcher = (created.third as CachedProvider).obtain() as PreferenceWatcher
            if (flags.values.get(AdFlags.WATCH_EXTRA_KEYS) as Boolean) {
                // Each key of the parsed map is watched individually. One PreferenceWatch for the
                // whole map is then added under the watcher's own lock, matching how its listener
                // list is guarded.
                val keys = KeyParsers.parseMap(flags.values.get(AdFlags.EXTRA_KEYS) as String)
                for (key in keys.keys) {
                    watcher.watch(key as String)
                }
                val watch = PreferenceWatch(watcher, keys)
                synchronized(watcher) {
                    watcher.listeners.add(watch)
                }
            }
            return created
        }

        /**
         * The view must be an AppBarLayout or the cast throws. id tracks which lookup failed, so
         * the error message names the toolbar when it is missing and the title otherwise. On
         * success it returns a kind 23 holder of layout, toolbar and title.
         */
        @JvmStatic
        fun bind(view: View): ServiceFactoryHolder? {
            val layout = view as AppBarLayout
            var id = 2131362884
            val toolbar = ViewLookup.findChildViewById(view, 2131362884) as Toolbar?
            if (toolbar != null) {
                id = 2131362886
                val title = ViewLookup.findChildViewById(view, 2131362886) as TextView?
                if (title != null) {
                    return ServiceFactoryHolder(layout, toolbar, title, 23.toByte())
                }
            }
            RuntimeFailures.raise("Missing required view with ID: " + view.resources.getResourceName(id))
            // Reached only if the raise call above returns normally.
            return null
        }

        /**
         * Marks the session by creating an empty file named "aqs." plus the id inside the
         * session's storage. Nothing happens when either argument is null, and an IOException is
         * logged rather than rethrown.
         */
        @JvmStatic
        fun persistSessionId(store: FileStore, sessionKey: String?, sessionId: String?) {
            if (sessionKey != null && sessionId != null) {
                try {
                    // createNewFile leaves an existing file untouched, so repeating a call with
                    // the same id is harmless.
                    store.sessionFile(sessionKey, "aqs." + sessionId).createNewFile()
                    return
                } catch (e: IOException) {
                    Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e)
                    return
                }
            }
        }
    }

    /**
     * Merges new information into the stored CastItemState for uid, falling back to the stored
     * value for every unset input. Example: with info null, positionUs unset and item
     * MediaItem.EMPTY, all five fields equal the stored ones, so the existing state object is put
     * back unchanged.
     */
    fun updateItemState(uid: Int, item: MediaItem, info: MediaInfo?, contentId: String, positionUs: Long) {
        val items = first as SparseArray<CastItemState>
        val state = items.get(uid, CastItemState.EMPTY)
        // -9223372036854775807L marks an unset time
        var durationUs = -9223372036854775807L
        if (info != null) {
            val streamDuration = info.streamDuration
            // A stream duration of -1 is treated as unknown and leaves the duration unset; any
            // other value is converted from milliseconds to microseconds.
            if (streamDuration != -1L) {
                durationUs = MediaUtil.msToUs(streamDuration)
            }
        }
        val newDurationUs = if (durationUs == -9223372036854775807L) state.durationUs else durationUs
        val isLive: Boolean = if (info == null) {
            state.isLive
        } else {
            // Cast stream type 2 is the live type; without info, the stored live flag is kept.
            info.streamType == 2
        }
        var position = positionUs
        if (position == -9223372036854775807L) {
            position = state.defaultPositionUs
        }
        var mediaItem = item
        if (item === MediaItem.EMPTY) {
            mediaItem = state.mediaItem
        }
        // A new CastItemState is created only when at least one field differs; otherwise the
        // existing instance stays in the array.
        items.put(
            uid,
            if (newDurationUs != state.durationUs || position != state.defaultPositionUs || isLive != state.isLive ||
                contentId != state.contentId || mediaItem != state.mediaItem
            ) CastItemState(newDurationUs, position, isLive, mediaItem, contentId)
            else state
        )
    }

    /**
     * Creates one track (type 3) per caption format, in list order, and stores each output in the
     * matching slot of second.
     */
    fun createTracks(trackOutputs: TrackOutputs, idGenerator: TrackIds) {
        var i = 0
        while (true) {
            val outputs = second as Array<CaptionOutput?>
            if (i >= outputs.size) {
                return
            }
            // The id generator advances before each track, so every caption format gets its own
            // track id.
            idGenerator.advance()
            idGenerator.verifyGenerated()
            val output = trackOutputs.track(idGenerator.trackId, 3)
            val format = (first as List<*>)[i] as TrackFormat
            val mimeType = format.sampleMimeType
            val isCea608 = "application/cea-608" == mimeType
            var valid = true
            if (!isCea608 && "application/cea-708" != mimeType) {
                valid = false
            }
            // Only CEA-608 and CEA-708 pass. Any other MIME type, including null, fails here
            // before a format is emitted, leaving that slot and all later ones unset.
            Guards.checkArgument(valid, "Invalid closed caption MIME type provided: %s", mimeType)
            var id = format.id
            // A format without its own id takes the generator's current format id.
            if (id == null) {
                idGenerator.verifyGenerated()
                id = idGenerator.formatId
            }
            val builder = TrackFormatBuilder()
            builder.id = id
            builder.setContainerMimeType("video/mp2t")
            builder.setSampleMimeType(mimeType)
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            output.format(TrackFormat(builder))
            outputs[i] = output
            i++
        }
    }

    /**
     * Returns after logging when no panel View is stored. Otherwise the hiding is posted to the UI
     * thread through DeferredAction, so it is safe to call from any thread.
     */
    fun hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading")
        val panel = third as View? ?: return
        (first as Activity).runOnUiThread(DeferredAction(this, panel, 0.toByte()))
    }

    fun isNightMode(): Boolean {
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so this is true
        // only when night mode is explicitly on.
        return ((first as Activity).resources.configuration.uiMode and 0x30) == 32
    }

    /**
     * Writes the whole remaining payload as one sample with flag 1 at the adjusted timestamp.
     * Example: a last timestamp of 1000 and an offset of 500 give 1500. If the timestamp or offset
     * is still unset, the data is dropped. init() must have run first to set second and third.
     */
    override fun consume(data: ParsableBytes) {
        val adjuster = second as TimestampShifter
        // Timestamp and offset are read in two separate locked sections, so the adjuster may
        // change between the two reads.
        val timestampUs = synchronized(adjuster) {
            val lastUs = adjuster.lastTimestampUs
            if (lastUs != -9223372036854775807L) lastUs + adjuster.offsetUs else adjuster.currentTimestampUs()
        }
        val offsetUs = synchronized(adjuster) {
            adjuster.offsetUs
        }
        if (timestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = first as androidx.media3.common.b
            // When the offset no longer matches the current format, a copy carrying the new
            // subsample offset replaces first and is sent to the track before the sample.
            if (offsetUs != format.u) {
                val builder: FormatBuilder = format.a()
                builder.subsampleOffsetUs = offsetUs
                val updated = androidx.media3.common.b(builder)
                first = updated
                (third as SampleTrack).format(updated)
            }
            val size = data.bytesLeft()
            (third as SampleTrack).sampleData(size, data)
            (third as SampleTrack).sampleMetadata(timestampUs, 1, size, 0, null)
        }
    }

    /**
     * Must precede consume. It stores the timestamp adjuster, creates a type 5 track with a
     * freshly generated id, and announces the initial format built by the constructor.
     */
    override fun init(adjuster: TimestampShifter, outputs: ExtractorOutputs, idGenerator: TrackIds) {
        second = adjuster
        idGenerator.generate()
        idGenerator.verifyTrackId()
        val track = outputs.track(idGenerator.trackId, 5)
        third = track
        track.format(first as androidx.media3.common.b)
    }

    override fun inputContentInfo(): Any? {
        return null
    }

    /**
     * Cancels through the codec of the exchange stored for kind 11.
     */
    override fun cancel() {
        ((third as CallExchange).codec as ExchangeCodec).cancel()
    }

    override fun contentUri(): Uri {
        return first as Uri
    }

    override fun source(): DataSource {
        return second as ResponseBodySource
    }

    /**
     * Decodes straight from the wrapped file descriptor and passes this holder along to the
     * decoder.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap {
        return BitmapDecoding.decodeFileDescriptor(
            (third as com.bumptech.glide.load.data.a).c().fileDescriptor,
            options,
            this
        )
    }

    /**
     * Asks each parser in list order and stops at the first that reports a multi-picture image.
     * Each parser gets a new RecyclableStream over the descriptor, which is released on both
     * success and failure before the next attempt or the rethrow.
     */
    @Throws(IOException::class)
    override fun hasMultiPictureFormat(): Boolean {
        val parsers = second as ArrayList<*>
        val rewinder = third as com.bumptech.glide.load.data.a
        val pool = first as BufferPool
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i] as HeaderParser
            var stream: RecyclableStream? = null
            val found: Boolean = try {
                stream = RecyclableStream(FileInputStream(rewinder.c().fileDescriptor), pool)
                parser.hasMultiPicture(stream, pool)
            } catch (e: Throwable) {
                if (stream != null) {
                    stream.release()
                }
                rewinder.c()
                throw e
            }
            // Non-null here, because the stream is assigned before the parser call that could have
            // returned.
            stream!!.release()
            rewinder.c()
            if (found) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 16 builds a configured player, kind 18 a ContextHelper, and every other kind a
     * repository from three factories. Each call builds a new object.
     */
    override fun get(): Any? {
        when (kind.toInt()) {
            16 -> {
                val context = (first as ContextProvider).get() as Context
                val environment = (second as ValueProvider).get() as AppEnvironment
                val loader = (third as ValueProvider).get() as DataLoaderFactory
                val builder = PlayerBuilder(
                    context,
                    RenderersProvider(context, 1.toByte()),
                    MediaSourceProvider(1.toByte(), loader)
                )
                val attributes = AudioAttrs.DEFAULT
                // Every setter is preceded by the builder's own not-yet-built check, and setting
                // buildCalled before constructing the player makes this builder single-use.
                StateChecks.checkState(!builder.buildCalled)
                builder.audioAttributes = attributes
                builder.handleAudioFocus = true
                StateChecks.checkState(!builder.buildCalled)
                builder.handleAudioBecomingNoisy = true
                val appContext = (environment as AppEnvironmentImpl).context
                // Auto-play defaults to true, so pausing at the end of items is off unless the
                // user turned auto-play off.
                val pauseAtEnd = !Prefs.of(appContext).getBoolean("KEY_PLAYER_AUTO_PLAY", true)
                StateChecks.checkState(!builder.buildCalled)
                builder.pauseAtEndOfMediaItems = pauseAtEnd
                // The seek increments come from integer resources in seconds and are converted to
                // milliseconds; a resource of 10 gives 10000 ms. Zero or negative values fail
                // checkArgument.
                val backSeconds = appContext.resources.getInteger(2131427336)
                val unit = TimeScale.SECONDS
                val backMs = Durations.toMillis(DurationMath.of(backSeconds, unit))
                StateChecks.checkArgument(backMs > 0L)
                StateChecks.checkState(!builder.buildCalled)
                builder.seekBackIncrementMs = backMs
                val forwardMs = Durations.toMillis(DurationMath.of(appContext.resources.getInteger(2131427337), unit))
                StateChecks.checkArgument(forwardMs > 0L)
                StateChecks.checkState(!builder.buildCalled)
                builder.seekForwardIncrementMs = forwardMs
                val skipSilence = Prefs.of(appContext).getBoolean("KEY_PLAYER_SKIP_SILENCE", false)
                StateChecks.checkState(!builder.buildCalled)
                builder.skipSilenceEnabled = skipSilence
                StateChecks.checkState(!builder.buildCalled)
                builder.buildCalled = true
                val player = PlayerImpl(builder)
                // Debug mode additionally attaches an EventLogger to the player's analytics
                // listeners.
                if (environment.isDebugMode()) {
                    val logger = EventLogger()
                    val analytics = player.analytics
                    analytics.listeners.add(logger)
                }
                // Every built player gets a PlayerStateListener tied to the environment.
                val listener = PlayerStateListener(player, environment)
                player.listeners.add(listener)
                return player
            }
            18 -> {
                val context = (second as ContextProvider).get() as Context
                val environment = (third as ValueProvider).get() as AppEnvironment
                return ContextHelper(context, environment)
            }
            else -> {
                val config = (first as InstanceFactory).get() as DataSourceConfig
                val client = (second as InstanceFactory).get() as NetworkClient
                val store = (third as InstanceFactory).get() as DataStore
                return RepositoryImpl(config, client, store)
            }
        }
    }

    override fun getDescription(): ClipDescription {
        return second as ClipDescription
    }

    override fun getName(): String {
        return first as String
    }

    /**
     * Permission handling is a no-op for this role.
     */
    override fun requestPermission() {}

    override fun releasePermission() {}

    /**
     * Same per-parser loop as hasMultiPictureFormat. It returns the first orientation other than
     * -1, and -1 when no parser knows it.
     */
    @Throws(IOException::class)
    override fun getOrientation(): Int {
        val parsers = second as ArrayList<*>
        val rewinder = third as com.bumptech.glide.load.data.a
        val pool = first as BufferPool
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i] as HeaderParser
            var stream: RecyclableStream? = null
            val orientation: Int = try {
                stream = RecyclableStream(FileInputStream(rewinder.c().fileDescriptor), pool)
                parser.getOrientation(stream, pool)
            } catch (e: Throwable) {
                if (stream != null) {
                    stream.release()
                }
                rewinder.c()
                throw e
            }
            stream!!.release()
            rewinder.c()
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

    override fun linkUri(): Uri {
        return third as Uri
    }

    /**
     * Same per-parser loop again. It returns the first type other than UNKNOWN, and UNKNOWN when
     * every parser fails to recognize the data.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageType {
        val parsers = second as ArrayList<*>
        val rewinder = third as com.bumptech.glide.load.data.a
        val pool = first as BufferPool
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i] as HeaderParser
            var stream: RecyclableStream? = null
            val type: ImageType = try {
                stream = RecyclableStream(FileInputStream(rewinder.c().fileDescriptor), pool)
                parser.getType(stream)
            } catch (e: Throwable) {
                if (stream != null) {
                    stream.release()
                }
                rewinder.c()
                throw e
            }
            stream!!.release()
            rewinder.c()
            if (type != ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageType.UNKNOWN
    }

    /**
     * Ordinals 0 and 1 put the node in primary or secondary and also in attached. Ordinals 2 and 3
     * put an owned node only in attached and an unowned node only in primary or secondary. Any
     * other ordinal goes to Branches.unmatched.
     */
    fun schedule(node: TrackedNode, change: ChangeKind) {
        val primary = first as NodeSet
        val secondary = second as NodeSet
        val attached = third as NodeSet
        when (change.ordinal) {
            0 -> {
                primary.add(node)
                attached.add(node)
            }
            1 -> {
                secondary.add(node)
                attached.add(node)
            }
            2 -> {
                if (node.owner != null) {
                    attached.add(node)
                    return
                }
                primary.add(node)
            }
            3 -> {
                if (node.owner != null) {
                    attached.add(node)
                    return
                }
                secondary.add(node)
            }
            else -> Branches.unmatched()
        }
    }

    /**
     * True only for a node that has an owner and sits in primary or secondary; unowned nodes
     * report false even when present.
     */
    fun isScheduled(node: TrackedNode): Boolean {
        val detached = node.owner == null
        val pending = ((first as NodeSet).nodes as NodeCollection).contains(node) ||
            ((second as NodeSet).nodes as NodeCollection).contains(node)
        return !detached && pending
    }

    /**
     * Clears all pending timeout callbacks first so a timeout cannot fire after the result.
     * Success forwards the result and cancellation completes the cancellation holder's task with
     * null. Otherwise the exception is required non-null and forwarded.
     */
    override fun onComplete(task: Task<*>) {
        (first as TimeoutHandler).removeCallbacksAndMessages(null)
        val sink = second as TaskResultSink
        if (task.isSuccessful) {
            sink.setResult(task.result)
            return
        }
        if (task.isCanceled) {
            ((third as CancellationHolder).source as ResultTask).complete(null)
            return
        }
        val exception = Objects.requireNonNull(task.exception)
        sink.setException(exception)
    }

    /**
     * Acts only on the first connection under the state lock. With no client it marks the state
     * connected and returns without sending the request. With a client, ConnectedTask runs on the
     * background executor, and DeferredAction is attached to the future's delegate on the direct
     * executor.
     */
    override fun onConnected(bundle: Bundle?) {
        val state = third as ServiceConnectionState
        synchronized(state.lock) {
            if (!state.connected) {
                state.connected = true
                val client = state.client as ServiceClient? ?: return
                val executor = AdExecutors.BACKGROUND
                val request = first as zzbhr
                val future: ListenableHolder = second as AdResultFuture
                val pending = executor.submit(ConnectedTask(this, client, request, future, 11.toByte(), false))
                val action = DeferredAction(future, pending, 3.toByte())
                val direct = AdExecutors.DIRECT
                future.delegate.addListener(action, direct)
                return
            }
        }
    }

    /**
     * Suspension is ignored; connected stays true, so a later onConnected does nothing.
     */
    override fun onConnectionSuspended(i: Int) {}

    /**
     * Peeks the next line into third without consuming it. Queued lines come first and are
     * returned as-is. Reader lines are trimmed and blank ones skipped; for example, "  " then "
     * foo " peeks "foo". At end of input third is null and the result is false.
     */
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        val pending = second as ArrayDeque<*>
        if ((third as String?) == null) {
            if (!pending.isEmpty()) {
                val line = pending.poll() as String
                third = line
                return true
            }
            var line: String
            do {
                val raw = (first as BufferedReader).readLine()
                third = raw
                if (raw == null) {
                    return false
                }
                line = raw.trim()
                third = line
            } while (line.isEmpty())
        }
        return true
    }

    /**
     * True while any of the three node sets still holds a node.
     */
    fun hasPending(): Boolean {
        return !(((first as NodeSet).nodes as NodeCollection).isEmpty() &&
            ((third as NodeSet).nodes as NodeCollection).isEmpty() &&
            ((second as NodeSet).nodes as NodeCollection).isEmpty())
    }

    /**
     * Fills the shared Measure from the widget, then lets the measurer size it. An axis with
     * behavior 3, a positive ratio and match default 4 is switched to behavior 1 first. The
     * results are copied back, the strategy is reset to 0, and the solver-pass flag is returned.
     */
    fun measureWidget(strategy: Int, widget: Widget, measurer: Measurer): Boolean {
        val measure = second as Measure
        val behaviors = widget.dimensionBehaviors
        val matchDefaults = widget.matchConstraintDefaults
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val horizontalMatch = measure.horizontalBehavior == 3
        val verticalMatch = measure.verticalBehavior == 3
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        if (horizontalUseRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalUseRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = 1
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.baselineDistance = measure.measuredBaseline
        // Overwrites the baseline flag just copied above; only a positive baseline distance
        // counts.
        widget.hasBaseline = widget.baselineDistance > 0
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    override fun sink(): DataSink {
        return first as RequestBodySink
    }

    /**
     * Consumes the line peeked by hasNextLine and clears the peek slot. With no line left,
     * ReaderErrors.noMoreLines is called, and null is returned only if that call returns.
     */
    @Throws(IOException::class)
    fun nextLine(): String? {
        if (hasNextLine()) {
            val line = third as String?
            third = null
            return line
        }
        ReaderErrors.noMoreLines()
        return null
    }

    /**
     * Treats items and queueItems as parallel arrays indexed together; queueItems needs at least
     * as many entries as items. A queue item without media throws, and a repeated content id keeps
     * the later MediaItem.
     */
    fun registerItems(items: List<*>, queueItems: Array<MediaQueueItem>) {
        for (i in 0 until items.size) {
            val byContentId = third as HashMap<String, MediaItem>
            val media: MediaInfo = queueItems[i].media!!
            byContentId.put(media.contentId, items[i] as MediaItem)
        }
    }

    /**
     * Lock-free update: it merges the current value with the two entries and retries until
     * compareAndSet wins. An equal merge returns early without notifying; otherwise every listener
     * receives the value that was stored.
     */
    fun update(left: StateEntry?, right: StateEntry?) {
        val state = second as MutableStateHolder
        var current: Any?
        var next: PairState
        do {
            val value = state.value
            current = value
            val previous = value as PairState
            next = PairStates.merge(previous, left, right)
            if (Equality.areEqual(previous, next)) {
                return
            }
        } while (!state.compareAndSet(current, next))
        for (listener in first as ListenerSet) {
            listener.invoke(next)
        }
    }

    /**
     * Sizes the given container with its minimums temporarily zeroed, then restores them with
     * negatives clamped to 0; for example, -5 becomes 0. Layout then runs on the root container
     * stored in third with the given optimization level.
     */
    fun solveLayout(container: WidgetContainer, optimizationLevel: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val root = third as WidgetContainer
        root.optimizationLevel = optimizationLevel
        root.layout()
    }

    /**
     * Removes the stored subscriber from the list cached under the key. The list is written back
     * only if entries remain, so removing the last subscriber writes nothing.
     */
    fun removeListener() {
        val cache = first as ListenerCache
        val key = second as String
        val listeners = cache.read(key) as MutableList<Any?>?
        if (listeners != null) {
            listeners.remove(third as Subscriber)
        }
        if (listeners != null && !listeners.isEmpty()) {
            cache.write(key, listeners)
        }
    }

    /**
     * Refills the scratch list with direct children whose horizontal or vertical behavior is 3,
     * then marks the container's graph invalidated.
     */
    fun collectVariableWidgets(container: WidgetContainer) {
        val widgets = first as ArrayList<Widget>
        widgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as Widget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        container.graph.invalidated = true
    }
}
