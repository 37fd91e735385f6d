/*
 * Gathers unrelated static helpers behind an abstract ValueSource<Owner> whose subclasses only
 * supply the data source. The companion parses unsigned decimal numbers, formats %s templates
 * without letting a throwing toString escape, and logs through buildLogTag, which both logDebug
 * and logError use. Its JSON readers turn JsonValue maps into schedule records, text styles and
 * schedule rules, sharing parseTimestamp and the reified fieldValue reader. The Compose helpers
 * track restart groups with dirty bit masks, merge composition locals, and run code inside
 * snapshots, where unwrapSnapshot and restoreSnapshot are meant to be called as a pair around work
 * on the current thread.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Tag
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KClass

/**
 * Subclasses provide getDataSource; the sort order is fixed to null here unless a subclass
 * overrides it again.
 */
abstract class AppUtils : ValueSource<Owner> {

    abstract override fun getDataSource(): Owner

    override fun getSortOrder(): Int? {
        return null
    }

    companion object {

        const val ZERO = 0

        @JvmField
        val VectorRootAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
        )

        @JvmField
        val GroupAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
        )

        @JvmField
        val PathAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
        )

        @JvmField
        val ClipPathAttrs: IntArray = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData,
            android.R.attr.fillType
        )

        @JvmField
        val DrawableAttrs: IntArray = intArrayOf(android.R.attr.drawable)

        @JvmField
        val AnimationAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.animation
        )

        @JvmField
        val D65Chromaticity = ChromaticityXy(0.31006f, 0.31616f)

        @JvmField
        val CieD50 = ChromaticityXy(0.34567f, 0.3585f)

        @JvmField
        val D50Chromaticity = ChromaticityXy(0.32168f, 0.33767f)

        @JvmField
        val D55Chromaticity = ChromaticityXy(0.31271f, 0.32902f)

        @JvmField
        val WhitePointXyz = floatArrayOf(0.964212f, 1.0f, 0.825188f)

        /**
         * A shared zero-length array, so callers needing an empty stack trace can reuse one
         * instance instead of allocating a new one.
         */
        @JvmField
        val EMPTY_STACK = arrayOf<StackTraceElement>()

        @JvmField
        val defaultSeed = SeedHolder(21.toByte())

        // Parses an unsigned decimal number; returns null for invalid input or overflow.
        @JvmStatic
        fun parseIntOrNull(str: String): IntValue? {
            RadixUtils.checkRadix(10)
            val length = str.length
            if (length == 0) {
                return null
            }
            var result = 0
            val first = str[0]
            var index: Int
            // A first character below '0' is accepted only when it is '+' followed by at least one
            // more character, so "-5" and "+" return null while "+5" yields 5; characters that are
            // not digits elsewhere are rejected by Character.digit in the loop.
            if (first < '0') {
                index = 1
                if (length == 1 || first != '+') {
                    return null
                }
            } else {
                index = 0
            }
            // Values are handled as unsigned 32-bit: xor with Int.MIN_VALUE flips the sign bit so
            // Integer.compare orders them as unsigned. The limit starts at a smaller bound and is
            // raised once to 429496729, the largest value whose product with 10 (4294967290) still
            // fits in 32 unsigned bits.
            var limit = 119304647
            while (index < length) {
                val digit = Character.digit(str[index].code, 10)
                if (digit < 0) {
                    return null
                }
                val flipped = result xor Int.MIN_VALUE
                if (Integer.compare(flipped, limit xor Int.MIN_VALUE) > 0) {
                    // Once result passes the current bound, null is returned if the limit was
                    // already raised, or if result also exceeds 429496729 (the flipped form of
                    // that value is -1717986919); otherwise the limit is raised and parsing
                    // continues.
                    if (limit != 119304647 || Integer.compare(flipped, -1717986919) > 0) {
                        return null
                    }
                    limit = 429496729
                }
                // Adding the digit can still wrap even when result * 10 fits: for "4294967296",
                // 429496729 * 10 gives 4294967290, plus 6 wraps to 0, which compares below times10
                // as unsigned, so null is returned, while "4294967295" ends with all bits set.
                val times10 = result * 10
                result = digit + times10
                if (Integer.compare(result xor Int.MIN_VALUE, times10 xor Int.MIN_VALUE) < 0) {
                    return null
                }
                index++
            }
            // Values above Int.MAX_VALUE are stored with the sign bit set, e.g. "3000000000" gives
            // the bit pattern of -1294967296.
            return IntValue(result)
        }

        // Parses an unsigned decimal number; returns null for invalid input or overflow.
        @JvmStatic
        fun parseLongOrNull(str: String): LongValue? {
            RadixUtils.checkRadix(10)
            val length = str.length
            if (length == 0) {
                return null
            }
            var index = 0
            val first = str[0]
            if (first < '0') {
                index = 1
                if (length == 1 || first != '+') {
                    return null
                }
            }
            var result = 0L
            // Same unsigned scheme as parseIntOrNull on 64 bits: the limit is raised once to
            // 1844674407370955161, whose product with 10 is 18446744073709551610 and still fits an
            // unsigned 64-bit value, and a later wrap when adding the digit is caught by the
            // comparison below.
            var limit = 512409557603043100L
            while (index < length) {
                val digit = Character.digit(str[index].code, 10)
                if (digit < 0) {
                    return null
                }
                val flipped = result xor Long.MIN_VALUE
                if (java.lang.Long.compare(flipped, limit xor Long.MIN_VALUE) > 0) {
                    if (limit != 512409557603043100L || java.lang.Long.compare(flipped, -7378697629483820647L) > 0) {
                        return null
                    }
                    limit = 1844674407370955161L
                }
                val times10 = result * 10L
                // The digit is masked to its low 32 bits before widening; Character.digit only
                // returned 0 to 9 at this point, so this equals digit.toLong().
                result = (digit.toLong() and 0xffffffffL) + times10
                if (java.lang.Long.compare(result xor Long.MIN_VALUE, times10 xor Long.MIN_VALUE) < 0) {
                    return null
                }
                index++
            }
            return LongValue(result)
        }

        /**
         * Builds a new map holding only the values this call supplies, starting from the empty
         * map. A value whose canOverride flag is false is skipped when parentLocals already holds
         * its local, so the parent's entry stays in effect; otherwise the local's d function
         * receives the provided value and the factory stored for that local in previousLocals
         * (null when absent), and its result is put into the builder.
         */
        @JvmStatic
        fun mergeLocals(
            values: Array<ProvidedValue<*>>,
            parentLocals: CompositionLocalMap,
            previousLocals: CompositionLocalMap
        ): CompositionLocalMap {
            val empty = CompositionLocalMap.Empty
            val builder = CompositionLocalMapBuilder(empty)
            builder.map = empty
            for (providedValue in values) {
                val compositionLocal = providedValue.compositionLocal
                if (!providedValue.canOverride && parentLocals.containsKey(compositionLocal)) {
                    continue
                } else {
                    val localValueFactory = compositionLocal.d(
                        providedValue,
                        previousLocals.get(compositionLocal) as LocalValueFactory<Any>?
                    )
                    builder.put(compositionLocal, localValueFactory)
                }
            }
            return builder.build()
        }

        /**
         * Replaces each %s in order with safeToString of the next argument. Extra arguments are
         * appended in square brackets, e.g. ("x=%s", 1, 2, 3) gives "x=1 [2, 3]", and surplus
         * placeholders stay literal, e.g. ("%s and %s", "a") gives "a and %s". The buffer is
         * presized with 16 characters per argument.
         */
        @JvmStatic
        fun formatTemplate(str: String, vararg t: Any?): String {
            val length = t.size
            val sb = StringBuilder(str.length + (length * 16))
            var argIndex = 0
            var start = 0
            while (argIndex < t.size) {
                val indexOf = str.indexOf("%s", start)
                if (indexOf == -1) {
                    break
                }
                sb.append(str, start, indexOf)
                sb.append(safeToString(t[argIndex]))
                start = indexOf + 2
                argIndex++
            }
            // Copies whatever follows the last replaced placeholder, including any %s left unused.
            sb.append(str, start, str.length)
            if (argIndex < t.size) {
                sb.append(" [")
                sb.append(safeToString(t[argIndex]))
                for (rest in argIndex + 1 until t.size) {
                    sb.append(", ")
                    sb.append(safeToString(t[rest]))
                }
                sb.append(']')
            }
            return sb.toString()
        }

        /**
         * For any value other than 1 the result is true unless FIPS-only mode is on; then it
         * depends on a reflective call asking Conscrypt whether it is a FIPS BoringSSL build, and
         * a missing class or method or any other Exception is logged at INFO and counts as false.
         * For the value 1 the result is the inverse of FipsUtil.useOnlyFips().
         */
        @JvmStatic
        fun isFipsCompliant(outputPrefixType: Int): Boolean {
            if (outputPrefixType - 1 != 0) {
                if (FipsUtil.useOnlyFips()) {
                    val isFipsBuild: Boolean = try {
                        Class.forName("org.conscrypt.Conscrypt")
                            .getMethod("isBoringSslFIPSBuild")
                            .invoke(null) as Boolean
                    } catch (e: Exception) {
                        FipsUtil.logger.logp(
                            Level.INFO,
                            "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build."
                        )
                        false
                    }
                    if (!isFipsBuild) {
                        return false
                    }
                }
                return true
            }
            return !FipsUtil.useOnlyFips()
        }

        /**
         * Returns "null" for null input. An Exception thrown by toString is logged at WARNING with
         * its stack trace and replaced by text of the form <ClassName@hexIdentityHash threw
         * ExceptionClassName>.
         */
        @JvmStatic
        fun safeToString(obj: Any?): String {
            if (obj == null)
              return "null"
            try {
                return obj.toString()
            } catch (exc: Exception) {
                val name = obj.javaClass.name
                val identityString =
                    Integer.toHexString(
                        System.identityHashCode(obj)
                    )
                // The extra 1 in the capacity is room for the '@' separator.
                val nameBuilder = StringBuilder(name.length + 1 + identityString.length)
                nameBuilder.append(name)
                nameBuilder.append('@')
                nameBuilder.append(identityString)
                val objectString = nameBuilder.toString()

                val logger = Logger.getLogger("com.google.common.base.Strings")
                val level = Level.WARNING
                val message = "Exception during lenientFormat for $objectString"
                logger.logp(
                    level,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    message,
                    exc
                )
                val exceptionName = exc.javaClass.name
                // The 9 extra characters are '<', " threw " (7 characters) and '>'.
                val result = StringBuilder(9 + objectString.length + exceptionName.length)
                result.append('<')
                result.append(objectString)
                result.append(" threw ")
                result.append(exceptionName)
                result.append('>')
                return result.toString()
            }
        }

        /**
         * The dirty value collects per-parameter state: 4 or 2 for modifier depending on
         * composer.changed, 32 or 16 for content, OR'd with the caller's changed bits. The second
         * argument to shouldExecute is false only when (dirty and 0x13) equals 18, meaning the 2
         * and 16 bits are set and bit 0 is clear; a run renders the modifier built with content, a
         * skip calls skipToGroupEnd. Both paths reach endRestartGroup, keeping the group opened at
         * the top balanced, and a non-null scope receives a RestartAction holding the same
         * arguments.
         */
        @JvmStatic
        fun ComposeIcon(modifier: ComposeModifier, content: UnaryCallback, composer: Composer, changed: Int) {
            composer.startRestartGroup(-932836462)
            val dirty = (if (composer.changed(modifier)) 4 else 2) or changed or
                (if (composer.changedInstance(content)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                LayoutRenderer.render(composer, ModifierBuilder.build(modifier, content))
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = RestartAction(modifier, content, changed, 3.toByte())
            }
        }

        /**
         * The color and colorSet feed dirty the same way (4 or 2, and 32 or 16). The mask 0x93
         * also covers bit 128 from the caller's changed flags, so the second argument to
         * shouldExecute is false only when bits 128, 16 and 2 are set and bit 0 is clear.
         */
        @JvmStatic
        fun ProvideColor(color: Long, colorSet: ColorSet, content: ContentScale, composer: Composer, changed: Int) {
            composer.startRestartGroup(-684938728)
            val dirty = (if (composer.changed(color)) 4 else 2) or changed or
                (if (composer.changed(colorSet)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val values = arrayOfNulls<ProvidedValue<*>>(2)
                val colorSetLocal = ColorSetKey.local
                // The incoming colorSet is merged onto the set currently provided, so nested calls
                // layer their sets; the current value is read here, before the new values are
                // provided to content.
                val mergedColorSet = (composer.consume(colorSetLocal) as ColorSet).merge(colorSet)
                values[0] = ColorSetLocal.local.provides(ColorValue(color))
                values[1] = colorSetLocal.provides(mergedColorSet)
                SnackbarFactory.provideLocals(values, content, composer, 56)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = ColorRestartAction(color, colorSet, content, changed)
            }
        }

        // resolveTagIds (the tag ids of a station's genres/topics or a podcast's categories, for
        // the push trackers) moved to TrackerLookups.resolveTagIds.

        @JvmStatic
        fun checkCast(obj: Any?, th: KClass<*>) {
            // KClass.isInstance is false for null, so a null obj also throws; the message names
            // the qualified class name, which reads null for local or anonymous classes.
            if (!th.isInstance(obj)) {
                val qualifiedName = th.qualifiedName
                throw ClassCastException("Value cannot be cast to $qualifiedName")
            }
        }

        @JvmStatic
        fun <T : Any> newProxy(cls: Class<T>, invocationHandler: InvocationHandler?): T? {
            if (invocationHandler == null)
                return null
            val newProxyInstance =
                Proxy.newProxyInstance(
                    AppUtils::class.java.classLoader,
                    arrayOf<Class<*>>(cls),
                    invocationHandler
                )
            return cls.cast(newProxyInstance)
        }

        @JvmStatic
        fun ceilToInt(f: Float): Int {
            // Rounds up first, so 2.1f gives 3 and -2.9f gives -2; Math.round then clamps values
            // beyond the Int range to Int.MIN_VALUE or Int.MAX_VALUE and turns NaN into 0.
            return Math.round(Math.ceil(f.toDouble()).toFloat())
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            val logTag = buildLogTag(tag)
            // Level 3 is Log.DEBUG; the message is formatted only when that level is enabled for
            // the tag, so a disabled tag costs no String.format call.
            if (Log.isLoggable(logTag, 3)) {
                Log.d(logTag, String.format(format, arg))
            }
        }

        @JvmStatic
        fun getMainAxisSize(timedAction: TimedAction): Float {
            // The packed offset keeps the horizontal value in the upper 32 bits and the vertical one in the lower 32 bits.
            if (timedAction.layoutInfo().orientation == AxisOrientation.Horizontal) {
                // Float.fromBits reinterprets the selected 32 bits as a float without numeric
                // conversion.
                return Float.fromBits((timedAction.offset() shr 32).toInt())
            }
            return Float.fromBits((timedAction.offset() and 0xffffffffL).toInt())
        }

        @JvmStatic
        fun logError(tag: String, message: String?, exception: Exception?) {
            val logTag = buildLogTag(tag)
            // Level 6 is Log.ERROR; message and exception may both be null.
            if (Log.isLoggable(logTag, 6)) {
                Log.e(logTag, message, exception)
            }
        }

        // Reads a JSON field as the requested type and throws for types that are not supported.
        private inline fun <reified T : Any> fieldValue(field: JsonValue, key: String): Any? {
            // Compares the reified class against each supported type in order; String and
            // CharSequence both use optString, the numeric and Boolean getters receive 0, 0.0 or
            // false as fallbacks, and LongValue and IntValue wrap the plain getters.
            return when (T::class) {
                String::class -> field.optString()
                CharSequence::class -> field.optString()
                Boolean::class -> field.getBoolean(false)
                Long::class -> field.getLong(0L)
                LongValue::class -> LongValue(field.getLong(0L))
                Double::class -> field.getDouble(0.0)
                Float::class -> field.getFloat(0.0f)
                Int::class -> field.getInt(0)
                IntValue::class -> IntValue(field.getInt(0))
                JsonValueList::class -> field.optList()
                JsonObjectMap::class -> field.optMap()
                JsonValue::class -> field.toJsonValue()
                else -> throw JsonException(
                    "Invalid type '" + T::class.javaObjectType.simpleName + "' for field '" + key + "'"
                )
            }
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseScheduleRecord(value: JsonValue): ScheduleRecord {
            // requireMap throws JsonException when value is not an object, so every later lookup
            // works on a map.
            val map = value.requireMap()
            // created is required: a missing field, or one whose optString is null, fails here
            // with the raw value in the message.
            val created = parseTimestamp(map.get("created"))
                ?: throw JsonException("Invalid created date string " + map.get("created"))
            val createdMillis = created.value
            val idValue = map.get("id") ?: throw JsonException("Missing required field: 'id'")
            val id = fieldValue<String>(idValue, "id") as String

            // triggers must be present and be a list; each element is parsed as an EXECUTION
            // trigger, keeping list order.
            val triggers = map.require("triggers").requireList().map {
                TriggerParser.parseTrigger(it, TriggerExecutionType.EXECUTION)
            }

            // Each optional field below stays null when absent; present fields go through
            // fieldValue, which throws for unsupported types, or through the require helpers,
            // which throw on a wrong JSON type.
            val group = map.get("group")?.let { fieldValue<String>(it, "group") as String? }
            val metadata = map.get("metadata")
            val priority = map.get("priority")?.let { fieldValue<Int>(it, "priority") as Int? }
            // limit reads getInt(0) directly rather than through fieldValue, so a present but
            // non-numeric limit becomes 0, not null.
            val limit = map.get("limit")?.let { IntValue(it.getInt(0)) }
            val start = parseTimestamp(map.get("start"))
            val end = parseTimestamp(map.get("end"))

            val audienceValue = map.get("audience")
            // An audience's miss_behavior is optional and looked up through optMap, so a
            // non-object audience yields no miss behavior; inside compound_audience both selector
            // and miss_behavior are required.
            val audience = if (audienceValue != null) {
                val selector = AudienceParsing.parseSelector(audienceValue)
                val missBehavior = audienceValue.optMap().get("miss_behavior")?.let {
                    MissBehaviorParser.fromJson(it)
                }
                ScheduleAudience(selector, missBehavior)
            } else {
                null
            }

            val compoundAudienceValue = map.get("compound_audience")
            val compoundAudience = if (compoundAudienceValue != null) {
                val compoundMap = compoundAudienceValue.requireMap()
                val selector = AutomationJson.parseCompoundSelector(compoundMap.require("selector"))
                val missBehavior = MissBehaviorParser.fromJson(compoundMap.require("miss_behavior"))
                CompoundAudience(selector, missBehavior)
            } else {
                null
            }
            val delayValue = map.get("delay")
            val delay = if (delayValue != null) {
                DelayParser.fromJson(delayValue)
            } else {
                null
            }
            val interval = map.get("interval")?.let { fieldValue<LongValue>(it, "interval") as LongValue? }
            val campaigns = map.get("campaigns")
            val reportingContext = map.get("reporting_context")
            val productId = map.get("product_id")?.requireString()
            val bypassHoldoutGroups = map.get("bypass_holdout_groups")?.let {
                fieldValue<Boolean>(it, "bypass_holdout_groups") as Boolean?
            }
            val editGracePeriod = map.get("edit_grace_period")?.let {
                fieldValue<LongValue>(it, "edit_grace_period") as LongValue?
            }
            val frequencyConstraintIds = map.get("frequency_constraint_ids")?.requireList()?.map {
                it.requireString()
            }
            val messageType = map.get("message_type")?.let { fieldValue<String>(it, "message_type") as String? }
            val minSdkVersion = map.get("min_sdk_version")?.let {
                fieldValue<String>(it, "min_sdk_version") as String?
            }
            val queue = map.get("queue")?.let { fieldValue<String>(it, "queue") as String? }

            // Schedule data is parsed from the whole record value, not from a nested field.
            val scheduleData = AutomationJson.parseScheduleData(value)

            val overridesValue = map.get("additional_audience_check_overrides")
            val overrides = if (overridesValue != null) {
                OverridesParser.fromJson(overridesValue)
            } else {
                null
            }
            val sendMetadata = map.get("send_metadata")?.let { fieldValue<String>(it, "send_metadata") as String? }
            // Arguments are positional and must follow the ScheduleRecord constructor order, with
            // createdMillis placed after minSdkVersion.
            return ScheduleRecord(
                id,
                triggers,
                group,
                priority,
                limit,
                start,
                end,
                audience,
                compoundAudience,
                delay,
                interval,
                scheduleData,
                bypassHoldoutGroups,
                editGracePeriod,
                metadata,
                frequencyConstraintIds,
                messageType,
                campaigns,
                reportingContext,
                productId,
                minSdkVersion,
                createdMillis,
                queue,
                overrides,
                sendMetadata
            )
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseTextStyle(value: JsonValue): TextStyleSpec {
            // optMap yields an empty map for non-object input, so a non-object value fails at the
            // text check rather than at the start.
            val map = value.optMap()
            val baseMap = map.contents

            // The shapes of style and font_family are checked before anything is read, so a
            // non-list value fails with these messages instead of later inside requireList or
            // optList.
            if (baseMap.containsKey("style") && !map.opt("style").isJsonList()) {
                throw JsonException("Style must be an array: " + map.opt("style"), null)
            }
            if (baseMap.containsKey("font_family") && !map.opt("font_family").isJsonList()) {
                throw JsonException("Fonts must be an array: " + map.opt("font_family"), null)
            }

            val textValue = map.get("text") ?: throw JsonException("Missing required field: 'text'")
            val text = fieldValue<String>(textValue, "text") as String

            val color = map.get("color")?.let {
                // Color.parseColor throws IllegalArgumentException for an unknown color string;
                // that exception is not turned into a JsonException.
                LabelColor(Color.parseColor(it.requireString()))
            }
            val size = map.get("size")?.let { fieldValue<Float>(it, "size") as Float? }

            val alignmentName = map.get("alignment")?.let { fieldValue<String>(it, "alignment") as String }

            var alignment: TextAlignment? = null
            if (alignmentName != null) {
                // Alignment must equal a TextAlignment jsonValue exactly, including case; the
                // first match in TextAlignment.all is used.
                alignment = TextAlignment.all.firstOrNull { it.jsonValue == alignmentName }
                    ?: throw JsonException("Unsupported alignment value " + alignmentName, null)
            }

            val styles = map.get("style")?.requireList()?.map { styleValue ->
                val lowerCase = styleValue.requireString().lowercase(Locale.ROOT)
                TextStyleType.all.firstOrNull { it.jsonValue == lowerCase }
                    ?: throw JsonException("Invalid style: $styleValue", null)
            }

            // A missing font_family gives an empty list, whereas styles stay null when absent.
            val fontFamilies = map.opt("font_family").optList().map { it.requireString() }

            return TextStyleSpec(
                text,
                color,
                size,
                fontFamilies,
                alignment,
                styles,
                map.get("android_drawable_res_name")?.let {
                    fieldValue<String>(it, "android_drawable_res_name") as String?
                }
            )
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseScheduleType(value: JsonValue): ScheduleRule {
            // The rule kind is chosen by the ordinal of the parsed type, so reordering that enum
            // changes which parser runs: 0 reads a required time_range and an optional time_zone,
            // while 1 and 2 hand the whole value to their parsers.
            val map = value.requireMap()
            try {
                val scheduleType = RuleTypeParser.fromJson(map.require("type"))
                return when (scheduleType.ordinal) {
                    0 -> {
                        val ruleMap = value.requireMap()
                        val timeRange = TimeRangeParser.parse(ruleMap.require("time_range"))
                        val timeZone = ruleMap.get("time_zone")?.let {
                            TriggerParser.parseTimeZone(it)
                        }
                        TimeRangeRule(timeRange, timeZone)
                    }
                    1 -> WindowRuleParser.fromJson(value)
                    2 -> AutomationJson.parseScheduleRule(value)
                    else -> throw NoWhenBranchMatchedException()
                }
            } catch (e: IllegalArgumentException) {
                // Any IllegalArgumentException raised while parsing, including by the sub-parsers,
                // is rethrown as JsonException with the original as cause.
                throw JsonException("Invalid parameter", e)
            }
        }

        /**
         * Returns null when value is null or its optString is null; otherwise the string goes to
         * DateUtils.parseIsoDate and the result is wrapped in LongValue, with any parse failure
         * left to that method.
         */
        @JvmStatic
        fun parseTimestamp(value: JsonValue?): LongValue? {
            if (value != null) {
                val timestamp = value.optString()
                if (timestamp != null) {
                    return LongValue(DateUtils.parseIsoDate(timestamp))
                }
            }
            return null
        }

        /**
         * Walks from view upward through SnackbarFactory.parentOf, returning the first
         * LifecycleOwner stored under the fixed tag id; the walk ends with null once no parent
         * remains or the next parent is not a View.
         */
        @JvmStatic
        fun findTaggedParent(view: View): LifecycleOwner? {
            var curView: View? = view
            while (curView != null) {
                val owner = curView.getTag(2131362926) as? LifecycleOwner
                if (owner != null)
                    return owner
                curView = SnackbarFactory.parentOf(curView) as? View
            }
            return null
        }

        @JvmStatic
        fun currentSnapshot(): SnapshotHandle? {
            // Returns the snapshot currently held by currentThreadSnapshot, or null when none is
            // set.
            return SnapshotKt.currentThreadSnapshot.get() as SnapshotHandle?
        }

        /**
         * Prefixes the tag with "TRuntime."; below API 26 the result is cut to 23 characters, so a
         * 20-character tag, which makes 29 characters, keeps only its first 14 after the prefix.
         * From API 26 on the full tag is returned.
         */
        @JvmStatic
        fun buildLogTag(str: String): String {
            val tag: String
            if (Build.VERSION.SDK_INT < 26) {
                tag = "TRuntime." + str
                return if (tag.length > 23) {
                    tag.substring(0, 23)
                } else tag
            }
            return "TRuntime." + str
        }

        @JvmStatic
        fun containsLinkSpan(timedAction: TimedAction, f: Float): Boolean {
            timedAction.layoutInfo()
            // A reversed layout uses -f, otherwise the main-axis offset from getMainAxisSize is
            // used and f is ignored. The result is true when that value is not above zero, which
            // includes zero and NaN; reversed with f = 5 gives -5 and true.
            val mainAxisSize = if (timedAction.isReversed()) -f else getMainAxisSize(timedAction)
            return !(mainAxisSize > 0.0f)
        }

        /**
         * A BoundedTransformNode or SnapshotHandleWrapper owned by the calling thread is reused
         * after clearing its read observer; anything else, including one owned by another thread,
         * gets a new transparent snapshot around it, which is made current. Pass the original and
         * the returned snapshot to restoreSnapshot afterwards.
         */
        @JvmStatic
        fun unwrapSnapshot(snapshot: SnapshotHandle): SnapshotHandle {
            if (snapshot is BoundedTransformNode) {
                if (snapshot.threadId == ThreadIds.currentThreadId()) {
                    snapshot.readObserver = null
                    return snapshot
                }
            }
            if (snapshot is SnapshotHandleWrapper) {
                if (snapshot.threadId == ThreadIds.currentThreadId()) {
                    snapshot.readObserver = null
                    return snapshot
                }
            }
            val created = SnapshotKt.createTransparentSnapshot(snapshot, null, false)
            created.makeCurrent()
            return created
        }

        @JvmStatic
        fun runWithSnapshot(gr: Function0Holder?, s: LazyInvokable): Any? {
            // When the current snapshot is a BoundedTransformNode owned by this thread, gr is
            // merged into its read observer only while s runs, and both observers are put back in
            // finally even if s throws; no new snapshot is created on this path.
            val snapshot = SnapshotKt.currentThreadSnapshot.get() as SnapshotHandle?
            if (snapshot is BoundedTransformNode) {
                if (snapshot.threadId == ThreadIds.currentThreadId()) {
                    val previousReadObserver = snapshot.readObserver
                    val previousWriteObserver = snapshot.writeObserver
                    try {
                        snapshot.readObserver = SnapshotKt.mergedReadObserver(gr, previousReadObserver, true)
                        snapshot.writeObserver = previousWriteObserver
                        return s.invoke()
                    } finally {
                        snapshot.readObserver = previousReadObserver
                        snapshot.writeObserver = previousWriteObserver
                    }
                }
            }
            // Otherwise a nested snapshot is taken from a current non-global snapshot, while a
            // global or absent one is wrapped in a new BoundedTransformNode with gr as observer.
            val wrappedSnap: SnapshotHandle = if (snapshot != null && snapshot !is GlobalSnapshotMarker) {
                snapshot.takeNestedSnapshot(gr)
            } else {
                BoundedTransformNode(snapshot as? GlobalSnapshotMarker, gr, null, true, false)
            }
            // The inner finally restores the previously current snapshot before the outer finally
            // disposes the temporary one, so the temporary snapshot is no longer current when it
            // is disposed.
            try {
                val previousSnapshot = wrappedSnap.makeCurrent()
                try {
                    return s.invoke()
                } finally {
                    SnapshotHandle.restoreCurrent(previousSnapshot)
                }
            } finally {
                wrappedSnap.dispose()
            }
        }

        @JvmStatic
        fun readCompositionLocal(locals: CompositionLocalMap, local: androidx.compose.runtime.d<*>): Any? {
            val localValue = locals.get(local)
            return ((localValue ?: local.b()) as LocalValueFactory<*>).readValue(locals)
        }

        /**
         * The init value is created only when the composer slot still holds the Empty sentinel,
         * then stored, so later recompositions pass the same instance to rememberSaveable with an
         * empty inputs array.
         */
        @JvmStatic
        fun rememberLazyHolder(composer: Composer): LazyHolder2 {
            val inputs = arrayOfNulls<Any>(0)
            val saveAction = CacheKey2(2.toByte())
            val restoreAction = PlayableDescriptor(5.toByte())
            val saver = StatsHolder(saveAction, restoreAction, 2.toByte())
            var init = composer.rememberedValue()
            if (init === ComposerConstants.Empty) {
                init = Dispatcher(26.toByte())
                composer.updateRememberedValue(init)
            }
            return SaveableRemember.rememberSaveable(inputs, saver, init as LazyInvokable, composer, 384) as LazyHolder2
        }

        @JvmStatic
        fun joinPath(path: PathHolder): String {
            val identifiers = PathHolder.segments(path)
            val stringBuilder = StringBuilder()
            for (identifier in identifiers as List<DecoderRef>) {
                if (stringBuilder.length > 0) {
                    stringBuilder.append(".")
                }
                stringBuilder.append(escapeIdentifier(identifier))
            }
            return stringBuilder.toString()
        }

        // Wraps the name in backticks when it is a reserved word or not a plain identifier.
        @JvmStatic
        fun escapeIdentifier(name: DecoderRef): String {
            val str = name.asString()
            if (!ReservedWords.words.contains(str)) {
                var isPlain = true
                var index = 0
                while (true) {
                    if (index >= str.length) {
                        break
                    }
                    if (!Character.isLetterOrDigit(str.get(index))) {
                        if (str.get(index) != '_') {
                            isPlain = false
                            break
                        }
                    }
                    index++
                }
                // Also wrapped: an empty name, which gives a pair of backticks, and a name whose
                // first code point cannot start a Java identifier, e.g. 1abc becomes `1abc` while
                // _x and abc1 stay bare. isEmpty is tested before codePointAt so an empty name
                // never reaches that call.
                if ((!isPlain || str.isEmpty()) || !Character.isJavaIdentifierStart(
                        str.codePointAt(
                            0
                        )
                    )
                ) {
                    return "`$str`"
                }
                return str
            }
            return "`$str`"
        }

        @JvmStatic
        fun restoreSnapshot(previous: SnapshotHandle?, snapshot: SnapshotHandle, observer: UnaryCallback?) {
            if (previous === snapshot) {
                if (previous is BoundedTransformNode) {
                    previous.readObserver = observer
                    return
                }
                if (previous is SnapshotHandleWrapper) {
                    previous.readObserver = observer
                    return
                }
                StateErrors.report(previous, "Non-transparent snapshot was reused: ")
                return
            }
            SnapshotHandle.restoreCurrent(previous)
            snapshot.dispose()
        }

        @JvmStatic
        fun toNullableInt(i: Int): Int? {
            // Int.MIN_VALUE maps to null; every other Int, including 0 and other negative values,
            // is returned unchanged.
            return when (i) {
                Int.MIN_VALUE -> null
                else -> i
            }
        }
    }
}
