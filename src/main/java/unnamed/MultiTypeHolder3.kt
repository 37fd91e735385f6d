/*
 * Keeps two untyped slots, primary and secondary, and gives them a different meaning for each job
 * the class is built for. One job builds layout constraints for sized, placed and margined views
 * and applies window insets. Another reads and writes a per-uid cache metadata table. Others load
 * annotations from protocol messages, cache serializers, copy allowed HTML into a destination
 * tree, lock files across processes, migrate stored schedules and rate-limit telemetry. Each
 * method casts the slots to the types its job needs, so calling it on an instance built for
 * another job fails with a cast exception. For the cache table, initialize must run before
 * readAll, upsert or removeAll, because it stores the table name they read.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.media3.database.DatabaseIOException
import com.google.android.gms.ads.internal.client.zzm
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.ads.zzcfi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.urbanairship.UALog
import com.urbanairship.automation.storage.AutomationDatabase
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.net.MalformedURLException
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.NoWhenBranchMatchedException
import kotlin.math.roundToInt
import kotlinx.serialization.KSerializer

/**
 * Every interface method reads primary and secondary through the cast it expects, so the
 * constructor chosen decides which of these overrides can run without a cast failure.
 */
class MultiTypeHolder3 : AnnotationLoader, NodeVisitorCallback, SerializerLookup, ActionModeCallback, TaskContinuation,
    ResourceEncoder, SpanMatchCallback, ImageTarget, InsetsListener, ResultListener, InstanceFactory, LoadStateListener {
    /**
     * Mutable on purpose: onEnter and onExit move it through the destination HTML tree,
     * handleMatch creates it on the first match, and clear sets it to null.
     */
    var primary: Any? = null
    /**
     * In the cache-table job this holds the table name written by initialize; lockFile uses it for
     * the open FileChannel, and sets it back to null when locking fails.
     */
    var secondary: Any? = null

    constructor()
    /**
     * Secondary stays null here until a method assigns it.
     */
    constructor(value: Any?) { primary = value }
    constructor(first: Any?, second: Any?) { primary = first; secondary = second }
    /**
     * The parameters come in second-then-first order; the Boolean only selects this overload, and
     * its value is never read, so the result matches the two-argument constructor.
     */
    constructor(second: Any?, first: Any?, @Suppress("UNUSED_PARAMETER") swapped: Boolean) { secondary = second; primary = first }
    /**
     * Annotation-loader setup: primary holds the protocol extensions whose extension fields give
     * each fallback annotation list, and secondary holds the AnnotationDeserializer that
     * deserializeAll and loadPropertyConstant use.
     */
    constructor(module: ModuleView, classLookup: ClassLookup?, extensions: ProtocolExtensions) {
        primary = extensions
        secondary = AnnotationDeserializer(module, classLookup)
    }
    /**
     * Serializer-cache setup: the map starts empty and serializerFor fills it one Java class at a
     * time, using the factory held in primary.
     */
    constructor(factory: SerializerFactory) { primary = factory; secondary = ConcurrentHashMap<Class<*>, SerializerEntry>() }
    /**
     * The case byte picks the job: 18 pairs the context with new LayoutConstraints for the apply
     * methods, 22 pairs the application context with an InstanceConfig for newInstance, 25 keeps
     * the context with a null secondary, and any other value builds a telemetry client for
     * logTelemetry.
     */
    constructor(context: Context, case: Byte) {
        when (case.toInt()) {
            18 -> {
                val constraints = LayoutConstraints(); primary = context; secondary = constraints
            }
            22 -> {
                val config = InstanceConfig(); primary = context.applicationContext; secondary = config
            }
            25 -> {
                // A null secondary is what generateQueryInfo treats as having no request config.
                primary = context; secondary = null
            }
            else -> {
                val apiName = ApiName("ads_identifier:api")
                val client = TelemetryClient(context, null, TelemetryClient.DEFAULT_OPTIONS, apiName, ClientSettings.DEFAULT, 1)
                // The -1 is the value logTelemetry checks for, so the first call after
                // construction always sends a log.
                secondary = AtomicLong(-1L); primary = client
            }
        }
    }
    /**
     * Byte 17 builds a value flow plus a view over it, for use by emit; any other value stores two
     * tagged lambdas.
     */
    constructor(type: Byte) {
        when (type.toInt()) {
            17 -> {
                // Emit adds one to the version on each call, so after n emits the version is
                // Int.MIN_VALUE + n; the first emit gives Int.MIN_VALUE + 1.
                val initialVersion: Int = Int.MIN_VALUE
                val initial = VersionedValue(initialVersion, null); val state = ValueFlows.create(initial); primary = state
                val view = ValueFlowView(state, 0); secondary = view
            }
            else -> {
                val first = TaggedLambda(14); val second = TaggedLambda(15); primary = first; secondary = second
            }
        }
    }
    constructor(path: String, values: Set<*>?) { primary = path; secondary = values }

    /**
     * Ties the view's start-side anchor to startId and its end-side anchor to endId. When either
     * id is 0, the view attaches to the same side code of it (1 to 1, 2 to 2); for any other id it
     * attaches to the opposite code. For a nonzero neighbour the neighbour is also tied back with
     * margin 0, so chainHorizontally(5, 0, 7, 8, 8) links 5 to 0 and to 7, and links 7 back to 5.
     */
    fun chainHorizontally(viewId: Int, startId: Int, endId: Int, startMargin: Int, endMargin: Int) {
        val context = primary as Context
        val constraints = secondary as LayoutConstraints
        // Margins are given in dp and become pixels through Dimens.dpToPx with the held context,
        // then are truncated by toInt.
        constraints.connect(viewId, 1, startId, if (startId == 0) 1 else 2, Dimens.dpToPx(context, startMargin).toInt())
        constraints.connect(viewId, 2, endId, if (endId == 0) 2 else 1, Dimens.dpToPx(context, endMargin).toInt())
        if (startId != 0) constraints.connect(startId, 2, viewId, 1, 0)
        if (endId != 0) constraints.connect(endId, 1, viewId, 2, 0)
    }

    /**
     * A null ratio changes nothing, and so does a ratio when neither dimension is auto. Each auto
     * side is set to dimension 0 and marked constrained, and the ratio string names which side is
     * derived. With aspect 2.0, a width-only auto gives "W,2.0:1", a height-only auto gives
     * "H,2.0:1", and both auto gives "2.0:1" with no side prefix.
     */
    fun applyAspectRatio(element: SizedElement, viewId: Int) {
        val constraints = secondary as LayoutConstraints
        val ratio = element.aspectRatio as Double?
        if (ratio != null) {
            val aspect = ratio.toDouble()
            val widthAuto = (element.width as DimensionSpec).isAuto
            val heightAuto = (element.height as DimensionSpec).isAuto
            when {
                widthAuto && heightAuto -> {
                    constraints.constrainWidth(viewId, 0); constraints.constrainHeight(viewId, 0)
                    constraints.get(viewId).layout.constrainedWidth = true
                    constraints.get(viewId).layout.constrainedHeight = true
                    constraints.get(viewId).layout.dimensionRatio = "$aspect:1"
                }
                widthAuto -> {
                    constraints.constrainWidth(viewId, 0); constraints.get(viewId).layout.constrainedWidth = true
                    constraints.get(viewId).layout.dimensionRatio = "W,$aspect:1"
                }
                heightAuto -> {
                    constraints.constrainHeight(viewId, 0); constraints.get(viewId).layout.constrainedHeight = true
                    constraints.get(viewId).layout.dimensionRatio = "H,$aspect:1"
                }
            }
        }
    }

    /**
     * Like applyAspectRatio, but when exactly one side is auto it first works out the pixel size
     * and shrinks it to fit maxWidth and maxHeight. A ratio of 0.0 is skipped entirely, which also
     * avoids dividing by it below.
     */
    fun applyAspectRatioWithin(element: SizedElement, viewId: Int, availableWidth: Int, availableHeight: Int, maxWidth: Int, maxHeight: Int) {
        val constraints = secondary as LayoutConstraints
        val ratio = element.aspectRatio as Double?
        if (ratio != null) {
            val aspect = ratio.toDouble()
            if (aspect != 0.0) {
                val width = element.width as DimensionSpec
                val widthAuto = width.isAuto
                val height = element.height as DimensionSpec
                val heightAuto = height.isAuto
                // Both auto or neither auto: the max bounds are not checked here, and the plain
                // ratio rules decide.
                if (widthAuto == heightAuto) {
                    applyAspectRatio(element, viewId)
                    return
                }
                val resolvedWidth: Double
                val resolvedHeight: Double
                // The fixed side is resolved to pixels and the auto side follows from it. For
                // example, a width of 1000 px with aspect 2.0 gives a height of 500 px.
                if (heightAuto) {
                    resolvedWidth = resolveSize(width, availableWidth)
                    resolvedHeight = resolvedWidth / aspect
                } else {
                    resolvedHeight = resolveSize(height, availableHeight)
                    resolvedWidth = resolvedHeight * aspect
                }
                val widthLimit = maxWidth.toDouble()
                // Shrinks the view to fit within the maximum size while keeping the ratio
                val clamped = if (resolvedWidth <= widthLimit && resolvedHeight <= maxHeight) {
                    null
                } else {
                    // The limit is the widest size allowed both by maxWidth and by maxHeight
                    // turned into a width through the ratio. For 1000 x 500 with max 800 x 600 and
                    // aspect 2.0: min(800, 1200) = 800, so the view becomes 800 x 400.
                    val limit = Math.min(widthLimit, maxHeight * aspect)
                    ConstrainedSize(limit.roundToInt(), (limit / aspect).roundToInt())
                }
                // When the size fits, the auto side gets the same ratio constraint that
                // applyAspectRatio would set, so layout still derives it from the other side.
                if (clamped == null) {
                    if (heightAuto) {
                        constraints.constrainHeight(viewId, 0)
                        constraints.get(viewId).layout.constrainedHeight = true
                        constraints.get(viewId).layout.dimensionRatio = "H,$aspect:1"
                        return
                    }
                    constraints.constrainWidth(viewId, 0)
                    constraints.get(viewId).layout.constrainedWidth = true
                    constraints.get(viewId).layout.dimensionRatio = "W,$aspect:1"
                    return
                }
                // When clamped, both sides get fixed pixel sizes and no ratio string is set.
                constraints.constrainWidth(viewId, clamped.width)
                constraints.constrainHeight(viewId, clamped.height)
            }
        }
    }

    /**
     * After this, any method that casts a slot to a non-null type throws, so the instance cannot
     * be used again.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Secondary must be a suspend lookup from key to JSON. A missing value and a JSON parse
     * failure both give ParsedPayload(null, null); a parse failure is logged first. Exceptions of
     * other types from the lookup or the parser propagate.
     */
    suspend fun fetchParsed(key: String): Any {
        @Suppress("UNCHECKED_CAST")
        val fetch = secondary as suspend (String) -> JsonValue?
        val value = fetch(key) ?: return ParsedPayload(null, null)
        return try {
            PayloadParser.parse(value)
        } catch (e: JsonException) {
            UALog.e(e, TaggedMessage(9))
            ParsedPayload(null, null)
        }
    }

    /**
     * Loads every row of the table named by secondary into a map keyed by file name. The columns
     * are read by index 0, 1 and 2, which follows the order of CACHE_COLUMNS. Any SQLException,
     * including one from a table that is missing because initialize never ran, comes out as
     * DatabaseIOException.
     */
    @Throws(DatabaseIOException::class)
    fun readAll(): HashMap<String, CachedFileInfo> {
        try {
            val table = secondary as String
            val query = (primary as CacheDatabaseProvider).readableDatabase.query(table, CACHE_COLUMNS, null, null, null, null, null)
            // use closes the cursor on the early return and on exceptions alike.
            query.use {
                // Sized to the row count so the map does not grow while filling; name is the
                // table's primary key, so no entry is overwritten.
                val hashMap = HashMap<String, CachedFileInfo>(it.count)
                while (it.moveToNext()) {
                    val name = it.getString(0)
                    val length = it.getLong(1)
                    val lastTouchTimestamp = it.getLong(2)
                    hashMap[name] = CachedFileInfo(length, lastTouchTimestamp)
                }
                return hashMap
            }
        } catch (e: SQLException) { throw DatabaseIOException(e) }
    }

    /**
     * Sets max and min height first, then the height itself. For a unit with ordinal 0 the value
     * is a fraction of the screen height, whose size depends on fullScreen, so 0.5 on a 2000 px
     * screen gives 1000. Ordinal 1 is a dp value. An unknown unit calls Branches.unmatched and
     * returns before the height is set.
     */
    fun applyHeight(element: SizedElement, fullScreen: Boolean, viewId: Int) {
        val context = primary as Context
        val constraints = secondary as LayoutConstraints
        if (element is ConstrainedElement) {
            val maxHeight = element.maxHeight
            if (maxHeight != null) {
                when ((maxHeight.unit as ConstraintUnit).ordinal) {
                    0 -> constraints.get(viewId).layout.maxHeight = (maxHeight.fraction() * Dimens.screenHeight(context, fullScreen)).toInt()
                    1 -> constraints.get(viewId).layout.maxHeight = Dimens.dpToPx(context, maxHeight.dpValue()).toInt()
                    else -> { Branches.unmatched(); return }
                }
            }
            val minHeight = element.minHeight
            if (minHeight != null) {
                when ((minHeight.unit as ConstraintUnit).ordinal) {
                    0 -> constraints.get(viewId).layout.minHeight = (minHeight.fraction() * Dimens.screenHeight(context, fullScreen)).toInt()
                    1 -> constraints.get(viewId).layout.minHeight = Dimens.dpToPx(context, minHeight.dpValue()).toInt()
                    else -> { Branches.unmatched(); return }
                }
            }
        }
        val height = element.height as DimensionSpec
        // Ordinal 0 sets dimension -2, ordinal 2 sets fixed pixels from dp, and ordinal 1 sets a
        // height percent. A fraction of exactly 1.0 sets dimension 0 instead of a percent and
        // returns.
        when (height.type.ordinal) {
            0 -> constraints.constrainHeight(viewId, -2)
            1 -> {
                if (height.fraction() == 1.0f) {
                    constraints.constrainHeight(viewId, 0); return
                }
                constraints.get(viewId).layout.heightPercent = height.fraction()
            }
            2 -> constraints.constrainHeight(viewId, Dimens.dpToPx(context, height.dpValue()).toInt())
            else -> Branches.unmatched()
        }
    }

    /**
     * Builds the table name from the uid in hex, so uid 4096 gives the fixed prefix followed by
     * "1000". When the version recorded for that hex key is not 1, it records version 1 and drops
     * and recreates the table in one transaction, which discards any earlier rows for that uid.
     */
    @Throws(DatabaseIOException::class)
    fun initialize(uid: Long) {
        val helper = primary as CacheDatabaseProvider
        try {
            val hexString = java.lang.Long.toHexString(uid)
            // The name is stored before any database work, so readAll, upsert and removeAll see it
            // even when the version check then fails.
            secondary = "ExoPlayerCacheFileMetadata$hexString"
            if (VersionTable.getVersion(helper.readableDatabase, 2, hexString) != 1) {
                val writableDatabase = helper.writableDatabase
                writableDatabase.beginTransactionNonExclusive()
                try {
                    VersionTable.setVersion(writableDatabase, 2, hexString, 1)
                    writableDatabase.execSQL("DROP TABLE IF EXISTS " + (secondary as String))
                    writableDatabase.execSQL("CREATE TABLE " + (secondary as String) +
                        " (name TEXT PRIMARY KEY NOT NULL,length INTEGER NOT NULL,last_touch_timestamp INTEGER NOT NULL)")
                    writableDatabase.setTransactionSuccessful()
                } finally { writableDatabase.endTransaction() }
            }
        } catch (e: SQLException) { throw DatabaseIOException(e) }
    }

    /**
     * The fallback extension list is used only when the proto's own list is empty; the two lists
     * are never merged. With both empty, or the fallback null, the result is an empty list. Output
     * order matches input order, and each entry must be an AnnotationProto or the cast throws.
     */
    fun deserializeAll(annotations: List<*>, fallback: List<*>?, nameResolver: ProtoNameResolver): ArrayList<Any?> {
        val list = if (annotations.isEmpty()) { fallback ?: emptyList<Any?>() } else { annotations }
        val arrayList = ArrayList<Any?>(list.size)
        for (annotation in list) {
            arrayList.add((secondary as AnnotationDeserializer).deserialize(annotation as AnnotationProto, nameResolver))
        }
        return arrayList
    }

    /**
     * Does nothing while a channel is already held, so repeated calls do not lock twice. Missing
     * parent directories are created, and opening a FileOutputStream truncates an existing file.
     * FileChannel.lock blocks until the lock is granted. Any Throwable is logged rather than
     * thrown, and it leaves secondary null, so a later call tries again.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String
        if (secondary as FileChannel? == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null) parentFile.mkdirs()
                val fileOutputStream = FileOutputStream(file)
                secondary = fileOutputStream.channel
                (secondary as FileChannel?)?.lock()
            } catch (th: Throwable) {
                (secondary as FileChannel?)?.close()
                secondary = null
                Logs.warn(StringUtils.concat("Unable to lock file: '", path, "'."), th)
            }
        }
    }

    /**
     * Null margins leave the constraints unchanged. Each side's dp value becomes pixels and goes
     * to the side code that the top, bottom, start and end values are paired with here.
     */
    fun applyMargins(margins: Margins?, viewId: Int) {
        val context = primary as Context
        val constraints = secondary as LayoutConstraints
        if (margins == null) return
        constraints.setMargin(viewId, 3, Dimens.dpToPx(context, margins.top).toInt())
        constraints.setMargin(viewId, 4, Dimens.dpToPx(context, margins.bottom).toInt())
        constraints.setMargin(viewId, 6, Dimens.dpToPx(context, margins.start).toInt())
        constraints.setMargin(viewId, 7, Dimens.dpToPx(context, margins.end).toInt())
    }

    // Moves the legacy schedules into the new store, then deletes them from the legacy database.
    suspend fun migrateSchedules() {
        val store = secondary as ScheduleStore
        val dao = (primary as AutomationDatabase).u()
        @Suppress("UNCHECKED_CAST")
        val legacySchedules = RoomCompat.perform(dao.database, true, true, DaoQuery(15, dao)) as List<ScheduleWithTriggers>
        // With no legacy rows there is nothing to upsert or delete.
        if (legacySchedules.isEmpty()) return
        val migrated = ArrayList<MigratedSchedule>()
        for (entry in legacySchedules) {
            // A failure while converting one entry is logged and that entry is skipped; the other
            // entries still migrate.
            val item: MigratedSchedule? = try {
                val data = scheduleDataFor(entry.schedule)
                val scheduleId = entry.schedule.scheduleId
                val executionTriggers = triggersFor(entry, TriggerExecutionType.EXECUTION)
                val schedule = entry.schedule
                // Negative start, end and limit values are stored as null rather than converted to
                // unsigned numbers.
                val start = if (schedule.startMs >= 0L) schedule.startMs.toULong() else null
                val end = if (schedule.endMs >= 0L) schedule.endMs.toULong() else null
                val created = schedule.createdMs
                val group = schedule.group
                val priority = schedule.priority
                val limit = if (schedule.limit >= 0) schedule.limit.toUInt() else null
                // Milliseconds become whole seconds, truncated, so 90500 ms gives 90.
                val editGracePeriodSeconds = schedule.editGracePeriodMs / 1000L
                val delay = delayFor(entry)
                val metadataMap = entry.schedule.metadata
                val metadata = if (metadataMap != null) JsonValue.Companion.i(metadataMap) else null
                val campaigns = schedule.campaigns
                // Milliseconds become whole days, truncated, so 172800000 ms gives 2 and any
                // interval under a day gives 0.
                val intervalDays = schedule.intervalMs / 86400000L
                val productId = schedule.productId
                // An empty list of frequency constraint ids is stored as null.
                val frequencyConstraintIds = schedule.frequencyConstraintIds?.takeIf { it.isNotEmpty() }
                val messageType = schedule.messageType
                val audienceJson = schedule.audienceJson
                val audience = if (audienceJson != null) {
                    val audienceValue = JsonValue.Companion.a(audienceJson)
                    val selector = ParsingUtils.audienceSelectorFrom(audienceValue)
                    // miss_behavior is optional inside the audience JSON; when it is missing, the
                    // audience carries a null miss behavior.
                    val missBehaviorValue = audienceValue.optMap().opt("miss_behavior")
                    val missBehavior = if (missBehaviorValue != null) MiscConverters.missBehaviorFrom(missBehaviorValue) else null
                    ScheduleAudience(selector, missBehavior)
                } else {
                    null
                }
                val bypassHoldout = schedule.bypassHoldout
                val reportingContext = schedule.reportingContext
                val automationSchedule = AutomationScheduleInfo(
                    scheduleId, executionTriggers, group, priority, limit, start, end, audience, delay,
                    editGracePeriodSeconds.toULong(), data, bypassHoldout, intervalDays.toULong(), metadata,
                    frequencyConstraintIds, messageType, campaigns, reportingContext, productId, created
                )
                // The stored state is matched by value, not by ordinal. An unknown value maps to
                // FINISHED, and ordinals 1 to 3 all map to PREPARED.
                val executionState = ScheduleExecutionState.entries.firstOrNull { it.value == entry.schedule.executionState }
                val status = if (executionState == null) {
                    ScheduleStatus.FINISHED
                } else {
                    when (executionState.ordinal) {
                        0 -> ScheduleStatus.IDLE
                        1, 2, 3 -> ScheduleStatus.PREPARED
                        4 -> ScheduleStatus.EXECUTING
                        5 -> ScheduleStatus.PAUSED
                        6 -> ScheduleStatus.FINISHED
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                val current = entry.schedule
                // Each record gets a fresh random UUID string; its prepared info is present only
                // for the execution states that preparedInfoFor accepts.
                MigratedSchedule(
                    ScheduleRecord(
                        automationSchedule, status, current.stateCounter, current.stateChangeDate,
                        TriggeredStats(null, current.executionCount), preparedInfoFor(this, current), null,
                        UUID.randomUUID().toString()
                    ),
                    triggerStatesFor(entry.triggers)
                )
            } catch (e: Exception) {
                UALog.e(e, TaggedLambda(29))
                null
            }
            if (item != null) migrated.add(item)
        }
        if (migrated.isNotEmpty()) {
            // associateBy keeps the last schedule for any repeated identifier. Schedules are
            // upserted before the triggers that refer to them.
            val byId = migrated.associateBy { it.record.schedule.identifier }
            store.upsertSchedules(byId.keys.toList(), ScheduleLookup(byId))
            val triggers = ArrayList<Any?>()
            for (item in migrated) triggers.addAll(item.triggers)
            store.upsertTriggers(triggers)
        }
        // Loops over legacySchedules rather than migrated, so every legacy row is deleted whether
        // or not its conversion succeeded.
        for (entry in legacySchedules) {
            RoomCompat.perform(dao.database, false, true, DaoDelete(dao, entry.schedule, 5))
        }
    }

    /**
     * Code 0 posts the typeface to the callback, and any other code posts a failure carrying that
     * code. Both go through the executor in secondary, so the callback runs where that executor
     * runs tasks.
     */
    fun dispatchTypefaceResult(result: TypefaceResult) {
        val executor = secondary as MainThreadExecutor
        val callback = primary as TypefaceCallback
        val code = result.code
        if (code == 0) {
            executor.execute(TypefaceReadyTask(callback, result.typeface, 9))
            return
        }
        executor.execute(TypefaceFailedTask(0, code, callback))
    }

    /**
     * Anchors all four sides first, then sets the biases: ordinal 0 gives 0.0, ordinal 1 gives 1.0
     * and ordinal 2 gives 0.5. An unknown horizontal value returns before the vertical bias is
     * set.
     */
    fun applyPlacement(placement: Placement?, viewId: Int) {
        val constraints = secondary as LayoutConstraints
        if (placement == null) return
        anchorAllSides(this, viewId)
        when (placement.horizontal.ordinal) {
            0 -> constraints.get(viewId).layout.horizontalBias = 0.0f
            1 -> constraints.get(viewId).layout.horizontalBias = 1.0f
            2 -> constraints.get(viewId).layout.horizontalBias = 0.5f
            else -> { Branches.unmatched(); return }
        }
        when (placement.vertical.ordinal) {
            0 -> constraints.get(viewId).layout.verticalBias = 0.0f
            1 -> constraints.get(viewId).layout.verticalBias = 1.0f
            2 -> constraints.get(viewId).layout.verticalBias = 0.5f
            else -> Branches.unmatched()
        }
    }

    /**
     * Matches the holder built by acquire, where primary is the channel and secondary the lock. If
     * releasing the lock throws, the channel is not closed; the IOException is logged and not
     * rethrown.
     */
    fun release() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) { Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e) }
    }

    /**
     * Deletes one row per name inside a single transaction, so an SQLException rolls back every
     * delete in the batch. Names with no row delete nothing, and an empty set commits an empty
     * transaction.
     */
    @Throws(DatabaseIOException::class)
    fun removeAll(names: Set<String>) {
        secondary as String
        try {
            val writableDatabase = (primary as CacheDatabaseProvider).writableDatabase
            writableDatabase.beginTransactionNonExclusive()
            try {
                val it = names.iterator()
                while (it.hasNext()) {
                    writableDatabase.delete(secondary as String, "name = ?", arrayOf(it.next()))
                }
                writableDatabase.setTransactionSuccessful()
            } finally { writableDatabase.endTransaction() }
        } catch (e: SQLException) { throw DatabaseIOException(e) }
    }

    /**
     * Converts a dimension to pixels. Ordinal 0 takes all the available space, ordinal 1 a share
     * of it (0.25 of 800 gives 200), and ordinal 2 a dp value that ignores available. An unknown
     * type gives 0.0 after Branches.unmatched.
     */
    fun resolveSize(spec: DimensionSpec, available: Int): Double {
        return when (spec.type.ordinal) {
            0 -> available.toDouble()
            1 -> spec.fraction().toDouble() * available
            2 -> Dimens.dpToPx(primary as Context, spec.dpValue()).toDouble()
            else -> { Branches.unmatched(); 0.0 }
        }
    }

    /**
     * Wraps each value with the current version plus one, so successive emits of the same value
     * still differ in version.
     */
    fun emit(value: Any?) {
        val state = primary as MutableValueFlow
        state.updateState(null, VersionedValue(((state.value as VersionedValue).version as Number).toInt() + 1, value))
    }

    /**
     * Undoes onEnter: onEnter moved primary down only for allowed tags, so only allowed tags move
     * it back to its parent. This keeps primary on the element that should receive the next
     * sibling.
     */
    override fun onExit(node: HtmlNode, depth: Int) {
        if (node is HtmlElement) {
            val allowList = (secondary as CleanerState).allowList as HtmlAllowList
            val name = node.tag.name
            if (allowList.allowedTags.contains(TagKey.of(name))) {
                primary = (primary as HtmlElement).parent
            }
        }
    }

    /**
     * replaceOrThrow inserts a row, or replaces the row whose name primary key matches, so each
     * file keeps one row with its latest length and timestamp. A failure becomes
     * DatabaseIOException.
     */
    @Throws(DatabaseIOException::class)
    fun upsert(length: Long, lastTouchTimestamp: Long, name: String) {
        secondary as String
        try {
            val writableDatabase = (primary as CacheDatabaseProvider).writableDatabase
            val contentValues = ContentValues()
            contentValues.put("name", name)
            contentValues.put("length", length)
            contentValues.put("last_touch_timestamp", lastTouchTimestamp)
            writableDatabase.replaceOrThrow(secondary as String, null, contentValues)
        } catch (e: SQLException) { throw DatabaseIOException(e) }
    }

    /**
     * A null parameter gives an empty list instead of null.
     */
    override fun loadParameterAnnotations(container: ProtoContainer, proto: ProtoMessage, kind: Int, index: Int, parameter: ValueParameterProto?): List<Any?> {
        val list = if (parameter != null) loadValueParameterAnnotations(container, proto, kind, index, parameter) else null
        return list ?: emptyList()
    }

    /**
     * Primary and secondary are parallel arrays: the first index whose track type equals type
     * selects the output at the same index. With types [1, 2], type 2 returns secondary[1]. An
     * unmatched type is logged and gets a DiscardingOutput.
     */
    fun trackOutputFor(type: Int): TrackOutputSink {
        val trackTypes = primary as IntArray
        var i = 0
        while (true) {
            if (i < trackTypes.size) {
                if (type == trackTypes[i]) {
                    @Suppress("UNCHECKED_CAST")
                    return (secondary as Array<SampleQueueRef>)[i]
                }
                i++
            } else {
                MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: $type")
                return DiscardingOutput()
            }
        }
    }

    /**
     * Finds or builds one serializer per Java class. On a miss, the factory runs and putIfAbsent
     * decides the winner; a thread that loses the race returns the stored entry, so every caller
     * gets the same serializer for a class. Under contention the factory can run more than once.
     */
    override fun serializerFor(type: ClassRef): KSerializer<*> {
        @Suppress("UNCHECKED_CAST")
        val cache = secondary as ConcurrentHashMap<Class<*>, SerializerEntry>
        val key = ClassRefs.javaClassOf(type)
        var entry = cache[key]
        if (entry == null) {
            entry = SerializerEntry((primary as SerializerFactory).invoke(type) as KSerializer<*>)
            val existing = cache.putIfAbsent(key, entry)
            if (existing != null) entry = existing
        }
        return entry.serializer
    }

    /**
     * Same steps as applyHeight, applied to width, with fractions taken against the screen width.
     */
    fun applyWidth(element: SizedElement, fullScreen: Boolean, viewId: Int) {
        val context = primary as Context
        val constraints = secondary as LayoutConstraints
        if (element is ConstrainedElement) {
            val maxWidth = element.maxWidth
            if (maxWidth != null) {
                when ((maxWidth.unit as ConstraintUnit).ordinal) {
                    0 -> constraints.get(viewId).layout.maxWidth = (maxWidth.fraction() * Dimens.screenWidth(context, fullScreen)).toInt()
                    1 -> constraints.get(viewId).layout.maxWidth = Dimens.dpToPx(context, maxWidth.dpValue()).toInt()
                    else -> { Branches.unmatched(); return }
                }
            }
            val minWidth = element.minWidth
            if (minWidth != null) {
                when ((minWidth.unit as ConstraintUnit).ordinal) {
                    0 -> constraints.get(viewId).layout.minWidth = (minWidth.fraction() * Dimens.screenWidth(context, fullScreen)).toInt()
                    1 -> constraints.get(viewId).layout.minWidth = Dimens.dpToPx(context, minWidth.dpValue()).toInt()
                    else -> { Branches.unmatched(); return }
                }
            }
        }
        val width = element.width as DimensionSpec
        when (width.type.ordinal) {
            0 -> constraints.constrainWidth(viewId, -2)
            1 -> {
                if (width.fraction() == 1.0f) {
                    constraints.constrainWidth(viewId, 0); return
                }
                constraints.get(viewId).layout.widthPercent = width.fraction()
            }
            2 -> constraints.constrainWidth(viewId, Dimens.dpToPx(context, width.dpValue()).toInt())
            else -> Branches.unmatched()
        }
    }

    /**
     * The parameter's own annotations come first; the parameterAnnotation extension list is the
     * fallback.
     */
    override fun loadValueParameterAnnotations(container: ProtoContainer, proto: ProtoMessage, kind: Int, index: Int, parameter: ValueParameterProto): List<Any?> {
        return deserializeAll(
            parameter.annotations,
            parameter.getExtension((primary as ProtocolExtensions).parameterAnnotation) as List<*>?,
            container.nameResolver as ProtoNameResolver
        )
    }

    /**
     * Synchronized, and sends at most one log when no log has been recorded yet or when more than
     * 1,800,000 ms have passed since the last one. With last = 1,000,000 and now = 2,700,000, the
     * gap is 1,700,000, so nothing is sent. elapsedRealtime ignores wall-clock changes. This
     * method never writes the last log time; it passes now to the success callback.
     */
    @Synchronized
    fun logTelemetry(statusCode: Int, latencyMillis: Int, startTimeMillis: Long, endTimeMillis: Long) {
        val lastLogTime = secondary as AtomicLong
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val last = lastLogTime.get()
        Log.i("AdvertisingIdClient", "shouldSendLog $last")
        if (lastLogTime.get() == -1L || elapsedRealtime - lastLogTime.get() > 1800000L) {
            (primary as TelemetryClient)
                .log(TelemetryData(0, Arrays.asList(MethodInvocation(35401, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, latencyMillis))))
                .d(TelemetrySuccessCallback(this, elapsedRealtime, 11))
        }
    }

    override fun loadTypeAnnotations(type: TypeProto, nameResolver: ProtoNameResolver): ArrayList<Any?> =
        deserializeAll(type.annotations, type.getExtension((primary as ProtocolExtensions).typeAnnotation) as List<*>?, nameResolver)

    /**
     * The generator is created once under the class lock and stored in the companion, so all
     * instances share it. A null config gets a default request stamped with the current time;
     * otherwise the config's timestamp is set before conversion. A RemoteException from the
     * request reaches the callback as a failure, not as a throw.
     */
    fun generateQueryInfo(callback: QueryInfoCallback) {
        val now = System.currentTimeMillis()
        val context = primary as Context
        var generator: QueryInfoService?
        synchronized(MultiTypeHolder3::class.java) {
            generator = queryInfoGenerator
            if (generator == null) {
                val remoteFactory = AdClientSingletons.instance.remoteFactory
                val adapter = QueryAdapterFactory()
                generator = RemoteServiceCreator(remoteFactory, context, adapter).createInstance(context, false) as QueryInfoService
                queryInfoGenerator = generator
            }
        }
        val service = generator
        if (service == null) {
            callback.onFailure("Internal Error, query info generator is null.")
            return
        }
        val wrappedContext = WrappedContext(context)
        val config = secondary as AdRequestConfig?
        val request: zzm
        if (config == null) {
            request = zzm(
                8, -1L, Bundle(), -1, ArrayList(), false, -1, false, null, null, null, null, Bundle(), Bundle(), ArrayList(),
                null, null, false, null, -1, null, ArrayList(), 60000, null, 0, now, 0L, -1
            )
        } else {
            config.requestTimestamp = now
            request = MiscConverters.toAdRequest(context, config)
        }
        val queryInfo = zzcfi(null, "BANNER", null, request)
        try {
            service.requestQueryInfo(wrappedContext, queryInfo, QueryInfoResultCallback(this, callback))
        } catch (e: RemoteException) { callback.onFailure("Internal Error.") }
    }

    override fun loadTypeParameterAnnotations(typeParameter: TypeParameterProto, nameResolver: ProtoNameResolver): ArrayList<Any?> =
        deserializeAll(typeParameter.annotations, typeParameter.getExtension((primary as ProtocolExtensions).typeParameterAnnotation) as List<*>?, nameResolver)

    override fun loadEnumEntryAnnotations(container: ProtoContainer, entry: EnumEntryProto): List<Any?> =
        deserializeAll(entry.annotations, entry.getExtension((primary as ProtocolExtensions).enumEntryAnnotation) as List<*>?, container.nameResolver as ProtoNameResolver)

    /**
     * With false, it deletes the cached session and report files in all four directories, marks
     * unsent reports handled and returns an already-completed task. With true, it completes the
     * data collection task and continues the task in primary on the background worker's executor.
     */
    override fun then(value: Any?): Task<*>? {
        val enabled = value as Boolean
        val controller = secondary as CrashReportController
        if (!enabled) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            val fileStore = controller.fileStore
            val filter = CrashReportController.REPORT_FILE_FILTER
            @Suppress("UNCHECKED_CAST")
            for (file in CrashFileStore.safeList((fileStore.sessionsDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore = controller.reportingCoordinator.persistence.fileStore
            ReportFiles.deleteAll(CrashFileStore.safeList((reportStore.reportsDir as File).listFiles()))
            ReportFiles.deleteAll(CrashFileStore.safeList((reportStore.priorityReportsDir as File).listFiles()))
            ReportFiles.deleteAll(CrashFileStore.safeList((reportStore.nativeReportsDir as File).listFiles()))
            controller.unsentReportsHandled.trySet(null)
            return Tasks.d(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        val arbiter = controller.dataCollectionArbiter
        if (enabled) {
            (arbiter.dataCollectionTask as CompletionSource).trySet(null)
            return (primary as Task<*>).s(controller.backgroundWorker.executor as WorkerExecutor, TaggedContinuation(8, this))
        }
        Failures.illegalState("An invalid data collection token was used.")
        return null
    }

    override fun loadBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any?> =
        deserializeAll(proto.backingFieldAnnotations, null, container.nameResolver as ProtoNameResolver)

    /**
     * Returns 2 for any options.
     */
    override fun encodeStrategy(options: EncodeOptions): Int = 2

    /**
     * Calls build on the held config each time, pairing the result with the held context.
     */
    override fun newInstance(): FactoryInstance = ContextInstance(primary as Context, (secondary as InstanceConfig).build())

    /**
     * The class proto's own annotations come first; the classAnnotation extension list is the
     * fallback.
     */
    override fun loadClassAnnotations(container: ClassContainer): List<Any?> {
        val classProto = container.classProto
        return deserializeAll(
            classProto.annotations,
            classProto.getExtension((primary as ProtocolExtensions).classAnnotation) as List<*>?,
            container.nameResolver as ProtoNameResolver
        )
    }

    /**
     * Copies the visited node into the tree under primary. An allowed element becomes a shallow
     * copy that keeps only safe attributes plus the enforced ones, and the copy becomes primary so
     * its children land inside it. A disallowed element is not copied and primary stays put, so
     * its children attach to the nearest allowed ancestor. Text is always copied, and data nodes
     * only when their parent's tag is allowed.
     */
    override fun onEnter(node: HtmlNode, depth: Int) {
        val allowList = (secondary as CleanerState).allowList as HtmlAllowList
        if (node is HtmlElement) {
            val tag = node.tag
            if (allowList.allowedTags.contains(TagKey.of(tag.name))) {
                val copy = node.shallowCopy()
                val normalName = tag.normalName
                val attributes = copy.attributes()
                // Empties the copy's attributes before refilling them, and drops an empty store to
                // null.
                if (copy.attributeStore != null) {
                    if (copy.hasAttributes()) {
                        val existing = copy.attributes()
                        val iterator = AttributeIterator(existing)
                        while (iterator.hasNext()) {
                            iterator.next()
                            iterator.remove()
                        }
                    }
                    if (copy.attributeStore!!.size == 0) copy.attributeStore = null
                }
                val sourceAttributes = node.attributes()
                val sourceIterator = AttributeIterator(sourceAttributes)
                while (sourceIterator.hasNext()) {
                    val attribute = sourceIterator.next() as HtmlAttribute
                    if (allowList.isSafeAttribute(normalName, node, attribute)) {
                        val key = attribute.key
                        var value = HtmlAttributes.checkedValue(attribute.value)
                        // Protocol-checked attributes take the absolute URL; when that resolves to
                        // an empty string, the checked raw value is kept instead.
                        if (allowList.isProtocolChecked(TagKey.of(normalName), AttributeKeyRef(KeyNormalizer.normalize(key)))) {
                            value = node.absoluteUrl(key)
                            if (value.isEmpty()) value = HtmlAttributes.checkedValue(attribute.value)
                        }
                        // The source range is read before the put so it can be re-attached to the
                        // copied attribute.
                        val range = sourceAttributes.rangeOf(key)
                        attributes.put(key, value)
                        AttributeRanges.apply(attributes, key, range)
                    }
                }
                val enforced = HtmlAttributes()
                val tagKey = TagKey.of(normalName)
                val enforcedAttributes = allowList.enforcedAttributes
                if (enforcedAttributes.containsKey(tagKey)) {
                    for (entry in (enforcedAttributes.get(tagKey) as Map<*, *>).entries) {
                        enforced.put((entry.key as AttributeKeyRef).value, (entry.value as AttributeValueRef).value)
                    }
                }
                // An enforced rel of nofollow on a link is dropped when the page and the link
                // share a host, ignoring case. A different host, an empty host, or a malformed
                // base or href keeps it.
                if (node.nameIs("a") && enforced.get("rel") == "nofollow") {
                    val href = node.absoluteUrl("href")
                    if (!href.isEmpty()) {
                        try {
                            val url = URL(node.baseUri())
                            val target = URL(href)
                            val host = url.host
                            // Links within the same host keep their rel attribute
                            if (!host.isEmpty() && host.equals(target.host, ignoreCase = true)) {
                                val index = enforced.indexOfKey("rel")
                                if (index != -1) enforced.removeAt(index)
                            }
                        } catch (e: MalformedURLException) {}
                    }
                }
                val enforcedIterator = AttributeIterator(enforced)
                while (enforcedIterator.hasNext()) {
                    val attribute = enforcedIterator.next() as HtmlAttribute
                    val key = attribute.key
                    // Any existing key that differs only in case is removed first, so the enforced
                    // value replaces it instead of sitting next to it.
                    val index = attributes.indexOfKeyIgnoreCase(key)
                    if (index != -1) attributes.removeAt(index)
                    attributes.put(key, HtmlAttributes.checkedValue(attribute.value))
                }
                copy.attributes().addAll(attributes)
                (primary as HtmlElement).appendChild(copy)
                primary = copy
            }
            return
        }
        if (node is HtmlTextNode) {
            val text = HtmlTextNode(node.value())
            (primary as HtmlElement).appendChild(text)
            return
        }
        if (node is HtmlDataNode) {
            val name = (node as HtmlLeafNode).parent.tag.name
            if (allowList.allowedTags.contains(TagKey.of(name))) {
                val data = HtmlDataNode(node.value())
                (primary as HtmlElement).appendChild(data)
            }
        }
    }

    /**
     * Constructors and functions use their own annotations with an extension fallback. For
     * properties, KindIndex picks plain, getter or setter annotations. An unsupported property
     * kind reports an illegal state and gives null, as does any other message type after
     * Checks.unknownMessage.
     */
    override fun loadCallableAnnotations(container: ProtoContainer, proto: ProtoMessage, kind: Int): List<Any?>? {
        val extensions = primary as ProtocolExtensions
        val nameResolver = container.nameResolver as ProtoNameResolver
        if (proto is ConstructorProto) {
            return deserializeAll(proto.annotations, proto.getExtension(extensions.constructorAnnotation) as List<*>?, nameResolver)
        }
        if (proto is FunctionProto) {
            return deserializeAll(proto.annotations, proto.getExtension(extensions.functionAnnotation) as List<*>?, nameResolver)
        }
        if (proto is PropertyProto) {
            return when (KindIndex.of(kind)) {
                1 -> deserializeAll(proto.annotations, proto.getExtension(extensions.propertyAnnotation) as List<*>?, nameResolver)
                2 -> deserializeAll(proto.getterAnnotations, proto.getExtension(extensions.getterAnnotation) as List<*>?, nameResolver)
                3 -> deserializeAll(proto.setterAnnotations, proto.getExtension(extensions.setterAnnotation) as List<*>?, nameResolver)
                else -> {
                    Failures.illegalState("Unsupported callable kind with property proto")
                    null
                }
            }
        }
        Checks.unknownMessage(proto, "Unknown message: ")
        return null
    }

    /**
     * Takes the bitmap out of the drawable resource and wraps it with the pool from primary; the
     * encoder in secondary writes it and decides the result.
     */
    override fun encode(data: Any?, file: File?, options: EncodeOptions): Boolean {
        val resource = data as ResourceHandle
        val encoder = secondary as BitmapEncoder
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        val pool = primary as BitmapPoolRef
        return encoder.encode(BitmapResourceRef(pool, bitmap), file, options)
    }

    override fun onError(image: ImageData?) {
    }

    /**
     * Uses a placeholder painter from the image when there is one. Otherwise, when the request's
     * usePreviousPainter extra is true, it keeps the current painter, so a null image does not
     * blank the view. The state then becomes loading with that painter, which can be null.
     */
    override fun onStart(image: ImageData?) {
        val request = primary as LoadRequest
        val state = secondary as PainterState
        var painter = if (image != null) ImageConversions.toPainter(image, request.requestContext) else null
        if (painter == null && ExtrasAccess.get(request, ExtraKeys.usePreviousPainter) as Boolean) {
            val current = state.current()
            if (current != null) painter = current
        }
        state.update(LoadingState(painter))
    }

    override fun onSuccess(image: ImageData?) {
    }

    override fun onActionItemClicked(mode: ActionModeRef, item: MenuItem): Boolean =
        (primary as ActionModeCallback).onActionItemClicked(mode, item)

    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: PropertyProto, expectedType: ExpectedType): Any? = null

    /**
     * After delegating, it cancels any pending popup show, fades the action mode view to alpha 0
     * (cancelling the previous fade first), tells the app callback, clears actionMode, then
     * requests new insets and refreshes the host.
     */
    override fun onDestroyActionMode(mode: ActionModeRef) {
        (primary as ActionModeCallback).onDestroyActionMode(mode)
        val host = secondary as ActionModeHost
        if (host.actionModePopup != null) host.window.decorView.removeCallbacks(host.showPopupRunnable)
        if (host.actionModeView != null) {
            host.fadeAnimator?.cancel()
            val animator = ViewSupport.animate(host.actionModeView)
            animator.alpha(0.0f)
            host.fadeAnimator = animator
            animator.setListener(TaggedAnimatorListener(2, this))
        }
        host.appCallback?.onSupportActionModeFinished(host.actionMode)
        host.actionMode = null
        host.subDecor.requestApplyInsets()
        host.refresh()
    }

    override fun loadDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any?> =
        deserializeAll(proto.delegateFieldAnnotations, null, container.nameResolver as ProtoNameResolver)

    /**
     * Functions and properties both take receiver annotations with no extension fallback. A
     * property kind whose index is not 1, 2 or 3 throws an IllegalStateException, and the message
     * names the raw kind.
     */
    override fun loadReceiverAnnotations(container: ProtoContainer, proto: ProtoMessage, kind: Int): List<Any?>? {
        val nameResolver = container.nameResolver as ProtoNameResolver
        if (proto is FunctionProto) {
            return deserializeAll(proto.receiverAnnotations, null, nameResolver)
        }
        if (proto is PropertyProto) {
            val index = KindIndex.of(kind)
            if (index != 1 && index != 2 && index != 3) {
                throw IllegalStateException(
                    "Unsupported callable kind with property proto for receiver annotations: " +
                        when (kind) {
                            1 -> "FUNCTION"
                            2 -> "PROPERTY"
                            3 -> "PROPERTY_GETTER"
                            4 -> "PROPERTY_SETTER"
                            else -> "null"
                        }
                )
            }
            return deserializeAll(proto.receiverAnnotations, null, nameResolver)
        }
        Checks.unknownMessage(proto, "Unknown message: ")
        return null
    }

    override fun onCreateActionMode(mode: ActionModeRef, menu: MenuModel): Boolean =
        (primary as ActionModeCallback).onCreateActionMode(mode, menu)

    /**
     * With no compile-time value extension on the property, the result is null; otherwise the
     * deserializer resolves the value against the expected type.
     */
    override fun loadPropertyConstant(container: ProtoContainer, proto: PropertyProto, expectedType: ExpectedType): Any? {
        val value = ExtensionReader.getOrNull(proto, (primary as ProtocolExtensions).compileTimeValue) as AnnotationArgumentValue?
            ?: return null
        return (secondary as AnnotationDeserializer).resolveValue(expectedType, value, container.nameResolver as ProtoNameResolver)
    }

    /**
     * Null until handleMatch has handled a match that it did not skip.
     */
    override fun result(): Any? = primary as SpanBuffer?

    override fun onPrepareActionMode(mode: ActionModeRef, menu: Menu): Boolean {
        (secondary as ActionModeHost).subDecor.requestApplyInsets()
        // New insets are requested before delegating, so the decor can be laid out again for the
        // prepared mode.
        return (primary as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    /**
     * Primary is a layout-job holder whose constraints are edited here, and secondary is the
     * layout. When system insets are present and not consumed, children listed as pass-through get
     * the insets unchanged. Every other child gets the reduced insets, and its margins become its
     * stored dp margins in pixels plus the inset on that side. Example: a stored top margin of 24
     * px with a 63 px top inset gives 87.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsValue): WindowInsetsValue {
        val holder = primary as MultiTypeHolder3
        val constraints = holder.secondary as LayoutConstraints
        val layout = secondary as InsetsAwareLayout
        val applied = ViewSupport.prepareInsets(view, insets)
        val impl = applied.impl
        val systemInsets = impl.insetsOf(519)
        val bottom = systemInsets.bottom
        val right = systemInsets.right
        val top = systemInsets.top
        val left = systemInsets.left
        if (!impl.isConsumed() && systemInsets != InsetValues.NONE) {
            var updated = false
            // Every child is cast to ViewGroup, so the layout must hold only ViewGroups.
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i) as ViewGroup
                if (layout.passThroughIds.get(child.id, false)) {
                    ViewSupport.dispatchInsets(child, applied)
                } else {
                    ViewSupport.dispatchInsets(child, impl.inset(left, top, right, bottom))
                    // A child with no stored margins gets zero margins, so its margin equals the
                    // inset.
                    val margins = layout.marginsById.get(child.id) as Margins? ?: Margins(0, 0, 0, 0)
                    val id = child.id
                    val context = holder.primary as Context
                    constraints.setMargin(id, 3, Dimens.dpToPx(context, margins.top).toInt() + top)
                    constraints.setMargin(id, 4, Dimens.dpToPx(context, margins.bottom).toInt() + bottom)
                    constraints.setMargin(id, 6, Dimens.dpToPx(context, margins.start).toInt() + left)
                    constraints.setMargin(id, 7, Dimens.dpToPx(context, margins.end).toInt() + right)
                    updated = true
                }
            }
            // Constraints are applied once after the loop, and only when some child changed.
            if (updated) constraints.applyTo(layout)
            return impl.inset(left, top, right, bottom)
        }
        return WindowInsetsValue.CONSUMED
    }

    /**
     * Matches with flag bit 4 set are skipped, yet true is still returned. The first handled match
     * wraps the text in a SpanBuffer, copying it into a SpannableString when it is not already
     * Spannable; later matches add spans to that same buffer.
     */
    override fun handleMatch(text: CharSequence, start: Int, end: Int, match: EmojiMatch): Boolean {
        if ((match.flags and 4) > 0) return true
        if (primary as SpanBuffer? == null) {
            val spannable = if (text is Spannable) text else SpannableString(text)
            primary = SpanBuffer(spannable)
        }
        secondary as SpanFactory
        (primary as SpanBuffer).setSpan(EmojiSpanImpl(match), start, end, 33)
        return true
    }

    companion object {
        /**
         * Shared by every instance; generateQueryInfo reads and writes it only under the class
         * lock.
         */
        var queryInfoGenerator: QueryInfoService? = null

        @Volatile
        var instance: MultiTypeHolder3? = null

        /**
         * readAll reads columns by index in this order.
         */
        val CACHE_COLUMNS = arrayOf("name", "length", "last_touch_timestamp")
        val LOCK = Any()

        /**
         * Locks a file in the app's files directory, across processes, blocking until the lock is
         * free. On an IOException, an Error or an OverlappingFileLockException, it logs, releases
         * whatever was opened and returns null, so callers must handle null. Other runtime
         * exceptions propagate. On success, release must be called to free the lock.
         */
        fun acquire(context: Context): MultiTypeHolder3? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var failure: Throwable? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return MultiTypeHolder3(channel, lock)
            } catch (e: IOException) {
                failure = e
            } catch (e: Error) {
                failure = e
            } catch (e: OverlappingFileLockException) {
                failure = e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)
            if (lock != null) {
                try { lock.release() } catch (e: IOException) {}
            }
            if (channel != null) {
                try { channel.close() } catch (e: IOException) {}
            }
            return null
        }

        /**
         * Attaches sides 1 to 4 of the view to the same sides of id 0 with no margin, which gives
         * placement biases a box to work in.
         */
        fun anchorAllSides(holder: MultiTypeHolder3, viewId: Int) {
            val constraints = holder.secondary as LayoutConstraints
            for (side in intArrayOf(1, 2, 3, 4)) { constraints.connect(viewId, side, 0, side, 0) }
        }

        /**
         * Unknown codes give null, and both trigger converters then drop that trigger.
         */
        fun triggerTypeFor(type: Int): TriggerType? = when (type) {
            1 -> TriggerType.FOREGROUND
            2 -> TriggerType.BACKGROUND
            3 -> TriggerType.REGION_ENTER
            4 -> TriggerType.REGION_EXIT
            5 -> TriggerType.CUSTOM_EVENT_COUNT
            6 -> TriggerType.CUSTOM_EVENT_VALUE
            7 -> TriggerType.SCREEN
            8 -> TriggerType.APP_INIT
            9 -> TriggerType.ACTIVE_SESSION
            10 -> TriggerType.VERSION
            11 -> TriggerType.FEATURE_FLAG_INTERACTION
            else -> null
        }

        /**
         * Builds one state entry for each trigger of a known type. Its hash is SHA-256 of the type
         * value, the goal as a string, the execution type value and, when present, the
         * pretty-printed predicate JSON, joined by ":"; a goal of 3.0 adds "3.0". This is the same
         * recipe triggersFor uses, with the execution type chosen from isCancellation. A single
         * hash failure makes the whole result null.
         */
        fun triggerStatesFor(triggers: List<*>): ArrayList<Any?>? {
            val result = ArrayList<Any?>()
            for (item in triggers) {
                val trigger = item as TriggerEntity
                val type = triggerTypeFor(trigger.type)
                var state: TriggerStateEntry? = null
                if (type != null) {
                    val executionType = if (trigger.isCancellation) TriggerExecutionType.DELAY_CANCELLATION else TriggerExecutionType.EXECUTION
                    val triggerId = trigger.triggerId
                    val parts = arrayListOf<Any?>(type.value, trigger.goal.toString(), executionType.value)
                    val predicate = trigger.predicate
                    if (predicate != null) parts.add(predicate.toJsonValue().toString(true))
                    val hash = HashUtils.sha256(parts.joinToString(":"))
                    if (hash == null) {
                        Logs.error("failed to generate sha256 hash")
                        return null
                    }
                    state = TriggerStateEntry(triggerId, hash, trigger.progress, emptyMap<Any?, Any?>(), null)
                }
                if (state != null) result.add(state)
            }
            return result
        }

        /**
         * Empty screens become null, and so does an empty list of cancellation triggers. App state
         * 1 means no state, 2 and 3 map to foreground and background, and any other value is
         * logged and treated as no state. A hash failure in triggersFor throws at the !!, which
         * migrateSchedules catches for that entry.
         */
        fun delayFor(entry: ScheduleWithTriggers): ScheduleDelay {
            val schedule = entry.schedule
            val delaySeconds = schedule.delaySeconds
            val screens = schedule.screens?.takeIf { it.isNotEmpty() }
            val regionId = schedule.regionId
            val appState = when (val state = schedule.appState) {
                1 -> null
                2 -> DelayAppState.FOREGROUND
                3 -> DelayAppState.BACKGROUND
                else -> { UALog.e(null, InvalidAppStateMessage(state)); null }
            }
            val cancellationTriggers = triggersFor(entry, TriggerExecutionType.DELAY_CANCELLATION)!!
            return ScheduleDelay(
                delaySeconds,
                screens,
                null,
                regionId,
                appState,
                if (cancellationTriggers.isEmpty()) null else cancellationTriggers
            )
        }

        /**
         * Only execution states with ordinal 2 or 4 get prepared info, each with a new identifier.
         * The holder parameter is never read.
         */
        fun preparedInfoFor(@Suppress("UNUSED_PARAMETER") holder: MultiTypeHolder3, schedule: ScheduleEntity): PreparedScheduleInfo? {
            val stateValue = schedule.executionState
            val state = ScheduleExecutionState.entries.firstOrNull { it.value == stateValue }
            if (state != null) {
                val ordinal = state.ordinal
                if (ordinal == 2 || ordinal == 4) {
                    return PreparedScheduleInfo(
                        schedule.scheduleId,
                        schedule.productId,
                        schedule.campaigns,
                        null,
                        null,
                        schedule.reportingContext,
                        StringUtils.newIdentifier(),
                        true,
                        schedule.priority,
                        null
                    )
                }
            }
            return null
        }

        /**
         * A null data map throws, which makes migrateSchedules skip that entry. The result keeps
         * the original keys, adds "type", and for the three listed types also nests the whole map
         * under a key of that name. Type "actions" with {"a":1} gives
         * {"a":1,"type":"actions","actions":{"a":1}}.
         */
        @Throws(Exception::class)
        fun scheduleDataFor(schedule: ScheduleEntity): ScheduleData {
            val map = schedule.data.map
            if (map == null) {
                UALog.e("Failed to parse scheduleEntity, map is null")
                throw Exception()
            }
            val builder = JsonMapBuilder(1)
            builder.putAll(map)
            builder.put("type", JsonValue.Companion.i(schedule.type))
            if (schedule.type == "in_app_message") {
                builder.put("message", map)
            }
            if (schedule.type == "deferred") {
                builder.put("deferred", map)
            }
            if (schedule.type == "actions") {
                builder.put("actions", map)
            }
            return ScheduleDataParser.parse(JsonValue.Companion.i(builder.build()))
        }

        /**
         * Keeps triggers whose cancellation flag fits the requested execution type, then converts
         * each one to an event trigger keyed by the same hash as triggerStatesFor. Unknown types
         * are dropped. An execution type outside the two handled ordinals, or any hash failure,
         * makes the whole result null.
         */
        fun triggersFor(entry: ScheduleWithTriggers, executionType: TriggerExecutionType): ArrayList<Any?>? {
            val matching = ArrayList<TriggerEntity>()
            for (item in entry.triggers as Iterable<*>) {
                val trigger = item as TriggerEntity
                val include = when (executionType.ordinal) {
                    0 -> !trigger.isCancellation
                    1 -> trigger.isCancellation
                    else -> { Branches.unmatched(); return null }
                }
                if (include) matching.add(trigger)
            }
            val result = ArrayList<Any?>()
            for (trigger in matching) {
                val type = triggerTypeFor(trigger.type)
                val scheduleTrigger: ScheduleTrigger?
                if (type == null) {
                    scheduleTrigger = null
                } else {
                    val parts = arrayListOf<Any?>(type.value, trigger.goal.toString(), executionType.value)
                    val predicate = trigger.predicate
                    if (predicate != null) parts.add(predicate.toJsonValue().toString(true))
                    val hash = HashUtils.sha256(parts.joinToString(":"))
                    if (hash == null) {
                        Logs.error("failed to generate sha256 hash")
                        return null
                    }
                    scheduleTrigger = ScheduleTrigger(EventTrigger(hash, type, trigger.goal, trigger.predicate, 1))
                }
                if (scheduleTrigger != null) result.add(scheduleTrigger)
            }
            return result
        }
    }
}
