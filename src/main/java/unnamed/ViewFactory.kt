/*
 * Gathers unrelated static helpers in a companion object: span replacement, an Unsafe
 * compare-and-swap retry, composable player screens, image-to-painter conversion, a work-queue
 * limit check, group-mutation parsing and merging, a line-based cached-response format, a one-time
 * flag-override loader and a JSON layout-type dispatcher. FullPlayerScreen and CompactPlayerScreen
 * collect view-model state, and both render through FullscreenPlayerContent, which reports
 * per-parameter change bits to the composer. readCachedResponse and writeCachedResponse read and
 * write the same newline-separated layout. The only mutable state any method here touches is
 * hermeticOverrides, which getHermeticFileOverrides fills once under a class lock.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.work.impl.WorkDatabase
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.DecoratedItem
import de.calteto.android.base.models.Streamable
import de.calteto.android.base.models.StrikingColors
import de.calteto.android.tracking.trackables.Screen
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Executor
import sun.misc.Unsafe

/**
 * Abstract base implementing ValueSource; every method shown is a companion static, so none needs
 * an instance.
 */
abstract class ViewFactory : ValueSource {

    constructor()

    constructor(i: Int)

    companion object {

        @JvmField
        var clazz: Class<*>? = null

        @JvmField
        var unsafeAvailable = false

        @JvmField
        var objectValueField: Field? = null

        @JvmField
        var objectFieldAvailable = false

        @JvmField
        var valueField: Field? = null

        @JvmField
        var valueFieldAvailable = false

        const val DEFAULT_FLAGS = 0

        // Cache for getHermeticFileOverrides: null until the first call finishes, then holds that
        // result, present or absent, for the process. It is volatile so that the unlocked first
        // read sees a value written inside the lock.
        @Volatile
        @JvmField
        var hermeticOverrides: OptionalValue? = null

        @JvmField
        var fieldCache: Field? = null

        @JvmField
        var fieldCacheAvailable = false

        @JvmField
        val CARD_SHAPE: ShapeToken = ShapeToken.CornerFull

        const val SMALL_CORNER_RADIUS = 8.0f

        const val LARGE_CORNER_RADIUS = 24.0f

        @JvmField
        val DEFAULT_SPEC = SpecVariant(10.toByte())

        // Removes every span of o's class that covers exactly i..i1 with flag value 33, then
        // attaches o over that range with the same flags. Spans of that class with other bounds or
        // other flags stay. Repeated calls over one range therefore keep a single such span
        // instead of stacking copies.
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, o: Any, i: Int, i1: Int) {
            val oArr = builder.getSpans(i, i1, o.javaClass)
            for (willReplaceBounds in oArr.indices) {
                if (builder.getSpanStart(oArr[willReplaceBounds]) == i && builder.getSpanEnd(oArr[willReplaceBounds]) == i1 && builder.getSpanFlags(oArr[willReplaceBounds]) == 33) {
                    builder.removeSpan(oArr[willReplaceBounds])
                }
            }
            builder.setSpan(o, i, i1, 33)
        }

        // Tries an Unsafe compare-and-swap of the object field at offset l in o, from o1 to o2.
        // Returns true on the first successful swap. It retries as long as the field still reads
        // as o1, and returns false once the field holds any other reference.
        @JvmStatic
        fun compareAndSetObject(unsafe: Unsafe, o: Any, l: Long, o1: Any?, o2: Any?): Boolean {
            do {
                if (unsafe.compareAndSwapObject(o, l, o1, o2)) {
                    return true
                }
            } while (unsafe.getObject(o, l) === o1 || unsafe.getObject(o, l) === o1)
            return false
        }

        // Throws ArithmeticException when z is false. Callers pass whether the value was already
        // exact, so an inexact result under the no-rounding mode fails here.
        @JvmStatic
        fun requireExactRounding(z: Boolean) {
            if (!z) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        // Composes the shared player layout: a full-size box with a downward fling gesture and a
        // gradient background, holding a column padded by the system insets. That column holds the
        // logo, the title, optional actions and an inner spaced column with optional progress, the
        // controls and the caller's content. changed carries three bits per parameter, in
        // parameter order, starting at bit 1. When a parameter's two state bits are zero, this
        // function checks it against the composer and records 4 if it differs or 2 if it is equal,
        // so later calls and children can skip work.
        @JvmStatic
        fun FullscreenPlayerContent(
            state: PlayerUiState,
            mode: PlayerMode,
            progress: ProgressState?,
            playButton: PlayButtonState?,
            actions: ActionHandler,
            controls: ActionHandler,
            onLogoClick: Callback,
            onTitleClick: Callback,
            onFling: Callback,
            content: ComposableContent,
            composer: UiComposer,
            changed: Int
        ) {
            composer.beginRestartGroup(-2071067273)
            // If bit 8 is set, state is compared by instance; otherwise it is compared by value.
            // progress, playButton, actions and controls follow the same pattern, each with its
            // own bit.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.changedValue(state) else composer.changedInstanceOf(state)) 4 else 2) or changed
            } else {
                changed
            }
            // mode is compared by ordinal only, so equal enum constants never count as changed.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(mode.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.changedValue(progress) else composer.changedInstanceOf(progress)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (if ((changed and 0x1000) == 0) composer.changedValue(playButton) else composer.changedInstanceOf(playButton)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (if ((0x8000 and changed) == 0) composer.changedValue(actions) else composer.changedInstanceOf(actions)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (if ((0x40000 and changed) == 0) composer.changedValue(controls) else composer.changedInstanceOf(controls)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstanceOf(onLogoClick)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstanceOf(onTitleClick)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstanceOf(onFling)) 67108864 else 33554432)
            }
            // content, the last parameter, occupies bits 28..30; after this step dirty2 covers all
            // ten parameters.
            val dirty2 = if ((0x30000000 and changed) == 0) dirty or (if (composer.changedInstanceOf(content)) 536870912 else 268435456) else dirty
            // 0x12492492 has the lower state bit of each of the ten slots set (bits 1, 4, ...,
            // 28), which is the pattern when every parameter reported "same". Any other pattern,
            // or bit 0 forcing a run, executes the body; otherwise the group is skipped.
            if (composer.shouldRun(dirty2 and 1, (dirty2 and 0x12492493) != 306783378)) {
                val fillModifier = Sizing.FULL
                // onFling's bits sit at 25..27. Shifting right by 18 and masking with 0x380 moves
                // them to bits 7..9, the third-parameter slot of flingModifier; 0x36 presets the
                // state bits of the first two slots.
                val rootModifier = SharedUtils.flingModifier(fillModifier, SwipeDirection.DOWN, onFling, composer, ((dirty2 shr 18) and 0x380) or 0x36)
                val boxPolicy = BoxLayouts.policyFor(Alignments.TOP_START, false)
                val boxKey = composer.compoundKey.hashCode()
                val boxLocals = composer.currentLocals()
                val boxModifier = Materializer.materialize(composer, rootModifier)
                // Each layout node follows the same sequence: begin a reusable node, create it
                // when inserting or reuse the existing one, set the measure policy, locals and
                // composite key, finish the update, and set the modifier last. The two columns
                // below repeat this sequence with the same constructor and setters.
                composer.beginReusableNode()
                val inserting = composer.isInserting
                val constructor = NodeFactories.CREATE
                if (inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.reuseNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                NodeUpdater.apply(setPolicy, composer, boxPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                NodeUpdater.apply(setLocals, composer, boxLocals)
                val setKey = NodeSetters.SET_COMPOSITE_KEY
                NodeUpdater.apply(setKey, composer, boxKey)
                NodeUpdater.finishUpdate(composer)
                val setModifier = NodeSetters.SET_MODIFIER
                NodeUpdater.apply(setModifier, composer, boxModifier)
                // This replace group keeps the box's children in their own slot range; it is
                // closed after the nodes opened inside it.
                composer.beginReplaceGroup(415670154)
                val decoratedItem: DecoratedItem? = state.item
                var playableType: PlayableType? = null
                val colors: StrikingColors? = decoratedItem?.strikingColors
                val insets = state.insets
                // colors is null when there is no item, and the gradient is still drawn.
                GradientBackground.draw(colors, GradientStyle.FULLSCREEN_PLAYER, fillModifier, composer, 432)
                val centerH = Alignments.CENTER_H
                val top = insets.top
                val densityKey = Locals.DENSITY
                // Insets are in pixels, and the density local converts them to dp for the padding;
                // top and bottom are converted separately with the same density.
                val topDp = (composer.consumeLocal(densityKey) as ScreenDensity).pxToDp(top)
                val bottom = insets.bottom
                val columnModifier = Paddings.pad(fillModifier, 0.0f, topDp, 0.0f, (composer.consumeLocal(densityKey) as ScreenDensity).pxToDp(bottom), 5)
                val columnPolicy = ColumnLayouts.policyFor(Arrangements.TOP, centerH, composer, 48)
                val columnKey = composer.compoundKey.hashCode()
                val columnLocals = composer.currentLocals()
                val columnNodeModifier = Materializer.materialize(composer, columnModifier)
                composer.beginReusableNode()
                if (composer.isInserting) {
                    composer.createNode(constructor)
                } else {
                    composer.reuseNode()
                }
                NodeUpdater.apply(setPolicy, composer, columnPolicy)
                NodeUpdater.apply(setLocals, composer, columnLocals)
                NodeUpdater.apply(setKey, composer, columnKey)
                NodeUpdater.finishUpdate(composer)
                NodeUpdater.apply(setModifier, composer, columnNodeModifier)
                // The playable type passed to the logo stays null unless the item, its media
                // identifier and the identifier's type are all non-null.
                val logoUri: Uri? = state.logoUri()
                val streamable: Streamable? = state.item
                if (streamable != null) {
                    val mediaIdentifier: MediaIdentifier? = streamable.mediaIdentifier
                    if (mediaIdentifier != null) {
                        val mediaType: MediaType? = mediaIdentifier.type
                        if (mediaType != null) {
                            playableType = mediaType.playableType
                        }
                    }
                }
                val emptyModifier = EmptyModifier.INSTANCE
                StationLogo.draw(
                    logoUri,
                    Clicks.onClick(
                        Sizing.scaled(
                            Paddings.pad(emptyModifier, 0.0f, 16.0f, 0.0f, 0.0f, 13)
                                .then(SizeSpec(104.0f, 104.0f, Float.NaN, Float.NaN, true)),
                            0.3f
                        ).then(LogoDecoration()),
                        onLogoClick
                    ),
                    playableType, null, composer, 0, 8
                )
                val title = state.title
                // A null title is drawn as empty text; the title block is not skipped.
                val titleText = title ?: ""
                TitleBlock.draw(
                    titleText, state.item, TextStyles.fromResource(TextStyles.DEFAULT, 2131166501, composer, 6),
                    TextStyles.secondary(composer), 8.0f, centerH, state.nowPlaying,
                    Clicks.onClick(Paddings.pad(Paddings.padSymmetric(emptyModifier, 48.0f, 0.0f, 2), 0.0f, 48.0f, 0.0f, 0.0f, 13), onTitleClick),
                    composer, 221184
                )
                // Each branch opens its own replace group with a distinct key, even the empty
                // branch. Toggling showActions then swaps slot groups instead of misaligning the
                // children that follow.
                if (state.showActions) {
                    composer.beginReplaceGroup(363433172)
                    // mode's bits (4..6) shift down by 3 into the first slot, and actions' bits
                    // (13..15) shift down by 6 into the third slot; 0xc30 presets the state bits
                    // of the second and fourth slots.
                    ActionRow.draw(
                        mode, Screen.FULL_SCREEN_PLAYER, actions, Paddings.pad(emptyModifier, 0.0f, 40.0f, 0.0f, 0.0f, 13), composer,
                        ((dirty2 shr 6) and 0x380) or (((dirty2 shr 3) and 0xe) or 0xc30)
                    )
                    composer.closeGroup(false)
                } else {
                    composer.beginReplaceGroup(363886764)
                    composer.closeGroup(false)
                }
                // The inner column spreads progress, controls and content with space between them.
                // It uses the plain full-size modifier, without the inset padding.
                val rowPolicy = ColumnLayouts.policyFor(Arrangements.SPACE_BETWEEN, centerH, composer, 54)
                val rowKey = composer.compoundKey.hashCode()
                val rowLocals = composer.currentLocals()
                val rowModifier = Materializer.materialize(composer, fillModifier)
                composer.beginReusableNode()
                if (composer.isInserting) {
                    composer.createNode(constructor)
                } else {
                    composer.reuseNode()
                }
                NodeUpdater.apply(setPolicy, composer, rowPolicy)
                NodeUpdater.apply(setLocals, composer, rowLocals)
                NodeUpdater.apply(setKey, composer, rowKey)
                NodeUpdater.finishUpdate(composer)
                NodeUpdater.apply(setModifier, composer, rowModifier)
                // Same paired-group pattern as the actions row: a null progress skips the bar but
                // still occupies an empty group.
                if (progress != null) {
                    composer.beginReplaceGroup(-1099132030)
                    // progress's bits 7..9 shift down by 6 into the first slot, and 0x30 presets
                    // the modifier's second slot.
                    ProgressBar.draw(progress, Paddings.padSymmetric(Sizing.fillWidth(emptyModifier, 1.0f), 16.5f, 0.0f, 2), composer, 0x30 or ((dirty2 shr 6) and 0xe))
                    composer.closeGroup(false)
                } else {
                    composer.beginReplaceGroup(-1098824510)
                    composer.closeGroup(false)
                }
                // playButton's bits 10..12 move to bits 7..9, and controls' bits 16..18 move to
                // bits 10..12, matching their third and fourth positions in PlayerControls.draw;
                // 0x36 presets the first two slots.
                val controlsFlags = 0x36 or ((dirty2 shr 3) and 0x380) or ((dirty2 shr 6) and 0x1c00)
                PlayerControls.draw(ButtonSize.LARGE, 40.0f, playButton, controls, null, composer, controlsFlags)
                // content's bits 28..30 shift down by 27 into bits 1..3, its own first slot.
                content.invoke(composer, (dirty2 shr 27) and 0xe)
                // These calls close, in reverse order of opening, the inner column node, the
                // padded column node, the replace group and the root box node.
                composer.closeGroup(true)
                composer.closeGroup(true)
                composer.closeGroup(false)
                composer.closeGroup(true)
            } else {
                // Nothing changed and no rerun was forced, so the stored output of this group is
                // kept.
                composer.skipGroup()
            }
            // When a restart scope exists, recomposition reruns this function with the same
            // arguments and the caller's original changed bits.
            val scope = composer.endRestartScope()
            if (scope != null) {
                scope.updateBlock = PlayerContentRestarter(state, mode, progress, playButton, actions, controls, onLogoClick, onTitleClick, onFling, content, changed)
            }
        }

        // Collects the ui, progress and play-button flows of the view model as state and renders
        // them through FullscreenPlayerContent in WITH_CONTROLS mode. The logo, title and fling
        // callbacks are bound method references kept in remembered composer slots.
        @JvmStatic
        fun FullPlayerScreen(viewModel: FullPlayerViewModel, content: ComposableContent, composer: UiComposer, changed: Int) {
            composer.beginRestartGroup(-1213526101)
            // viewModel takes the first slot; content's bits come only from the caller's changed
            // value.
            val dirty = (if (composer.changedValue(viewModel)) 4 else 2) or changed
            // 0x13 selects bit 0 plus the lower state bits of viewModel (bit 1) and content (bit
            // 4); a value of 18 means both reported "same".
            if (composer.shouldRun(dirty and 1, (dirty and 0x13) != 18)) {
                val uiState = StateCollector.collect(viewModel.uiState().flow, composer)
                val progressState = StateCollector.collect(viewModel.progressFlow, composer)
                val playButtonState = StateCollector.collect(viewModel.playButtonFlow, composer)
                val state = uiState.value as PlayerUiState
                val mode = PlayerMode.WITH_CONTROLS
                val progress = progressState.value as ProgressState?
                val playButton = playButtonState.value as PlayButtonState?
                val actions = (viewModel.actionsState.value as ActionsHolder).handler
                val controls = viewModel.controlsHolder().handler
                val changedBits = dirty and 0xe
                // changedBits equal to 4 means viewModel differs from the previous composition, so
                // any remembered reference bound to the old instance must be rebuilt. EMPTY marks
                // a slot that was never written, as on first composition.
                val logoChanged = changedBits == 4
                // lastRemembered reads the next remembered slot. The three reads happen in a fixed
                // order, so each callback keeps its own slot across compositions.
                var rememberedLogo = composer.lastRemembered()
                val empty = ComposerSlots.EMPTY
                if (logoChanged || rememberedLogo === empty) {
                    val ref = BoundMethodRef(0, viewModel, FullPlayerViewModel::class.java, "logoClicked", "logoClicked()V", 0, 24.toByte())
                    composer.storeRemembered(ref)
                    rememberedLogo = ref
                }
                val logoRef = rememberedLogo as FunctionRef
                val titleChanged = changedBits == 4
                var rememberedTitle = composer.lastRemembered()
                if (titleChanged || rememberedTitle === empty) {
                    val ref = BoundMethodRef(0, viewModel, FullPlayerViewModel::class.java, "titleAndNowPlayingClicked", "titleAndNowPlayingClicked()V", 0, 25.toByte())
                    composer.storeRemembered(ref)
                    rememberedTitle = ref
                }
                val titleRef = rememberedTitle as FunctionRef
                val flingChanged = changedBits == 4
                var rememberedFling = composer.lastRemembered()
                if (flingChanged || rememberedFling === empty) {
                    rememberedFling = BoundMethodRef(0, viewModel, FullPlayerViewModel::class.java, "onFling", "onFling()V", 0, 26.toByte())
                    composer.storeRemembered(rememberedFling)
                }
                val flingRef = rememberedFling as FunctionRef
                // 805306368 presets only content's state bits (28 and 29), so
                // FullscreenPlayerContent compares every other parameter itself.
                FullscreenPlayerContent(state, mode, progress, playButton, actions, controls, logoRef as Callback, titleRef as Callback, flingRef as Callback, content, composer, 805306368)
            } else {
                composer.skipGroup()
            }
            val scope = composer.endRestartScope()
            if (scope != null) {
                // On restart, the function reruns with the same view model, content and changed
                // bits.
                scope.updateBlock = RestartLambda(viewModel, content, changed, 9.toByte())
            }
        }

        // Same flow as FullPlayerScreen, but it collects only the ui state, uses BASIC mode and
        // passes null for progress and play button.
        @JvmStatic
        fun CompactPlayerScreen(viewModel: CompactPlayerViewModel, content: ComposableContent, composer: UiComposer, changed: Int) {
            composer.beginRestartGroup(16617117)
            val dirty = (if (composer.changedValue(viewModel)) 4 else 2) or changed
            if (composer.shouldRun(dirty and 1, (dirty and 0x13) != 18)) {
                val state = StateCollector.collect(viewModel.uiState().flow, composer).value as PlayerUiState
                val mode = PlayerMode.BASIC
                val actions = (viewModel.actionsState.value as ActionsHolder).handler
                val controls = viewModel.controlsHolder().handler
                val changedBits = dirty and 0xe
                val logoChanged = changedBits == 4
                var rememberedLogo = composer.lastRemembered()
                val empty = ComposerSlots.EMPTY
                if (logoChanged || rememberedLogo === empty) {
                    val ref = BoundMethodRef(0, viewModel, CompactPlayerViewModel::class.java, "logoClicked", "logoClicked()V", 0, 27.toByte())
                    composer.storeRemembered(ref)
                    rememberedLogo = ref
                }
                val logoRef = rememberedLogo as FunctionRef
                val titleChanged = changedBits == 4
                var rememberedTitle = composer.lastRemembered()
                if (titleChanged || rememberedTitle === empty) {
                    val ref = BoundMethodRef(0, viewModel, CompactPlayerViewModel::class.java, "titleAndNowPlayingClicked", "titleAndNowPlayingClicked()V", 0, 28.toByte())
                    composer.storeRemembered(ref)
                    rememberedTitle = ref
                }
                val titleRef = rememberedTitle as FunctionRef
                val flingChanged = changedBits == 4
                var rememberedFling = composer.lastRemembered()
                if (flingChanged || rememberedFling === empty) {
                    rememberedFling = BoundMethodRef(0, viewModel, CompactPlayerViewModel::class.java, "onFling", "onFling()V", 0, 29.toByte())
                    composer.storeRemembered(rememberedFling)
                }
                val flingRef = rememberedFling as FunctionRef
                // In addition to content's slot, this value presets the progress (0x180) and
                // playButton (0xc00) slots, because both arguments are literal nulls here.
                FullscreenPlayerContent(state, mode, null, null, actions, controls, logoRef as Callback, titleRef as Callback, flingRef as Callback, content, composer, 805309824)
            } else {
                composer.skipGroup()
            }
            val scope = composer.endRestartScope()
            if (scope != null) {
                scope.updateBlock = RestartLambda(viewModel, content, changed, 8.toByte())
            }
        }

        // Converts a channel into a painter. A bitmap channel is wrapped together with its size
        // packed into one Long. A drawable channel becomes a mutated drawable. Any other channel
        // type gets an UnknownPainter. Bitmap filtering is switched on in both image cases.
        @JvmStatic
        fun toPainter(channel: Channel2, context: Context): ReportingValue {
            if (channel is BitmapChannel) {
                val bitmap: Bitmap = channel.bitmap
                val image = ImageHolder(bitmap)
                // Width goes in the high 32 bits and height in the low 32; for example, a 100x50
                // bitmap gives (100 shl 32) or 50.
                val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 4294967295L)
                return TexturePainter(image, size).apply {
                    filterBitmap = true
                }
            }
            if (channel is DrawableChannel) {
                // mutate() makes setFilterBitmap change this drawable's own state rather than
                // state it may share with other drawables loaded from the same resource.
                val mutate: Drawable = DrawableConverter.toDrawable(channel, context.resources).mutate()
                mutate.setFilterBitmap(true)
                return DrawablePainter(mutate)
            } else {
                return UnknownPainter(channel)
            }
        }

        // Counts the work requests whose constraints have content-URI triggers. If adding that
        // count to the number already enqueued in the database exceeds 8, it reports an
        // explanatory message through AirshipLogger.fail and returns.
        @JvmStatic
        fun checkContentUriWorkerLimit(database: WorkDatabase, configuration: WorkConfig, continuation: WorkContinuationBase) {
            val stack = mutableListOf(continuation)
            var counter = 0
            // Pops continuations and adds, for each one, the number of its work requests that have
            // at least one content-URI trigger.
            while (stack.isNotEmpty()) {
                val top = stack.removeAt(stack.lastIndex)
                val work = top.work
                counter += work.count { !it.spec.constraints.contentUriTriggers.isEmpty() }
            }

            // When no such work requests exist, the database is not queried at all.
            if (counter == 0) return

            val contentUriTriggerWorkersLimit = (SharedUtils.runQuery(database.z().a, true, false, StatementLambda(17.toByte())) as Number).toInt()

            // Example: 6 already enqueued plus 3 new gives 9, which is over 8, so the message is
            // built with 6 and 3 inserted between its text pieces.
            if (contentUriTriggerWorkersLimit + counter > 8) {
                AirshipLogger.fail(
                    Messages.format(
                        contentUriTriggerWorkersLimit, counter,
                        "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: 8;\nalready enqueued count: ",
                        ";\ncurrent enqueue operation count: ",
                        ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                    )
                )
                return
            }
        }

        // Collapses a list of add/remove/set group mutations into at most two mutations: one
        // holding every final set, and one holding the remaining adds and removes. Rules are
        // applied in list order, and within each rule adds come first, then removes, then sets, so
        // a later set discards earlier adds and removes for its key. Null or empty input gives an
        // empty list.
        @JvmStatic
        fun mergeRules(list: List<GroupMutation>?): List<GroupMutation> {
            if (list.isNullOrEmpty()) return emptyList()
            val deduplicateMerge = LinkedHashMap<String, MutableSet<String>>()
            val deduplicateRemove = LinkedHashMap<String, MutableSet<String>>()
            val deduplicateSet = LinkedHashMap<String, MutableSet<String>>()

            // Trims characters up to and including space from the key, and drops the entry when
            // the key ends up empty or the value set is empty.
            fun splitKey(key: String, value: Set<String>): Pair<String, Set<String>>? {
                val trimmedKey = key.trim { it <= ' ' }
                if (trimmedKey.isEmpty() || value.isEmpty()) return null
                return trimmedKey to value
            }

            list.forEach { rule ->
                rule.adds.mapNotNull { (key, value) ->
                    splitKey(key, value)
                }.forEach { (key, value) ->
                    when {
                        // A key that is already set absorbs the added values into its set, so no
                        // separate add is emitted for it.
                        deduplicateSet.containsKey(key) -> {
                            deduplicateSet[key]?.addAll(value)
                        }

                        // An add cancels matching pending removes. For example, remove k={a,b}
                        // followed by add k={b} leaves remove k={a} and add k={b}. The key leaves
                        // the remove map once nothing is left.
                        deduplicateRemove.containsKey(key) -> {
                            deduplicateRemove[key]?.removeAll(value)
                            if (deduplicateRemove[key]?.isEmpty() == true) {
                                deduplicateRemove.remove(key)
                            }
                            deduplicateMerge.getOrPut(key) { mutableSetOf() }.addAll(value)
                        }

                        else -> {
                            deduplicateMerge.getOrPut(key) { mutableSetOf() }.addAll(value)
                        }
                    }
                }

                rule.removes.mapNotNull { (key, value) ->
                    splitKey(key, value)
                }.forEach { (key, value) ->
                    when {
                        // Removing values from a key that is already set edits the set itself.
                        deduplicateSet.containsKey(key) -> {
                            deduplicateSet[key]?.removeAll(value)
                        }

                        // Mirror of the add case: a remove cancels matching pending adds and drops
                        // the key once it is empty, and the remove is still recorded.
                        deduplicateMerge.containsKey(key) -> {
                            deduplicateMerge[key]?.removeAll(value)
                            if (deduplicateMerge[key]?.isEmpty() == true) {
                                deduplicateMerge.remove(key)
                            }
                            deduplicateRemove.getOrPut(key) { mutableSetOf() }.addAll(value)
                        }

                        else -> {
                            deduplicateRemove.getOrPut(key) { mutableSetOf() }.addAll(value)
                        }
                    }
                }

                // Sets skip the empty-value check, so a set with no values is kept and clears the
                // key; only keys that trim to empty are dropped.
                rule.sets.mapNotNull { (key, value) ->
                    val trimmedKey = key.trim { it <= ' ' }
                    if (trimmedKey.isEmpty()) null else trimmedKey to value
                }.forEach { (key, value) ->
                    deduplicateSet[key] = value.toMutableSet()
                    deduplicateMerge.remove(key)
                    deduplicateRemove.remove(key)
                }
            }

            val resultList = mutableListOf<GroupMutation>()
            if (deduplicateSet.isNotEmpty()) {
                // The set mutation always comes first in the result.
                resultList.add(GroupMutation(sets = deduplicateSet))
            }
            if (deduplicateMerge.isEmpty() && deduplicateRemove.isEmpty()) {
                return resultList
            }
            // Adds and removes share one mutation, and either map may be empty here.
            resultList.add(GroupMutation(adds = deduplicateMerge, removes = deduplicateRemove))
            return resultList
        }

        // Maps the direction by ordinal: 0 to INV, 1 to IN and 2 to OUT; any other ordinal throws
        // NoWhenBranchMatchedException.
        @JvmStatic
        fun mapDirection(direction: TransitionDirection): Direction2 {
            return when (direction.ordinal) {
                0 -> Direction2.INV
                1 -> Direction2.IN
                2 -> Direction2.OUT
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Builds a config around the application context. On API 31 and above it includes the
        // device capability flags for the context; below that the flags are 0.
        @JvmStatic
        fun createConfig(context: Context): AirshipConfig {
            val builder = ConfigBuilder()
            builder.context = context.applicationContext
            val flag = if (Build.VERSION.SDK_INT >= 31) DeviceCapabilities.INSTANCE.flagsFor(context) else 0
            val flags = FlagSet(flag)
            return AirshipConfig(builder, flags)
        }

        // Resolves s under a datastore folder in the app's files directory; a name containing
        // slashes lands in nested folders. The file itself is not created.
        @JvmStatic
        fun getDataStoreFile(context: Context, s: String): File {
            return File(context.applicationContext.filesDir, "datastore/".plus(s))
        }

        // Turns each JSON element into a group mutation built from its add, remove and set
        // members, keeping list order. The list's capacity is sized from the input.
        @JvmStatic
        fun parseOverrideRules(cd: JsonList): ArrayList<GroupMutation> {
            val rules = ArrayList<GroupMutation>(CollectionUtils.sizeOrDefault(cd, 10))
            for (rule: JsonValue in cd.a) {
                val map = rule.optMap()
                rules.add(
                    GroupMutation(
                        JsonMaps.toSetMap(map.b("add")),
                        JsonMaps.toSetMap(map.b("remove")),
                        JsonMaps.toSetMap(map.b("set"))
                    )
                )
            }
            return rules
        }

        // Looks up this message's extension under its KEY and casts the result, giving null when
        // it is absent. The three functions below do the same for constructor, function and
        // property messages.
        @JvmStatic
        fun classExtension(proto: ClassProto): ClassExtension? {
            val key = ClassExtension.KEY
            return ExtensionLookup.get(proto.extensions, key) as ClassExtension?
        }

        @JvmStatic
        fun constructorExtension(proto: ConstructorProto): ConstructorExtension? {
            val key = ConstructorExtension.KEY
            return ExtensionLookup.get(proto.extensions, key) as ConstructorExtension?
        }

        @JvmStatic
        fun functionExtension(proto: FunctionProto): FunctionExtension? {
            val key = FunctionExtension.KEY
            return ExtensionLookup.get(proto.extensions, key) as FunctionExtension?
        }

        @JvmStatic
        fun propertyExtension(proto: PropertyProto): PropertyExtension? {
            val key = PropertyExtension.KEY
            return ExtensionLookup.get(proto.extensions, key) as PropertyExtension?
        }

        // Builds a cold flow from a launch spec that holds the given scope, a default start and
        // the block.
        @JvmStatic
        fun wrapFlow(scope: CoroutineScope, block: SuspendBlock): ColdFlow {
            return FlowBuilders.fromSpec(LaunchSpec(scope, CoroutineStart.DEFAULT, block, 8.toByte()))
        }

        // Reads back the format written by writeCachedResponse: status code, sent time, received
        // time, header count, then one name:value line per header. It returns null at the first
        // header line without a colon; a numeric line that does not parse makes toInt or toLong
        // throw.
        @JvmStatic
        fun readCachedResponse(source: LineSource): CachedResponse? {
            val code = source.readLine(Long.MAX_VALUE).toInt()
            val sentAt = source.readLine(Long.MAX_VALUE).toLong()
            val receivedAt = source.readLine(Long.MAX_VALUE).toLong()
            val headers = LinkedHashMap<String, MutableList<String>>()
            val headerCount = source.readLine(Long.MAX_VALUE).toInt()
            for (i in 0 until headerCount) {
                val line = source.readLine(Long.MAX_VALUE)
                val colon = line.indexOf(':')
                if (colon == -1) {
                    AirshipLogger.failFormat("Unexpected header: ".plus(line))
                    return null
                }
                // Names are trimmed and lowercased with Locale.ROOT, so lookups ignore case and
                // locale. The value keeps everything after the first colon, including any leading
                // space. Repeated names collect their values in order.
                val name = line.substring(0, colon).trim()
                val value = line.substring(colon + 1)
                val key = name.lowercase(Locale.ROOT)
                headers.getOrPut(key) { ArrayList() }.add(value)
            }
            // The header map is wrapped read-only, and the last two constructor arguments are
            // passed as null.
            return CachedResponse(code, sentAt, receivedAt, HeaderMap(MapUtils.readOnly(headers)), null, null)
        }

        // Turns a FailureBox into a failure result carrying its cause; any other value passes
        // through unchanged.
        @JvmStatic
        fun unwrapFailure(value: Any?): Any? {
            return if (value is FailureBox) ResultFactory.failure(value.cause) else value
        }

        // Wraps executor so that its tasks go along with task. The inline executor is the
        // exception and is returned as is.
        @JvmStatic
        fun propagatingExecutor(executor: Executor, task: SettableTask): Executor {
            if (executor === InlineExecutor.INSTANCE) {
                return executor
            }
            return PropagatingExecutor(executor, task, 0.toByte())
        }

        // Reduces a collection to its most specific members, as judged by the CallableMember the
        // selector yields for each. Collections of zero or one element are returned unchanged.
        // Each round takes the head of the queue and its mutually overridable group. A lone member
        // with no conflicts is kept as is; otherwise the round keeps the most specific member plus
        // every member it is not more specific than.
        @JvmStatic
        fun selectMostSpecific(collection: Collection<Any>, selector: Selector): Collection<Any> {
            if (collection.size <= 1) {
                return collection
            }
            val queue = LinkedList<Any>(collection)
            val result = CompactSet()
            // The loop ends only when the queue is empty, and this method never removes entries
            // itself, so extractMutuallyOverridable must take them out.
            while (queue.isNotEmpty()) {
                val next = queue.first()
                val conflicted = CompactSet()
                val overridable = OverrideResolution.extractMutuallyOverridable(next, queue, selector, CollectingLambda(23.toByte(), conflicted))
                if (overridable.size == 1 && conflicted.isEmpty()) {
                    result.add(overridable.single())
                    continue
                }
                val mostSpecific = OverrideResolution.mostSpecific(overridable, selector)
                val mostSpecificMember = selector.invoke(mostSpecific) as CallableMember
                for (candidate in overridable) {
                    if (!OverrideResolution.isMoreSpecific(mostSpecificMember, selector.invoke(candidate) as CallableMember)) {
                        conflicted.add(candidate)
                    }
                }
                if (!conflicted.isEmpty()) {
                    result.addAll(conflicted)
                }
                result.add(mostSpecific)
            }
            return result
        }

        // Wraps block as a producer inside a lambda flow and applies withBuffer with -2.
        @JvmStatic
        fun produceFlow(block: SuspendBlock): FlowHandle {
            val producer = ProducerBlock(block, null, 4.toByte())
            return FlowOps.withBuffer(LambdaFlow(16.toByte(), producer), -2)
        }

        // Dispatches a layout JSON object by its type field to the matching info class, which
        // parses the rest of the object. A missing type is reported through JsonErrors.fail and
        // yields null. A parsed type with ordinal 34 throws JsonException quoting the type string.
        @JvmStatic
        fun parseLayoutItem(fd: JsonMap): ViewModelDescriptor? {
            val typeValue: JsonValue? = fd.a("type")
            if (typeValue == null) {
                JsonErrors.fail("Missing required field: 'type'")
                return null
            }
            val type: String = typeValue.optString()

            return when (ViewTypeParser.parse(type).ordinal) {
                0 -> ContainerLayoutInfo(fd)
                1 -> LinearLayoutInfo(fd)
                2 -> ScrollLayoutInfo(fd)
                3 -> EmptyViewInfo(fd)
                4 -> WebViewInfo(fd)
                5 -> MediaInfo(fd)
                6 -> LabelInfo(fd)
                7 -> LabelButtonInfo(fd)
                8 -> ImageButtonInfo(fd)
                9 -> PagerControllerInfo(fd)
                10 -> PagerInfo(fd)
                11 -> PagerIndicatorInfo(fd)
                12 -> StoryIndicatorInfo(fd)
                13 -> FormControllerInfo(fd)
                14 -> NpsFormControllerInfo(fd)
                15 -> CheckboxControllerInfo(fd)
                16 -> CheckboxInfo(fd)
                17 -> ToggleInfo(fd)
                18 -> RadioInputControllerInfo(fd)
                19 -> RadioInputInfo(fd)
                20 -> TextInputInfo(fd)
                21 -> ScoreInfo(fd)
                22 -> StateControllerInfo(fd)
                23 -> CustomViewInfo(fd)
                24 -> ButtonLayoutInfo(fd)
                25 -> BasicToggleLayoutInfo(fd)
                26 -> CheckboxToggleLayoutInfo(fd)
                27 -> RadioInputToggleLayoutInfo(fd)
                28 -> IconViewInfo(fd)
                29 -> ScoreControllerInfo(fd)
                30 -> ScoreToggleLayoutInfo(fd)
                31 -> StackImageButtonInfo(fd)
                32 -> VideoControllerInfo(fd)
                33 -> ComposedViewInfo(fd)
                // Reads the type field again so the exception message can quote it.
                34 -> {
                    val unknownValue: JsonValue? = fd.a("type")
                    if (unknownValue == null) {
                        JsonErrors.fail("Missing required field: 'type'")
                        return null
                    }
                    val unknownType: String = unknownValue.optString()
                    throw JsonException("Unknown view type! '" + unknownType + "'", 0)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Maps a primitive class to its wrapper class, for example int to Integer and void to
        // Void. Any other class, including the wrappers themselves, is returned unchanged.
        @JvmStatic
        fun boxedType(c: Class<*>): Class<*> {
            return when (c) {
                kotlin.Int::class.java -> java.lang.Integer::class.java
                kotlin.Float::class.java -> java.lang.Float::class.java
                kotlin.Byte::class.java -> java.lang.Byte::class.java
                kotlin.Double::class.java -> java.lang.Double::class.java
                kotlin.Long::class.java -> java.lang.Long::class.java
                kotlin.Char::class.java -> java.lang.Character::class.java
                kotlin.Boolean::class.java -> java.lang.Boolean::class.java
                kotlin.Short::class.java -> java.lang.Short::class.java
                Void.TYPE -> java.lang.Void::class.java
                else -> c;
            }
        }

        // Writes a response in the line format that readCachedResponse reads: code, sentAt and
        // receivedAt, each followed by newline byte 10, then the header count and the header
        // lines.
        @JvmStatic
        fun writeCachedResponse(response: CachedResponse, sink: LineSink) {
            sink.writeDecimal(response.code.toLong())
            sink.writeByte(10)
            sink.writeDecimal(response.sentAt)
            sink.writeByte(10)
            sink.writeDecimal(response.receivedAt)
            sink.writeByte(10)
            // The count written is the total number of values, not names. A header with two values
            // counts as 2 and is written as two lines, which matches the reader's one value per
            // line.
            val entries = response.headers.fields.entries
            var count = 0
            for (entry in entries) {
                count += entry.value.size
            }
            sink.writeDecimal(count.toLong())
            sink.writeByte(10)
            for (entry in entries) {
                for (value in entry.value) {
                    sink.writeText(entry.key)
                    sink.writeText(":")
                    sink.writeText(value)
                    sink.writeByte(10)
                }
            }
        }

        // Returns flag overrides read from a file in device-protected storage, but only on eng or
        // userdebug builds whose tags include dev-keys or test-keys; any other build gets an
        // absent value. The result is computed once under a class lock with a volatile double
        // check, then reused on later calls, absent results included.
        @JvmStatic
        fun getHermeticFileOverrides(context: Context): OptionalValue {
            val cachedOverrides = hermeticOverrides
            if (cachedOverrides != null) return cachedOverrides

            synchronized(ViewFactory::class.java) {
                val existingOverrides = hermeticOverrides
                if (existingOverrides != null) return existingOverrides

                val buildType = Build.TYPE
                val buildTags = Build.TAGS
                val debugBuild = buildType == "eng" || buildType == "userdebug"
                val testKeysBuild = buildTags.contains("dev-keys") || buildTags.contains("test-keys")

                val updatedHermeticOverrides: OptionalValue = if (debugBuild && testKeysBuild) {
                    // Device-protected storage is used so the file is reachable before the user
                    // unlocks the device; a context that is already device-protected is used as
                    // is.
                    val updatedPath = if (!context.isDeviceProtectedStorage) {
                        context.createDeviceProtectedStorageContext()
                    } else {
                        context
                    }

                    // Disk reads and writes are allowed on this thread while the file is located
                    // and parsed. The finally block restores the policy saved before both
                    // relaxations.
                    val policy = StrictMode.allowThreadDiskReads()
                    try {
                        StrictMode.allowThreadDiskWrites()
                        val overrides: File? = try {
                            // getDir creates the directory when it is missing. A RuntimeException
                            // from it is logged and treated as no file.
                            File(updatedPath.getDir("phenotype_hermetic", 0), "overrides.txt")
                        } catch (runtimeException: RuntimeException) {
                            Log.e("HermeticFileOverrides", "no data dir", runtimeException)
                            null
                        }
                        val oof: OptionalValue = if (overrides == null) {
                            AbsentValue.INSTANCE
                        } else if (overrides.exists()) {
                            PresentValue(overrides)
                        } else {
                            AbsentValue.INSTANCE
                        }
                        if (!oof.isPresent()) {
                            AbsentValue.INSTANCE
                        } else {
                            val file = oof.get() as File
                            try {
                                val reader = BufferedReader(
                                    InputStreamReader(
                                        FileInputStream(
                                            file
                                        )
                                    )
                                )
                                reader.use {
                                    val packagesBuilder = SmallArrayMap<String, SmallArrayMap<String, String>>(0)
                                    val pool: MutableMap<String, String> = HashMap()

                                    while (true) {
                                        val line = it.readLine() ?: break

                                        // Each line must hold a package, a flag name and a value
                                        // separated by spaces; the limit of 3 keeps any further
                                        // spaces inside the value. A line with fewer parts is
                                        // logged and skipped.
                                        val valueTypes: List<String> = line.split(" ", limit = 3)
                                        if (valueTypes.size != 3) {
                                            Log.e(
                                                "HermeticFileOverrides",
                                                "Invalid: $line"
                                            )
                                            continue
                                        }

                                        val pkg = String(valueTypes[0].toCharArray())
                                        // The flag name and the value are both URI-decoded.
                                        val flagName = Uri.decode(String(valueTypes[1].toCharArray()))
                                        // pool maps a raw value to its decoded form, so repeated
                                        // values share one string. Decoded results of 1024 chars
                                        // or more are not pooled unless decoding returned the
                                        // input itself.
                                        val flag = pool[valueTypes[2]] ?: run {
                                            val hashed = String(valueTypes[2].toCharArray())
                                            val unescapedValue = Uri.decode(hashed)
                                            if (unescapedValue.length < 1024 || unescapedValue === hashed) {
                                                pool.put(hashed, unescapedValue);
                                            }
                                            unescapedValue
                                        }
                                        // Overrides are grouped per package, and a later line for
                                        // the same package and flag replaces the earlier value.
                                        var pkgOverrides = packagesBuilder.get(pkg)
                                        if (pkgOverrides == null) {
                                            pkgOverrides = SmallArrayMap(0)
                                            packagesBuilder.put(pkg, pkgOverrides)
                                        }
                                        pkgOverrides.put(flagName, flag)
                                    }
                                    Log.w(
                                        "HermeticFileOverrides",
                                        "Parsed " + file.toString() + " for Android package " + updatedPath.packageName
                                    )
                                    PresentValue(FileOverrides(packagesBuilder))
                                }
                            } catch (ioException: IOException) {
                                // A read failure surfaces as RuntimeException instead of an absent
                                // value. The cache is written only after a successful parse, so
                                // the next call tries again.
                                throw RuntimeException(ioException)
                            }
                        }
                    } finally {
                        StrictMode.setThreadPolicy(policy)
                    }
                } else {
                    AbsentValue.INSTANCE
                }

                hermeticOverrides = updatedHermeticOverrides
                return updatedHermeticOverrides
            }
        }

        // Throws IllegalArgumentException when value is negative; checkNonNegative(-1, "size")
        // fails with "size (-1) must be >= 0". Zero passes.
        @JvmStatic
        fun checkNonNegative(value: Long, name: String) {
            require(value >= 0) { "$name ($value) must be >= 0" }
        }
    }
}
