/*
 * Combines an abstract callback contract for view dragging, touch, hover and input filtering with
 * a companion object of unrelated static helpers and shared style constants. The helpers fall into
 * groups: org.json readers and writers that turn missing or null fields into null returns or
 * thrown JSONExceptions, JsonValue parsers that build request, icon, rule and attribute objects,
 * geometry hit tests, a depth-first graph walk, system property parsing with range checks, and
 * coroutine, composition and buffer plumbing. The JSON-to-collection converters recurse into each
 * other for nested data. The graph walk keeps its visited set in a delegate created once per
 * traversal and shared by every recursive step.
 */
package unnamed

import android.net.Uri
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewGroup
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Subclasses must implement the abstract callbacks; the open ones default to no-ops, zero, or the
 * view's current position.
 */
abstract class MiscUtils {

    abstract fun wrapTransformation(method: TransformationMethod): TransformationMethod

    /**
     * The default ignores the requested left value and returns the view's current left edge; the
     * vertical variant below does the same with top.
     */
    open fun clampViewPositionHorizontal(view: View, left: Int): Int = view.left

    open fun clampViewPositionVertical(view: View, top: Int): Int = view.top

    /**
     * A zero range is returned unless a subclass overrides this.
     */
    open fun getViewVerticalDragRange(view: View): Int = 0

    abstract fun isTouchEnabled(): Boolean

    open fun getDefaultValue(): Int = 0

    abstract fun onEdgeDragStarted(edge: Int)

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun canCaptureView(view: View, pointerId: Int): Boolean

    open fun onViewCaptured(view: View, pointerId: Int) {}

    abstract fun onViewPositionChanged(view: View, left: Int, dy: Int)

    abstract fun onViewReleased(view: View, xvel: Float, yvel: Float)

    open fun onEdgeTouched(edge: Int) {}

    open fun onStateChanged(state: Int) {}

    abstract fun setHoverable(hoverable: Boolean)

    abstract fun setPressable(pressable: Boolean)

    companion object {
        @JvmField
        val onSurfaceColor: ColorRole = ColorRole.OnSurface

        @JvmField
        val disabledContentAlpha: Float = 0.38f

        @JvmField
        val defaultCornerRadius: Float = 8.0f

        // Aliases like this one copy a field declared above them, and static initializers run in
        // declaration order, so moving an alias above its source would leave it null.
        @JvmField
        val defaultContainerColor: ColorRole = onSurfaceColor

        @JvmField
        val pressedStateAlpha: Float = 0.12f

        @JvmField
        val secondaryContainerColor: ColorRole = ColorRole.SecondaryContainer

        @JvmField
        val fullAlpha: Float = 1f

        @JvmField
        val labelLargeTypography: TypographyToken = TypographyToken.LabelLarge

        @JvmField
        val onSecondaryContainerColor: ColorRole = ColorRole.OnSecondaryContainer

        @JvmField
        val onSurfaceVariantColor: ColorRole = ColorRole.OnSurfaceVariant

        @JvmField
        val defaultTextColor: ColorRole = defaultContainerColor

        @JvmField
        val disabledContentOpacity: Float = 0.38f

        @JvmField
        val activeTextColor: ColorRole = onSecondaryContainerColor

        @JvmField
        val primaryColor: ColorRole = ColorRole.Primary

        // Resolves through defaultTextColor and defaultContainerColor to ColorRole.OnSurface.
        @JvmField
        val defaultIconColor: ColorRole = defaultTextColor

        @JvmField
        val disabledIconOpacity: Float = 0.38f

        // Resolves through activeTextColor to ColorRole.OnSecondaryContainer.
        @JvmField
        val selectedTextColor: ColorRole = activeTextColor

        @JvmField
        val unselectedTextColor: ColorRole = onSurfaceVariantColor

        @JvmField
        val sharedSpec: SharedSpec = SharedSpec()

        // The byte argument selects the variant of the shared class.
        @JvmField
        val specMarker: SpecMarker = SpecMarker(4.toByte())

        // Runs traverseAll over every starting node with a helper built from the predicate and a
        // one-element flag array, and casts the handler's result to Boolean, so that helper's
        // result must be a Boolean.
        @JvmStatic
        fun anyNodeReachable(list: List<Any>, s: NeighborProvider, v: NodePredicate): Boolean {
            val found = BooleanArray(1)
            return traverseAll(list, s, ChannelCopierHelper(v, found, 0.toByte())) as Boolean
        }

        @JvmStatic
        fun isPointInPath(x: Float, y: Float, path: GraphicsPath): Boolean {
            // Builds a square 0.01 units wide centred on the point; for (10, 20) it spans (9.995,
            // 19.995) to (10.005, 20.005).
            val intersectRect = BoundsRect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f)

            val rectPath = PathFactory.create()
            GraphicsPath.addRect(rectPath, intersectRect)

            val intersectPath = PathFactory.create()
            // Combines the caller's path with the square using op mode 1; a hit is reported when
            // the combined path is non-empty.
            intersectPath.op(path, rectPath, 1)
            // Emptiness is read before the reset below, since resetting the path would make it
            // empty regardless of the result.
            val isEmpty = intersectPath.internalPath.isEmpty

            // Both temporary paths are cleared before returning; the caller's path is only read.
            intersectPath.reset()
            rectPath.reset()

            return !isEmpty
        }

        /**
         * Checks if a point lies inside an Ellipse
         * @param x x coordinate of the point to check
         * @param y y coordinate of the point to check
         * @param cx x coordinate of the ellipse center
         * @param cy y coordinate of the ellipse center
         * @param radii horizontal and vertical radius of the ellipse packaged as a Long using two Floats pack(radiusX, radiusY)
         * @return true if the point lies inside the ellipse, false otherwise
         */
        @JvmStatic
        fun isInsideEllipse(
            x: Float,
            y: Float,
            cx: Float,
            cy: Float,
            radii: Long
        ): Boolean {
            val dx = x - cx
            val dy = y - cy
            val radiusX = Float.fromBits((radii shr 32).toInt())
            val radiusY = Float.fromBits((radii and 0xFFFFFFFFL).toInt())

            // Standard ellipse test with radii unpacked from the high 32 bits (X) and low 32 bits
            // (Y). Example: point (3, 0), centre (0, 0), radii (2, 1) gives 9/4 = 2.25, which
            // exceeds 1, so the result is false. A zero radius makes the term infinite or NaN, and
            // both compare as not <= 1.
            return ((dy * dy) / (radiusY * radiusY)) + ((dx * dx) / (radiusX * radiusX)) <= 1f
        }

        /**
         * @param map must not contain null keys or values
         */
        @JvmStatic
        fun toJsonObject(map: Map<*, *>): JSONObject {
            val json = JSONObject()
            for (entry in map.entries) {
                // Keys and values are cast to String, so a non-String entry fails with a
                // ClassCastException rather than being converted.
                NullChecks.checkNotNull(entry.key as String?, "map entries must not have null keys")
                NullChecks.checkNotNull(entry.value as String?, "map entries must not have null values")
                putStringField(json, entry.key as String, entry.value as String)
            }
            return json
        }

        @JvmStatic
        fun putStringField(obj: JSONObject, field: String, value: String) {
            NullChecks.checkNotNull(field, "field must not be null")
            NullChecks.checkNotNull(value, "value must not be null")
            try {
                obj.put(field, value)
            } catch (exception: JSONException) {
                // A JSONException here is not rethrown; it is handed to the contract-violation
                // reporter, and the same pattern repeats in the put helpers below.
                ContractErrors.reportViolation("JSONException thrown in violation of contract", exception)
            }
        }

        @JvmStatic
        fun putArrayField(obj: JSONObject, field: String, array: JSONArray) {
            try {
                obj.put(field, array)
            } catch (exception: JSONException) {
                ContractErrors.reportViolation("JSONException thrown in violation of contract", exception)
            }
        }

        /**
         * @param value must not be null
         */
        @JvmStatic
        fun putJsonField(obj: JSONObject, field: String, value: JSONObject) {
            NullChecks.checkNotNull(value, "value must not be null")
            try {
                obj.put(field, value)
            } catch (exception: JSONException) {
                ContractErrors.reportViolation("JSONException thrown in violation of contract", exception)
            }
        }

        @JvmStatic
        fun putUriField(obj: JSONObject, field: String, value: Uri?) {
            // A null Uri leaves the field absent instead of writing a JSON null; the Long and
            // nullable String variants below behave the same way.
            if (value == null) {
                return
            }
            try {
                obj.put(field, value.toString())
            } catch (exception: JSONException) {
                ContractErrors.reportViolation("JSONException thrown in violation of contract", exception)
            }
        }

        @JvmStatic
        fun putLongField(obj: JSONObject, field: String, value: Long?) {
            if (value == null) {
                return
            }
            try {
                obj.put(field, value)
            } catch (exception: JSONException) {
                ContractErrors.reportViolation("JSONException thrown in violation of contract", exception)
            }
        }

        /**
         * A public function that will put a `null`able string into a JSONObject
         *
         * @param obj   The JSONObject to put the string into
         * @param field The field/key for the string in the JSONObject
         * @param value The string that should be put into the JSONObject
         */
        @JvmStatic
        fun putNullableStringField(obj: JSONObject, field: String, value: String?) {
            if (value == null) {
                return
            }
            try {
                obj.put(field, value)
            } catch (exception: JSONException) {
                ContractErrors.reportViolation("JSONException thrown in violation of contract", exception)
            }
        }

        @JvmStatic
        fun getSystemPropertyLong(
            propName: String,
            defaultVal: Long,
            floorVal: Long,
            ceilingVal: Long,
        ): Long {
            // A SecurityException from a restricted security manager is treated the same as an
            // unset property, so the default is used.
            val str = try {
                System.getProperty(propName)
            } catch (e: SecurityException) {
                null
            }

            // The default is returned as-is, without the range check applied to parsed values.
            if (str == null) {
                return defaultVal
            }

            val propVal = str.toLongOrNull()
            if (propVal != null) {
                // Inclusive range. Example: with floor 1 and ceiling 2097150, "5000" returns 5000
                // while "0" reaches error(), which throws IllegalStateException.
                return if (propVal in floorVal..ceilingVal) {
                    propVal
                } else {
                    error("System property '$propName' should be in range $floorVal..$ceilingVal, but is '$propVal'")
                }
            }
            // Reached only when the text is not a valid Long, for example "abc" or "1.5".
            ContractErrors.failWith(
                "System property '",
                propName,
                "' has unrecognized value '",
                str
            )
            // Returned only if failWith returns normally instead of throwing.
            return 0L
        }

        // Bit 8 of the mask selects Int.MAX_VALUE as the upper bound.
        @JvmStatic
        fun getSystemPropertyInt(defaultVal: Int, mask: Int, propName: String): Int {
            // The floor is always 1. With mask 0 the ceiling is 2097150, so both bounds fit in an
            // Int and the final toInt cannot truncate a parsed value.
            return getSystemPropertyLong(
                propName, defaultVal.toLong(), 1L,
                if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L,
            ).toInt()
        }

        /**
         * @param objects cannot be null
         */
        @JvmStatic
        fun toJsonArray(objects: Iterable<Any>): JSONArray {
            NullChecks.checkNotNull(objects, "objects cannot be null")
            val result = JSONArray()
            for (`object` in objects) {
                // Every element is stored as its toString text, so listOf(1, true) becomes
                // ["1","true"] rather than a number and a boolean.
                result.put(`object`.toString())
            }
            return result
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (i in 0 until array.length()) {
                // Nested arrays and objects are converted recursively through jsonObjectToMap.
                // Other values, including the JSONObject.NULL sentinel, are stored unchanged.
                var value: Any? = array.get(i)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                }
                list.add(value)
            }
            return list
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(obj: JSONObject): HashMap<String, Any?> {
            // A HashMap does not keep the JSON key order; the recursion mirrors jsonArrayToList.
            val map = HashMap<String, Any?>()
            val iterator = obj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                var value: Any? = obj.get(key)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                }
                map[key] = value
            }
            return map
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToStringList(array: JSONArray?): ArrayList<String> {
            val list = ArrayList<String>()
            // A null array yields an empty list rather than null.
            if (array != null) {
                for (i in 0 until array.length()) {
                    val value = array.get(i)
                    // Nested arrays or objects become their JSON text, and JSON null becomes
                    // "null".
                    list.add(value.toString())
                }
            }
            return list
        }

        @JvmStatic
        fun ContentRow(modifier: ComposeModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-829546615)
            // Adds bits 4 or 2 depending on whether the modifier changed since the last
            // composition. If only 2 is set and bit 1 is clear, shouldExecute can skip the body.
            val dirty = changed or if (composer.changed(modifier)) 4 else 2
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val compositeKeyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                // The modifier is materialized against this composer before being set on the node
                // after the other node properties are applied.
                val materializedModifier = SharedUtils.materializeModifier(composer, modifier)
                composer.startReusableNode()
                // A new layout node is created only while inserting; on recomposition the existing
                // node is reused.
                if (composer.inserting) {
                    composer.createNode(NodeFactories.layoutNode)
                } else {
                    composer.useNode()
                }
                NodeUpdates.set(NodeSetters.measurePolicy, composer, measurePolicy)
                NodeUpdates.set(NodeSetters.localMap, composer, localMap)
                NodeUpdates.set(NodeSetters.compositeKeyHash, composer, compositeKeyHash)
                NodeUpdates.applyPending(composer)
                NodeUpdates.set(NodeSetters.modifier, composer, materializedModifier)
                // mapOf keeps insertion order, so the index in the loop below follows the order
                // written here, and the first pair is the one styled as first.
                val items = mapOf(
                    R.string.test_invoice_field_1 to R.string.test_invoice_field_value_1,
                    R.string.test_invoice_field_2 to R.string.test_invoice_field_value_2,
                    R.string.test_invoice_field_3 to R.string.test_invoice_field_value_3,
                    R.string.test_invoice_field_4 to R.string.test_invoice_field_value_4,
                )
                composer.startReplaceGroup(-1003966883)
                // For each pair, emits a title text followed by a value text. Both resource IDs
                // are resolved to strings through the composer.
                items.entries.forEachIndexed { index, (title, subtitle) ->
                    val isFirst = index == 0
                    val titleText = StringResources.stringResource(title, composer)
                    // Each branch opens its own replace group with a distinct key so the two style
                    // lookups stay separate between recompositions. The shared end(false) below
                    // closes whichever group was opened.
                    val titleStyle = if (isFirst) {
                        composer.startReplaceGroup(39213373)
                        TextStyles.resolve(TextStyles.titleBase, 2131166501, composer, 6)
                    } else {
                        composer.startReplaceGroup(39213853)
                        TextStyles.resolve(TextStyles.titleBase, 2131166498, composer, 6)
                    }
                    composer.end(false)
                    val titleColor = ColorResources.colorResource(2131100677, composer)
                    // The first title sits flush at the top; later titles get 16 of top padding to
                    // separate the pairs. Every value text has 8 of top padding below its title.
                    val topPadding = if (isFirst) 0.0f else 16.0f
                    TextComposables.text(
                        titleText,
                        SharedExtensions.padding(EmptyComposeModifier.instance, top = topPadding),
                        titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131064
                    )
                    val subtitleText = StringResources.stringResource(subtitle, composer)
                    val subtitleStyle = TextStyles.resolve(TextStyles.valueBase, 2131166499, composer, 6)
                    val subtitleColor = ColorResources.colorResource(2131100683, composer)
                    TextComposables.text(
                        subtitleText,
                        SharedExtensions.padding(EmptyComposeModifier.instance, top = 8.0f),
                        subtitleColor, 0L, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 48, 0, 131064
                    )
                }
                composer.end(false)
                // Closes the reusable layout node opened by startReusableNode.
                composer.end(true)
            } else {
                // Taken when no input changed, reusing the previously emitted content.
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()?.let {
                // Records a block holding the same modifier and changed flags so this function can
                // be re-run when the scope is invalidated.
                it.updateBlock = RestartBlock(modifier, changed, 1.toByte())
            }
        }

        /**
         * Suspends until state is at least Started, and then immediately exits when current state is
         * reached. This can return immediately if state is already at least Started.
         */
        @JvmStatic
        suspend fun StateHandler.awaitStarted() {
            // The receiver must be a StateHandlerRegistry, or this cast throws. Any state at or
            // beyond STARTED returns without registering an observer.
            if ((this as StateHandlerRegistry).currentState >= LifecycleState.STARTED) {
                return
            }

            // Held outside the suspend block so the finally clause can unregister whatever
            // observer was created.
            var observer: Any? = null
            // The finally clause unregisters the observer whether the wait resumes normally,
            // fails, or is cancelled.
            try {
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val cancellable = CancellableResumer(1, continuation.intercepted())
                    cancellable.initCancellability()
                    val startedObserver = StartedObserver(cancellable)
                    observer = startedObserver
                    // The observer is registered with the handler and can resume the cancellable
                    // continuation when the state is reached. getResult then returns either a
                    // completed value or the suspension marker.
                    onEnter(startedObserver)
                    cancellable.getResult()
                }
            } finally {
                (observer as StateObserver?)?.let { onExit(it) }
            }
        }

        @JvmStatic
        suspend fun writeToSink(sink: SuspendSink, block: BufferWriter) {
            val tail = sink.writeBuffer()
            tail.prepareWrite()
            // Requests a tail segment with room for at least one byte.
            val tailSegment = tail.writableSegment(1)

            val data = tailSegment.data
            val limit = tailSegment.limit
            // wrap sets the position to limit, not zero, so the block writes into the free space
            // after the segment's current data. The position stays relative to the start of the
            // array, which is why limit is subtracted below.
            val buffer: Buffer = ByteBuffer.wrap(data, limit, data.size - limit)

            block.invoke(buffer)

            // Example: limit 100 and the block writes 20 bytes, so the position becomes 120,
            // bytesWritten is 20, and limit and size each grow by 20.
            val bytesWritten = buffer.position() - limit

            // A single byte takes a fast path without the range check.
            if (bytesWritten == 1) {
                tailSegment.limit += bytesWritten
                tail.size += bytesWritten.toLong()
            } else {
                // A negative count, or one larger than the space left in the segment, fails with
                // IllegalStateException before any size is committed.
                check(bytesWritten in 0..tailSegment.remainingCapacity()) {
                    "Invalid number of bytes written: $bytesWritten. Should be in 0..${tailSegment.remainingCapacity()}"
                }
                if (bytesWritten != 0) {
                    tailSegment.limit += bytesWritten
                    tail.size += bytesWritten.toLong()
                } else if (OnboardingLayout.isSegmentEmpty(tailSegment)) {
                    tail.recycleTail()
                }
            }
            // The sink is flushed after every call, including calls that wrote nothing.
            sink.flush()
        }

        @JvmStatic
        fun wrapSerializable(dte1: ValueSupplier): ValueSupplier {
            // Already-wrapped suppliers are returned unchanged, so calling this repeatedly never
            // nests memoizers.
            if (dte1 is LazyMemoizer || dte1 is SerializableMemoizer) {
                return dte1
            }
            // A Serializable supplier gets the serializable memoizer; anything else gets the lazy
            // one.
            return if (dte1 is Serializable) SerializableMemoizer(dte1) else LazyMemoizer(dte1)
        }

        @JvmStatic
        fun doubleToMantissaBits(d: Double): Long {
            // NaN and infinities are rejected here, since getExponent reports them as MAX_EXPONENT
            // + 1.
            ArgumentChecks.check("not a normal value", isFiniteDouble(d))

            // Extract exponent
            val exponent = Math.getExponent(d)

            // Extract mantissa bits from IEEE 754 representation
            val rawBits = java.lang.Double.doubleToRawLongBits(d)
            // Keeps the low 52 fraction bits. Example: 1.5 gives 0x0008000000000000.
            val mantissa = rawBits and 0x000FFFFFFFFFFFFFL

            // For subnormal numbers (exponent == -1023),
            // don't add the leading 1, and shift left by 1
            return if (exponent == -1023) {
                mantissa shl 1
            } else {
                // Normal values gain the implicit leading bit. Example: 1.0 returns
                // 0x0010000000000000 (2^52), and 1.5 returns 0x0018000000000000.
                mantissa or 0x0010000000000000L
            }
        }

        // getExponent returns MAX_EXPONENT + 1 only for NaN and infinities, so every finite value,
        // zero and subnormals included, passes.
        @JvmStatic
        fun isFiniteDouble(d: Double): Boolean = Math.getExponent(d) <= java.lang.Double.MAX_EXPONENT

        @JvmStatic
        suspend fun combineFlows(
            collector: ValueCollector,
            arrayFactory: LazyInvokable,
            transform: Lazy12,
            flows: Array<ValueFlow>
        ) {
            // Runs the combine block in a scoped coroutine that shares the caller's continuation
            // and context. startUndispatchedOrReturn either completes in place or returns the
            // suspension marker.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val block = CombineBlock(null, collector, arrayFactory, transform, flows)
                val coroutine = ScopedCoroutine(continuation, continuation.context)
                UndispatchedStarts.startUndispatchedOrReturn(coroutine, true, coroutine, block)
            }
        }

        @JvmStatic
        fun buildNodeGraph(
            list: ArrayList<*>,
            qcb1: Chunker?,
            oj: DeclarationOwner,
            loader: ClassLoader
        ): Chunker {
            @Suppress("UNCHECKED_CAST")
            val entries = list as ArrayList<TypeParamEntry>
            // Each entry becomes a node with a null first argument. When oj is a CallableOwner,
            // the node's owner is the result of resolveOwner; otherwise oj itself is the owner.
            val list1 = entries.map { entry ->
                val owner = (oj as? CallableOwner)?.let { OwnerLookup.resolveOwner(it) } ?: oj
                val name = entry.name
                val variance = SharedExtensions.toVariance(entry.variance)
                ProtoFlags.flagDelegate.getValue(entry, ProtoFlags.properties[54])
                TypeParameterNode(null, owner, name, variance)
            }

            // Maps each entry id to the node at the same index. If ids repeat, the later entry
            // wins.
            val byId = entries.withIndex().associate { (index, entry) ->
                entry.id to list1[index]
            }

            // All nodes are placed in the new container before any bounds are resolved. This lets
            // a bound refer to any parameter in the same list, including itself or a later one,
            // with qcb1 as the outer scope.
            val qcb2 = Chunker(list1, byId, qcb1)
            for ((index, node) in list1.withIndex()) {
                val bounds = entries[index].upperBounds.map { SharedExtensions.toType(it, loader, qcb2) }
                // A parameter with no declared upper bounds gets the built-in any type as its
                // single bound.
                node.upperBounds = bounds.ifEmpty { listOf(BuiltinTypes.anyType) }
            }
            return qcb2
        }

        @JvmStatic
        fun launchOnScope(
            k: CoroutineScope4,
            yq: StateSource,
            g: SuspendHandler
        ) {
            // Launches the block on scope k with yq and g as its inputs; this call does not wait
            // for it.
            CoroutineLauncher.launch(k, block = LaunchedBlock(yq, g, null, 17.toByte()))
        }

        @JvmStatic
        fun traverseAll(
            list: List<Any>,
            s: NeighborProvider,
            handler: LifecycleScopeProvider
        ): Any? {
            // A fresh delegate per traversal. dfsVisit uses its value as the visited set, so a
            // node reachable from several start items is visited once.
            val zb = TaggedDelegate(13.toByte())
            for (item in list) {
                dfsVisit(item, s, zb, handler)
            }
            // The handler accumulates its own result during the walk, and that result is returned
            // after all start items are processed.
            return handler.result()
        }

        // UTF-8 continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed bytes. Any
        // value above -65 is therefore a lead or ASCII byte.
        @JvmStatic
        fun isNotContinuationByte(cont: Byte): Boolean = cont > -65

        @JvmStatic
        fun dfsVisit(
            item: Any,
            s: NeighborProvider,
            zb: TaggedDelegate,
            handler: LifecycleScopeProvider
        ) {
            // A node is marked visited before beforeChildren runs. If that callback returns false,
            // the node's children are skipped and the node is still never visited again, which
            // also stops cycles.
            @Suppress("UNCHECKED_CAST")
            if (!(zb.value as HashSet<Any>).add(item) || !handler.beforeChildren(item)) {
                return
            }
            // Recursion depth grows with the longest unvisited path, since each neighbor is walked
            // fully before the next one.
            for (neighbor in s.getNeighbors(item)) {
                dfsVisit(neighbor, s, zb, handler)
            }
            // Runs after all descendants, giving post-order callbacks.
            handler.afterChildren(item)
        }

        // Half of 8 density-scaled units. Example: at density 2.0 this returns 8.0 pixels.
        @JvmStatic
        fun getDefaultSpacing(group: ViewGroup): Float = 8.0f * group.resources.displayMetrics.density * 0.5f

        /**
         * Convert from a JsonValue to Cancelable request info
         *
         * @param value The JsonValue.
         * @return The request info.
         * @throws JsonException if the value cannot be parsed.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseCancelableRequest(value: JsonValue): CancelableRequest? {
            // A non-map value throws JsonException, while a missing identifier below logs and
            // returns null instead.
            val map = value.requireMap()

            val identifierValue = map.get("identifier") ?: run {
                Logger3.error("Missing required field: 'identifier'")
                return null
            }
            val identifier = identifierValue.optString()

            // A missing cancel field, or one that is not a boolean, ends up false.
            val cancel = map.get("cancel")?.getBoolean(false)

            return CancelableRequest(identifier, cancel ?: false)
        }

        /**
         * Convert from a JsonValue to an IconInfo instance.
         *
         * @param value The JsonValue.
         * @return The icon info.
         * @throws JsonException if the value cannot be parsed.
         */
        @JvmStatic
        fun parseIconInfo(value: JsonValue): IconInfo {
            val map = value.requireMap()

            val iconValue = map.require("icon")
            // The name is lowercased with Locale.ROOT before matching, so "Close" and "close" find
            // the same icon regardless of device locale.
            val iconName = iconValue.requireString().lowercase(Locale.ROOT)
            val icon = DrawableIcons.allValues.firstOrNull { it.androidResString == iconName }
                ?: throw JsonException("Unknown icon drawable resource: $iconValue")

            val color = ColorParser.parse(map.require("color"))
            // A missing scale defaults to 1.0. A scale that is present but not a number yields 0.0
            // through getFloat's default.
            val scale = map.get("scale")?.getFloat(0.0f)

            return IconInfo(icon, color, scale ?: 1.0f)
        }

        /**
         * Convert from a JsonValue string to a rule type instance.
         *
         * @param value The JsonValue.
         * @return The rule type instance.
         * @throws JsonException if the value cannot be parsed.
         */
        @Throws(JsonException::class)
        @JvmStatic
        fun parseActionRule(value: JsonValue): ActionRule {
            val map = value.requireMap()

            // Type and action strings are matched exactly and case-sensitively against the enum
            // values, and unknown strings throw.
            val type = map.require("type").requireString().let { rawType ->
                RuleType.allValues.firstOrNull { it.value == rawType }
                    ?: throw JsonException("Unknown type: $rawType")
            }

            val action = map.require("action").requireString().let { rawAction ->
                RuleAction.allValues.firstOrNull { it.value == rawAction }
                    ?: throw JsonException("Unknown action: $rawAction")
            }

            // The tags field must be a list of strings; duplicates collapse in the set.
            val tags = JsonCollections.requireList(map, "tags").map {
                it.requireString()
            }.toSet()

            // The first rule type makes group optional, and the second requires it, throwing
            // JsonException if it is missing.
            return when (type.ordinal) {
                0 -> GroupOptionalRule(action, tags, map.get("group")?.requireString())
                1 -> GroupRequiredRule(action, tags, map.require("group").requireString())
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Convert from a JsonValue to an attribute mutation.
         *
         * @param value The JsonValue.
         * @return The attribute mutation.
         * @throws JsonException if the value cannot be parsed.
         */
        @Throws(JsonException::class)
        @JvmStatic
        fun parseAttributeMutation(value: JsonValue): AttributeMutation? {
            val attributeMap = value.requireMap()
            val attributeValue = attributeMap.get("value")

            // A value that is absent passes this check, but an explicit JSON null, a list or a
            // boolean is rejected. This check runs first, so a bad value throws even when action
            // or key is missing.
            if (attributeValue != null && (attributeValue.isNull || attributeValue.isJsonList || attributeValue.isBoolean)) {
                throw JsonException("Invalid attribute mutation value: $attributeValue")
            }

            // Missing action or key is logged and reported as a null result rather than an
            // exception.
            val actionValue = attributeMap.get("action") ?: run {
                Logger3.error("Missing required field: 'action'")
                return null
            }
            val action = actionValue.optString()

            val keyValue = attributeMap.get("key") ?: run {
                Logger3.error("Missing required field: 'key'")
                return null
            }
            val key = keyValue.optString()

            // Optional; stays null when the field is absent.
            val timestamp = attributeMap.get("timestamp")?.optString()

            return AttributeMutation(action, key, attributeValue, timestamp)
        }

        @JvmStatic
        fun getInteropView(qv: LayoutModifierBase): View? {
            // Yields the host's view if the layout node has an interop host with a view.
            val host = NodeLookup.requireLayoutNode(qv.node).interopHost
            val interopView = host?.getInteropView()
            if (interopView != null) {
                return interopView
            }
            // Returns null only if this failure call returns normally.
            CoroutineErrors.fail("Could not fetch interop view")
            return null
        }

        /**
         * @param json must not be null
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun optJsonObject(field: String, json: JSONObject): JSONObject? {
            NullChecks.checkNotNull(json, "json must not be null")
            // An absent field returns null.
            if (!json.has(field)) {
                return null
            }
            // A field that is present but not an object, such as {"a": 5} or an explicit null,
            // throws with this message.
            return json.optJSONObject(field)
                ?: throw JSONException("field \"$field\" is mapped to a null value")
        }

        /**
         * @param json must not be null
         */
        @JvmStatic
        fun optLong(field: String, json: JSONObject): Long? {
            NullChecks.checkNotNull(json, "json must not be null")
            // Absent and explicit null fields both return null.
            return if (!json.has(field) || json.isNull(field)) {
                null
            } else try {
                // A value getLong cannot convert, such as "abc", also returns null instead of
                // throwing.
                json.getLong(field)
            } catch (e: JSONException) {
                null
            }
        }

        @JvmStatic
        fun resolveDescriptorString(
            descriptor: ProtoProperty,
            nameResolver: ProtoNameResolver,
            typeTable: ProtoTypeTable,
            acceptNullValue: Boolean,
            acceptImplicitField: Boolean,
            existsOriginalOnly: Boolean
        ): MemberSignature? {
            val ext = JvmExtensions.propertySignature
            // Without the property-signature extension, the result is null whatever the flags say.
            val stringExt = SharedUtils.getExtension(descriptor, ext) as PropertySignatureProto?
            if (stringExt != null) {
                // With this flag set, only the field signature is tried; if it is null the result
                // is null and the method branch below is not attempted.
                if (acceptNullValue) {
                    val fieldSignature = ProtoSignatures.fieldSignature(descriptor, nameResolver, typeTable, existsOriginalOnly)
                    if (fieldSignature != null) {
                        return SignatureFactories.fromField(fieldSignature)
                    }
                } else if (acceptImplicitField && (stringExt.bitField and 2) == 2) {
                    // Reached only when bit 2 of the extension's bit field is set. The signature
                    // is the method name string followed directly by its descriptor string.
                    val methodDescriptor = stringExt.syntheticMethod
                    return MemberSignature(
                        nameResolver.getString(methodDescriptor.nameIndex) + nameResolver.getString(methodDescriptor.descIndex)
                    )
                }
            }

            return null
        }

        // Bits 8 and 16 of the mask disable the first two lookups.
        @JvmStatic
        fun resolveDescriptorStringDefault(
            descriptor: ProtoProperty,
            nameResolver: ProtoNameResolver,
            typeTable: ProtoTypeTable,
            mask: Int
        ): MemberSignature? =
            resolveDescriptorString(
                descriptor, nameResolver, typeTable,
                acceptNullValue = (mask and 8) == 0,
                acceptImplicitField = (mask and 0x10) == 0,
                existsOriginalOnly = true
            )

        /**
         * @param json must not be null
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getRequiredString(json: JSONObject, field: String): String {
            NullChecks.checkNotNull(json, "json must not be null")
            // A missing field throws here with a clearer message than getString would give.
            if (!json.has(field)) {
                throw JSONException("field \"$field\" not found in json object")
            }
            return json.getString(field) ?: throw JSONException("field \"$field\" is mapped to a null value")
        }

        /**
         * @param json must not be null
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun optString(field: String, json: JSONObject): String? {
            NullChecks.checkNotNull(json, "json must not be null")
            // Unlike getRequiredString, an absent field returns null instead of throwing.
            if (!json.has(field)) {
                return null
            }
            return json.getString(field)
                ?: throw JSONException("field \"$field\" is mapped to a null value")
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optStringList(field: String, json: JSONObject): ArrayList<String>? {
            // An absent field returns null. A present value that is not an array makes
            // getJSONArray throw JSONException.
            if (!json.has(field)) {
                return null
            }
            return jsonArrayToStringList(json.getJSONArray(field) ?: throw JSONException("field \"$field\" is mapped to a null value"))
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optStringMap(field: String, json: JSONObject): LinkedHashMap<String, String> {
            // Never null: an absent field yields an empty map, and a LinkedHashMap keeps the order
            // in which keys() returns them.
            val map = LinkedHashMap<String, String>()
            NullChecks.checkNotNull(json, "json must not be null")
            if (json.has(field)) {
                val jsonMap = json.getJSONObject(field)
                val keys = jsonMap.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Each value goes through getString, so a value getString cannot return throws
                    // and aborts the whole map.
                    val value = jsonMap.getString(key)
                    NullChecks.checkNotNull(value, "additional parameter values must not be null")
                    map[key] = value
                }
            }
            return map
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getRequiredUri(field: String, json: JSONObject): Uri {
            NullChecks.checkNotNull(json, "json must not be null")
            // No has() check is made, so a missing field throws from getString rather than
            // returning null.
            return json.getString(field)
                ?.let { Uri.parse(it) }
                ?: throw JSONException("field \"$field\" is mapped to a null value")
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optUri(field: String, json: JSONObject): Uri? {
            NullChecks.checkNotNull(json, "json must not be null")
            // An absent field returns null; a present one is parsed as in getRequiredUri.
            if (!json.has(field)) {
                return null
            }
            return json.getString(field)
                ?.let { Uri.parse(it) }
                ?: throw JSONException("field \"$field\" is mapped to a null value")
        }
    }
}
