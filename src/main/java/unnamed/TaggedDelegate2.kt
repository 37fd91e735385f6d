/*
 * Adapts one target object to many single-method interfaces. Each constructor fixes `tag` and
 * `target`, and each method casts `target` to the type it expects, then forwards the call or
 * processes it. Only `get`, `toString` and the companion's `createTarget` read `tag`, so a caller
 * must only invoke the methods that match the target a constructor supplied; a mismatched pairing
 * fails with `ClassCastException`. The larger groups are: byte reading over an `InputStream`; a
 * batch of awaiter continuations that are cancelled or resumed together; and element handlers for
 * a Matroska/WebM parser. Those handlers mutate one shared `EbmlState` in the order elements
 * arrive, so track, chapter, cue and block fields set by one call are read by later ones.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.C
import androidx.media3.common.ParserException
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.InstallReferrerReadListener
import com.adjust.sdk.ReferrerDetails
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import de.calteto.android.AppApplication
import de.calteto.android.R
import de.calteto.android.data.database.AppDatabase
import de.calteto.android.ui.AppActivity
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import org.json.JSONArray

/**
 * Shared implementation of many small callbacks; [tag] selects which behaviour applies to [target].
 */
class TaggedDelegate2(
    val tag: Byte,
    var target: Any?) : InstallReferrerReadListener, NeighborSource, ExtendedCallback, ItemRegistrar,
    ImageSourceReader, ResultHandler, DecoderFactory, JavaTypeHolder, ListenerFactory,
    Supplier2, InstanceProvider, AdStateListener, ControllerBinding, ReadyCallback, ItemListener,
    DataFlowProvider, SettingsContinuation {

    /**
     * The target is built from the tag by `createTarget`: tags 10, 12 and 17 get their own
     * objects, and any other tag gets an `ObserverArray` with room for 16 awaiters.
     */
    constructor(tag: Byte) : this(tag, createTarget(tag))

    /**
     * `flag` is ignored and `target` starts null, so every method that casts `target` to a
     * non-null type throws until `target` is assigned.
     */
    constructor(tag: Byte, flag: Boolean) : this(tag, null)

    /**
     * Uses tag 14 with a binding that has already registered a text watcher on `editText` and
     * replaced its editable factory.
     */
    constructor(editText: EditText) : this(14, createEditTextBinding(editText))

    /**
     * Uses tag 22; `parseRole` throws `JsonException` before construction completes when the map
     * has no `type` field or no role is found.
     */
    constructor(json: JsonMap) : this(22, parseRole(json))

    /**
     * Uses tag 28; the target is a list of `JsonItem`, which is empty when `array` is null.
     */
    constructor(array: JSONArray?) : this(28, parseItems(array))

    /**
     * `converter` is ignored; with tag 9, `get()` later reads an `AppDatabase` from `provider`.
     */
    constructor(converter: DefaultMediaItemConverter, provider: ExtendedCallback) : this(9, provider)

    /**
     * Uses tag 3 and holds a new `AtomicBoolean` initialised to `enabled`.
     */
    constructor(enabled: Boolean) : this(3, AtomicBoolean(enabled))

    override fun setEnabled(enabled: Boolean) {
        (target as BaseController2).setEnabled(enabled)
    }

    override fun setVisibility2(visible: Boolean) {
        (target as BaseController2).setVisibility(if (visible) 0 else 8)
    }

    /**
     * Does nothing for any menu.
     */
    override fun onAttached(menu: SelectableItem) {

    }

    override fun attachCallback(item: MediaItem2) {
        (target as BaseController2).bind(item)
    }

    override fun getFlow(): DataFlow = target as ExtendedBase

    override fun getJavaType(): Type = target as Type

    /**
     * For each supertype reference of `item`, takes the original declaration when it is a
     * `ContentItem`, swapped for the mapper's result when that result is non-null. References
     * whose declaration or original is null, or is not a `ContentItem`, are dropped. The result
     * can therefore be shorter than the supertype list, and it is empty when there are no
     * supertypes.
     */
    override fun resolveAll(item: Any?): Iterable<*> {
        val mapper = target as MediaItem2Map
        val supertypes = (item as ContentItem).supertypeGroup().items()
        val result = ArrayList<ContentItem>()
        for (ref in supertypes as Iterable<ItemRef>) {
            val declaration = ref.owner().declaration()
            val original = declaration?.original()
            val candidate = original as? ContentItem
            var resolved: ContentItem? = null
            if (candidate != null) {
                // A null from `resolve` keeps the unmapped candidate instead of dropping it.
                resolved = mapper.resolve(candidate) ?: candidate
            }
            if (resolved != null) {
                result.add(resolved)
            }
        }
        return result
    }

    override fun submitInput(result: BillingResult) {
        (target as CountLoader).handleResult(result)
    }

    override fun updateBounds(first: StyleResult, second: StyleResult) =
        ControllerUtils.updateBounds(target as BaseController2, null, first, second)

    /**
     * A failed load is handled as an empty module: both messages are logged with the same `adType`
     * before the module is hidden.
     */
    override fun onAdFailedToLoad() {
        val fragment = target as ShimmerAdFragment
        Logger2.tree.debug("onAdFailedToLoad with adType = [%s]", fragment.adType)
        Logger2.tree.debug("onModuleEmpty with adType = [%s]", fragment.adType)
        fragment.hideModule()
    }

    override fun onNavigationItemSelected(menu: SelectableItem, item: MenuItem): Boolean {
        // The bar's own selection listener (the main activity's is NavItemSelectedHandler) decides
        // whether the item is selected; false lets the menu select it.
        val listener = (target as BottomNavigationView).e
        // With no listener set the result is false; otherwise it is the inverse of the listener's
        // answer.
        return listener != null && !(listener as SelectionListener).onNavigationItemSelected(item)
    }

    /**
     * Only `true` sets the flag; `false` never clears it, so the flag stays set once readiness has
     * been reported.
     */
    override fun setReady(ready: Boolean) {
        if (ready) {
            (target as ToggleFlag).isSet = true
        }
    }

    override fun onInstallReferrerRead(details: ReferrerDetails, source: String) {
        (target as ActivityHandler).sendInstallReferrer(details, source)
    }

    override fun onFail(message: String) {
        ActivityHandler.e0(target as ActivityHandler).debug(message)
    }

    /**
     * Copies every continuation into a separate array before cancelling any, so the indices used
     * in the second loop stay valid even if cancelling shrinks `entries`. The final check requires
     * that cancelling removed every entry; if any remain, it throws `IllegalStateException`.
     */
    fun cancelAll(e: CancellationException) {
        val entries = target as ObserverArray
        val count = entries.size
        val continuations = arrayOfNulls<PendingContinuation>(count)
        for (i in 0 until count) {
            continuations[i] = (entries.content[i] as AwaiterEntry).continuation
        }
        for (i in 0 until count) {
            continuations[i]!!.cancel(e)
        }
        check(entries.size == 0) { "uncancelled requests present" }
    }

    /**
     * Resumes each awaiter with a successful `Unit` result in index order, then empties the array
     * in one step.
     */
    fun resumeAll() {
        val entries = target as ObserverArray
        for (i in 0 until entries.size) {
            (entries.content[i] as AwaiterEntry).continuation.resumeWith(Result.success(Unit))
        }
        entries.clear()
    }

    /**
     * Each call creates a new decoder bound to the `DefaultMediaItemConverter` target; `request`
     * is not used.
     */
    override fun createDecoder(request: CacheRequest): Decoder = HandlerHolder(1,
        target as DefaultMediaItemConverter)

    /**
     * The result depends on the tag. Tag 4 unwraps the application. Tag 9 builds a new
     * `PlayableRepository` over the database its provider yields. Tag 15 returns the package name
     * of the supplied `Context`. Every other tag builds through `ReflectionHolderFactory`, which
     * requires a `TypeFactoryHolder` target.
     */
    override fun get(): Any? = when (tag.toInt()) {
        4 -> (target as MultiTypeHelper).value as AppApplication
        9 -> {
            val database = (target as ExtendedCallback).get() as AppDatabase
            PlayableRepository(database)
        }
        15 -> {
            val packageName = ((target as Supplier2).get() as Context).packageName
            // A null package name throws `NullPointerException` with the standard message for a
            // non-nullable provider result.
            packageName ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        else -> ReflectionHolderFactory.create((target as TypeFactoryHolder).instance as OsBox)
    }

    /**
     * With settings present, prepares the pending reports, sends them on the background executor
     * and completes `reportsSent`. With null settings it only logs a warning, and `reportsSent` is
     * left as it was. Both paths return `Tasks.d(null)`.
     */
    override fun onSettingsReceived(o: Any?): Task<Void>? {
        val settingsData = o as SettingsPayload?
        val holder = target as MultiTypeHolder3
        if (settingsData == null) {
            Log.w("FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null)
            return Tasks.d(null)
        }
        val reporter = holder.owner as CrashReporter
        reporter.prepareReports()
        reporter.sender.send(null, reporter.executors.background as TaskWorker)
        // Completed only after the send call has returned.
        reporter.reportsSent.complete(null)
        return Tasks.d(null)
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        val stream = target as InputStream
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // `InputStream.skip` may return 0 without being at the end. One `read()` then either
            // confirms the end of the stream or consumes a single byte, which counts as skipped.
            // Example: `total` is 5, `skip` returns 3 and then 0, and `read` returns -1;
            // `remaining` goes 5 to 2, the loop breaks and the result is 3.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return total - remaining
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        val result = (target as InputStream).read()
        if (result == -1) {
            throw EndOfFileException()
        }
        return result.toShort()
    }

    @Throws(IOException::class)
    override fun readBytes(byteCount: Int, buffer: ByteArray): Int {
        var offset = 0
        var lastRead = 0
        val stream = target as InputStream
        while (offset < byteCount) {
            lastRead = stream.read(buffer, offset, byteCount - offset)
            if (lastRead == -1) {
                break
            }
            offset += lastRead
        }
        // `lastRead` stays 0 when `byteCount` is 0, so that case returns 0 without throwing.
        if (offset == 0 && lastRead == -1) {
            throw EndOfFileException()
        }
        return offset
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        val high = readByte().toInt() shl 8
        return readByte().toInt() or high
    }

    fun addNode(node: BaseController) {
        // Only attached nodes may be added; an unattached node throws `IllegalStateException`
        // before the set is touched.
        check(node.isAttached()) { "DepthSortedSet.add called on an unattached node" }
        (target as ComparatorTreeSet).add(node)
    }

    fun removeNode(node: BaseController): Boolean {
        check(node.isAttached()) { "DepthSortedSet.remove called on an unattached node" }
        // Returns the set's result, which is false when the node was not present.
        return (target as ComparatorTreeSet).remove(node)
    }

    override fun toString(): String {
        return when (tag.toInt()) {
            // Only tag 12 prints the set's contents; other tags fall back to the default object
            // string.
            12 -> (target as ComparatorTreeSet).toString()
            else -> super.toString()
        }
    }

    fun resetPaging(loadType: LoadType, hint: LoadHint) {
        // Only `PREPEND` and `APPEND` are accepted; any other load type throws
        // `IllegalArgumentException` before the lock is taken.
        require(loadType == LoadType.PREPEND || loadType == LoadType.APPEND) {
            "invalid load type for reset: $loadType"
        }
        val holder = target as BuilderHolder
        // The update to the matching state runs while holding the holder's lock object, so
        // concurrent callers of this method update one at a time.
        synchronized(holder.lock as MediaControllerCallback) {
            val prependState = holder.prependState as BuilderStack
            val appendState = holder.appendState as BuilderStack
            if (loadType == LoadType.PREPEND) {
                prependState.update(hint)
            } else {
                appendState.update(hint)
            }
        }
    }

    /**
     * Keeps only the first child of the ad container, removing children from the last index
     * downward and logging each removal. A container with zero or one child is left alone.
     * Example: with three children, index 2 and then index 1 are removed. A null `binding` throws
     * `NullPointerException`.
     */
    fun removeExtraViews() {
        val fragment = target as ShimmerAdFragment
        while ((fragment.binding!!.adContainer as FrameLayout).childCount > 1) {
            val index: Int = (fragment.binding!!.adContainer as FrameLayout).childCount - 1
            Logger2.tree.debug("onAdLoading: removed sibling at [%d], adType = [%s]", index,
                fragment.adType)
            (fragment.binding!!.adContainer as FrameLayout).removeViewAt(index)
        }
    }

    /**
     * Resolves a class reference in one of two ways. A nested class is found by first resolving
     * its declaring class recursively, then looking up its short name in that class's scope. A
     * top-level class goes through the first package the `PackageResolver` target reports for its
     * package. Returns null when any step finds nothing.
     */
    fun findContentItem(ref: ClassRef): ContentItem? {
        val outerPackage = ref.outerPackage()
        val declaringClass = ref.type.declaringClass
        val parentRef = if (declaringClass != null) ClassRef(declaringClass) else null
        if (parentRef != null) {
            val parent = findContentItem(parentRef)
            val scope = parent?.itemScope()
            val found = scope?.findItem(ref.shortName(), ResolveOrigin.FROM_JAVA_LOADER)
            // If the item found in the parent's scope is not a `ContentItem`, the method returns
            // null; the package route is never tried for nested classes.
            if (found is ContentItem) {
                return found
            }
        } else if (outerPackage != null) {
            // Only the first package is consulted, even when several are returned.
            val packageItem = CollectionHelpers.firstOrNull(
                ListHelpers.toList((target as PackageResolver).packagesFor(outerPackage.fqName()))) as PackageItem?
            if (packageItem != null) {
                return packageItem.scope.classResolver.resolve(ref.shortName(), ref)
            }
        }
        return null
    }

    @Throws(ParserException::class)
    fun onElementEnd(contentPosition: Long, id: Int, contentSize: Long) {
        val state = target as EbmlState
        // Throws `NullPointerException` when no output is attached, before any state changes.
        state.extractorOutput!!
        when (id) {
            128 -> {
                state.requireChapter(id).title = null
                state.requireChapter(id).language = null
            }
            160 -> {
                state.blockHasReferenceBlock = false
                state.blockDiscardPaddingNs = 0L
            }
            174 -> {
                // Creates a fresh track in which every field is reset. Fields not later set by
                // `parseIntegerElement` or `parseStringElement` keep these defaults, for example
                // `channelCount` 1, `sampleRate` 8000 and `language` "eng".
                val track = TrackInfo()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0f
                track.projectionPosePitch = 0f
                track.projectionPoseRoll = 0f
                track.projectionData = null
                track.stereoMode = -1
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1_000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1f
                track.primaryRChromaticityY = -1f
                track.primaryGChromaticityX = -1f
                track.primaryGChromaticityY = -1f
                track.primaryBChromaticityX = -1f
                track.primaryBChromaticityY = -1f
                track.whitePointChromaticityX = -1f
                track.whitePointChromaticityY = -1f
                track.maxMasteringLuminance = -1f
                track.minMasteringLuminance = -1f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.audioSampleFormat = -1
                track.sampleRate = 8_000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.hasColorInfo = false
                track.flagDefault = true
                track.language = "eng"
                state.currentTrack = track
                // `isWebm` is copied from the state, so the track only sees the document type if
                // the DocType string was parsed first.
                track.isWebm = state.isWebm
            }
            187 -> {
                // Cue fields are only reset while cues have not yet been parsed; after that, this
                // id changes nothing.
                if (!state.cuesParsed) {
                    state.requireCuePoint(id)
                    state.cueTimeUs = C.TIME_UNSET
                }
            }
            19899 -> {
                state.seekEntryId = -1
                state.seekEntryPosition = -1L
            }
            20533 -> {
                state.requireTrack(id)
                state.currentTrack!!.hasContentEncryption = true
            }
            408125543 -> {
                val segmentPosition = state.segmentContentPosition
                // Records where the segment content starts and how long it is. A repeat at the
                // same position is accepted, but a repeat at a different position throws. This
                // position is later added to relative seek entry positions in
                // `parseIntegerElement`.
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException.a("Multiple Segment elements not supported", null)
                }
                state.segmentContentPosition = contentPosition
                state.segmentContentSize = contentSize
            }
            475249515 -> {
                // `cuesFound` is only raised before cues have been parsed.
                if (!state.cuesParsed) {
                    state.cuesFound = true
                }
            }
            524531317 -> {
                // If a cues position is known and has not been sought yet, a seek for cues is
                // requested instead of starting the cluster; otherwise the cluster starts now.
                if (state.cuesContentPosition != -1L && !state.seekedToCues) {
                    state.seekForCues = true
                } else {
                    state.startCluster()
                }
            }
            182 -> {
                // Start and end times begin as `C.TIME_UNSET`, so a chapter without timing
                // elements keeps them unset.
                val chapter = ChapterInfo()
                chapter.startTimeUs = C.TIME_UNSET
                chapter.endTimeUs = C.TIME_UNSET
                state.currentChapter = chapter
            }
            183 -> {
                // As with the other cue reset, nothing changes once cues are parsed; the -1 values
                // let `parseIntegerElement` keep only the first position value it sees.
                if (!state.cuesParsed) {
                    state.requireCuePoint(id)
                    state.cueTrackNumber = -1
                    state.cueClusterPosition = -1L
                    state.cueRelativePosition = -1L
                }
            }
        }
    }

    /**
     * The returned holder is the same instance that was registered with the event, wrapped in an
     * `ObjectsHolder` tagged 9.
     */
    override fun createFlowAdapter(event: InAppEvent): Any = ListenerHolder(event).also {
        event.addListener(ObjectsHolder(9, it))
    }

    @Throws(ParserException::class)
    fun parseStringElement(id: Int, value: String) {
        val state = target as EbmlState
        when (id) {
            133 -> state.requireChapter(id).title = value
            134 -> {
                state.requireTrack(id)
                state.currentTrack!!.codecId = value
            }
            17026 -> {
                // Only "webm" and "matroska" are accepted; any other document type throws
                // `ParserException`. `isWebm` is true only for "webm".
                if ("webm" != value && "matroska" != value) {
                    throw ParserException.a("DocType $value not supported", null)
                }
                state.isWebm = value == "webm"
            }
            17276 -> state.requireChapter(id).language = value
            21358 -> {
                state.requireTrack(id)
                state.currentTrack!!.name = value
            }
            2_274_716 -> {
                state.requireTrack(id)
                state.currentTrack!!.language = value
            }
        }
    }

    @Throws(ParserException::class)
    fun parseIntegerElement(id: Int, value: Long) {
        val state = target as EbmlState
        when (id) {
            136 -> {
                state.requireTrack(id)
                state.currentTrack!!.flagDefault = value == 1L
            }
            137 -> state.requireChapter(id).trackNumber = value
            145 -> state.requireChapter(id).startTimeUs = value
            146 -> state.requireChapter(id).endTimeUs = value
            240 -> {
                if (!state.cuesParsed) {
                    state.requireCuePoint(id)
                    // Keeps only the first value seen for a cue point: once the field is no longer
                    // -1, later values are dropped. Both cue position fields are reset to -1 when
                    // a cue position element starts.
                    if (state.cueRelativePosition == -1L) {
                        state.cueRelativePosition = value
                    }
                }
            }
            241 -> {
                if (!state.cuesParsed) {
                    state.requireCuePoint(id)
                    if (state.cueClusterPosition == -1L) {
                        state.cueClusterPosition = value
                    }
                }
            }
            20529 -> {
                if (value != 0L) {
                    throw ParserException.a("ContentEncodingOrder $value not supported", null)
                }
            }
            20530 -> {
                if (value != 1L) {
                    throw ParserException.a("ContentEncodingScope $value not supported", null)
                }
            }
            29636 -> state.requireChapter(id).uid = value
            29637 -> {
                state.requireTrack(id)
                state.currentTrack!!.uid = value
            }
            131 -> {
                // Track type codes are remapped to internal values, and any code not listed
                // becomes -1. Because the internal value 1 is later used to mark every block as a
                // keyframe, this mapping decides keyframe handling.
                val trackType = value.toInt()
                state.requireTrack(id)
                when (trackType) {
                    1 -> state.currentTrack!!.type = 2
                    2 -> state.currentTrack!!.type = 1
                    17 -> state.currentTrack!!.type = 3
                    33 -> state.currentTrack!!.type = 5
                    else -> state.currentTrack!!.type = -1
                }
            }
            152 -> state.requireChapter(id).hidden = value == 1L
            155 -> state.blockDurationUs = state.scaleTimecodeToUs(value)
            159 -> {
                state.requireTrack(id)
                state.currentTrack!!.channelCount = value.toInt()
            }
            176 -> {
                state.requireTrack(id)
                state.currentTrack!!.width = value.toInt()
            }
            179 -> {
                if (!state.cuesParsed) {
                    state.requireCuePoint(id)
                    state.cueTimeUs = state.scaleTimecodeToUs(value)
                }
            }
            186 -> {
                state.requireTrack(id)
                state.currentTrack!!.height = value.toInt()
            }
            215 -> {
                state.requireTrack(id)
                state.currentTrack!!.number = value.toInt()
            }
            231 -> state.clusterTimecodeUs = state.scaleTimecodeToUs(value)
            238 -> state.blockAdditionalId = value.toInt()
            247 -> {
                if (!state.cuesParsed) {
                    state.requireCuePoint(id)
                    state.cueTrackNumber = value.toInt()
                }
            }
            251 -> state.blockHasReferenceBlock = true
            16871 -> {
                state.requireTrack(id)
                state.currentTrack!!.blockAddIdType = value.toInt()
            }
            16980 -> {
                if (value != 3L) {
                    throw ParserException.a("ContentCompAlgo $value not supported", null)
                }
            }
            17029 -> {
                if (value < 1L || value > 2L) {
                    throw ParserException.a("DocTypeReadVersion $value not supported", null)
                }
            }
            17_143 -> {
                if (value != 1L) {
                    throw ParserException.a("EBMLReadVersion $value not supported", null)
                }
            }
            18_401 -> {
                if (value != 5L) {
                    throw ParserException.a("ContentEncAlgo $value not supported", null)
                }
            }
            18_408 -> {
                if (value != 1L) {
                    throw ParserException.a("AESSettingsCipherMode $value not supported", null)
                }
            }
            // Seek positions are relative to the segment content, so the segment start recorded by
            // `onElementEnd` is added. Example: segment content at 40 and a value of 1000 give
            // 1040.
            21_420 -> state.seekEntryPosition = value + state.segmentContentPosition
            21_432 -> {
                val stereoMode = value.toInt()
                state.requireTrack(id)
                // Only the listed stereo codes change the track; other codes keep the default -1
                // from track creation.
                when (stereoMode) {
                    0 -> state.currentTrack!!.stereoMode = 0
                    1 -> state.currentTrack!!.stereoMode = 2
                    3 -> state.currentTrack!!.stereoMode = 1
                    15 -> state.currentTrack!!.stereoMode = 3
                }
            }
            21_680 -> {
                state.requireTrack(id)
                state.currentTrack!!.displayWidth = value.toInt()
            }
            21_682 -> {
                state.requireTrack(id)
                state.currentTrack!!.displayUnit = value.toInt()
            }
            21_690 -> {
                state.requireTrack(id)
                state.currentTrack!!.displayHeight = value.toInt()
            }
            21_930 -> {
                state.requireTrack(id)
                state.currentTrack!!.flagForced = value == 1L
            }
            21_938 -> {
                state.requireTrack(id)
                state.currentTrack!!.bitsPerChannel = value.toInt()
            }
            21_998 -> {
                state.requireTrack(id)
                state.currentTrack!!.maxBlockAdditionId = value.toInt()
            }
            22_186 -> {
                state.requireTrack(id)
                state.currentTrack!!.codecDelayNs = value
            }
            22_203 -> {
                state.requireTrack(id)
                state.currentTrack!!.seekPreRollNs = value
            }
            25188 -> {
                state.requireTrack(id)
                state.currentTrack!!.audioBitDepth = value.toInt()
            }
            30_114 -> state.blockDiscardPaddingNs = value
            30_321 -> {
                state.requireTrack(id)
                // Values 0 to 3 are stored unchanged; any other value leaves the default -1.
                when (value.toInt()) {
                    0 -> state.currentTrack!!.projectionType = 0
                    1 -> state.currentTrack!!.projectionType = 1
                    2 -> state.currentTrack!!.projectionType = 2
                    3 -> state.currentTrack!!.projectionType = 3
                }
            }
            2_352_003 -> {
                state.requireTrack(id)
                state.currentTrack!!.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> state.timecodeScale = value
            21_945 -> {
                state.requireTrack(id)
                // Only 1 and 2 are mapped, and they are swapped; other values keep the track's -1.
                when (value.toInt()) {
                    1 -> state.currentTrack!!.colorRange = 2
                    2 -> state.currentTrack!!.colorRange = 1
                }
            }
            21_946 -> {
                state.requireTrack(id)
                val colorTransfer: Int = CodecUtil.colorTransferFromIso(value.toInt())
                // A -1 result from the ISO mapping leaves the existing value untouched instead of
                // overwriting it; the same rule applies to colour space below.
                if (colorTransfer != -1) {
                    state.currentTrack!!.colorTransfer = colorTransfer
                }
            }
            21_947 -> {
                state.requireTrack(id)
                val colorSpace: Int = CodecUtil.colorSpaceFromIso(value.toInt())
                if (colorSpace != -1) {
                    state.currentTrack!!.colorSpace = colorSpace
                }
            }
            21_948 -> {
                state.requireTrack(id)
                state.currentTrack!!.maxContentLuminance = value.toInt()
            }
            21_949 -> {
                state.requireTrack(id)
                state.currentTrack!!.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    @Throws(ParserException::class)
    fun parseBlock(id: Int, contentSize: Int, input: ExtractorInput) {
        val state = target as EbmlState
        val varintReader = state.varintReader
        val tracks = state.tracks
        val seekEntryIdBytes = state.seekEntryIdBytes
        val scratch = state.scratch
        if (id == 161 || id == 163) {
            if (state.blockState == 0) {
                // The track number's byte length is kept because every sample size is computed as
                // `contentSize` minus the header bytes.
                state.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                state.blockTrackNumberLength = varintReader.length
                state.blockDurationUs = C.TIME_UNSET
                state.blockState = 1
                scratch.reset(0)
            }
            val track = tracks.get(state.blockTrackNumber) as TrackInfo?
            if (track == null) {
                input.skipFully(contentSize - state.blockTrackNumberLength)
                state.blockState = 0
                return
            }
            // A known track must have an output; otherwise this throws `NullPointerException`
            // before any sample is read.
            track.output!!

            if (state.blockState == 1) {
                // Reads 3 header bytes into scratch: two for the relative timecode and one flags
                // byte whose bits 1 and 2 give the lacing type.
                state.readScratch(input, 3)
                val lacing: Int = (scratch.data[2].toInt() and 0x06) shr 1
                // Without lacing the block holds a single sample of `contentSize` minus the track
                // number and 3 header bytes. Example: `contentSize` 100 with a 1-byte track number
                // gives 97. The sizes array is reused when it is large enough and is otherwise
                // grown to at least double its size.
                if (lacing == 0) {
                    state.blockSampleCount = 1
                    val current = state.blockSampleSizes
                    val sizes = if (current == null) {
                        IntArray(1)
                    } else if (current.size < 1) {
                        IntArray(max(current.size * 2, 1))
                    } else {
                        current
                    }
                    state.blockSampleSizes = sizes
                    sizes[0] = contentSize - state.blockTrackNumberLength - 3
                } else {
                    // Read the lacing sample count byte and lace size array.
                    state.readScratch(input, 4)
                    // The count is the stored byte plus one, so 0 means one sample and 255 means
                    // 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xFF) + 1
                    state.blockSampleCount = sampleCount
                    val current = state.blockSampleSizes
                    val sizes = if (current == null) {
                        IntArray(sampleCount)
                    } else if (current.size < sampleCount) {
                        IntArray(max(current.size * 2, sampleCount))
                    } else {
                        current
                    }
                    state.blockSampleSizes = sizes
                    if (lacing == 2) { // Fixed-size lacing
                        val count = state.blockSampleCount
                        // Example: `contentSize` 105, a 1-byte track number and 4 samples give
                        // (105-1-4)/4 = 25 bytes each; any remainder is dropped.
                        Arrays.fill(sizes, 0, count, (contentSize - state.blockTrackNumberLength - 4) / count)
                    } else if (lacing == 1) { // Xiph lacing
                        // Every sample size except the last is a run of bytes added together until
                        // a byte below 255 appears. Example: bytes 255 and 10 give 265.
                        var sampleIndex = 0
                        var totalSize = 0
                        var headerSize = 4
                        while (sampleIndex < state.blockSampleCount - 1) {
                            sizes[sampleIndex] = 0
                            while (true) {
                                val nextHeaderSize = headerSize + 1
                                state.readScratch(input, nextHeaderSize)
                                val byteValue = scratch.data[headerSize].toInt() and 0xFF
                                sizes[sampleIndex] += byteValue
                                headerSize = nextHeaderSize
                                if (byteValue != 255) {
                                    totalSize += sizes[sampleIndex]
                                    sampleIndex++
                                    break
                                }
                            }
                        }
                        // The last sample takes whatever remains. Example: `contentSize` 300, a
                        // 1-byte track number, a 6-byte header and earlier samples totalling 265
                        // leave 28.
                        sizes[state.blockSampleCount - 1] =
                            contentSize - state.blockTrackNumberLength - headerSize - totalSize
                    } else if (lacing == 3) { // EBML lacing
                        // The first size is an unsigned variable-length integer. Each later size
                        // is a signed difference from the previous size, stored with a bias of
                        // 2^(7n-1)-1 for an n-byte integer.
                        var sampleIndex = 0
                        var totalSize = 0
                        var headerSize = 4
                        while (sampleIndex < state.blockSampleCount - 1) {
                            sizes[sampleIndex] = 0
                            var readPosition = headerSize + 1
                            state.readScratch(input, readPosition)
                            // A first byte of zero has no length-marker bit, so no length can be
                            // derived.
                            if (scratch.data[headerSize].toInt() == 0) {
                                throw ParserException.a("No valid varint length mask found", null)
                            }
                            var sampleSize = 0L
                            var end = readPosition
                            var lengthIndex = 0
                            while (lengthIndex < 8) {
                                // The highest set bit gives the number of extra bytes: 0x80 means
                                // one byte in total and 0x40 means two.
                                val lengthMask: Int = 0x01 shl (7 - lengthIndex)
                                if ((scratch.data[headerSize].toInt() and lengthMask) != 0) {
                                    end = readPosition + lengthIndex
                                    state.readScratch(input, end)
                                    // The marker bit is cleared, and the remaining bits followed
                                    // by the next bytes form the value in big-endian order.
                                    sampleSize = (lengthMask.inv() and (scratch.data[headerSize].toInt() and 0xFF)).toLong()
                                    while (readPosition < end) {
                                        sampleSize = (sampleSize shl 8) or (scratch.data[readPosition].toInt() and 0xFF).toLong()
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // Example: a one-byte difference stored as 0xBD gives 61
                                        // after the marker is cleared; 61 minus 63 is -2, so this
                                        // sample is two bytes smaller than the previous one.
                                        sampleSize -= (1L shl (lengthIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                lengthIndex++
                            }
                            // Rejects values that do not fit in an `Int` before the narrowing
                            // conversion below.
                            if (sampleSize < Int.MIN_VALUE.toLong() || sampleSize > Int.MAX_VALUE.toLong()) {
                                throw ParserException.a("EBML lacing sample size out of range.", null)
                            }
                            var intSampleSize: Int = sampleSize.toInt()
                            if (sampleIndex != 0) {
                                intSampleSize += sizes[sampleIndex - 1]
                            }
                            sizes[sampleIndex] = intSampleSize
                            totalSize += intSampleSize
                            sampleIndex++
                            headerSize = end
                        }
                        sizes[state.blockSampleCount - 1] =
                            contentSize - state.blockTrackNumberLength - headerSize - totalSize
                    } else {
                        throw ParserException.a("Unexpected lacing value: $lacing", null)
                    }
                }
                // The timecode is a signed 16-bit value relative to the cluster: the high byte
                // keeps its sign and the low byte is masked. Example: bytes 0xFF and 0xF6 give -10
                // before scaling.
                val timecode: Int = (scratch.data[0].toInt() shl 8) or (scratch.data[1].toInt() and 0xFF)
                val clusterTimecodeUs = state.clusterTimecodeUs
                state.blockTimeUs = state.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
                // A track with internal type 1 marks every block as a keyframe; otherwise only id
                // 163 with the top flag bit set does.
                val isKeyframe: Boolean = track.type == 1 ||
                    (id == 163 && (scratch.data[2].toInt() and 0x80) == 0x80)
                state.blockFlags = if (isKeyframe) 1 else 0
                state.blockState = 2
                state.blockSampleIndex = 0
            }

            if (id == 163) {
                // For SimpleBlock, sample data is written and each sample committed immediately.
                while (state.blockSampleIndex < state.blockSampleCount) {
                    val sampleSize = state.writeSampleData(input, track,
                        state.blockSampleSizes!![state.blockSampleIndex], false)
                    val blockTimeUs = state.blockTimeUs
                    state.commitSampleToOutput(track,
                        state.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                        state.blockFlags, sampleSize, 0)
                    state.blockSampleIndex++
                }
                state.blockState = 0
                return
            }
            // For id 161, samples are written but not committed in this method. Each size is
            // overwritten with the amount actually written, and `blockState` is left at 2.
            while (state.blockSampleIndex < state.blockSampleCount) {
                val sizes = state.blockSampleSizes!!
                sizes[state.blockSampleIndex] = state.writeSampleData(input, track,
                    sizes[state.blockSampleIndex], true)
                state.blockSampleIndex++
            }
            return
        }
        when (id) {
            165 -> {
                // Additional data is only read for the current block when its id is 4 on a "V_VP9"
                // track; all other cases are skipped so the next element starts at the right
                // position. Unless `keepAdditionalData` is set, data that begins with the expected
                // prefix is discarded by resetting the buffer to length 0, while other data is
                // kept.
                if (state.blockState == 2) {
                    val track = tracks.get(state.blockTrackNumber) as TrackInfo?
                    val additionalId = state.blockAdditionalId
                    val additionalData = state.blockAdditionalData
                    if (additionalId != 4 || "V_VP9" != track!!.codecId) {
                        input.skipFully(contentSize)
                        return
                    }
                    additionalData.reset(contentSize)
                    input.readFully(additionalData.data, 0, contentSize)
                    if (!state.keepAdditionalData) {
                        val data = additionalData.data
                        val prefix = MatroskaConstants.ADDITIONAL_DATA_PREFIX
                        if (contentSize >= prefix.size) {
                            for (i in prefix.indices) {
                                if (data[i] != prefix[i]) {
                                    return
                                }
                            }
                            additionalData.reset(0)
                        }
                    }
                }
            }
            16877 -> {
                state.requireTrack(id)
                val track = state.currentTrack!!
                val addIdType = track.blockAddIdType
                // Only the two listed add types carry config bytes; any other type is skipped
                // whole.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val configBytes = ByteArray(contentSize)
                track.dolbyVisionConfigBytes = configBytes
                input.readFully(configBytes, 0, contentSize)
            }
            16981 -> {
                state.requireTrack(id)
                val strippedBytes = ByteArray(contentSize)
                state.currentTrack!!.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, contentSize)
            }
            18402 -> {
                val encryptionKeyId = ByteArray(contentSize)
                input.readFully(encryptionKeyId, 0, contentSize)
                state.requireTrack(id)
                state.currentTrack!!.cryptoData = EncryptionData(1, encryptionKeyId, 0, 0)
            }
            21419 -> {
                // The id is right-aligned in a zeroed 4-byte buffer, so a shorter id reads as its
                // big-endian value. Example: two bytes 0x12 and 0x34 give 0x1234.
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize)
                seekEntryIdBytes.setPosition(0)
                state.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                state.requireTrack(id)
                val codecPrivate = ByteArray(contentSize)
                state.currentTrack!!.codecPrivate = codecPrivate
                input.readFully(codecPrivate, 0, contentSize)
            }
            30322 -> {
                state.requireTrack(id)
                val projectionData = ByteArray(contentSize)
                state.currentTrack!!.projectionData = projectionData
                input.readFully(projectionData, 0, contentSize)
            }
            else -> throw ParserException.a("Unexpected id: $id", null)
        }
    }

    companion object {

        /**
         * Only tags 10, 12 and 17 get a dedicated target; every other tag gets an `ObserverArray`
         * with room for 16 awaiters.
         */
        private fun createTarget(tag: Byte): Any = when (tag.toInt()) {
            10 -> DefaultMediaItemConverter()
            12 -> ComparatorTreeSet(DepthComparator.DEFAULT)
            17 -> {
                val holder = BuilderHolder()
                holder.prependState = BuilderStack()
                holder.appendState = BuilderStack()
                holder.lock = MediaControllerCallback(27)
                holder
            }
            else -> ObserverArray(arrayOfNulls<AwaiterEntry>(16))
        }

        /**
         * Each call adds a new watcher, so binding the same `EditText` twice registers two
         * watchers. The editable factory is shared across calls, and its lookup of the
         * change-watcher class may fail without stopping setup.
         */
        private fun createEditTextBinding(editText: EditText): EditTextBinding {
            val binding = EditTextBinding()
            binding.editText = editText
            val watcher = EditTextWatcher(editText)
            binding.watcher = watcher
            editText.addTextChangedListener(watcher)
            // Double-checked: the second null test inside the lock stops two threads from both
            // creating a factory. `instance` is published only after `watcherClass` has been set.
            if (WatcherEditableFactory.instance == null) {
                synchronized(WatcherEditableFactory.lock) {
                    if (WatcherEditableFactory.instance == null) {
                        val factory = WatcherEditableFactory()
                        try {
                            WatcherEditableFactory.watcherClass = Class.forName(
                                "android.text.DynamicLayout\$ChangeWatcher", false,
                                WatcherEditableFactory::class.java.classLoader)
                        } catch (e: Throwable) {
                            // The watcher class is optional; the factory works without it.
                        }
                        WatcherEditableFactory.instance = factory
                    }
                }
            }
            editText.setEditableFactory(WatcherEditableFactory.instance)
            return binding
        }

        private fun parseRole(json: JsonMap): AccessibilityRole {
            val value = json.get("type") ?: throw JsonException("Missing required field: 'type'")
            val type: String = value.optString()
            val role = AccessibilityRole.entries.firstOrNull { "list_item".equals(type, ignoreCase = true) }
            return role ?: throw JsonException("Invalid LinearLayoutItemInfo.AccessibilityRole type: $type")
        }

        /**
         * Null entries and elements that are not objects are skipped, so the list can be shorter
         * than the array.
         */
        private fun parseItems(array: JSONArray?): ArrayList<JsonItem> {
            val list = ArrayList<JsonItem>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i)
                    if (item != null) {
                        list.add(JsonItem(item))
                    }
                }
            }
            return list
        }
    }
}
