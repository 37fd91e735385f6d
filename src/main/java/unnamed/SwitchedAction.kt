/*
 * Packs many unrelated callbacks into one Action: invoke picks a branch by the variant byte and
 * casts the captured receiver, the captured argument and the call's input to the types that branch
 * expects. Most branches act through their receiver: database inserts, fragment and carousel
 * setup, layout placement, link styling and clipping, toggle bookkeeping, observable updates and
 * paging setup. Some branches create further actions, so callbacks chain; branch 27, for example,
 * builds a variant 26 instance as its local loader.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri

import androidx.media3.common.MediaItem

import com.elliecoding.carouselview.CarouselView
import com.sourcepoint.mobile_core.storage.SettingsExtKt

import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment
import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.data.entities.firebase.TeaserCarouselItem
import de.calteto.android.base.models.ActivePlayerItem
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.SearchTerm
import de.calteto.android.base.models.Streamable
import de.calteto.android.base.models.Tag
import de.calteto.android.base.models.TagWithSubTags
import de.calteto.android.base.models.User
import de.calteto.android.base.models.getBestLogoUrl

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.min

/**
 * The receiver and argument are fixed at construction, and the input comes with each call. Any
 * variant outside 0 to 28, including negative bytes, runs the last branch; a captured value of the
 * wrong type fails its cast.
 */
class SwitchedAction(
    val receiver: Any?,
    val argument: Any?,
    val variant: Byte,
) : Action {

    /**
     * The layout is not stored; the element and state holder become the receiver and argument of
     * the link-styling branch 15.
     */
    constructor(layout: TextLinkLayout, element: RangeElement, stateHolder: LinkStateHolder) : this(element, stateHolder, 15)

    /**
     * Branches run only for their side effects return Unit; branches 6, 9, 13, 18, 21, 22, 23, 26
     * and 27 return a built value, and 18 may return null.
     */
    override fun invoke(input: Any?): Any? {
        return when (variant.toInt()) {
            // Branches 0, 5, 7, 10, 11 and 28 have one shape: the receiver's insert adapter writes
            // the argument, or a list of them, through the connection passed as input.
            0 -> {
                val dao = receiver as SearchTermDao
                val term = argument as SearchTerm
                dao.insertAdapter.insert(input as DatabaseConnection, term)
                Unit
            }
            1 -> SettingsExtKt.c(receiver as Map<*, *>, argument as String, input as SettingsBuilder)
            2 -> {
                val item = receiver as MediaItem
                val fragment = argument as SettingsFragment
                val result = input as HighlightResult
                // A success whose data map holds an enabled status under item.a ends the branch;
                // any other result goes on to launch work for the fragment's activity.
                if (result is HighlightSuccess) {
                    val status = (result.data as Map<*, *>)[item.a] as ItemStatus?
                    if (status?.enabled == true) return Unit
                }
                // Checked before launching, so an unset playerControls is reported by name rather
                // than failing later.
                if (fragment.playerControls == null) ObjectsUtil.throwUninitialized("playerControls")
                CoroutineLauncher.runForActivity(fragment.activity, intArrayOf(1), VariantLambda(23))
                Unit
            }
            3 -> {
                val fragment = receiver as SettingsFragment
                val callback = argument as ItemCallback2
                val text = input as String
                // Subject and body go through Uri.encode so spaces, ampersands and line breaks in
                // the debug text stay inside the mailto query; the body is the callback's debug
                // info followed by the input text.
                val intent = Intent("android.intent.action.SENDTO")
                val uri = Uri.parse("mailto:ADDRESS?subject=" + Uri.encode("DebugInfo") + "&body="
                        + Uri.encode(fragment.buildDebugInfo(callback) + text))
                intent.data = uri
                fragment.startActivity(Intent.createChooser(intent, "DebugInfo"))
                Unit
            }
            4 -> {
                val placeable = receiver as Placeable
                val node = argument as PlacementNode
                ChartBuilder.placeUsing(input as ChartBuilder, placeable, node.placementBlock)
                Unit
            }
            5 -> {
                val holder = receiver as ItemHolder
                val items = argument as List<*>
                holder.insertAdapter.insertAll(input as DatabaseConnection, items)
                Unit
            }
            6 -> {
                val factory = receiver as Action
                val state = argument as MutableValue
                val context = input as Context
                // The value is both stored in the state and returned, so the caller and later
                // state readers see the same instance.
                val value = factory.invoke(context) as ContextBoundValue
                state.setValue(value)
                value
            }
            7 -> {
                val dao = receiver as EpisodeUserDataDao
                val item = argument as ActivePlayerItem
                dao.insertAdapter.insert(input as DatabaseConnection, item)
                Unit
            }
            8 -> {
                val fragment = receiver as StickyPlayerFragment
                val streamable = argument as Streamable
                val button = input as PlayPauseButton
                val simpleName = fragment.javaClass.simpleName
                val model = fragment.playButtonModelLazy.value as PlayButtonModel
                val viewModel = fragment.getPlayerViewModel()
                button.bind(simpleName, streamable, model, viewModel::playerState)
                Unit
            }
            9 -> {
                val prefix = receiver as String
                val state = argument as IndentState
                val text = input as String
                // The result is prefix, then the indent built from state.depth and a two-space
                // unit, then the text.
                StringConcat.concat(prefix, StringPrefixKt.indent(state.depth, "  "), text)
            }
            10 -> {
                val dao = receiver as StoredEntityDao
                val entity = argument as StoredEntity
                dao.insertAdapter.insert(input as DatabaseConnection, entity)
                Unit
            }
            11 -> {
                val dao = receiver as TagTypeConverter
                val tags = argument as List<*>
                dao.insertAdapter.insertAll(input as DatabaseConnection, tags)
                Unit
            }
            12 -> {
                val dao = receiver as TagTypeConverter
                val connection = argument as DatabaseConnection
                dao.fetchSubTags(connection, input as ArrayMap<String, ArrayList<Tag>>)
                Unit
            }
            13 -> {
                val query = receiver as RoomQuery
                val tagDao = argument as TagTypeConverter
                val connection = input as DatabaseConnection
                // The query's binder fills the statement's parameters before any step; the finally
                // block closes the statement even when reading or the sub-tag fetch throws.
                val statement = connection.prepare(query.sql)
                query.binder.invoke(statement)
                try {
                    val columnIndex = CursorUtils.columnIndexOf(statement, "tagId")
                    val columnIndex2 = CursorUtils.columnIndexOf(statement, "type")
                    val columnIndex3 = CursorUtils.columnIndexOf(statement, "name")
                    val columnIndex4 = CursorUtils.columnIndexOf(statement, "slug")
                    val columnIndex5 = CursorUtils.columnIndexOf(statement, "parentId")
                    val arrayMap = ArrayMap<String, ArrayList<Tag>>(0)
                    // First pass collects the keys whose sub tags get fetched
                    while (statement.step()) {
                        val string = statement.getString(columnIndex)
                        if (!arrayMap.containsKey(string)) {
                            arrayMap[string] = arrayListOf()
                        }
                    }
                    // Rewinds the statement so the second loop reads the same rows again.
                    statement.reset()
                    // Fills each key's list before the second pass, which looks the lists up by
                    // tagId.
                    tagDao.fetchSubTags(connection, arrayMap)
                    mutableListOf<TagWithSubTags>().apply {
                        while (statement.step()) {
                            // One TagWithSubTags per row, so duplicate tagIds give several entries
                            // sharing one list; name, slug and parentId become null when their
                            // columns are SQL NULL.
                            add(
                                TagWithSubTags(
                                tag = Tag(
                                    tagId = statement.getString(columnIndex),
                                    type = TagTypeConverter.stringToTagType(statement.getString(columnIndex2)),
                                    name = (if (statement.isNull(columnIndex3)) null else statement.getString(columnIndex3)),
                                    slug = (if (statement.isNull(columnIndex4)) null else statement.getString(columnIndex4)),
                                    parentId = (if (statement.isNull(columnIndex5)) null else statement.getString(columnIndex5)),
                                ), MapLookup.getValue(statement.getString(columnIndex), arrayMap) as List<Tag>))
                        }
                    }
                } finally {
                    statement.close()
                }
            }
            14 -> {
                val fragment = receiver as FragmentChild20
                val teasers = argument as ArrayList<*>
                val result = input as HighlightResult
                AppLog.tree.debug("observe getFullPodcastsByIds -> resource = [%s]", result)
                // Only a non-empty success shows the carousel.
                if (result is HighlightSuccess) {
                    val data = result.data
                    if (!(data as Collection<*>).isEmpty()) {
                        val logoUrls = HashMap<String, String?>()
                        val newItems = ArrayList<Pair2<TeaserCarouselItem, String?>>()
                        for (item in data as List<Playable>) {
                            logoUrls[item.id] = item.getBestLogoUrl()
                        }
                        for (item in teasers as List<TeaserCarouselItem>) {
                            // Order follows the teasers; a teaser whose playableId had no playable
                            // in the result is paired with null.
                            newItems.add(Pair2(item, logoUrls[item.playableId]))
                        }
                        AppLog.tree.info("showCarouselItems called with: newItems = [%s]", newItems)
                        val carousel = fragment.binding.carousel as CarouselView
                        carousel.setSize(newItems.size)
                        // The listener captures the fragment and the paired items, so it reads the
                        // same list the carousel was sized from.
                        carousel.setCarouselViewListener(TypedTaskAction(fragment, newItems, 16))
                        carousel.c()
                        fragment.showCarousel(true)
                        return Unit
                    }
                }
                // An empty success or any other non-pending result reports failure; a pending
                // result leaves the carousel as it is.
                if (result != HighlightPending) fragment.onCarouselFailed()
                Unit
            }
            15 -> {
                val element = receiver as RangeElement
                // The stateFlags bits are 1, 2 and 4. With flags 5, style1 is base merged with the
                // flag-1 style, style2 is style1 merged with null, and the result is style2 merged
                // with the flag-4 style.
                val stateFlags = (argument as LinkStateHolder).stateFlags
                val scope = input as LinkModifierScope
                val link = element.owner as StyledLink
                val baseStyle = link.styles()?.baseStyle
                // Each set flag bit merges one more style on top of the previous ones
                var style1: TextStyleSpec? =
                    if ((1 and stateFlags.getIntValue()) != 0) link.styles()?.styleForFlag1 else null
                if (baseStyle != null) style1 = baseStyle.merge(style1)
                var style2: TextStyleSpec? =
                    if ((stateFlags.getIntValue() and 2) != 0) link.styles()?.styleForFlag2 else null
                if (style1 != null) style2 = style1.merge(style2)
                val style4: TextStyleSpec? =
                    if ((stateFlags.getIntValue() and 4) != 0) link.styles()?.styleForFlag4 else null
                val mergedStyle = if (style2 != null) style2.merge(style4) else style4
                val flag = BooleanFlag()
                // Built from scope.base each time, so a new style replaces the earlier appended
                // action instead of stacking on it.
                scope.combined = scope.base.append(CapturingAction(flag, element, mergedStyle, 6))
                Unit
            }
            16 -> {
                val highlighter = receiver as TextLinkLayout
                val element = argument as RangeElement
                val scope = input as LayerScope
                val previousProgressArea = highlighter.text
                val layoutState = highlighter.layoutState
                val layout = layoutState.value as LayoutResult?
                var currentClipBoundsArea: PathWrapper? = null
                // A clip is built only while the layout result was made from the highlighter's
                // current text and the element has a range in it; otherwise the scope is left
                // unchanged.
                if (previousProgressArea == layout?.input?.text) {
                    val currentLayout = layoutState.value as LayoutResult?
                    val doublePlayableIndex =
                        if (currentLayout != null) TextLinkLayout.rangeInLayout(element, currentLayout) else null
                    if (currentLayout != null && doublePlayableIndex != null) {
                        val lastIndex = doublePlayableIndex.end
                        val firstIndex = doublePlayableIndex.start
                        currentClipBoundsArea = currentLayout.pathForRange(firstIndex, lastIndex)
                        val hlClipBounds = currentLayout.boundsAt(firstIndex)
                        val hrClipBounds = currentLayout.boundsAt(lastIndex - 1)
                        // The boxes of the first character and of the character at end - 1 are
                        // compared, so a range that wraps onto another line uses x = 0.
                        val sameLine: Boolean = currentLayout.lineAt(firstIndex) == currentLayout.lineAt(lastIndex - 1)
                        // With both boxes on one line, lefts 40 and 90 and a top of 12, the path
                        // is translated by -40 and -12.
                        val hClipBounds = if (sameLine) min(hrClipBounds.left, hlClipBounds.left) else 0f
                        val vClipBounds: Float = hlClipBounds.top
                        // Packs both coordinates into one long and flips their signs to get the negated offset
                        val leftRightTopBottomEdges: Long =
                            hClipBounds.toRawBits().toLong().shl(32) or
                                    (vClipBounds.toRawBits().toLong().and(0xffffffffL))
                        val topLeft: Long =
                            leftRightTopBottomEdges xor 0x8000000080000000uL.toLong()
                        val currentTranslatedArea = currentClipBoundsArea.matrix
                        // The path's own matrix is reused when present, else a new one is
                        // attached.
                        if (currentTranslatedArea == null) {
                            currentClipBoundsArea.matrix = Matrix()
                        } else {
                            currentTranslatedArea.reset()
                        }
                        currentClipBoundsArea.matrix!!.setTranslate(
                            Float.fromBits((topLeft.shr(32)).toInt()),
                            Float.fromBits((topLeft.and(0xffffffffL)).toInt())
                        )
                        // The translation is applied to the path's coordinates, so the shape
                        // starts at the range's top-left corner.
                        currentClipBoundsArea.path.transform(currentClipBoundsArea.matrix!!)
                    }
                }
                if (currentClipBoundsArea != null) {
                    val shape = PathShape(currentClipBoundsArea)
                    scope.setShape(shape)
                    scope.setClip(true)
                }
                Unit
            }
            17 -> {
                val availablePlaceables = receiver as List<Pair2<Placeable, PackedIntPair>>?
                val placeablesStartingFromPosition = argument as List<Pair2<Placeable, LazyInvokable?>>?
                val scope = input as ChartBuilder
                // Either list may be null and is then skipped; the second list is placed at the
                // offset its invokable returns, or at packed 0L when it has none.
                availablePlaceables?.forEach { (placeable, packedIntPair) ->
                    ChartBuilder.placeAtOffset(scope, placeable, packedIntPair.packedValue)
                }
                placeablesStartingFromPosition?.forEach { (placeable, positionInvokable) ->
                    ChartBuilder.placeAtOffset(scope, placeable, positionInvokable?.let { it.let { invokable -> (invokable.invoke() as PackedIntPair).packedValue } } ?: 0L)
                }
                Unit
            }
            18 -> {
                val toggle = receiver as ToggleBase
                val dispatch = argument as DispatchAction
                val holder = input as PlayerHolder
                val players = holder.itemsByKey

                // Any running job of the entry already stored under this key is cancelled before
                // the entry is replaced; an idle entry needs nothing, and an unknown state gives
                // null.
                val previousEntry = players[toggle.key()] as ToggleEntry?
                if (previousEntry != null) {
                    val previousState = previousEntry.holder.current()
                    if (previousState != null) {
                        when (previousState) {
                            is ActiveStatus -> previousState.task.job?.cancel(null)
                            is IdleStatus -> {}
                            else -> {
                                Failures.unexpectedBranch()
                                return null
                            }
                        }
                    }
                }

                // Works on a copy of the map, so the holder's own map is untouched and the updated
                // copy goes into a new holder.
                players.toMutableMap().apply {
                    val currentState = get(toggle.key()) as ToggleEntry?
                    if (currentState == null || currentState.state !is PersistentMode || toggle.mode() !is PersistentMode) {
                        val id = toggle.key()
                        toggle.mode()
                        put(id, ToggleEntry(toggle, dispatch, DefaultState()))
                    }
                }.let {
                    PlayerHolder.copyDefault(holder, PlayerHolder.summarize(it, false), null, false, it, 1519)
                }
            }
            19 -> {
                val data = receiver as ObservableData
                val firstRun = argument as BooleanFlag
                val current = data.currentValue()
                // Forwards the value on the first call and whenever it changes
                if (firstRun.value || current != input) {
                    firstRun.value = false
                    data.putValue(input)
                }
                Unit
            }
            20 -> {
                val data = receiver as ObservableData
                val mapper = argument as Action
                // Unlike branch 19, every mapped input is stored, even when it equals the current
                // value.
                data.putValue(mapper.invoke(input))
                Unit
            }
            21 -> {
                val scope = receiver as CoroutineScope4
                val node = argument as ScopeNode
                input as EffectScope
                // The coroutine starts undispatched, so it runs in the caller's thread until its
                // first suspension.
                CoroutineLauncher.launch(scope, null, StartMode.UNDISPATCHED, SuspendVolumeContinuation(node, null), 1)
                EmptyResult2(1)
            }
            22 -> {
                val parent = receiver as ScopeNode
                val child = argument as ScopeNode
                input as EffectScope
                // The child is added to the parent's children before the subscription object for
                // the pair is returned.
                parent.children.add(child)
                LiveDataSubscription(parent, child, 3)
            }
            23 -> {
                val parent = receiver as ScopeNode
                val listener = argument as ScopeListener
                input as EffectScope
                LiveDataSubscription(parent, listener, 4)
            }
            24 -> {
                val registry = receiver as ViewIdRegistry
                val key = argument as CacheKey
                val value = input as CacheValue
                // Both the check and the cache change happen under registry.primary's lock, so the
                // cache holds a key only while its latest value is ready.
                synchronized(registry.primary as SyncLock) {
                    val ready = value.isReady()
                    val cache = registry.secondary as EntryCache
                    if (ready) cache.put(key, value) else cache.remove(key)
                }
                Unit
            }
            25 -> {
                val scrollScope = receiver as ScrollScope
                val action = argument as Action
                input as Long
                val pending = scrollScope.pendingDelta
                // Cleared before the action runs, so a delta added during the action stays for the
                // next call instead of being lost.
                scrollScope.pendingDelta = 0f
                action.invoke(pending)
                Unit
            }
            26 -> {
                val sync = receiver as FavoritesAndRecentsSync
                val page = argument as Int?
                AppLog.tree.debug("getRecentEpisodes loadLocalData with repoData  = {%s}", input as FlowBuilder2)
                // Returns the local source's recent episodes for the same page number that the log
                // line precedes.
                sync.localSource.loadRecentEpisodes(page)
            }
            27 -> {
                val userAuthController = receiver as UserAuthController
                val page = argument as Int?
                val term = input as String
                val favoritesAndRecentsSync = userAuthController.syncSource as FavoritesAndRecentsSync
                val type = MediaType.EPISODE
                val mediaType = MediaTypeQuery(type)
                // The paging flow queries episodes for the page, uses branch 26 of this class as
                // its local loader, and passes the search term to the fetch step.
                NetworkPagingSource.createNetworkPagingFlow(
                    favoritesAndRecentsSync,
                    FlowBuilder2(mediaType, page, null),
                    SwitchedAction(favoritesAndRecentsSync, page, 26),
                    EpisodeFetchStep(favoritesAndRecentsSync, term, null, 0),
                    EpisodeSaveStep(favoritesAndRecentsSync, null, 0),
                    SwitchedFactory(22))
            }
            28 -> {
                val dao = receiver as PodcastDao
                val user = argument as User
                dao.insertAdapter.insert(input as DatabaseConnection, user)
                Unit
            }
            else -> {
                val node = receiver as VisibilityNode
                val placeable = argument as Placeable
                val scope = input as ChartBuilder
                // The placeable goes at 0, 0 only when the node allows it; otherwise nothing is
                // placed.
                if (node.shouldPlace) {
                    ChartBuilder.place(scope, placeable, 0, 0)
                }
                Unit
            }
        }
    }
}
