/*
 * Parses HTTP response bodies, builds transport components, forwards a first-frame event and
 * reports the outcome of a finished task, with `typeCode` selecting the behaviour for the methods
 * that branch. `parseResponse` handles codes 10 and 13 specially and treats every other code as a
 * plain `list_ids` response, while `createComponents` splits on 27, 28 and everything else. The
 * companion keeps shared instances for codes 21 to 25 and a set of helpers that only build and
 * throw exceptions. `typeCode` is fixed at construction, so one instance always follows the same
 * branch of each method.
 */
package unnamed

import android.adservices.topics.TopicsManager
import android.media.AudioProfile
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.urbanairship.json.JsonValue
import java.io.IOException
import java.io.InvalidObjectException
import kotlin.reflect.KClass
import org.threeten.bp.DateTimeException

class ResponseParser(val typeCode: Byte) : ComponentProvider, ResultCallback, FrameListener, TaskContinuation,
    ErrorCallback, ErrorLogger {
    /**
     * Builds an instance with code 6; `source` is not kept, so every instance made this way
     * behaves the same.
     */
    constructor(source: StreamSource) : this(6)

    companion object {
        val TYPE_21 = ResponseParser(21)
        val TYPE_22 = ResponseParser(22)
        val TYPE_23 = ResponseParser(23)
        val TYPE_24 = ResponseParser(24)
        val TYPE_25 = ResponseParser(25)

        // The cast throws when `obj` is null or not a `TopicsManager`, so callers must pass the
        // right type.
        fun asTopicsManager(obj: Any?): TopicsManager =
            obj as TopicsManager

        // Like the cast above, this throws on null or any other type.
        fun asAudioProfile(obj: Any?): AudioProfile = obj as AudioProfile

        fun topicsManagerClass(): Class<*> =
            TopicsManager::class.java

        fun throwIllegalArgument(): Nothing = throw IllegalArgumentException()

        // Parts are joined with no separators and null values print as "null", e.g. prefix "x=",
        // 3, "a", null gives "x=3anull"; a null prefix fails at `!!` before the intended exception
        // is built.
        fun throwIllegalStateWithParts(value: Int, first: Any?, second: Any?, prefix: String?): Nothing =
            throw IllegalStateException(StringBuilder(prefix!!).append(value).append(first).append(second).toString())

        fun throwIllegalStateWithCode(value: Int, prefix: String): Nothing =
            throw IllegalStateException(StringBuilder(prefix).append(value).toString())

        fun throwDateTime(message: String): Nothing = throw DateTimeException(message)

        fun throwIllegalArgumentWithValue(prefix: String, value: Float): Nothing =
            throw IllegalArgumentException(StringBuilder(prefix).append(value).toString())

        // The message is prefix then value, and `cause` is attached as the cause; a null prefix
        // fails at `!!` first.
        fun throwRuntimeWithCause(prefix: String?, value: Any?, cause: Throwable?): Nothing =
            throw RuntimeException(StringBuilder(prefix!!).append(value).toString(), cause)

        fun throwIllegalStateWithCause(cause: Throwable?): Nothing = throw IllegalStateException(cause)

        fun throwIllegalState(): Nothing = throw IllegalStateException()

        fun throwIOException(value: Int, prefix: String): Nothing =
            throw IOException(StringBuilder(prefix).append(value).toString())

        fun throwUnsupported(message: String?): Nothing = throw UnsupportedOperationException(message)

        // A period is appended after the value, e.g. prefix "bad " with 4 gives "bad 4.".
        fun throwInvalidObject(value: Int, prefix: String?): Nothing =
            throw InvalidObjectException(StringBuilder(prefix!!).append(value).append('.').toString())
    }

    /**
     * Errors passed here are dropped with no logging or rethrow.
     */
    override fun onError(e: Exception) {}

    override fun parseResponse(
        statusCode: Int,
        headers: LinkedHashMap<*, *>,
        responseBody: String
    ): Any? {
        // For every code, a status outside 200–299 yields null: 204 / 100 is 2 and is parsed,
        // while 301 / 100 is 3 and returns null.
        return when (typeCode.toInt()) {
            10 -> {
                if (statusCode / 100 == 2) {
                    val root = JsonValue.Companion.a(responseBody)
                    val result = root.optMap()
                    // A missing field is logged and yields null, so callers cannot tell it apart
                    // from a non-2xx response.
                    val validNode = result.a("valid")
                    if (validNode == null) {
                        ParseErrorLogger.report("Missing required field: 'valid'")
                        return null
                    }
                    // The field is read according to its expected type; only the matching branch yields a usable value.
                    val validType: KClass<*> = Boolean::class
                    // Because `validType` is `Boolean::class`, the branch taken is
                    // `getBoolean(false)`, so a `valid` node that is not a boolean reads as false.
                    val validVal =
                        if (validType == String::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.optString() as Boolean)
                        } else if (validType == CharSequence::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.optString() as Boolean)
                        } else if (validType == Boolean::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.getBoolean(false) as Boolean)
                        } else if (validType == Long::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.getLong(0L) as Boolean)
                        } else if (validType == LongValue::class) {
                            @Suppress("UNCHECKED_CAST") (LongValue(validNode.getLong(0L)) as Boolean)
                        } else if (validType == Double::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.getDouble(0.0) as Boolean)
                        } else if (validType == Float::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.getFloat(0.0f) as Boolean)
                        } else if (validType == Int::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.getInt(0) as Boolean)
                        } else if (validType == IntValue::class) {
                            @Suppress("UNCHECKED_CAST") (IntValue(validNode.getInt(0)) as Boolean)
                        } else if (validType == cd5::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.optList() as Boolean)
                        } else if (validType == fd5::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.optMap() as Boolean)
                        } else if (validType == JsonValue::class) {
                            @Suppress("UNCHECKED_CAST") (validNode.toJsonValue() as Boolean)
                        } else {
                            ParseErrorLogger.report("Invalid type 'Boolean' for field 'valid'")
                            return null
                        }
                    // A false `valid` returns `InvalidResult` at once, so `msisdn` is neither read
                    // nor required in that case.
                    if (!validVal) {
                        return InvalidResult
                    }
                    val msisdnNode = result.a("msisdn")
                    if (msisdnNode == null) {
                        ParseErrorLogger.report("Missing required field: 'msisdn'")
                        return null
                    }
                    val msisdnType: KClass<*> = String::class
                    // With `msisdnType` set to `String::class`, the first branch is taken and
                    // `optString()` supplies the value.
                    val msisdnVal =
                        if (msisdnType == String::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.optString() as String)
                        } else if (msisdnType == CharSequence::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.optString() as String)
                        } else if (msisdnType == Boolean::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.getBoolean(false) as String)
                        } else if (msisdnType == Long::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.getLong(0L) as String)
                        } else if (msisdnType == LongValue::class) {
                            @Suppress("UNCHECKED_CAST") (LongValue(msisdnNode.getLong(0L)) as String)
                        } else if (msisdnType == Double::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.getDouble(0.0) as String)
                        } else if (msisdnType == Float::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.getFloat(0.0f) as String)
                        } else if (msisdnType == Int::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.getInt(0) as String)
                        } else if (msisdnType == IntValue::class) {
                            @Suppress("UNCHECKED_CAST") (IntValue(msisdnNode.getInt(0)) as String)
                        } else if (msisdnType == cd5::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.optList() as String)
                        } else if (msisdnType == fd5::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.optMap() as String)
                        } else if (msisdnType == JsonValue::class) {
                            @Suppress("UNCHECKED_CAST") (msisdnNode.toJsonValue() as String)
                        } else {
                            ParseErrorLogger.report("Invalid type 'String' for field 'msisdn'")
                            return null
                        }
                    // Only a true `valid` together with a present `msisdn` reaches this point.
                    return ValidResult(msisdnVal)
                } else {
                    return null
                }
            }
            13 -> {
                if (statusCode / 100 == 2) {
                    val root = JsonValue.Companion.a(responseBody)
                    // The body must be an object whose `subscription_lists` is a list; the chain
                    // runs before any entry is read.
                    val scopeMapRaw = root.requireMap().c("subscription_lists").requireList()
                    val acc = LinkedHashMap<String, MutableSet<Any?>>()
                    // Groups the scopes of every subscription list by list id.
                    scopeMapRaw.map { entry ->
                        val entryMap = entry.optMap()
                        // One scope is parsed per entry and then shared by every list id in that
                        // entry.
                        val scope = ScopeParser.fromJson(entryMap.b("scope"))
                        val listIds = entry.optMap().b("list_ids").optList()
                        for (id in listIds) {
                            // The map and sets are linked, so ids keep first-seen order and a
                            // repeated scope under one id is stored once; entries {scope S1, ids
                            // [a, b]} and {scope S2, ids [a]} give a → {S1, S2}, b → {S1}.
                            acc.getOrPut(id.requireString()) { LinkedHashSet() }.add(scope)
                        }
                    }
                    // Copies each mutable set into a read-only set before returning.
                    return acc.mapValues { it.value.toSet() }.toMap()
                } else {
                    return null
                }
            }
            else -> {
                if (statusCode / 100 == 2) {
                    val root = JsonValue.Companion.a(responseBody)
                    val listIdsNode: cd5? =
                        JsonFields.optionalList(root.requireMap(), "list_ids")
                    return if (listIdsNode != null) {
                        // Repeated ids collapse, so ["a", "a", "b"] becomes {a, b}.
                        listIdsNode.map { item -> item.requireString() }.toSet()
                    } else {
                        emptySet<Any?>()
                    }
                } else {
                    return null
                }
            }
        }
    }

    override fun createComponents(container: ryd): Any? {
        // Code 27 and code 28 each pick their own registrar call; any other code, including the
        // default 6, uses `a`.
        return when (typeCode.toInt()) {
            27 -> {
                TransportRegistrar.c(container)
            }
            28 -> {
                TransportRegistrar.b(container)
            }
            else -> {
                TransportRegistrar.a(container)
            }
        }
    }

    /**
     * Any listener that is not an `a48` makes the cast throw before the callback runs.
     */
    override fun invoke(listener: Any?) {
        (listener as a48).onRenderedFirstFrame()
    }

    override fun then(task: Task<*>): Boolean {
        // The true branch returns true even when the file cannot be deleted; that failure is only
        // logged.
        return if (task.r()) {
            val report = task.n() as m80
            val logger = c73.a0
            logger.H0(
                "Crashlytics report successfully enqueued to DataTransport: " + report.b
            )
            val file = report.c
            // The file is removed only after the enqueue was confirmed, so a failed enqueue leaves
            // it on disk.
            if (file.delete()) {
                logger.H0("Deleted report file: " + file.path)
            } else {
                logger.T0("Crashlytics could not delete report file: " + file.path, null)
            }
            true
        } else {
            // The throwable from `task.m()` is passed to the log call, and false is returned to
            // the continuation.
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.m()
            )
            false
        }
    }
}
