/*
 * Gathers unrelated static helpers in a companion object and pairs them with an abstract
 * byte-tagged base whose subclasses supply string encoding and decoding over byte arrays. The
 * helpers cover serialization descriptor classification, Base64 and Java-serialized map decoding,
 * fixed-width XOR, byte concatenation, StaticLayout construction, direct-boot storage diagnosis,
 * recursive deletion through a file-system abstraction, and parsing of JSON layout payloads,
 * including raw-deflate compressed scenes. Most helpers stand alone. kindOf relies on
 * unwrapInline, mapChildren relies on isNodeActive, and toString relies on createDefaultMap when
 * the tag is 23. The legacyMode flag is read by maxLinesLimit.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Parcel
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.datastore.core.DirectBootUsageException
import androidx.media3.common.MediaItem

import com.google.android.gms.tasks.Task
import com.google.protobuf.InvalidProtocolBufferException
import com.urbanairship.UALog
import com.urbanairship.iam.content.AirshipLayout
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.zip.DataFormatException
import java.util.zip.Inflater

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The tag byte is fixed at construction and only affects toString: 23 yields a Base64 string of a
 * serialized default map, and every other value falls back to Object.toString.
 */
abstract class ObjectsUtil(@JvmField val tag: Byte) {

    companion object {
        @JvmField val EMPTY_ARRAY: Array<Any?> = arrayOf()
        @JvmField var debugEnabled: Boolean = false
        @JvmField var activeCount: Int = 0
        /**
         * Read by maxLinesLimit, where true gives a cap of 2 and false gives 10.
         */
        @JvmField var legacyMode: Boolean = false

        @JvmField val LOCK = Any()
        @JvmField val DEFAULT_TAG = eje(15.toByte())

        /**
         * Resolution order is as follows. A non-null value wins outright. Otherwise each name in
         * sources.b is passed in turn to nb9.B, and the first non-null result returns. Then
         * sources.a is tried the same way, and finally sources.c is returned as-is. A null sources
         * skips every lookup and yields null.
         */
        @JvmStatic fun resolveFirstString(context: Context, value: String?, sources: l46?): String? {
            if (value != null) {
                return value
            }
            sources?.b?.let { names ->
                for (name in names) {
                    // Each entry must be a String, or the cast throws ClassCastException.
                    nb9.B(context, name as String)?.let { return it }
                }
            }
            val resolved = sources?.a?.let { nb9.B(context, it) }
            return resolved ?: sources?.c
        }
        /**
         * Finds the last frame whose class name equals signature, because the loop keeps
         * overwriting matchingIndex. It then drops that frame and every frame above it, so the
         * trace starts just below the match.
         */
        @JvmStatic fun trimStackTrace(exception: RuntimeException, signature: String) {
            val stackTrace = exception.stackTrace
            var matchingIndex = -1
            for (i in stackTrace.indices) {
                if (signature == stackTrace[i].className) {
                    matchingIndex = i
                }
            }
            // With no match, matchingIndex stays -1, so startIndex is 0 and the whole trace is
            // kept. With the last match at index 3 of 10 frames, frames 4 through 9 remain.
            val startIndex = matchingIndex + 1
            exception.stackTrace = Arrays.copyOfRange(stackTrace, startIndex, stackTrace.size)
        }
        @JvmStatic fun setTooltipText(view: View, tooltipText: CharSequence?) {
            // From API 26 the work goes to r30.I. Below that, the tooltip is handled through the
            // static state held on f5b.
            if (Build.VERSION.SDK_INT >= 26) {
                r30.I(view, tooltipText)
                return
            }
            val pending = f5b.U
            if (pending != null && pending.a === view) {
                f5b.b(null)
            }
            // Empty or null text removes the long-click and hover hooks from the view, after
            // calling a() on f5b.V when it is bound to this view. Non-empty text constructs a new
            // f5b for the view.
            if (TextUtils.isEmpty(tooltipText)) {
                f5b.V?.takeIf { it.a === view }?.a()
                view.setOnLongClickListener(null)
                view.isLongClickable = false
                view.setOnHoverListener(null)
            } else {
                // TextUtils.isEmpty returns true for null, so tooltipText is non-null on this
                // branch and the assertion cannot fail.
                f5b(view, tooltipText!!)
            }
        }
        /**
         * Sorts a descriptor into a l6c mode. sa8 kinds give POLY_OBJ, gja.i gives LIST, gja.j is
         * decided by its key descriptor, and every other kind gives OBJ.
         */
        @JvmStatic fun kindOf(json: wb5, descriptor: SerialDescriptor): l6c {

            return when (val kind = descriptor.kind) {
                is sa8 -> {
                    l6c.POLY_OBJ
                }
                gja.i -> {
                    l6c.LIST
                }
                gja.j -> {
                    // For a map descriptor the key is element 0. It is unwrapped through inline
                    // wrappers first, so an inline class is judged by its innermost descriptor.
                    val keyDescriptor = unwrapInline(descriptor.getElementDescriptor(0), json.b)
                    // Keys of kind cf8 or vq9.h give MAP. Any other key gives LIST when json.a.d
                    // is set, and otherwise throws the exception built by dq9.b.
                    when (keyDescriptor.kind) {
                        is cf8, vq9.h -> {
                            l6c.MAP
                        }
                        else -> if (json.a.d) l6c.LIST
                            else throw dq9.b(keyDescriptor)
                    }
                }
                else -> {

                    l6c.OBJ
                }
            }
        }

        @JvmStatic fun unsupportedReified() {
            // Always throws, whatever the caller passes or the state of the companion.
            throw UnsupportedOperationException(
                "This function has a reified type parameter and thus can only be inlined at compilation time, not called directly."
            )
        }
        // throwUninitialized, toArrayCopy, toTypedArray, objectsEqual, compareInts and compareLongs
        // moved to PayloadUtils (kotlin.jvm.internal.Intrinsics / CollectionToArray).
        // eventNames moved to PlayerStateNames.
        @JvmStatic
        fun checkLineRange(minLines: Int, maxLines: Int) {
            // Positivity is checked before order. So minLines 0 with maxLines 5 reaches g15.a with
            // the first message.
            if (minLines <= 0 || maxLines <= 0) {
                g15.a("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            // Equal limits pass, for example 3 and 3. minLines 4 with maxLines 3 reaches the
            // second message.
            if (minLines <= maxLines) {
                return
            }
            g15.a("minLines $minLines must be less than or equal to maxLines $maxLines")
        }
        /**
         * Tests whether a FileNotFoundException fits storage being used while it is still locked.
         * The per-user property sys.user.<id>.ce_available is read by reflection on
         * SystemProperties. When it reads "true", or filesPath is null, the original exception is
         * returned unchanged.
         */
        @JvmStatic fun diagnoseDirectBoot(filesPath: String?, exception: FileNotFoundException): Exception {
            var deviceProtectedStorageAvailable = false
            try {
                val getProperty = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
                val userId = try {
                    // The user id is taken as the first int of the UserHandle's parcel form. Any
                    // failure falls back to user 0.
                    val parcel = Parcel.obtain()
                    android.os.Process.myUserHandle().writeToParcel(parcel, 0)
                    parcel.setDataPosition(0)
                    parcel.readInt()
                } catch (e: Throwable) {
                    Log.d("DirectBootExceptionUtil", "Error when reading current user id. Selected default user id `0`.")
                    0
                }
                deviceProtectedStorageAvailable =
                    (getProperty.invoke(null, "sys.user.$userId.ce_available", "false") as String) == "true"
            } catch (e: Throwable) {
                // A reflection failure is passed with the original exception to n51.e and leaves
                // the flag false, so the file probe below still runs.
                n51.e(exception, e)
            }
            if (deviceProtectedStorageAvailable || filesPath == null) {
                return exception
            }
            // Probes writability with a sibling file inside filesPath. If creation throws
            // IOException, the original exception is wrapped in DirectBootUsageException. The
            // finally block removes the probe on every path.
            val testFile = File(filesPath, "siblingTestFile.txt")
            // A leftover probe from an earlier call is removed first, so the creation attempt
            // starts from a missing file.
            if (testFile.exists()) testFile.delete()
            try {
                testFile.createNewFile()
            } catch (ignored: IOException) {
                return DirectBootUsageException(exception)
            } finally {
                testFile.delete()
            }
            // Creation did not throw, so the directory accepted a write and the original exception
            // is returned.
            return exception
        }
        @JvmStatic fun toEnumIndex(value: Int): Int {
            // The value 1 is sent to ht.t and returns 0 if that call returns. Other values are
            // shifted down by 2, so 5 becomes 3.
            if (value == 1) {
                ht.t("Can't get the number of an unknown enum value.")
                return 0
            }
            return value-2
        }
        @JvmStatic fun fromTask(task: Task<*>): zue {
            // The task is stored in the wrapper's R field, and a vne listener built around the
            // wrapper is registered with b8f.INSTANCE. The wrapper is returned at once, without
            // waiting for the task.
            val deferred = zue()
            deferred.R = task
            val listener = vne(deferred)
            task.c(b8f.INSTANCE, listener)
            return deferred
        }
        @JvmStatic fun concatBytes(vararg streams: ByteArray): ByteArray? {
            // Works in two passes. The first sums the lengths and stops before the sum could pass
            // Int.MAX_VALUE. The second copies each array in argument order at its running offset.
            // No arguments give an empty array.
            var totalSize = 0
            for (stream in streams) {
                // The test is written as a subtraction so it cannot overflow itself. With
                // totalSize 2,000,000,000 and a 200,000,000-byte array, Int.MAX_VALUE minus
                // 200,000,000 is 1,947,483,647, which is smaller, so null is returned after uab.o.
                if (totalSize > Int.MAX_VALUE - stream.size) {
                    uab.o("exceeded size limit")
                    return null
                }
                totalSize += stream.size
            }
            val result = ByteArray(totalSize)
            var position = 0
            for (stream in streams) {
                System.arraycopy(stream, 0, result, position, stream.size)
                position += stream.size
            }
            return result
        }

        /**
         * Allow-list checked by decodeHashMap's resolveClass. Number is listed because reading an
         * Integer or Long also resolves its superclass descriptor.
         */
        private val MAP_DATA_CLASSES = setOf(
            HashMap::class.java.name,
            java.lang.Number::class.java.name,
            java.lang.Integer::class.java.name,
            java.lang.Long::class.java.name
        )

        /**
         * Base64-decodes the string and reads one Java-serialized object through a stream that
         * rejects any class outside MAP_DATA_CLASSES. Null or empty input returns null without
         * decoding. InvalidClassException is an IOException, so a rejected class is logged and
         * returns null like any other stream failure.
         */
        @JvmStatic fun decodeHashMap(script: String?): HashMap<*, *>? {
            return try {
                if (!TextUtils.isEmpty(script)) {
                    val s = ByteArrayInputStream(Base64.decode(script!!.toByteArray(), Base64.DEFAULT))
                    val input = object : ObjectInputStream(s) {
                        override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                            if (desc.name !in MAP_DATA_CLASSES) {
                                throw InvalidClassException(desc.name, "Unexpected class in map data")
                            }
                            return super.resolveClass(desc)
                        }
                    }
                    // The allow-list admits HashMap as the only container type, and the top-level
                    // object is cast to it.
                    input.readObject() as HashMap<*, *>
                } else null
            } catch (e: IOException) {
                Log.d("v55", "decode object failure")
                null
            } catch (e: ClassNotFoundException) {
                Log.d("v55", "decode object failure")
                null
            }
        }
        @JvmStatic fun xor16(header: ByteArray, payload: ByteArray, offset: Int): ByteArray? {
            // Requires offset to leave 16 readable bytes in header. With a 32-byte header, offsets
            // 0 through 16 pass and 17 fails.
            if (header.size - 16 < offset) {
                ht.t("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
                return null
            }

            val result = ByteArray(16)
            for (i in 0..15) {
                result[i] = (header[i + offset].toInt() xor payload[i].toInt()).toByte()
            }
            return result
        }
        @JvmStatic
        fun xorBuffers(dest: ByteBuffer, source1: ByteBuffer, source2: ByteBuffer, length: Int) {
            // Consumes length bytes from each source and writes their XOR to dest, advancing all
            // three positions. The guard rejects a negative length, or any buffer with fewer than
            // length bytes remaining, before any position moves.
            if (length < 0 || source1.remaining() < length || source2.remaining() < length || dest.remaining() < length) {
                ht.t("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
                return
            }
            for (i in 0..<length) {
                dest.put((source1.get().toInt() xor source2.get().toInt()).toByte())
            }
        }
        @JvmStatic fun newPaint(): yhg {
            return yhg(Paint(7))
        }
        /**
         * Each Long packs two floats as raw bits, high half first. topLeft gives the origin and
         * bottomRight is added to it as a size. For example, left 10 and top 20 with packed 5 and
         * 8 give 10, 20, 15, 28.
         */
        @JvmStatic fun toRect(topLeft: Long, bottomRight: Long) = dw8(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits(topLeft.toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((bottomRight shr 32).toInt()),
            Float.fromBits(topLeft.toInt()) + Float.fromBits(bottomRight.toInt())
        )
        @JvmStatic
        fun floatEquals(a: Float, b: Float?): Boolean {
            // A null b never matches. Otherwise the comparison is a float comparison, so NaN never
            // equals itself and 0.0 equals -0.0.
            return b!=null && a==b
        }
        /**
         * Replaces an inline descriptor with its single element, repeating until a non-inline one
         * is reached. A descriptor of kind uq9.h is returned unchanged. Before that, any non-null
         * ld4.q result is passed with module to jr9.a, and its return value is discarded.
         */
        @JvmStatic fun unwrapInline(descriptor: SerialDescriptor, module: jr9): SerialDescriptor {
            return when {
                PayloadUtils.objectsEqual(descriptor.kind, uq9.h) -> {
                    ld4.q(descriptor)?.let { jr9.a(module, it) }
                    descriptor
                }
                descriptor.isInline -> unwrapInline(descriptor.getElementDescriptor(0), module)
                else -> descriptor
            }
        }
        /**
         * Checks the numeric arguments through e15.a, then builds over text from 0 to end with no
         * extra spacing, a multiplier of 1 and no indents. Newer options are applied only on the
         * API levels that gate them: O, P, 33 and 35.
         */
        @JvmStatic fun buildStaticLayout(
            text: CharSequence,
            paint: TextPaint,
            width: Int,
            end: Int,
            textDir: TextDirectionHeuristic,
            alignment: Layout.Alignment,
            maxLines: Int,
            ellipsize: TextUtils.TruncateAt?,
            ellipsizedWidth: Int,
            justificationMode: Int,
            includePadding: Boolean,
            breakStrategy: Int,
            lineBreakStyle: Int,
            lineBreakWordStyle: Int,
            hyphenationFrequency: Int
        ): StaticLayout {
            // The layout always starts at index 0
            if (end < 0) e15.a("invalid start value")
            // end may equal text.length, which lays out the whole text.
            if (end < 0 || end > text.length) e15.a("invalid end value")
            if (maxLines < 0) e15.a("invalid maxLines value")
            if (width < 0) e15.a("invalid width value")
            if (ellipsizedWidth < 0) e15.a("invalid ellipsizedWidth value")

            return StaticLayout.Builder.obtain(text, 0, end, paint, width).let {
               it.setTextDirection(textDir)
                it.setAlignment(alignment)
                it.setMaxLines(maxLines)
                it.setEllipsize(ellipsize)
                it.setEllipsizedWidth(ellipsizedWidth)
                it.setLineSpacing(0f, 1f)
                it.setIncludePad(includePadding)
                it.setBreakStrategy(breakStrategy)
                it.setHyphenationFrequency(hyphenationFrequency)
                it.setIndents(null, null)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v25.D(it, justificationMode)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) fr.P(it)
                if (Build.VERSION.SDK_INT >= 33) s4.x(it, lineBreakStyle, lineBreakWordStyle)
                if (Build.VERSION.SDK_INT >= 35) qc4.c(it)
                it.build()
                }
            }
        // Creates the file if it does not exist yet, ignoring checked close failures
        @JvmStatic fun closeQuietly(fileSystem: rr3, path: ev7) {
            // A true result from fileSystem.s returns before anything is opened. Otherwise the
            // Closeable from G is closed straight away.
            if (fileSystem.s(path)) return
            val sink: Closeable = fileSystem.G(path, false)
            try {
                sink.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (ignored: Exception) {
            }
        }
        @JvmStatic
        fun decodeFromStream(json: wb5, deserializer: tt2<*>, source: g7a): Any? {
            // The reader wraps source with a buffer from ta1.d.G. After a successful decode,
            // reader.o() runs before returning. reader.D() in finally runs on success and on
            // failure.
            val reader = gd4.b(json, p44(source), ta1.d.G(16384))
            return try {
                kha(json, l6c.OBJ, reader, deserializer.descriptor, null).f(deserializer).apply {
                    reader.o()
                }
            } finally {
                reader.D()
            }
        }
        @JvmStatic
        fun deleteRecursively(fileSystem: rr3, child: ev7) {
            // Deletes every entry listed under child, but not child itself. It descends first into
            // entries whose v(path).c is true. A missing child returns silently.
            val names = try {
                fileSystem.u(child)
            } catch (e: FileNotFoundException) {
                // Skip on File Not Found Exception
                return
            }
            // Failures do not stop the loop. The first IOException is kept and thrown once every
            // sibling has been tried, and later ones are dropped.
            var thrownException: IOException? = null
            for (path in names) {
                try {
                    if (fileSystem.v(path).c) {
                        deleteRecursively(fileSystem, path)
                    }
                    fileSystem.p(path)
                } catch (e: IOException) {
                    if (thrownException == null) {
                        thrownException = e
                    }
                }
            }
            if (thrownException != null) {
                throw thrownException
            }
        }
        /**
         * Identity is tried first, so the same instance matches without calling equals. Otherwise
         * Kotlin's == returns false when exactly one side is null.
         */
        @JvmStatic fun safeEquals(a: Any?, b: Any?) = (a === b) || (a == b)

        @JvmStatic
        fun parseIconStart(map: fd5): wo5? {
            // A missing 'type' or 'space' is reported through cv7.m and yields null. A type that
            // fails the lookup throws JsonException instead.
            val typeValue = map.a("type")
            if (typeValue == null) {
                cv7.m("Missing required field: 'type'")
                return null
            }
            val type = typeValue.optString() as String

            val parsedType = xo5.c.firstOrNull { "floating".equals(type, ignoreCase = true) }
                ?: throw JsonException("Invalid IconStart type: $type")

            val spaceValue = map.a("space")
            if (spaceValue == null) {
                cv7.m("Missing required field: 'space'")
                return null
            }
            val space = spaceValue.getInt(0)

            // Only slot 1 builds a result, pairing w1f.k applied to map.c("icon") with space.
            // Other slots go to tw1.c and return null.
            return when (vo5.`$EnumSwitchMapping$0`[parsedType.ordinal]) {
                1 -> {
                    wo5(w1f.k(map.c("icon")), space)
                }
                else -> {
                    tw1.c()
                    null
                }
            }
        }
        @JvmStatic
        @Throws(JsonException::class)
        fun parseScene(value: JsonValue): th9? {

            // The pipeline requires a map, reads 'dsl' as a string, Base64-decodes it, inflates
            // it, reads the bytes as UTF-8 JSON and wraps the layout in th9. Missing, undecodable
            // or empty input returns null. Malformed compressed data throws JsonException.
            val dslValue = value.requireMap().a("dsl")
            if (dslValue == null) {
                cv7.m("Missing required field: 'dsl'")
                return null
            }
            val script = dslValue.optString() as String

            val artworkBytes = try {
                Base64.decode(script, Base64.DEFAULT)
            } catch (e: Exception) {
                UALog.v("Failed to decode string: %s", script)
                null
            }
            if (artworkBytes == null) {
                cv7.m("Invalid scene payload")
                return null
            }
            if (artworkBytes.isEmpty()) {
                cv7.m("Empty compressed payload")
                return null
            }

            // With nowrap true, the input must be a raw deflate stream with no zlib header or
            // checksum.
            val inflater = Inflater(true)
            val scene = try {
                inflater.setInput(artworkBytes)
                val buffer = ByteArray(1024 * 16)
                val output = ByteArrayOutputStream()

                // Output is drained in 16 KB chunks until the inflater reports the end of the
                // stream.
                while (!inflater.finished()) {
                    val bytesInflated = try {
                        inflater.inflate(buffer)
                    } catch (e: DataFormatException) {
                        throw JsonException("Invalid raw deflate compressed data", e)
                    }

                    if (bytesInflated > 0) {
                        output.write(buffer, 0, bytesInflated)
                        continue
                    }

                    if (inflater.finished()) {
                        break
                    }

                    // When inflate returns 0 before the end, needsInput means the data stopped
                    // mid-stream. Any other stall, such as a dictionary request, is a format
                    // error. Throwing here keeps the loop from spinning.
                    throw if (inflater.needsInput()) {
                        JsonException("Invalid raw deflate compressed data: truncated payload")
                    } else {
                        JsonException("Invalid raw deflate compressed data")
                    }
                }

                output.toByteArray()
            } finally {
                // end() releases the inflater's native memory on every path, including the throws
                // inside the loop.
                inflater.end()
            }
                .toString(StandardCharsets.UTF_8)
                .let { AirshipLayout(JsonValue.a(it)) }

            return th9(scene)
        }
        @JvmStatic
        fun parseShapes(value: JsonValue): x2e {

            // A non-map value makes requireMap throw JsonException. A missing 'shapes' gives an
            // empty list, and a missing 'icon' gives a null icon.
            val payload = value.requireMap()

            val shapes = yi1.Y(payload, "shapes")?.let { list ->
                list.a.map { shape -> o0f.q(shape) }
            } ?: emptyList()

            val icon = payload.a("icon")?.let { w1f.k(it) }

            return x2e(shapes, icon, 14.toByte())
        }

        @JvmStatic fun maxLinesLimit() = if(legacyMode) 2 else 10
        @JvmStatic
        fun mapChildren(scope: s55): ArrayList<Any?> {
            // The node is taken from scope, which must be a u66, and its activity is decided once.
            // Then, in index order, each kr5 child contributes l() when active or m() when not.
            val node = (scope as u66).s0()
            val active = isNodeActive(node)
            val children = node.o() as h27
            val result = ArrayList<Any?>(children.a.c)
            val count = children.a.c
            for (i in 0 until count) {
                val child = children.get(i) as kr5
                result.add(if (active) child.l() else child.m())
            }
            return result
        }
        @JvmStatic fun toList(c: c48): ArrayList<Any?> {
            // Copies c into a new list by index, reading F0() once for the size and I0(i) for each
            // element.
            val size = c.F0()
            val r = ArrayList<Any?>(size)
            for(i in 0 until size) {
                r.add(c.I0(i))
            }
            return r
        }
        @JvmStatic fun nativePaint(paint: yhg?): Paint {
            // A non-yhg argument goes to c15.a. For null, the !! throws NullPointerException
            // before the message is built.
            if (paint !is yhg) {
                c15.a("Extracting native reference is only supported from androidx.compose.ui.graphics.AndroidPaint instances but received "
                        + paint!!::class.qualifiedName)
            }
            return paint.c as Paint
        }
        @JvmStatic fun isNodeActive(node: kr5): Boolean {
            // Slots 1 and 2 count as active and slots 3 and 4 as inactive. Slot 5 recurses through
            // node.u() until a decided ancestor is found. A parentless idle node goes to ht.t and
            // returns false.
            return when (ib6.`$EnumSwitchMapping$0`[node.q0.d.ordinal]) {
                1, 2 -> true
                3, 4 -> false
                // Idle nodes follow their parent
                5 -> node.u()?.let { isNodeActive(it) } ?: run {
                    ht.t("no parent for idle node")
                    false
                }
                else -> {
                    tw1.c()
                    false
                }
            }
        }
        @JvmStatic
        fun isEmptyMediaItem(item: MediaItem) = item.a.run { item == MediaItem.g || (ria.s0(this) || this == "androidx.media3.common.Timeline") }
        @JvmStatic fun withInterceptor(modifier: rv6, element: om) = modifier.c(hg7(element))
        @JvmStatic
        // stateName moved to PlayerStateNames.

    }
    abstract fun encodedLength(buffer: ByteArray?, index: Int, length: Int): Int
    abstract fun encodeString(src: String?, dest: ByteArray?, offset: Int, length: Int): Int
    /**
     * Implementations may throw InvalidProtocolBufferException for bytes in the range from offset
     * to offset plus length that do not decode.
     */
    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeString(bytes: ByteArray?, offset: Int, length: Int): String?

    fun createDefaultMap(): HashMap<*, *> {
        // Keys are boxed Integers and values are boxed Longs. So every class in the serialized map
        // is in MAP_DATA_CLASSES, and decodeHashMap can read the toString output back.
        val nativeMap = HashMap<Any, Any>()
        nativeMap[0] = 0.toLong()
        nativeMap[1] = 0.toLong()
        return nativeMap
    }

    override fun toString(): String {
        // For tag 23, an IOException while writing leaves encodedMap null and gives an empty
        // string. Base64.DEFAULT adds line breaks, which Base64.decode in decodeHashMap accepts.
        return when (tag.toInt()) {
            23 -> {
                var encodedMap: String? = null
                try {
                    val bos = ByteArrayOutputStream()
                    val os = ObjectOutputStream(bos)
                    os.writeObject(createDefaultMap())
                    os.close()
                    encodedMap =
                        Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
                } catch (ioe: IOException) {
                }
                encodedMap ?: ""
            }
            else -> super.toString()
        }
    }
}
