/*
 * Holds an abstract adapter that checks a byte buffer before decoding it and writes a single
 * database row per entry, plus a companion of static helpers that do not share state with each
 * other. The helpers cover walking a flat group tree, naming JSON tokens, parsing an audience
 * selector from JSON, an int max-heap, overflow-checked integer parsing, reflection calls, HTTP
 * cacheability and SQLite view lookup. Others handle remembered lambdas and slot tables, futures
 * and wrapped failures, type-bound and projection analysis, tag model mapping and day-based time
 * ranges. Only the max-heap pair relies on a shared invariant: addToHeap must build the list
 * before takeMax reads it.
 */
package unnamed

import android.view.MotionEvent
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import de.calteto.android.base.consts.TagType
import de.calteto.android.data.remote.media.TagApiEntity
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.ExecutionException

abstract class EntityAdapter : BufferDecoder {
  /**
   * Checks the buffer first so decodeBuffer can treat buffer.array() indices as buffer positions:
   * with position 0 and array offset 0, array index i is buffer index i.
   */
  override fun decode(context: DecoderInput): DecodedMetadata? {
    val buffer: ByteBuffer = context.data
    ArgumentChecks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
    return decodeBuffer(context, buffer)
  }

  abstract fun decodeBuffer(context: DecoderInput, buffer: ByteBuffer): DecodedMetadata?

  companion object {
    const val ZERO_VALUE = 0

    // Volatile, so a change made on one thread is seen by readers on other threads without extra
    // locking.
    @Volatile
    @JvmField
    var enabled: Boolean = true

    @JvmField
    var retryCount: Int = 3

    // Both timeouts are in milliseconds: 3 seconds to connect and 30 seconds to read.
    @JvmField
    var connectTimeoutMillis: Long = 3_000L

    @JvmField
    var readTimeoutMillis: Long = 30_000L

    @JvmField
    val lockHolder: CueStyleDefaults = CueStyleDefaults(17.toByte())

    @JvmField
    val queueHolder: QueueState = QueueState(1.toByte())

    @JvmField
    val pool: ObjectPool = ObjectPool(0.toByte())

    @JvmField
    val codec: SeedHolder = SeedHolder(12.toByte())

    // Walks a flat group array with five ints per group, where slot 3 holds the group's span
    // counted from its own index. A node is added directly; otherwise each child is visited
    // depth-first. Example: group 0 has span 4, child 1 has span 2 and child 3 has span 1. The
    // loop visits 1 and then jumps to 3, reaching 4 and stopping, so the grandchild at 2 is
    // reached only through child 1.
    @JvmStatic
    fun collectLeaves(
      tree: GroupReader,
      outputList: ArrayList<Any?>,
      position: Int,
    ) {
      val isLeaf = tree.isNode(position)
      val treeStructure = tree.groups
      if (isLeaf) {
        outputList.add(tree.node(position))
        return
      }
      val end = position + treeStructure[position * 5 + 3]
      var i = position + 1
      while (i < end) {
        collectLeaves(tree, outputList, i)
        i += treeStructure[i * 5 + 3]
      }
    }

    // Characters at or above '~' are never used as an index into the table and always map to 0,
    // which keeps the index inside the table's range.
    @JvmStatic
    fun lookupByte(value: Char): Byte =
      if (value < '~') CharTokenTable.TOKEN_CLASSES[value.code] else 0

    // Codes without a case here, such as 0 or 3, fall through to "valid token", so only the listed
    // codes get a specific name in messages.
    @JvmStatic
    fun describeToken(token: Byte): String =
      when (token.toInt()) {
        1 -> "quotation mark '\"'"
        2 -> "string escape sequence '\\'"
        4 -> "comma ','"
        5 -> "colon ':'"
        6 -> "start of the object '{'"
        7 -> "end of the object '}'"
        8 -> "start of the array '['"
        9 -> "end of the array ']'"
        10 -> "end of the input"
        127 -> "invalid token"
        else -> "valid token"
      }

    // Every key is optional. A key that is present with the wrong JSON type throws a JsonException
    // naming the offending value and does not fall back to a default. The getBoolean(false)
    // defaults are therefore never used, because isBoolean is checked first.
    @JvmStatic
    @Throws(JsonException::class)
    fun parseConfig(value: JsonValue): AudienceSelector {
      val contents = value.optMap()

      val builder = AudienceSelectorBuilder(0.toByte())
      val map = contents.map
      if (map.containsKey("new_user")) {
        if (contents.opt("new_user").isBoolean) {
          builder.newUser = contents.opt("new_user").getBoolean(false)
        } else {
          throw JsonException("new_user must be a boolean: ${contents.get("new_user")}")
        }
      }

      if (map.containsKey("notification_opt_in")) {
        if (contents.opt("notification_opt_in").isBoolean) {
          builder.notificationOptIn = contents.opt("notification_opt_in").getBoolean(false)
        } else {
          throw JsonException("notification_opt_in must be a boolean: ${contents.get("notification_opt_in")}")
        }
      }

      if (map.containsKey("location_opt_in")) {
        if (contents.opt("location_opt_in").isBoolean) {
          builder.locationOptIn = contents.opt("location_opt_in").getBoolean(false)
        } else {
          throw JsonException("location_opt_in must be a boolean: ${contents.get("location_opt_in")}")
        }
      }

      if (map.containsKey("requires_analytics")) {
        if (contents.opt("requires_analytics").isBoolean) {
          builder.requiresAnalytics = contents.opt("requires_analytics").getBoolean(false)
        } else {
          throw JsonException("requires_analytics must be a boolean: ${contents.get("requires_analytics")}")
        }
      }

      if (map.containsKey("locale")) {
        if (contents.opt("locale").isJsonList) {
          // Each locale entry must be a string; the first non-string aborts the whole parse, so no
          // partial list is kept.
          for (locale in contents.opt("locale").optList()) {
            val parsed = locale.getString()
            if (parsed == null) {
              throw JsonException("Invalid locale: $locale")
            }
            (builder.languageTags as ArrayList<String>).add(parsed)
          }
        } else {
          throw JsonException("locales must be an array: ${contents.get("locale")}")
        }
      }

      if (map.containsKey("app_version")) {
        builder.versionMatcher = MatcherParser.parse(contents.get("app_version"))
      }

      if (map.containsKey("permissions")) {
        builder.permissionsMatcher = MatcherParser.parse(contents.get("permissions"))
      }

      if (map.containsKey("tags")) {
        builder.tagSelector = TagSelectorParser.parse(contents.opt("tags"))
      }

      if (map.containsKey("test_devices")) {
        if (contents.opt("test_devices").isJsonList) {
          for (device in contents.opt("test_devices").optList()) {
            if (device.isString) {
              (builder.testDevices as ArrayList<String>).add(device.getString()!!)
            } else {
              throw JsonException("Invalid test device: $device")
            }
          }
        } else {
          throw JsonException("test devices must be an array: ${contents.get("test_devices")}")
        }
      }

      if (map.containsKey("miss_behavior")) {
        if (contents.opt("miss_behavior").isString) {
          val safeValue = contents.opt("miss_behavior").optString()
          // Picks the MissBehavior whose value equals the string; an unknown string throws rather
          // than leaving the builder's default.
          builder.missBehavior = MissBehavior.ALL.firstOrNull { it.value == safeValue }
            ?: throw JsonException("Invalid miss behavior: ${contents.opt("miss_behavior")}")
        } else {
          throw JsonException("miss_behavior must be a string: ${contents.get("miss_behavior")}")
        }
      }

      if (map.containsKey("hash")) {
        if (contents.opt("hash").isJsonMap) {
          val hashJson = contents.opt("hash").optMap()
          var hash: AudienceHashSelector? = null

          // audience_subset is required only when audience_hash parses to non-null. Any
          // JsonException inside is logged and then turned into the generic failure below, so the
          // caller sees one message for every way the hash can fail.
          try {
            val audienceHash = CommonOps.parseAudienceHash(hashJson.require("audience_hash").optMap())
            val audienceSubset =
              if (audienceHash != null) SubsetParser.parse(hashJson.require("audience_subset").optMap()) else null
            if (audienceHash != null && audienceSubset != null) {
              hash = AudienceHashSelector(
                audienceHash,
                audienceSubset,
                hashJson.get("sticky")?.let { SharedUtils.parseStickyHash(it) },
              )
            }
          } catch (ex: JsonException) {
            UALog.e { "failed to parse audience hash from: $hashJson" }
          }

          if (hash != null) {
            builder.hashSelector = hash
          } else {
            throw JsonException("failed to parse audience hash from: ${contents.get("hash")}")
          }
        } else {
          throw JsonException("hash must be a json map: ${contents.get("hash")}")
        }
      }

      if (map.containsKey("device_types")) {
        if (contents.opt("device_types").isJsonList) {
          val list = contents.opt("device_types").optList()
          // requireString throws on the first non-string entry, so device_types is either fully
          // set or the parse fails.
          builder.deviceTypes = list.map { it.requireString() }
        } else {
          throw JsonException("device types must be a json list: ${contents.get("device_types")}")
        }
      }

      return AudienceSelector(builder)
    }

    // Adds to a max-heap stored as a flat list. A value equal to the current root or the last
    // element is skipped, which drops some duplicates but not all. Example: [9,5,7] plus 8 starts
    // at index 3. Parent 1 holds 5, which moves down, and parent 0 holds 9, which stops the climb,
    // giving [9,8,7,5].
    @JvmStatic
    fun addToHeap(
      heap: GrowableIntList,
      value: Int,
    ) {
      if (heap.size != 0 && (heap.get(0) == value || heap.get(heap.size - 1) == value)) {
        return
      }

      var nodeIndex = heap.size
      heap.add(value)

      while (nodeIndex > 0) {
        // ((n + 1) ushr 1) - 1 equals (n - 1) / 2 for n > 0; for example, node 3 gives parent 1
        // and node 2 gives parent 0.
        val parentIndex = ((nodeIndex + 1) ushr 1) - 1
        val parentValue = heap.get(parentIndex)
        if (value > parentValue) {
          heap.set(nodeIndex, parentValue)
          nodeIndex = parentIndex
        } else {
          break
        }
      }

      heap.set(nodeIndex, value)
    }

    // Removes every copy of the heap's maximum and returns that value.
    @JvmStatic
    fun takeMax(heap: GrowableIntList): Int {
      // The heap must not be empty, because index 0 is read before any size check.
      val top = heap.get(0)
      while (heap.size != 0 && heap.get(0) == top) {
        // Moves the last element to the root and shrinks the list, then sifts that element down;
        // the outer loop repeats while the new root still equals top.
        heap.set(0, heap.last())
        heap.removeAt(heap.size - 1)
        val size = heap.size
        val half = size ushr 1
        var index = 0
        // Only indices below size/2 have a left child, so leftIndex is always in range and
        // rightIndex is checked on its own.
        while (index < half) {
          val current = heap.get(index)
          val rightIndex = (index + 1) * 2
          val leftIndex = rightIndex - 1
          val leftValue = heap.get(leftIndex)
          if (rightIndex < size) {
            val rightValue = heap.get(rightIndex)
            // On a tie the right child is not chosen, and the left-child branch below handles the
            // swap.
            if (rightValue > leftValue) {
              if (rightValue > current) {
                heap.set(index, rightValue)
                heap.set(rightIndex, current)
                index = rightIndex
                continue
              }
              break
            }
          }
          if (leftValue <= current) {
            break
          }
          heap.set(index, leftValue)
          heap.set(leftIndex, current)
          index = leftIndex
        }
      }
      return top
    }

    // An empty argument list returns the shared empty list; otherwise the array is passed to
    // IntArrayView with the range 0 to size.
    @JvmStatic
    fun asList(vararg asStrings: Int): List<Int> {
      val size = asStrings.size
      return if (size == 0) {
        Collections.emptyList()
      } else {
        IntArrayView(0, size, asStrings)
      }
    }

    @JvmStatic
    fun toIntArray(collection: AbstractCollection<*>): IntArray {
      // An IntArrayView gives its range straight to copyOfRange. Any other collection goes through
      // toArray, where a null element throws and each element must be a Number.
      if (collection is IntArrayView) {
        return Arrays.copyOfRange(collection.array, collection.start, collection.end)
      }
      val values = collection.toArray()
      val size = values.size
      val result = IntArray(size)
      for (i in 0 until size) {
        val element = values[i]!!
        result[i] = (element as Number).toInt()
      }
      return result
    }

    // Accumulates the value as a negative long, so the most negative value can be reached before
    // the sign is applied. A lone "-" or an empty string returns null, as does any character that
    // the digit table does not map to 0 to 9. If the table gives 1 and 2 for "-12", result goes
    // -1, then -12, and it is kept negative.
    @JvmStatic
    fun parseIntOrNull(value: String): Int? {
      if (value.isEmpty()) {
        return null
      }

      var i = if (value[0] == '-') 1 else 0
      if (i == value.length) {
        return null
      }

      val firstChar = value[i++]
      val digit: Byte = if (firstChar < '\u0080') DigitTable.VALUES[firstChar.code] else -1
      if (digit < 0 || digit >= 10) {
        return null
      }
      var result = -digit.toLong()

      while (true) {
        if (i >= value.length) {
          val parsed =
            if (value[0] == '-') {
              result
            } else {
              // A positive input whose magnitude reached Long.MIN_VALUE cannot be negated, so it
              // is rejected.
              if (result == Long.MIN_VALUE) {
                return null
              }
              -result
            }
          // The long is narrowed only if it round-trips, so "2147483648" returns null and
          // "-2147483648" returns Int.MIN_VALUE.
          return if (parsed == parsed.toInt().toLong()) parsed.toInt() else null
        }
        val nextChar = value[i++]
        val nextDigit: Byte = if (nextChar < '\u0080') DigitTable.VALUES[nextChar.code] else -1
        // -922337203685477580 is Long.MIN_VALUE / 10; below it, multiplying by 10 would overflow,
        // so the input is rejected first.
        if (nextDigit < 0 || nextDigit >= 10 || result < -922337203685477580L) {
          return null
        }
        result *= 10
        // Rejects the subtraction of the next digit when it would go past Long.MIN_VALUE.
        if (result < Long.MIN_VALUE + nextDigit) {
          return null
        }
        result -= nextDigit
      }
    }

    // getDeclaredMethod finds only methods declared on clazz itself, not inherited ones, and the
    // parameter types must match exactly. The null receiver means the method must be static. Each
    // ParameterSpec.type must be a Class, or the cast throws.
    @JvmStatic
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun invokeStatic(
      clazz: Class<*>,
      methodName: String,
      vararg parameters: ParameterSpec,
    ): Any? {
      val parameterClass = arrayOfNulls<Class<*>>(parameters.size)
      val parameterObjects = arrayOfNulls<Any>(parameters.size)

      for (i in parameters.indices) {
        parameterClass[i] = parameters[i].type as Class<*>
        parameterObjects[i] = parameters[i].value
      }

      val method = clazz.getDeclaredMethod(methodName, *parameterClass)
      return method.invoke(null, *parameterObjects)
    }

    // The highest byte keeps its sign and the other three are masked with 0xFF, so no sign bits
    // spill over. Example: bytes 0x12, 0x34, 0x56 and -1 give 0x123456FF.
    @JvmStatic
    fun packBytes(
      highest: Byte,
      high: Byte,
      low: Byte,
      lowest: Byte,
    ): Int =
      (highest.toInt() shl 24) shr 0 or
        (high.toInt() and 0xFF shl 16) or
        (low.toInt() and 0xFF shl 8) or
        (lowest.toInt() and 0xFF shl 0)

    // When bit value 2 of mask is set, the fontWeight argument is ignored and
    // FontWeight.DEFAULT_WEIGHT is used.
    @JvmStatic
    fun create(
      type: Int,
      fontWeight: FontWeight,
      mask: Int,
    ): FontResource {
      val weight = if ((mask and 2) != 0) FontWeight.DEFAULT_WEIGHT else fontWeight
      return FontResource(type, weight, FontStyle())
    }

    // The list must be sorted by key in ascending order. A miss returns -(insertion point + 1).
    // Example: keys [2,5,9] and key 6 end with lower = 2, so the result is -3.
    @JvmStatic
    fun binarySearchKey(
      key: Int,
      list: List<KeyedEntry>,
    ): Int {
      var lower = 0
      var upper = list.size - 1

      while (lower <= upper) {
        val middle = (lower + upper) ushr 1
        val middleKey = list[middle].key
        val comparison = ObjectsUtil.compare(middleKey, key)

        if (comparison < 0) {
          lower = middle + 1
        } else if (comparison > 0) {
          upper = middle - 1
        } else {
          return middle
        }
      }
      return -(lower + 1)
    }

    @JvmStatic
    fun removeBefore(
      dayOfWeek: Int,
      startTime: Int,
      dates: MutableList<KeyedEntry>,
    ) {
      // A miss is turned back into its insertion point; for example, -3 becomes 2.
      var indexOfKey = binarySearchKey(dayOfWeek, dates)
      if (indexOfKey < 0) {
        indexOfKey++
        indexOfKey = -indexOfKey
      }

      // Removes entries from that point while their key is below startTime, and stops at the first
      // key that is not; earlier entries are never touched.
      while (indexOfKey < dates.size && dates[indexOfKey].key < startTime) {
        dates.removeAt(indexOfKey)
      }
    }

    @JvmStatic
    fun collectInto(
      combiner: ContentCombiner,
      src: ContentKey,
      dst: ArrayList<Any?>,
    ) {
      combiner.collect(src, dst)
    }

    // The truncated value passes the check only if widening it again gives the original long; for
    // example, 2^31 truncates to Int.MIN_VALUE and fails.
    @JvmStatic
    fun toIntExact(value: Long): Int {
      val result = value.toInt()
      RangeChecks.checkArgument("Out of range: %s", value, result.toLong() == value)
      return result
    }

    @JvmStatic
    fun clampToInt(value: Long): Int =
      when {
        value > Int.MAX_VALUE -> Int.MAX_VALUE
        value < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> value.toInt()
      }

    /**
     *
     * Check if the cacheability entry is cacheable based on the specified response
     */
    @JvmStatic
    fun isCacheable(
      header: ResponseInfo,
      req: RequestInfo,
    ): Boolean {
      // The status codes in the first branch pass straight on to the no-store checks, and any code
      // not listed is never cacheable.
      when (header.code) {
        200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> Unit
        302, 307 -> {
          // A 302 or 307 is kept only if it has an Expires header, a max-age, or a public or
          // private directive.
          if (header.headers.get("Expires") == null &&
            header.cachePolicy().maxAgeSeconds == -1 &&
            !header.cachePolicy().isPublic &&
            !header.cachePolicy().isPrivate
          ) {
            return false
          }
        }
        else -> {
          return false
        }
      }

      if (header.cachePolicy().noStore) {
        return false
      }

      var cacheControl = req.cachedPolicy
      // The request's cache policy is parsed once and stored on req, so later calls reuse it.
      if (cacheControl == null) {
        cacheControl = HeaderParser.parseCachePolicy(req.headers)
        req.cachedPolicy = cacheControl
      }
      if (cacheControl.noStore) {
        return false
      }

      return true
    }

    @JvmStatic
    fun checkPredicate(
      combiner: ContentCombiner,
      key: ContentKey,
    ): Boolean = combiner.accepts(key)

    // True only when every bit in sourceMask is set in the event source; for example, a mask of
    // 0x1002 needs both bits.
    @JvmStatic
    fun hasSource(
      event: MotionEvent,
      sourceMask: Int,
    ): Boolean {
      return (event.source and sourceMask) == sourceMask
    }

    @JvmStatic
    fun isSameType(
      t1: FlexibleType,
      t2: FlexibleType,
    ): Boolean = TypeEquality.INSTANCE.equalTypes(t1, t2)

    @JvmStatic
    fun readViewInfo(
      db: DatabaseConnection,
      name: String?,
    ): ViewInfo {
      // Quotes are doubled so the name stays a single SQL string literal
      val escapedName = name?.replace("'", "''")
      // The statement is closed by use on both outcomes. When no view matches, the given name is
      // returned with null SQL.
      return db.compileStatement(
        "SELECT name, sql FROM sqlite_master WHERE type = 'view' AND name = '" + escapedName + "'",
      ).use { statement ->
        if (statement.step()) ViewInfo(statement.getText(0), statement.getText(1)) else ViewInfo(name, null)
      }
    }

    // Keeps one RememberedLambda per composer slot, created on first use when the slot still holds
    // the EMPTY sentinel. When a different block arrives on a tracked lambda, the single scope and
    // every listed scope are invalidated, and then both are cleared, so readers of the old block
    // are told once.
    @JvmStatic
    fun rememberLambda(
      key: Int,
      block: ComposeBlock,
      composer: ComposerState,
    ): RememberedLambda {
      var cached = composer.rememberedValue()
      if (cached === ComposerDefaults.EMPTY) {
        cached = RememberedLambda(key, true, block)
        composer.updateRememberedValue(cached)
      }
      val lambda = cached as RememberedLambda
      if (lambda.block != block) {
        lambda.block = block
        if (lambda.tracked) {
          val scope = lambda.scope
          if (scope != null) {
            scope.owner?.invalidate(scope, null)
            lambda.scope = null
          }
          val scopes = lambda.scopes
          if (scopes != null) {
            val size = scopes.size
            for (i in 0 until size) {
              val entry = scopes[i] as RecomposeScopeEntry
              entry.owner?.invalidate(entry, null)
            }
            scopes.clear()
          }
        }
      }
      return lambda
    }

    @JvmStatic
    fun removeSlot(
      table: SlotTableWriter,
      index: Int,
      expected: Any?,
    ) {
      val slotIndex = table.slotIndex(index)
      val slots = table.slots
      val actual = slots[slotIndex]
      // The slot is cleared before the comparison, so it ends up EMPTY even when the values differ
      // and an error is reported.
      slots[slotIndex] = ComposerDefaults.EMPTY
      if (expected === actual) {
        return
      }
      RuntimeErrors.reportError("Slot table is out of sync (expected $expected, got $actual)")
    }

    // Shifts the bits into the position reserved for the given slot.
    @JvmStatic
    fun bitsForSlot(bits: Int, slot: Int): Int = bits shl (slot % 10 * 3 + 1)

    // Suspends until the future completes unless it is already done.
    @JvmStatic
    fun awaitFuture(
      future: ObservableFuture,
      continuation: SuspendContinuation,
    ): Any? {
      // An already finished future returns at once. Its ExecutionException is unwrapped, so
      // callers see the original cause.
      try {
        if (future.isDone()) {
          return FutureUtils.getDone(future)
        }
      } catch (e: ExecutionException) {
        throw e.cause!!
      }
      // Cancellability is set up before the listener is added. The listener runs on the completing
      // thread through the direct executor, and cancelling the waiter cancels the future.
      val waiter = CancellableWaiter(1, ContinuationUtils.intercepted(continuation))
      waiter.initCancellability()
      future.addListener(FutureCompletionListener(future, waiter, 22.toByte()), DirectExecutor.INSTANCE)
      waiter.invokeOnCancellation(CancelFutureAction(20.toByte(), future))
      return waiter.getResult()
    }

    @JvmStatic
    fun wrapError(cause: Throwable): FailureHolder = FailureHolder(cause)

    @JvmStatic
    fun throwIfError(value: Any?) {
      if (value is FailureHolder) {
        throw value.exception
      }
    }

    @JvmStatic
    fun withAnnotations(
      type: FlexibleType,
      newAnnotations: Annotations,
    ): FlexibleType =
      if (type.getAnnotations().isEmpty() && newAnnotations.isEmpty()) {
        type
      } else {
        type.unwrap().replaceAttributes(AttributeUtils.withAnnotations(type.attributes(), newAnnotations))
      }

    // Replaces the arguments of each bound whose constructor has parameters and a declaration with
    // projections built from those parameters. A bounded type is treated per bound and then
    // rebuilt as a flexible type. Any other kind of unwrapped type returns null after
    // noBranchMatched.
    @JvmStatic
    fun toRawType(kotlinType: FlexibleType): UnwrappedType? {
      val unwrappedType = kotlinType.unwrap()
      val lowerBound =
        when (unwrappedType) {
          is BoundedType -> {
            var lower = unwrappedType.lowerBound
            if (lower.typeConstructor().getParameters().isNotEmpty() && lower.typeConstructor().declaration() != null) {
              val parameters =
                lower
                  .typeConstructor()
                  .getParameters()
                  .map { ProjectedType(it) }
              lower = CommonOps.replaceArguments(lower, parameters, null, 2)
            }
            val upper =
              unwrappedType.upperBound.let { upper ->
                if (upper.typeConstructor().getParameters().isNotEmpty() && upper.typeConstructor().declaration() != null) {
                  val parameters =
                    upper
                      .typeConstructor()
                      .getParameters()
                      .map { ProjectedType(it) }
                  CommonOps.replaceArguments(upper, parameters, null, 2)
                } else {
                  upper
                }
              }
            TypeFactory.flexibleType(
              lower,
              upper,
            )
          }
          is PlainType ->
            unwrappedType.let { upper ->
              if (upper.typeConstructor().getParameters().isNotEmpty() && upper.typeConstructor().declaration() != null) {
                val parameters =
                  upper
                    .typeConstructor()
                    .getParameters()
                    .map { ProjectedType(it) }
                CommonOps.replaceArguments(upper, parameters, null, 2)
              } else {
                upper
              }
            }
          else -> {
            WhenErrors.noBranchMatched()
            return null
          }
        }

      return SharedUtils.inheritEnhancement(lowerBound, unwrappedType)
    }

    // True when the type, or a type argument not yet visited, reaches the root constructor.
    @JvmStatic
    fun hasRecursiveBound(
      type: FlexibleType,
      root: TypeDescriptor?,
      visitedTypeParameters: Set<TypeParameterInfo?>?,
    ): Boolean {
      // Compares constructors, not full types, so any instantiation of the root counts.
      if (ObjectsUtil.areEqual(
          type.typeConstructor(),
          root,
        )
      ) {
        return true
      }
      val declaration = type.typeConstructor().declaration()
      val declarationParameters = (declaration as? ClassifierWithParameters)?.declaredParameters()
      for (item in ArrayUtils.withIndex(type.arguments())) {
        val indexedProjection = item as IndexedEntry
        val index = indexedProjection.index
        val typeParameter = indexedProjection.value as TypeArgument
        val parameter =
          if (declarationParameters != null) {
            ArrayUtils.getOrNull(index, declarationParameters) as TypeParameterInfo?
          } else {
            null
          }
        // Star projections and type parameters already in the visited set are skipped, which stops
        // endless recursion through self-referencing bounds. An argument with no matching declared
        // parameter is still followed.
        val recursive =
          if ((parameter != null && visitedTypeParameters != null && visitedTypeParameters.contains(parameter)) ||
            typeParameter.isStarProjection()
          ) {
            false
          } else {
            hasRecursiveBound(typeParameter.type(), root, visitedTypeParameters)
          }
        if (recursive) {
          return true
        }
      }

      return false
    }

    // A projection whose variance repeats the parameter's declared variance is written as
    // INVARIANT; with a null parameter, the requested variance is kept.
    @JvmStatic
    fun createProjection(
      type: FlexibleType,
      variance: ProjectionKind,
      parameter: TypeParameterInfo?,
    ): ProjectedType =
      ProjectedType(type, if (parameter?.variance() == variance) ProjectionKind.INVARIANT else variance)

    @JvmStatic
    fun collectTypeParameters(
      type: FlexibleType,
      base: PlainType,
      result: LinkedHashSet<Any?>,
      visitedTypeParameters: Set<TypeParameterInfo?>?,
    ) {
      val declaration = type.typeConstructor().declaration()
      // A type parameter other than base is collected and not expanded. The base itself is
      // expanded through its upper bounds.
      if (declaration is TypeParameterInfo) {
        if (!ObjectsUtil.areEqual(type.typeConstructor(), base.typeConstructor())) {
          result.add(declaration)
          return
        }
        for (upperBound in declaration.getUpperBounds()) {
          collectTypeParameters(upperBound, base, result, visitedTypeParameters)
        }
      } else {
        val classifier = type.typeConstructor().declaration()
        val parameters = (classifier as? ClassifierWithParameters)?.declaredParameters()
        var index = 0
        for (argument in type.arguments()) {
          val parameter =
            if (parameters != null) {
              ArrayUtils.getOrNull(index, parameters) as TypeParameterInfo?
            } else {
              null
            }
          // Skips visited parameters, star projections, declarations already in result and the
          // base constructor, so each declaration is expanded at most once.
          if ((parameter == null || visitedTypeParameters == null || !visitedTypeParameters.contains(parameter)) &&
            !argument.isStarProjection() &&
            !ArrayUtils.contains(result, argument.type().typeConstructor().declaration()) &&
            !ObjectsUtil.areEqual(argument.type().typeConstructor(), base.typeConstructor())
          ) {
            collectTypeParameters(argument.type(), base, result, visitedTypeParameters)
          }
          index++
        }
      }
    }

    @JvmStatic
    fun launchJob(
      scope: TaskScope,
      block: SuspendBlock,
    ): JobHandle {
      // The job starts right away in DEFAULT mode, and only its handle is returned to the caller.
      val context = ContextUtils.newContext(scope, EmptyContext.INSTANCE)
      val job = StartableJob(context)
      job.start(StartMode.DEFAULT, job, block)
      return job.handle
    }

    @JvmStatic
    fun getMemberScope(type: FlexibleType): MemberScope =
      type.typeConstructor().memberScope()

    @JvmStatic
    fun toTagModels(
      mediaTagType: TagType,
      apiEntities: List<TagApiEntity>?,
    ): List<*> {
      // Null entries and entities that fail validate are dropped. Each remaining entity is
      // followed by its non-null sub-system names, modelled with the entity's systemName. Example:
      // A with subs [b, null, c] gives [A, b, c].
      if (apiEntities.isNullOrEmpty()) {
        return emptyList<Any?>()
      }

      val entities =
        ArrayUtils
          .filterNotNull(apiEntities)
          .filter { it.validate() }

      val results = mutableListOf<Any?>()
      entities.forEach { it ->
        results.add(it.toModel(mediaTagType, null))

        val subSystemNames = it.subSystemNames
        subSystemNames?.let { names -> ArrayUtils.filterNotNull(names) }?.forEach { subSystemNameTag ->
          results.add(
            subSystemNameTag.toModel(
              mediaTagType,
              it.systemName,
            ),
          )
        }
      }
      return results
    }

    @JvmStatic
    fun getFirstUpperBound(typeParameterDescriptor: TypeParameterInfo): FlexibleType {
      // Prefers the first bound that is a class other than an interface or annotation,
      // otherwise falls back to the first bound.
      var firstUpperBound: FlexibleType? = null

      for (upperBound in typeParameterDescriptor.getUpperBounds()) {
        // The safe cast skips bounds whose declaration is not a ClassDescriptorInfo, such as
        // type-parameter bounds.
        val descriptor = upperBound.typeConstructor().declaration() as? ClassDescriptorInfo
        if (descriptor != null &&
          descriptor.kind() != DeclarationKind.INTERFACE &&
          descriptor.kind() != DeclarationKind.ANNOTATION_CLASS
        ) {
          firstUpperBound = upperBound
          break
        }
      }

      return firstUpperBound ?: ArrayUtils.first(typeParameterDescriptor.getUpperBounds()) as FlexibleType
    }

    @JvmStatic
    fun hasUpperBoundMatching(
      parameter: TypeParameterInfo,
      inArgumentType: TypeDescriptor?,
      previouslyCheckedParameters: Set<TypeParameterInfo?>?,
    ): Boolean {
      // A parameter with no bounds is never matched. Otherwise a bound matches when it reaches the
      // parameter's own constructor and either no filter is given or its constructor equals
      // inArgumentType.
      val upperBounds = parameter.getUpperBounds()
      if (upperBounds.isEmpty()) {
        return false
      }
      for (upperBound: FlexibleType in upperBounds) {
        if (hasRecursiveBound(
            upperBound,
            parameter.defaultType().typeConstructor(),
            previouslyCheckedParameters,
          ) &&
          (inArgumentType == null || ObjectsUtil.areEqual(upperBound.typeConstructor(), inArgumentType))
        ) {
          return true
        }
      }
      return false
    }

    // When bit value 2 of mask is set, the constructor filter is dropped, and checking always
    // starts with no visited parameters.
    @JvmStatic
    fun hasUpperBound(
      parameter: TypeParameterInfo,
      inArgumentType: TypeDescriptor?,
      mask: Int,
    ): Boolean = hasUpperBoundMatching(
      parameter,
      if ((mask and 2) != 0) null else inArgumentType,
      null,
    )

    @JvmStatic
    fun getTimeRange(
      config: DisplayConfig,
      date: Date?,
      range: TimeRange,
      calendarDay: Int,
    ): DateInterval {
      // The names stand as written: endHour plus endMin is the start of the range in seconds, and
      // endHour1 plus endMin1 is its end. A start later than the end means the range crosses
      // midnight, so the end falls on the next day. Example: 22:00 to 02:00 gives 79200 > 7200.
      var dayOfWeek = calendarDay
      val endHour: Int = range.startHour * 3600
      val endMin: Int = range.startMinute * 60
      val endHour1: Int = range.endHour * 3600
      val endMin1: Int = range.endMinute * 60
      val endSeconds = endHour + endMin
      val nextDaySeconds =
        endHour1 + endMin1

      if (endSeconds > nextDaySeconds) {
        dayOfWeek++
      }
      val startDate = config.calendarForDay(calendarDay, date)
      val startTime = config.atTime(startDate.time, range.startHour, range.startMinute)
      val endDate = config.calendarForDay(dayOfWeek, date)
      val endTime = config.atTime(endDate.time, range.endHour, range.endMinute)

      return DateInterval(startTime.time, endTime.time)
    }
  }

  abstract fun getTableName(): String

  abstract fun getSql(): String

  abstract fun bindValues(
    statement: DatabaseStatement,
    entry: Any,
  )

  /**
   * A null entry writes nothing. Otherwise the SQL is compiled, bound and run once, and use closes
   * the statement before the last-inserted row id is read.
   */
  open fun writeRow(
    db: DatabaseConnection,
    entry: Any?,
  ) {
    if (entry == null) {
      return
    }

    db.compileStatement(getSql()).use { statement ->
      bindValues(statement, entry)
      statement.step()
    }

    DisplayConfigHolder.lastInsertedRowId(db)
  }
}
