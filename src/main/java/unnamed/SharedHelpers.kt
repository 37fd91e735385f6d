/*
 * Shared static helpers and a base class for date-time field access. The helpers cover several
 * separate jobs: loading HTTP flags, offline-signal statistics kept in SQLite, JSON parsing of
 * automation and button settings, MPEG audio frame lengths, reflection accessibility checks,
 * executors, claiming reusable continuations, and per-view trackers. HTTP flags take one path:
 * getProviderApplicationInfo finds a system package, loadHttpFlags builds the file path inside
 * that package's device-protected data directory, and loadFlagsFile parses it. Offline-signal
 * statistics are rows keyed by name, read through queryStatistic and written by insertStatistic,
 * resetStatistic and upsertSignalContents. The instance methods give subclasses getValue, range
 * and query, built on the subclass's isSupported and longValue.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.compose.runtime.d
import com.squareup.moshi.JsonDataException
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Member
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Level
import kotlin.reflect.KClass
import org.threeten.bp.temporal.UnsupportedTemporalTypeException
import sun.misc.Unsafe

/**
 * Subclasses must supply isSupported and longValue, which range and getValue use to answer field
 * requests.
 */
abstract class SharedHelpers : FieldAccessor, ValueSource {

    constructor()

    constructor(tag: Int)

    companion object {
        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        var httpFlagsName: String? = null

        // Filled lazily by getBackgroundExecutor under the companion's lock and reused after that.
        @JvmField
        var backgroundExecutor: ExecutorService? = null

        @JvmField
        val zeroIndex = 0

        @JvmField
        val mpegVersionIds = intArrayOf(1, 2, 3, 6)

        // Indexed by mpegVersionIndex (0 to 2) in getFrameLength; the sample rate chosen there
        // decides which formula is used.
        @JvmField
        val mpeg1SampleRates = intArrayOf(48000, 44100, 32000)

        @JvmField
        val mpeg2SampleRates = intArrayOf(24000, 22050, 16000)

        @JvmField
        val channelCounts = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

        // Nineteen entries, indexed by bitrateIndex / 2 in getFrameLength on the 48000 and 32000
        // paths, where the entry is multiplied by 4 or 6.
        @JvmField
        val bitrateTableMpeg1 = intArrayOf(
            32,
            40,
            48,
            56,
            64,
            80,
            96,
            112,
            128,
            160,
            192,
            224,
            256,
            320,
            384,
            448,
            512,
            576,
            640
        )

        // Nineteen entries, used only on the 44100 path of getFrameLength: the low bit of
        // bitrateIndex is added, then the sum is doubled.
        @JvmField
        val frameSizeTable = intArrayOf(
            69,
            87,
            104,
            121,
            139,
            174,
            208,
            243,
            278,
            348,
            417,
            487,
            557,
            696,
            835,
            975,
            1114,
            1253,
            1393
        )

        @JvmField
        val lockObject: Any = Any()

        @JvmField
        val defaultsSerializer = DefaultsSerializer(5.toByte())

        // Each delegate is built with its own byte tag: 1 to 8 here, 0 for defaultDelegate and 19
        // for identifierDelegate. FieldDelegate and SeedHolder decide what the tag selects.
        @JvmField
        val appStateKeyDelegate = FieldDelegate(1.toByte())

        @JvmField
        val regionIdDelegate = FieldDelegate(2.toByte())

        @JvmField
        val cancellationTriggersDelegate = FieldDelegate(3.toByte())

        @JvmField
        val screenDelegate = FieldDelegate(4.toByte())

        @JvmField
        val secondsDelegate = FieldDelegate(5.toByte())

        @JvmField
        val executionWindowDelegate = FieldDelegate(6.toByte())

        @JvmField
        val actionsDelegate = FieldDelegate(7.toByte())

        @JvmField
        val labelDelegate = FieldDelegate(8.toByte())

        @JvmField
        val defaultDelegate = FieldDelegate(0.toByte())

        @JvmField
        val identifierDelegate = SeedHolder(19.toByte())

        @JvmStatic
        fun getAlpha(node: LayoutParentData?): Float {
            // A null node yields 0 rather than a default opacity of 1.
            return node?.alpha ?: 0.0f
        }

        @JvmStatic
        fun containsLinkSpan(text: StyledText): Boolean {
            // The span is tested against the whole text, from 0 to its length, so any link span
            // that intersects the text counts.
            val len = text.text.length
            val spans = text.spans
            // Null spans mean no link. Every element is cast to TextSpan, so an element of another
            // type throws ClassCastException.
            if (spans != null) {
                val n = spans.size
                var i = 0
                while (i < n) {
                    val span = spans[i] as TextSpan
                    if (span.item is LinkMarker && TextRanges.intersects(
                            0,
                            len,
                            span.start,
                            span.end
                        )
                    ) {
                        return true
                    }
                    i++
                }
            }
            return false
        }

        @JvmStatic
        fun describeObjectIdentity(instance: Any): String {
            val simpleName = instance.javaClass.simpleName
            // Uses the identity hash in hex, so an overridden hashCode has no effect. The result
            // looks like "Foo#1b6d3586".
            val hash = Integer.toString(System.identityHashCode(instance), 16)
            return simpleName + "#" + hash
        }

        @JvmStatic
        fun isCallableAccessible(callable: ReflectCallable): Boolean {
            // Mutable properties are checked first because they are also cast to ReflectProperty.
            // The backing field, getter and setter are each checked. A member that resolves to
            // null is skipped, and any member that is present but not accessible makes the result
            // false.
            if (callable is ReflectMutableProperty) {
                val kProperty1Getter = callable as ReflectProperty
                var property: AccessibleObject? = ReflectJvm.fieldOf(kProperty1Getter)
                if (property != null && !property.isAccessible) {
                    return false
                }
                property = ReflectJvm.methodOf(kProperty1Getter.getter)
                if (property != null && !property.isAccessible) {
                    return false
                }
                property = ReflectJvm.methodOf(callable.setter)
                if (property?.isAccessible == false) {
                    return false
                }
            } else if (callable is ReflectProperty) {
                val kProperty0Getter = callable
                var property: AccessibleObject? = ReflectJvm.fieldOf(kProperty0Getter)
                if (property != null && !property.isAccessible) {
                    return false
                }
                property = ReflectJvm.methodOf(kProperty0Getter.getter)
                if (property?.isAccessible == false) {
                    return false
                }
            } else if (callable is PropertyGetterCallable) {
                val kMutableProperty0Getter = callable
                var property: AccessibleObject? = ReflectJvm.fieldOf(kMutableProperty0Getter.property())
                if (property != null && !property.isAccessible) {
                    return false
                }
                property = ReflectJvm.methodOf(callable as ReflectFunction)
                if (property?.isAccessible == false) {
                    return false
                }
            } else if (callable is PropertySetterCallable) {
                val kProperty2Getter = callable
                var property: AccessibleObject? = ReflectJvm.fieldOf(kProperty2Getter.property())
                if (property != null && !property.isAccessible) {
                    return false
                }
                property = ReflectJvm.methodOf(callable as ReflectFunction)
                if (property?.isAccessible == false) {
                    return false
                }
            } else {
                // Any other callable must be a ReflectFunction. Anything else throws instead of
                // returning false.
                if (callable !is ReflectFunction) {
                    throw UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.javaClass + ")")
                }
                val kFunctionGetter = callable
                var property: AccessibleObject? = ReflectJvm.methodOf(kFunctionGetter)
                if (property?.isAccessible == false) {
                    return false
                }
                // The member behind the callable's default caller, if there is one
                val member: Member? = CallableImpls.asImpl(callable)?.defaultCaller()?.member()
                val accessible = member as? AccessibleObject
                if (accessible != null && !accessible.isAccessible) {
                    return false
                }
                // The constructor check runs last, after the method and default-caller member have
                // both passed.
                property = ReflectJvm.constructorOf(kFunctionGetter)
                if (property?.isAccessible == false) {
                    return false
                }
            }

            return true
        }

        @JvmStatic
        fun isSecureScheme(scheme: ProtocolInfo): Boolean {
            val scheme2 = scheme.name
            // Exact, case-sensitive match: "https" and "wss" pass, while "HTTPS" or "http" return
            // false.
            return scheme2 == "https" || scheme2 == "wss"
        }

        @JvmStatic
        fun loadHttpFlags(context: Context): HttpFlagsProto? {
            try {
                // A null result means no system provider resolved, and the method returns null
                // without touching the file system.
                val providerApplicationInfo = getProviderApplicationInfo(context)
                if (providerApplicationInfo != null) {
                    Log.d("HttpFlagsLoader", "Found application exporting HTTP flags: ${providerApplicationInfo.packageName}")
                    // The path is <deviceProtectedDataDir>/app_httpflags/flags.binarypb inside the
                    // provider package's data.
                    val flagsFilePath = File(
                        File(
                            File(providerApplicationInfo.deviceProtectedDataDir),
                            "app_httpflags"
                        ), "flags.binarypb"
                    )
                    Log.d("HttpFlagsLoader", "HTTP flags file path: ${flagsFilePath.absolutePath}")

                    val httpFlags: HttpFlagsProto? = loadFlagsFile(flagsFilePath)

                    if (httpFlags != null) {
                        Log.d("HttpFlagsLoader", "Successfully loaded HTTP flags: $httpFlags")
                        return httpFlags
                    }
                }
            } catch (e: RuntimeException) {
                Log.i("HttpFlagsLoader", "Unable to load HTTP flags file", e)
                return null
            }

            // If loading failed or provider application info is null
            return null
        }

        @JvmStatic
        fun loadFlagsFile(file: File): HttpFlagsProto? {
            // The section is closed in the finally block, so it ends on success, on a missing file
            // and on a thrown exception.
            Tracing.beginSection("HttpFlagsLoader#loadFlagsFile")
            try {
                // `use` closes the stream even when parsing throws.
                val httpFlags = FileInputStream(file).use { fis ->
                    HttpFlagsProto.parseFrom(fis)
                }
                return httpFlags
            } catch (e: FileNotFoundException) {
                Log.i(
                    "HttpFlagsLoader",
                    "HTTP flags file `${file.path}` is missing. This is expected if HTTP flags functionality is currently disabled in the host system."
                )
                return null
            } catch (e: IOException) {
                throw RuntimeException("Unable to read HTTP flags file", e)
            } finally {
                Trace.endSection()
            }
        }

        @JvmStatic
        fun toChannelCount(encoding: ChannelLayout?): Int = when (encoding) {
            ChannelLayout.SINGLE -> 1
            ChannelLayout.DOUBLE -> 2
            ChannelLayout.TRIPLE -> 3
            ChannelLayout.QUADRUPLE -> 4
            else -> 1
        }

        @JvmStatic
        fun readIntInRange(reader: ResponseReader, value: String?, min: Int, max: Int): Int {
            // The token is consumed before the check, so a value out of range still moves the
            // reader forward.
            val next = reader.nextInt()
            // Both bounds are inclusive. With min 0 and max 10, reading 11 throws "Expected
            // <value> but was 11 at path <path>".
            if (next < min || next > max) {
                val path = reader.path()
                throw JsonDataException("Expected $value but was $next at path $path")
            }
            return next
        }

        @JvmStatic
        fun relativizePath(descriptor: FeatureDescriptor, prefix: FeatureDescriptor): FeatureDescriptor {
            // Removes the prefix and its '.' from the path. With "a.b.c" and prefix "a.b" the
            // result is "c". A root prefix leaves the descriptor unchanged, and a descriptor equal
            // to a non-root prefix becomes ROOT.
            var result = descriptor
            val strThis = descriptor.path
            val strPath = prefix.path
            if (descriptor != prefix && !strPath.isRoot()) {
                val thisValue = strThis.value
                val prefixValue = strPath.value
                // Only a prefix that ends at a '.' boundary can be removed
                if (!thisValue.startsWith(prefixValue) || thisValue[prefixValue.length] != '.') {
                    return descriptor
                }
            }
            if (!strPath.isRoot()) {
                if (descriptor == prefix) {
                    return FeatureDescriptor.ROOT
                }
                result = FeatureDescriptor(strThis.value.substring(strPath.value.length + 1))
            }
            return result
        }

        @JvmStatic
        fun readStatistic(database: SQLiteDatabase, statisticName: Int): Int {
            // Statistic 2 returns 0 without querying, even though queryStatistic maps it to a
            // name.
            if (statisticName == 2) {
                return 0
            }
            var result = 0
            val cursor = queryStatistic(database, statisticName)
            // Only the first matching row is read, and no rows gives 0.
            if (cursor.getCount() > 0) {
                cursor.moveToNext()
                result = cursor.getInt(cursor.getColumnIndexOrThrow("value"))
            }
            cursor.close()
            return result
        }

        @JvmStatic
        fun logAsync(
            logLevel: Level,
            executor: Executor,
            throwable: Exception?,
            message: String,
            vararg args: Any?
        ) {
            // The message and the current trace context are captured on the calling thread; only
            // the logging itself runs on the executor.
            val logMessage = LogMessage(logLevel, throwable, message, args, 19.toByte(), false)
            val traceContext = TraceContexts.current()

            val token = TaskToken()
            executor.execute(ContextRunnable(token, traceContext, logMessage, 19.toByte()))
        }

        @JvmStatic
        fun wrapExecutor(delegate: Executor, executionTag: ExecutionTag): Executor {
            // The inline executor is returned as it is, with no tag wrapper; every other executor
            // is wrapped in a TagAwaitingExecutor.
            return if (delegate === InlineExecutor.INSTANCE) {
                delegate
            } else TagAwaitingExecutor(delegate, executionTag, 2.toByte())
        }

        @JvmStatic
        fun upsertSignalContents(database: SQLiteDatabase, t: Long, serializedSignalContents: ByteArray?) {
            val values = ContentValues().apply {
                put("timestamp", t)
                put("serialized_proto_data", serializedSignalContents)
            }

            // Update first, keyed by timestamp. A new row is inserted only when no row matched, so
            // each timestamp holds at most the one row this method writes.
            if(
            database.update(
                "offline_signal_contents",
                values,
                "timestamp = ?",
                arrayOf(t.toString())
            ) == 0) {
                database.insert("offline_signal_contents", null, values)
            }
        }

        @JvmStatic
        fun queryStatistic(database: SQLiteDatabase, statisticName: Int): Cursor {
            // Maps the numeric id to a row name: 0 is failed_requests, 1 is total_requests, 2 is
            // last_successful_request_time, and any other value is completed_requests.
            return database.query(
                "offline_signal_statistics",
                arrayOf("value"),
                "statistic_name = ?",
                arrayOf(
                    when (statisticName) {
                        0 -> "failed_requests"
                        1 -> "total_requests"
                        2 -> "last_successful_request_time"
                        else -> "completed_requests"
                    }
                ),
                null,
                null,
                null
            )
        }

        @JvmStatic
        fun resetStatistic(database: SQLiteDatabase, statisticName: String) {
            val values = ContentValues().apply { put("value", 0) }
            // Only sets existing rows to 0; if no row has this name, nothing changes.
            database.update(
                "offline_signal_statistics",
                values,
                "statistic_name = ?",
                arrayOf(statisticName)
            )
        }

        @JvmStatic
        fun insertStatistic(database: SQLiteDatabase, statisticName: String) {
            val values = ContentValues().apply {
                put("statistic_name", statisticName)
                put("value", 0)
            }
            // Adds a new row starting at 0. Whether a repeated name is rejected depends on the
            // table's constraints.
            database.insert("offline_signal_statistics", null, values)
        }

        @JvmStatic
        fun readCompositionLocal(node: LocalConsumerNode, key: d<*>): Any? {
            // The attach check runs first, because the layout node and its composition locals are
            // only looked up after StateChecks.fail has been reached for a detached node.
            if (!(node as ModifierNodeBase).node.isAttached) {
                StateChecks.fail("Cannot read CompositionLocal because the Modifier node is not currently attached.")
            }
            val localValueMap = NodeUtils.requireLayoutNode(node).compositionLocals as LocalValueMap
            return AppUtils.readCompositionLocal(localValueMap, key)
        }

        @JvmStatic
        fun getTimeZoneFormat(convertBy: ZoneFormatStyle?): TimeZoneFormat = when (convertBy) {
            ZoneFormatStyle.LONG -> TimeZoneFormats.LONG
            ZoneFormatStyle.DEFAULT -> TimeZoneFormats.DEFAULT
            ZoneFormatStyle.SHORT -> TimeZoneFormats.SHORT
            ZoneFormatStyle.NARROW -> TimeZoneFormats.NARROW
            ZoneFormatStyle.FULL -> TimeZoneFormats.FULL
            ZoneFormatStyle.COMPACT -> TimeZoneFormats.COMPACT
            else -> TimeZoneFormats.DEFAULT
        }

        @JvmStatic
        fun parseCancellationTriggers(value: JsonValue): SyncRequest? {
            // requireMap rejects non-object input before any field is read.
            val jsonMap = value.requireMap()
            // The trigger count is checked before any trigger is parsed. Eleven triggers report a
            // failure and return null.
            val n = jsonMap.b("cancellation_triggers").optList().count()
            if (n > 10) {
                CoroutineErrors.requireFailed("No more than 10  cancellation triggers allowed.")
                return null
            }

            // A single string becomes a one-element list; otherwise each list entry must be a
            // string.
            val screen: List<String>? = if (jsonMap.b("screen").isString()) {
                listOf(jsonMap.b("screen").optString())
            } else {
                jsonMap.a("screen")?.requireList()?.map { it.requireString() }
            }

            // Field type is resolved against each supported JSON value kind
            val seconds: Long? = jsonMap.a("seconds")?.let { jsonValue ->
                val type: KClass<*> = Long::class
                // The type is fixed to Long, so the Long branch runs and reads getLong with a
                // default of 0.
                when (type) {
                    String::class -> jsonValue.optString() as Long?
                    CharSequence::class -> jsonValue.optString() as Long?
                    Boolean::class -> jsonValue.getBoolean(false) as Long?
                    Long::class -> jsonValue.getLong(0L)
                    UnsignedLong::class -> UnsignedLong(jsonValue.getLong(0L)) as Long?
                    Double::class -> jsonValue.getDouble(0.0) as Long?
                    Float::class -> jsonValue.getFloat(0.0f) as Long?
                    java.lang.Integer::class -> jsonValue.getInt(0) as Long?
                    Int::class -> jsonValue.getInt(0) as Long?
                    UnsignedInt::class -> UnsignedInt(jsonValue.getInt(0)) as Long?
                    cd5::class -> jsonValue.optList() as Long?
                    fd5::class -> jsonValue.optMap() as Long?
                    JsonValue::class -> jsonValue.toJsonValue() as Long?
                    else -> {
                        JsonErrors.fail("Invalid type 'Long' for field 'seconds'")
                        return null
                    }
                }
            }

            // Matching ignores case: "Foreground" is lowercased to "foreground" before comparison.
            // A value with no match throws JsonException.
            val appState = jsonMap.a("app_state")?.let { jsonValue ->
                val lowerCase = jsonValue.requireString().lowercase(Locale.ROOT)
                AppStateOption.entries.find { it.value == lowerCase }
                    ?: throw JsonException("Invalid AutomationAppState value $lowerCase")
            }

            val regionId: String? = jsonMap.a("region_id")?.let { jsonValue ->
                val type: KClass<*> = String::class
                // The type is fixed to String, so the value is read with optString.
                when (type) {
                    String::class -> jsonValue.optString() as String?
                    CharSequence::class -> jsonValue.optString() as String?
                    Boolean::class -> jsonValue.getBoolean(false) as String?
                    Long::class -> jsonValue.getLong(0L) as String?
                    UnsignedLong::class -> UnsignedLong(jsonValue.getLong(0L)) as String?
                    Double::class -> jsonValue.getDouble(0.0) as String?
                    Float::class -> jsonValue.getFloat(0.0f) as String?
                    java.lang.Integer::class -> jsonValue.getInt(0) as String?
                    Int::class -> jsonValue.getInt(0) as String?
                    UnsignedInt::class -> UnsignedInt(jsonValue.getInt(0)) as String?
                    cd5::class -> jsonValue.optList() as String?
                    fd5::class -> jsonValue.optMap() as String?
                    JsonValue::class -> jsonValue.toJsonValue() as String?
                    else -> {
                        JsonErrors.fail("Invalid type 'String' for field 'region_id'")
                        return null
                    }
                }
            }

            val cancellationTriggers = jsonMap.a("cancellation_triggers")?.requireList()?.map {
                // Each trigger is parsed with the DELAY_CANCELLATION phase.
                TriggerParsers.parse(it, TriggerPhase.DELAY_CANCELLATION)
            }

            // The include and exclude lists are each optional and parsed entry by entry as
            // schedule types.
            val executionWindow = jsonMap.a("execution_window")?.requireMap()?.let {
                ExecutionWindow(
                    it.a("include")?.requireList()?.map { jsonValue ->
                        AppUtils.parseScheduleType(jsonValue)
                    },
                    it.a("exclude")?.requireList()?.map { jsonValue ->
                        AppUtils.parseScheduleType(jsonValue)
                    }
                )
            }

            // Every field except the trigger count may be null in the result.
            return SyncRequest(
                seconds,
                screen,
                executionWindow,
                regionId,
                appState,
                cancellationTriggers
            )
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseButtonInfo(value: JsonValue): ImaRequestData? {
            val jsonMap = value.optMap()
            // The id is required to be a string before its length is checked. An id of 101
            // characters reports a failure and returns null.
            if (jsonMap.c("id").requireString().length > 100) {
                JsonErrors.fail("identifier is too long")
                return null
            }

            // A missing id reports a failure and returns null. With the type fixed to String, the
            // value is read with optString.
            val identifier: String = jsonMap.a("id")?.let { jsonValue ->
                val type: KClass<*> = String::class
                when (type) {
                    String::class -> jsonValue.optString() as String
                    CharSequence::class -> jsonValue.optString() as String
                    Boolean::class -> jsonValue.getBoolean(false) as String
                    Long::class -> jsonValue.getLong(0L) as String
                    UnsignedLong::class -> UnsignedLong(jsonValue.getLong(0L)) as String
                    Double::class -> jsonValue.getDouble(0.0) as String
                    Float::class -> jsonValue.getFloat(0.0f) as String
                    java.lang.Integer::class -> jsonValue.getInt(0) as String
                    UnsignedInt::class -> UnsignedInt(jsonValue.getInt(0)) as String
                    cd5::class -> jsonValue.optList() as String
                    fd5::class -> jsonValue.optMap() as String
                    JsonValue::class -> jsonValue.toJsonValue() as String
                    else -> {
                        JsonErrors.fail("Invalid type 'String' for field 'id'")
                        return null
                    }
                }
            } ?: run {
                JsonErrors.fail("Missing required field: 'id'")
                return null
            }

            val label = AppUtils.parseTextStyle(jsonMap.c("label"))

            // Unlike app_state, behavior is matched exactly, without lowercasing. A value with no
            // match throws.
            val behavior = jsonMap.a("behavior")?.let { jsonValue ->
                val stringValue = jsonValue.requireString()
                ButtonBehavior.entries.find {
                    it.value == stringValue
                } ?: throw JsonException("Invalid behaviour value $stringValue")
            }

            // A missing border radius is taken as 0.
            val borderRadius = jsonMap.b("border_radius").getFloat(0f)

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad color fails the whole parse.
            val borderColor = jsonMap.a("border_color")?.let { jsonValue ->
                ColorValue(Color.parseColor(jsonValue.requireString()))
            }

            val backgroundColor = jsonMap.a("background_color")?.let { jsonValue ->
                ColorValue(Color.parseColor(jsonValue.requireString()))
            }

            // With the type fixed to fd5, the value is read with optMap and no cast.
            val actions: fd5? = jsonMap.a("actions")?.let { jsonValue ->
                val type: KClass<*> = fd5::class
                when (type) {
                    String::class -> jsonValue.optString() as fd5?
                    CharSequence::class -> jsonValue.optString() as fd5?
                    Boolean::class -> jsonValue.getBoolean(false) as fd5?
                    Long::class -> jsonValue.getLong(0L) as fd5?
                    UnsignedLong::class -> UnsignedLong(jsonValue.getLong(0L)) as fd5?
                    Double::class -> jsonValue.getDouble(0.0) as fd5?
                    Float::class -> jsonValue.getFloat(0.0f) as fd5?
                    java.lang.Integer::class -> jsonValue.getInt(0) as fd5?
                    Int::class -> jsonValue.getInt(0) as fd5?
                    UnsignedInt::class -> UnsignedInt(jsonValue.getInt(0)) as fd5?
                    cd5::class -> jsonValue.optList() as fd5?
                    fd5::class -> jsonValue.optMap()
                    JsonValue::class -> jsonValue.toJsonValue() as fd5?
                    else -> throw JsonException(
                        "Invalid type '${fd5::class.java.simpleName}' for field 'actions'"
                    )
                }
            }

            return ImaRequestData(
                identifier,
                label,
                actions,
                behavior,
                backgroundColor,
                borderColor,
                borderRadius
            )
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseSenderId(value: JsonValue): SenderInfo? {
            // requireMap rejects non-object input. A missing sender_id reports a failure and
            // returns null.
            val senderId: String = value.requireMap().a("sender_id")?.let { jsonValue ->
                val type: KClass<*> = String::class
                when (type) {
                    String::class -> jsonValue.optString() as String
                    CharSequence::class -> jsonValue.optString() as String
                    Boolean::class -> jsonValue.getBoolean(false) as String
                    Long::class -> jsonValue.getLong(0L) as String
                    UnsignedLong::class -> UnsignedLong(jsonValue.getLong(0L)) as String
                    Double::class -> jsonValue.getDouble(0.0) as String
                    Float::class -> jsonValue.getFloat(0.0f) as String
                    java.lang.Integer::class -> jsonValue.getInt(0) as String
                    UnsignedInt::class -> UnsignedInt(jsonValue.getInt(0)) as String
                    cd5::class -> jsonValue.optList() as String
                    fd5::class -> jsonValue.optMap() as String
                    JsonValue::class -> jsonValue.toJsonValue() as String
                    else -> {
                        JsonErrors.fail("Invalid type 'String' for field 'sender_id'")
                        return null
                    }
                }
            } ?: run {
                JsonErrors.fail("Missing required field: 'sender_id'")
                return null
            }

            return SenderInfo(senderId)
        }

        @JvmStatic
        @Synchronized
        fun getBackgroundExecutor(): Executor {
            var executor = backgroundExecutor
            if (executor == null) {
                executor =
                    Executors.newSingleThreadExecutor(NamedThreadFactory("ExoPlayer:BackgroundExecutor", 1.toByte()))
                backgroundExecutor = executor
            }
            return executor
        }

        @JvmStatic
        fun getFrameLength(mpegVersionIndex: Int, bitrateIndex: Int): Int {
            // bitrateIndex selects a table entry in steps of two: indexes 4 and 5 both map to
            // entry 2.
            val halfIndex = bitrateIndex / 2
            // Valid input is mpegVersionIndex 0 to 2 and bitrateIndex 0 to 37. A bitrateIndex of
            // 38 gives halfIndex 19, so the method returns -1.
            if (mpegVersionIndex < 0 || mpegVersionIndex >= 3 || bitrateIndex < 0 || halfIndex >= 19) {
                return -1
            }

            val sampleRate = mpeg1SampleRates[mpegVersionIndex]

            // At 44100 Hz, mpegVersionIndex 1 with bitrateIndex 5 gives halfIndex 2, so the result
            // is (104 + 1) * 2 = 210.
            if (sampleRate == 44100) {
                return (frameSizeTable[halfIndex] + (bitrateIndex % 2)) * 2
            }
            val bitrate = bitrateTableMpeg1[halfIndex]
            // At 32000 Hz, bitrateIndex 4 gives halfIndex 2, so the result is 48 * 6 = 288. The
            // 48000 path falls through to bitrate * 4, which is 192 here.
            if (sampleRate == 32000) {
                return bitrate * 6
            }
            return bitrate * 4
        }

        @JvmStatic
        fun buildCachedItem(
            nearestRange: ItemMeasurables,
            index: Int,
            finalItemConstraints: Long,
            itemProvider: LazyItemsProvider,
            offset: Long,
            orientation: bk7,
            horizontalArrangement: HorizontalBias,
            verticalArrangement: VerticalBias,
            layoutDirection: tp5,
            reverseLayout: Boolean,
            childConstraints: Int,
            itemContentFactory: IntObjectCache
        ): CachedItem {
            // Each item's measurables are measured with finalItemConstraints at most once per
            // cache. Later calls for the same index reuse the stored placeables.
            val key = itemProvider.getKey(index)
            // The cache is keyed only by index, so a call with different constraints still gets
            // the placeables measured earlier.
            var placeables = itemContentFactory.get(index) as List<*>?
            if (placeables == null) {
                val measurables = nearestRange.measurablesAt(index)
                placeables =
                    buildList(measurables.size) {
                        for (i in 0 until measurables.size) {
                            add((measurables[i] as bb6).J(finalItemConstraints))
                        }
                    }
                itemContentFactory.put(index, placeables)
            }
            return CachedItem(
                index,
                childConstraints,
                placeables,
                offset,
                key,
                orientation,
                horizontalArrangement,
                verticalArrangement,
                layoutDirection,
                reverseLayout
            )
        }

        @JvmStatic
        fun toCompletableFuture(continuation: g12): v41? {
            // Claims a reusable v41 from the continuation when one is cached there, and otherwise
            // makes a new one. A continuation that is not a ReusableDispatch always gets a fresh
            // v41(1, continuation).
            if (continuation !is ReusableDispatch) {
                return v41(1, continuation)
            }

            val offset = ReusableDispatch.STATE_OFFSET
            var unsafe: Unsafe = UnsafeAccess.unsafe
            var claimed: v41? = null
            // Spin until the reusable slot is claimed, or a cached continuation is taken from it
            claim@ while (true) {
                unsafe = UnsafeAccess.unsafe
                val state = unsafe.getObjectVolatile(continuation, offset)
                val claimedMarker = SerialExecutor.claimedMarker
                // An empty slot is marked as claimed with a plain volatile write, and a fresh v41
                // is created below.
                if (state == null) {
                    unsafe.putObjectVolatile(continuation, offset, claimedMarker)
                    claimed = null
                    break
                }
                // A cached v41 is taken with compare-and-swap. The CAS is retried only while the
                // slot still holds the same v41; if another thread changes the slot, the outer
                // loop reads it again.
                if (state is v41) {
                    do {
                        unsafe = UnsafeAccess.unsafe
                        if (unsafe.compareAndSwapObject(
                                continuation,
                                ReusableDispatch.STATE_OFFSET,
                                state,
                                claimedMarker
                            )
                        ) {
                            claimed = state
                            break@claim
                        }
                    } while (unsafe.getObjectVolatile(continuation, offset) === state)
                    continue
                }
                // The claimed marker and a Throwable both make the loop spin and re-read. Any
                // other state reports an inconsistency and returns null.
                if (state !== claimedMarker && state !is Throwable) {
                    CoroutineErrors.checkFailed(
                        PreferenceWriter.prefixed(
                            state,
                            "Inconsistent state "
                        )
                    )
                    return null
                }
            }

            if (claimed != null) {
                val stateOffset = v41.R
                val state = unsafe.getObjectVolatile(claimed, stateOffset)
                // A claimed v41 whose state is a ParentHandleState with a non-null handle is not
                // reused: m() is called on it and a fresh v41(2, continuation) is returned.
                if (state is ParentHandleState && state.handle != null) {
                    claimed.m()
                } else {
                    // Otherwise the int field at v41.f and the state are reset, and the same
                    // instance is returned for reuse.
                    unsafe.putIntVolatile(claimed, v41.f, 536870911)
                    unsafe.putObjectVolatile(claimed, stateOffset, ActiveMarker.instance)
                    return claimed
                }
            }

            return v41(2, continuation)
        }

        @JvmStatic
        fun getProviderApplicationInfo(context: Context): ApplicationInfo? {
            Tracing.beginSection("HttpFlagsLoader#getProviderApplicationInfo")
            try {
                // MATCH_SYSTEM_ONLY limits resolution to system packages, so a package installed
                // by the user cannot act as the flags provider.
                val providerInfo: ResolveInfo? = context.packageManager
                    .resolveService(
                        Intent("android.net.http.FLAGS_FILE_PROVIDER"),
                        PackageManager.MATCH_SYSTEM_ONLY
                    )
                if (providerInfo == null) {
                    Log.i(
                        "HttpFlagsLoader",
                        "Unable to resolve the HTTP flags file provider package. " +
                                "This is expected if the host system is not set up to " +
                                "provide HTTP flags."
                    )
                } else {
                    return providerInfo.serviceInfo.applicationInfo
                }
            } finally {
                Trace.endSection()
            }
            return null
        }

        @JvmStatic
        fun getOrCreateViewTracker(view: View): ViewTracker {
            // Double-checked: the first read has no lock, and the second read happens under the
            // view's monitor, so concurrent callers end up with the same tracker.
            val existing = view.getTag(2131362017) as? ViewTracker
            if (existing == null) {
                // Re-check under the view's lock so only one tracker gets attached
                return synchronized(view) {
                    var tracker = view.getTag(2131362017) as? ViewTracker
                    if (tracker == null) {
                        tracker = ViewTracker(view)
                        // The tracker is registered as an attach-state listener before it is
                        // stored, and both happen under the lock.
                        view.addOnAttachStateChangeListener(tracker)
                        view.setTag(2131362017, tracker)
                    }
                    tracker
                }
            }
            return existing
        }

        @JvmStatic
        fun getNodeValue(measurable: bb6): LayoutParentData? {
            // Parent data of any other type, or null, gives null.
            val parentData = measurable.o()
            return parentData as? LayoutParentData
        }

    }

    override fun getValue(field: TimeField): Int {
        // The raw long from longValue is converted to an int by the field's range, which is first
        // checked by range.
        return range(field).toValidInt(longValue(field), field)
    }

    override fun range(field: TimeField): FieldRange {
        // Standard fields must pass isSupported; an unsupported one throws
        // UnsupportedTemporalTypeException. Other fields compute their own range for this object.
        if (field is StandardTimeField) {
            if (isSupported(field)) {
                return field.range
            }
            throw UnsupportedTemporalTypeException(PreferenceWriter.join("Unsupported field: ", field))
        }
        return field.rangeFor(this)
    }

    override fun query(query: FieldQuery): Any? {
        // Zone, chronology and precision queries answer null. Every other query is passed to the
        // query object, given this instance.
        return if (query === FieldQueries.ZONE_QUERY || query === FieldQueries.CHRONOLOGY_QUERY || query === FieldQueries.PRECISION_QUERY) null else query.queryFrom(this)
    }

    /**
     * Returns its input unchanged. Subclasses can override it.
     */
    open fun identity(co: EvalInput): EvalInput {
        return co
    }
}
