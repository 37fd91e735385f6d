/*
 * Gathers several unrelated callbacks in one class: a sharing-start strategy, a value mapper, a
 * media codec adapter factory, an asset loader factory, a file-lock helper and a tab-indicator
 * mover, plus static parsers. The instance methods share no state, and the kind byte only selects
 * the toString text. createAdapter relies on the static createCodec, and updateIndicator relies on
 * calculateContentBounds.
 */
package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.view.Surface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import de.calteto.android.appbase.ui.widgets.DialogAction
import de.calteto.android.appbase.ui.widgets.SimpleDialogType
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class MediaControllerCallback(@JvmField val kind: Byte) : ValueMapper, Resettable,
    ValueChangeListener, SharingStarted, LoaderFactory, CodecAdapterFactory {

    /**
     * Leaves the start and stop decisions to a CommandSourceFlow built with byte 17 and the live
     * subscription count.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        return CommandSourceFlow(17.toByte(), subscriptionCount)
    }

    override fun reset() {}

    override fun onValueChanged(code: Int, value: Any?) {}

    override fun map(input: MapInput): Any? {
        return ValueMappers.map(input)
    }

    /**
     * Creates the codec by name, configures it, starts it and wraps it in a SyncCodecAdapter. If
     * configure or start throws an IOException or RuntimeException, the codec is released before
     * the exception is rethrown, so it does not keep holding codec resources.
     */
    @Throws(IOException::class)
    override fun createAdapter(setup: CodecSetup): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(setup)
            Trace.beginSection("configureCodec")
            val surface = setup.surface as Surface?
            // Flag 8 configures the codec for a detached surface when no output surface is given.
            val flags = if (surface == null && (setup.codecInfo as CodecInfo).detachedSurfaceSupported &&
                Build.VERSION.SDK_INT >= 35
            ) 8 else 0
            codec.configure(setup.mediaFormat as MediaFormat?, surface, setup.crypto as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return SyncCodecAdapter(codec, setup.loudness as LoudnessHelper?)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * Returns 1.0 for every fraction, so no scaling happens.
     */
    open fun scale(fraction: Float): Float {
        return 1.0f
    }

    /**
     * Takes an exclusive lock on the whole file. Only an IOException whose message contains the
     * deadlock text is retried, and that match is case-sensitive; other IOExceptions are rethrown
     * at once. The waits are 10, 20, 40 ms and so on up to 40960 ms, 13 in all and about 82
     * seconds combined. After the last wait, one final attempt is made, and its failure
     * propagates.
     */
    @Throws(IOException::class)
    open suspend fun acquireLock(stream: FileOutputStream): FileLock {
        // Retries with a doubling delay while the kernel reports a possible deadlock.
        var delayMillis = 10L
        while (delayMillis <= 60000L) {
            try {
                return stream.channel.lock(0L, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                val message = e.message
                if (message == null || !message.contains("Resource deadlock would occur", false)) {
                    throw e
                }
                delay(delayMillis)
                delayMillis *= 2L
            }
        }
        return stream.channel.lock(0L, Long.MAX_VALUE, false)
    }

    override fun toString(): String {
        // Kind 19 prints a key label with the hash code in hex, so hash 255 gives ff. Kind 24
        // prints the lazily-started name, and every other kind uses the default text.
        return when (kind.toInt()) {
            19 -> {
                val hashCode = hashCode()
                val s = hashCode.toString(16)
                "CreationExtras.Key@$s<${StoredExtra::class.qualifiedName}>"
            }
            24 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }

    override fun createLoader(registry: LoaderRegistry): DataLoader {
        return AssetUriLoader(registry.loaderFor(Uri::class.java, AssetFileDescriptor::class.java), 0.toByte())
    }

    /**
     * Only the left and right edges of the indicator move, interpolated by offset between the two
     * tabs' content bounds; its top and bottom stay as they were. A null tab counts as an all-zero
     * rectangle.
     */
    open fun updateIndicator(layout: TabLayout, start: View?, end: View?, offset: Float, indicator: Drawable) {
        val startBounds = calculateContentBounds(layout, start)
        val endBounds = calculateContentBounds(layout, end)
        indicator.setBounds(
            Interpolation.lerp(startBounds.left.toInt(), offset, endBounds.left.toInt()), indicator.bounds.top,
            Interpolation.lerp(startBounds.right.toInt(), offset, endBounds.right.toInt()), indicator.bounds.bottom
        )
    }

    companion object {

        /**
         * When the indicator is not full width and the view is a TabItemView, this centres a box
         * of the content size inside the view, widened to at least 24 dp; otherwise it returns the
         * view's own bounds. The halves use integer division. For example, a view spanning 100 to
         * 300 by 0 to 48, with content 30 by 20 and 24 dp equal to 72 px, gives 164, 14, 236, 34.
         */
        @JvmStatic
        fun calculateContentBounds(layout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            }
            if (!layout.isTabIndicatorFullWidth && view is TabItemView) {
                val contentWidth = view.contentWidth
                val contentHeight = view.contentHeight
                val minWidth = ViewMetrics.dpToPx(view.context, 24).toInt()
                val width = if (contentWidth < minWidth) minWidth else contentWidth
                val left = view.left
                val centerX = (view.right + left) / 2
                val top = view.top
                val centerY = (view.bottom + top) / 2
                val halfWidth = width / 2
                val contentTop = centerY - contentHeight / 2
                val contentBottom = contentHeight / 2 + centerY
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    contentTop.toFloat(),
                    (halfWidth + centerX).toFloat(),
                    contentBottom.toFloat()
                )
            }
            return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        }

        /**
         * Non-raw attributes are first copied with INFLEXIBLE flexibility. Ordinals 0 and 1
         * continue, 2 gives an invariant projection of upperBound, and any other ordinal ends in
         * noMatch and null. After that, a parameter barred from out position gets an invariant
         * projection of its builtin fallback type. An upper bound whose constructor has parameters
         * gets an out projection, and everything else becomes a star projection.
         */
        @JvmStatic
        fun computeProjection(
            parameter: TypeParameterRef,
            attrs: TypeAttrs,
            eraser: BoundEraser,
            upperBound: TypeRef
        ): TypeArgument? {
            var attr = attrs
            if (!attr.isRaw) {
                attr = TypeAttrs.copyOf(attr, Flexibility.INFLEXIBLE, false, null, null, 61)
            }
            val ordinal = attr.flexibility.ordinal
            val invariant = ProjectionVariance.INVARIANT
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    return Projection(upperBound, invariant)
                }
                WhenBranches.noMatch()
                return null
            }
            if (!parameter.variance().allowsOutPosition) {
                return Projection(BuiltinTypes.forParameter(parameter).fallbackType(), invariant)
            }
            val parameters: Collection<*> = upperBound.typeConstructor().parameters
            if (!parameters.isEmpty()) {
                return Projection(upperBound, ProjectionVariance.OUT_VARIANCE)
            }
            return StarProjections.make(parameter, attr)
        }

        /**
         * The trace section covers only codec creation from the name in setup.codecInfo.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(setup: CodecSetup): MediaCodec {
            val name = (setup.codecInfo as CodecInfo).name
            Trace.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }

        /**
         * Each of the three parsers lower-cases the string with Locale.ROOT and returns the first
         * entry whose value matches, or throws JsonException. parsePlatform's message shows the
         * original JsonValue rather than the lowered string.
         */
        @JvmStatic
        fun parseOrientation(value: JsonValue): OrientationType {
            val s = value.requireString().lowercase(Locale.ROOT)
            return OrientationType.entries.firstOrNull { it.value == s }
                ?: throw JsonException("Unknown Orientation value: $s")
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parsePlatform(value: JsonValue): PlatformType {
            val s = value.requireString().lowercase(Locale.ROOT)
            return PlatformType.entries.firstOrNull { it.value == s }
                ?: throw JsonException("Unknown Platform value: $value")
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseScope(value: JsonValue): ScopeType {
            val s = value.requireString().lowercase(Locale.ROOT)
            return ScopeType.entries.firstOrNull { it.value == s }
                ?: throw JsonException("Invalid scope: $s")
        }

        /**
         * Null or blank keys give null. Otherwise the first entry in declaration order whose key
         * matches, ignoring case, is returned, or null if none matches.
         */
        @JvmStatic
        fun fromKey(s: String?): LookupEntry? {
            if (s != null && !s.isBlank()) {
                for (entry in LookupEntry.entries) {
                    if (entry.key.equals(s, ignoreCase = true)) {
                        return entry
                    }
                }
            }
            return null
        }

    }
}
