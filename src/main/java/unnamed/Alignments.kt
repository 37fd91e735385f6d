/*
 * Gathers unrelated helpers behind one class: preset alignment and mode constants, shared
 * instances that differ only by a byte variant, playable filtering, a network check, protobuf
 * unknown-field parsing, metadata parser selection, flexible type creation, window-bounds
 * calculation and small factory or clock delegates. None of the instance methods reads the variant
 * except toString, so the shared instances act the same everywhere else. The protobuf path starts
 * at mergeFieldFrom, which stores each field into a set that getUnknownFields hands out. Window
 * bounds are built in three passes: the reflected bounds, a navigation-bar extension, then a
 * cutout extension.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.Format
import com.urbanairship.UALog
import de.calteto.android.base.consts.FilterBy
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.PlayableList
import de.calteto.android.base.models.PlayableTagsWrapper
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.PodcastCoreData
import de.calteto.android.base.models.PodcastDetailData
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.StationCoreData
import de.calteto.android.base.models.StationDetailData
import de.calteto.android.data.remote.media.PlayableApiEntity
import de.calteto.android.data.remote.media.PlayableListApiEntity
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executor

/**
 * One instance serves every implemented interface; variant is fixed at construction and only
 * toString reads it, where 20 prints "Start".
 */
class Alignments(@JvmField val variant: Byte) : WindowBoundsSource, FlexibleTypeFactory, NeighborSource,
    DependencyFactory, ValueTransformer, ResponseConverter, NowProvider, FactoryContract {

    companion object {
        /**
         * In each pair the first argument runs -1, 0, 1 from LEFT to RIGHT across the names and
         * the second runs -1, 0, 1 from TOP to BOTTOM.
         */
        @JvmField
        val TOP_LEFT = BiasAlignment(-1f, -1f)
        @JvmField
        val TOP_CENTER = BiasAlignment(0f, -1f)
        @JvmField
        val TOP_RIGHT = BiasAlignment(1f, -1f)
        @JvmField
        val CENTER_LEFT = BiasAlignment(-1f, 0f)
        @JvmField
        val CENTER = BiasAlignment(0f, 0f)
        @JvmField
        val CENTER_RIGHT = BiasAlignment(1f, 0f)
        @JvmField
        val BOTTOM_LEFT = BiasAlignment(-1f, 1f)
        @JvmField
        val BOTTOM_CENTER = BiasAlignment(0f, 1f)
        @JvmField
        val BOTTOM_RIGHT = BiasAlignment(1f, 1f)
        /**
         * The HORIZONTAL_ constants are built from VerticalBiasAlignment and the VERTICAL_
         * constants from HorizontalBiasAlignment, each with a single bias of -1, 0 or 1.
         */
        @JvmField
        val HORIZONTAL_MIN = VerticalBiasAlignment(-1f)
        @JvmField
        val HORIZONTAL_CENTER = VerticalBiasAlignment(0f)
        @JvmField
        val HORIZONTAL_MAX = VerticalBiasAlignment(1f)
        @JvmField
        val VERTICAL_MIN = HorizontalBiasAlignment(-1f)
        @JvmField
        val VERTICAL_CENTER = HorizontalBiasAlignment(0f)
        @JvmField
        val VERTICAL_MAX = HorizontalBiasAlignment(1f)
        /**
         * Shared instances that differ only in variant; STATE_20 is the one whose toString prints
         * "Start".
         */
        @JvmField
        val STATE_2 = Alignments(2)
        @JvmField
        val STATE_3 = Alignments(3)
        @JvmField
        val STATE_4 = Alignments(4)
        @JvmField
        val MODE_0 = ModeOption(0)
        @JvmField
        val MODE_1 = ModeOption(1)
        @JvmField
        val MODE_2 = ModeOption(2)
        @JvmField
        val STATE_6 = Alignments(6)
        @JvmField
        val STATE_7 = Alignments(7)
        @JvmField
        val STATE_8 = Alignments(8)
        @JvmField
        val STATE_9 = Alignments(9)
        @JvmField
        val STATE_10 = Alignments(10)
        @JvmField
        val STATE_11 = Alignments(11)
        @JvmField
        val STATE_12 = Alignments(12)
        @JvmField
        val STATE_13 = Alignments(13)
        @JvmField
        val STATE_14 = Alignments(14)
        @JvmField
        val STATE_15 = Alignments(15)
        @JvmField
        val STATE_16 = Alignments(16)
        @JvmField
        val STATE_18 = Alignments(18)
        @JvmField
        val STATE_20 = Alignments(20)
        @JvmField
        val STATE_21 = Alignments(21)
        @JvmField
        val STATE_22 = Alignments(22)
        @JvmField
        val STATE_23 = Alignments(23)
        @JvmField
        val STATE_24 = Alignments(24)
        @JvmField
        val STATE_26 = Alignments(26)
        @JvmField
        val STATE_27 = Alignments(27)
        @JvmField
        val STATE_28 = Alignments(28)
        @JvmField
        val STATE_29 = Alignments(29)

        @JvmStatic
        fun filterPlayables(
            playables: List<Playable>,
            listSize: Int?,
            filterBy: List<FilterBy>?
        ): List<Playable> {
            // Filters are applied one after another, so the result must pass every filter; a null
            // or empty filterBy leaves the list as given before sizing.
            var resultList = playables
            filterBy?.forEach { filter ->
                resultList = resultList.filter { playable ->
                    when (filter) {
                        // Non-station playables fail this filter, so it keeps only stations with
                        // valid streams.
                        FilterBy.HAS_VALID_STREAMS -> playable is Station && playable.hasValidStreams()
                        // Non-station playables pass this filter, so only blocked stations are
                        // removed.
                        FilterBy.IS_NOT_BLOCKED -> !(playable is Station && playable.isBlocked)
                    }
                }
            }
            // Sizing runs after filtering, so listSize applies to the filtered list.
            return resultList.randomSubList(listSize, null)
        }

        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            // A missing or wrongly typed service is logged and reported as offline instead of
            // throwing.
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: run {
                    UALog.e("Error fetching network info.")
                    return false
                }

            val activeNetwork = connectivity.activeNetwork ?: return false
            val capabilities = connectivity.getNetworkCapabilities(activeNetwork) ?: return false

            // Both capabilities are required: a network that claims internet but has not been
            // validated counts as offline.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        @JvmStatic
        fun wrap(source: ValueSource): ValueSourceWrapper {
            return ValueSourceWrapper(source as DefaultValueSource)
        }

        /** Returns the message's unknown fields, replacing the shared empty set by a fresh one. */
        @JvmStatic
        fun getUnknownFields(message: Any?): ProtoUnknownFields {
            val liteMessage = message as ProtoMessage
            var unknownFields = liteMessage.unknownFields
            // Identity check, so only the shared EMPTY instance is replaced; any other set is
            // returned as is and later writes go into it.
            if (unknownFields === ProtoUnknownFields.EMPTY) {
                unknownFields = ProtoUnknownFields.create()
                liteMessage.unknownFields = unknownFields
            }
            return unknownFields
        }

        /** Reads the current field into [target] by its wire type; groups are read recursively. */
        @JvmStatic
        @Throws(IOException::class)
        fun mergeFieldFrom(depth: Int, reader: ProtoFieldReader, target: Any?): Boolean {
            val input = reader.input as ProtoInput
            val tag = reader.tag
            // A tag holds the field number above the low three bits and the wire type in them; tag
            // 26 gives field 3 with wire type 2.
            val fieldNumber = tag ushr 3
            when (tag and 7) {
                0 -> {
                    reader.requireWireType(0)
                    val value = input.readInt64()
                    (target as ProtoUnknownFields).storeField(fieldNumber shl 3, value)
                    return true
                }
                1 -> {
                    reader.requireWireType(1)
                    val value = input.readFixed64()
                    (target as ProtoUnknownFields).storeField((fieldNumber shl 3) or 1, value)
                    return true
                }
                2 -> {
                    // Length-delimited data is kept whole as bytes and not parsed further.
                    val bytes = reader.readBytes()
                    (target as ProtoUnknownFields).storeField((fieldNumber shl 3) or 2, bytes)
                    return true
                }
                3 -> {
                    val group = ProtoUnknownFields.create()
                    // For field 5 the group start tag is 43 and the end tag 44; groupTag is 40 and
                    // the group is stored under 43.
                    val groupTag = fieldNumber shl 3
                    val nextDepth = depth + 1
                    // Depth counts nested groups; a group at depth 99 or deeper is refused before
                    // its contents are read.
                    if (nextDepth < 100) {
                        // Reads the group's fields until readFieldNumber returns Int.MAX_VALUE or
                        // a nested call returns false, which the end-group case does at nonzero
                        // depth.
                        while (reader.readFieldNumber() != Int.MAX_VALUE && mergeFieldFrom(nextDepth, reader, group)) {
                        }
                        // The loop ends on a field that is not accepted, so the current tag must
                        // be this group's end tag; otherwise the group is rejected.
                        if ((groupTag or 4) == reader.tag) {
                            // The finished group is marked immutable before it is stored in the
                            // parent set.
                            if (group.isMutable) {
                                group.isMutable = false
                            }
                            (target as ProtoUnknownFields).storeField(groupTag or 3, group)
                            return true
                        }
                        ProtoFailures.invalidMessage("Protocol message end-group tag did not match expected tag.")
                        return false
                    }
                    ProtoFailures.invalidMessage("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    return false
                }
                4 -> {
                    // At nonzero depth an end-group tag closes the enclosing group, and false
                    // tells that caller's loop to stop.
                    if (depth != 0) {
                        return false
                    }
                    // At depth zero there is no open group, so an end-group tag is reported as a
                    // mismatch.
                    ProtoFailures.invalidMessage("Protocol message end-group tag did not match expected tag.")
                    return false
                }
                5 -> {
                    reader.requireWireType(5)
                    val value = input.readFixed32()
                    (target as ProtoUnknownFields).storeField((fieldNumber shl 3) or 5, value)
                    return true
                }
                else -> {
                    // Wire types 6 and 7 fall through to here.
                    ProtoFailures.invalidWireType()
                    return false
                }
            }
        }

    }

    override fun getNeighbors(current: Any?): Iterable<*> {
        val node = current as GraphNode
        return node.connector().neighbors() as Iterable<*>
    }

    fun createDecoder(format: Format): MetadataParser? {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            // These are the same five MIME types that supportsFormat accepts, so both methods must
            // change together.
            when (mimeType) {
                "application/vnd.dvb.ait" -> return BinaryMetadataParser(0)
                "application/x-icy" -> return IcyMetadataParser()
                "application/id3" -> return Id3MetadataParser(null)
                "application/x-emsg" -> return BinaryMetadataParser(1)
                "application/x-scte35" -> return SpliceMetadataParser()
            }
        }
        // Reached for a null MIME type or any other type; if the failure call returns, the caller
        // gets null.
        ArgumentFailures.fail("Attempted to create decoder for unsupported MIME type: $mimeType")
        return null
    }

    override fun createFlexibleType(
        proto: TypeProto,
        flexibleId: String,
        lowerBound: SimpleTypeBound,
        upperBound: SimpleTypeBound
    ): KotlinTypeBase {
        // Only the platform-type id yields a real flexible type; any other id becomes an error
        // type that records the id and both bounds as text.
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return ErrorTypes.create(
                ErrorTypeKinds.ERROR_FLEXIBLE_TYPE,
                flexibleId,
                lowerBound.toString(),
                upperBound.toString()
            )
        }
        // Raw types carry a JVM extension flag and get their own flexible type class over the same
        // bounds.
        if (proto.hasExtension(JvmTypeExtensions.rawFlag)) {
            return RawFlexibleType(lowerBound, upperBound)
        }
        return FlexibleTypes.create(lowerBound, upperBound)
    }

    override fun computeWindowBounds(activity: Activity): Rect {
        val rect = Rect()
        val configuration = activity.resources.configuration
        // The window configuration is hidden API, so it is read by reflection with a display fallback.
        try {
            val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.isAccessible = true
            val windowConfiguration = declaredField.get(configuration)
            // Multi-window mode reads the whole window bounds; full-screen mode reads the app
            // bounds, which can leave out system bars.
            if (activity.isInMultiWindowMode) {
                val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                rect.set(bounds as Rect)
            } else {
                val bounds = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfiguration)
                rect.set(bounds as Rect)
            }
        } catch (e: Exception) {
            // Only the four reflection failures fall back to the display size; any other exception
            // is rethrown.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException &&
                e !is IllegalAccessException && e !is InvocationTargetException
            ) {
                throw e
            }
            Log.w(WindowBoundsSource.TAG, e)
            activity.windowManager.defaultDisplay.getRectSize(rect)
        }
        val defaultDisplay = activity.windowManager.defaultDisplay
        val point = Point()
        // The real size covers the whole display including system bars, so it is the target the
        // adjustments below compare against.
        defaultDisplay.getRealSize(point)
        if (!activity.isInMultiWindowMode) {
            // Extend the bounds over the navigation bar when it sits at an edge of the display.
            val resources = activity.resources
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // With no such resource the height counts as 0, so bottom and right extend only if
            // they already reach the display edge.
            val dimensionPixelSize = if (identifier > 0) {
                resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
            val extendedBottom = rect.bottom + dimensionPixelSize
            // With a 2400-pixel-tall display, bottom 2274 and bar height 126, 2274 + 126 = 2400,
            // so the bar is at the bottom and bottom becomes 2400.
            if (extendedBottom == point.y) {
                rect.bottom = extendedBottom
            } else {
                val extendedRight = rect.right + dimensionPixelSize
                if (extendedRight == point.x) {
                    rect.right = extendedRight
                } else if (rect.left == dimensionPixelSize) {
                    rect.left = 0
                }
            }
        }
        // The cutout pass runs only when the bounds still fall short of the real size in
        // full-screen mode.
        if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode) {
            val cutout = defaultDisplay.cutout
            if (cutout != null) {
                // Each edge is widened only when its gap to the display edge equals that side's
                // safe inset, so a gap of any other size is left alone.
                if (rect.left == cutout.safeInsetLeft) {
                    rect.left = 0
                }
                if (point.x - rect.right == cutout.safeInsetRight) {
                    rect.right += cutout.safeInsetRight
                }
                if (rect.top == cutout.safeInsetTop) {
                    rect.top = 0
                }
                if (point.y - rect.bottom == cutout.safeInsetBottom) {
                    rect.bottom += cutout.safeInsetBottom
                }
            }
        }
        return rect
    }

    override fun convert(value: Any): Any {
        (value as ClosableBody).close()
        return Unit
    }

    override fun transform(value: TransformTarget, context: TransformContext): TransformTarget {
        // Returns value unchanged and ignores context.
        return value
    }

    override fun create(container: DependencyContainer): Any {
        // The executor is fetched by a key pairing BackgroundQualifier with Executor, so a binding
        // under that exact key must exist.
        val executor = container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java))
        return DispatcherFactory.from(executor as Executor)
    }

    fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return "application/id3" == mimeType || "application/x-emsg" == mimeType ||
                "application/x-scte35" == mimeType || "application/x-icy" == mimeType ||
                "application/vnd.dvb.ait" == mimeType
    }

    fun elapsedRealtime(): Long {
        // Counts from boot, including deep sleep, and is unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime()
    }

    fun createHandler(looper: Looper, callback: Handler.Callback?): LooperHandler {
        // A null callback is passed straight to Handler, which then leaves message handling to the
        // handler itself.
        return LooperHandler(Handler(looper, callback))
    }

    override fun now(): TimePoint {
        return SystemTimeSource.now()
    }

    override fun toString(): String {
        return when (variant.toInt()) {
            20 -> "Start"
            else -> super.toString()
        }
    }
}
