/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. A kind byte chosen at
 * construction selects a branch in invoke, and three captured values plus the call argument supply
 * that branch's inputs. The branches cover fragment lifecycle caps, Compose drawing, scroll and
 * fling handling, an in-app update request flow, SQLite reads and writes for episodes and
 * stations, notification-id grouping in preferences, ad-tagged media items, tag editors and
 * settings text. Each branch casts the captures and the argument to its own types, so a kind that
 * does not match the captured values fails only when invoke runs. Longer branches live in private
 * helpers that read the same three fields, and the class itself keeps no state beyond those
 * fields.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.urbanairship.UALog
import com.urbanairship.actions.tags.ModifyTagsAction

import de.calteto.android.base.consts.DisplayLayout
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.FirebaseListSystemName
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.consts.StationListSystemName
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeBookmarkUserData
import de.calteto.android.base.models.EpisodeCoreData
import de.calteto.android.base.models.EpisodeExternalData
import de.calteto.android.base.models.EpisodeRecentUserData
import de.calteto.android.base.models.EpisodeUserData
import de.calteto.android.base.models.firebase.Highlight

import io.ktor.client.plugins.cache.HttpCacheKt

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Objects

import kotlin.jvm.internal.Ref

/**
 * Implements Function1 so that one instance can be passed wherever a one-argument callback is
 * expected. The result varies by branch: Unit, null, a Boolean or a newly built object.
 */
class MultiActionLambda2 : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Any value not matched there, including 18, falls to the final
     * clipboard branch.
     */
    @JvmField val kind: Byte
    /**
     * The meaning and type of the captured values depend on kind, and each branch casts them on
     * entry. A mismatch therefore surfaces as a ClassCastException only when invoke runs, never at
     * construction.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The FlingMarker argument is not stored. It only makes this overload distinct, and the
     * overload fixes kind 8 for the fling-consumption branch.
     */
    constructor(first: Ref.FloatRef, second: ScrollConsumer, third: Ref.FloatRef, marker: FlingMarker) {
        this.kind = 8
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The owner is not stored, so the id string becomes first. Branch 14 reaches group data
     * through FirebaseMessageData's static members instead.
     */
    constructor(owner: FirebaseMessageData, first: String, second: String, third: NameKey) {
        this.kind = 14
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The marker sits between the node and the task in the parameter list but is dropped. The
     * fields end up holding node, task and scope holder, which is the order branch 6 reads them
     * in.
     */
    constructor(first: ScrollAnimationNode, marker: ScrollMarker, second: CancellableTask, third: ScrollScopeHolder) {
        this.kind = 6
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Computes the playback state after a queue move. When the index changes, it trims the
     * listener registry and may publish the new current item through the object ref. Branch 20
     * uses it, with the direction, queue state and ref as captures.
     */
    private fun updateQueueIndex(playbackState: Any?): Any? {
        val argument = this.first as NavigationDirection
        val currentState = this.second as QueueState
        val streamMetaDataAware = this.third as Ref.ObjectRef<Any?>
        val state = playbackState as PlaybackState
        val currentMediaItemIndex = state.currentIndex
        val queue = state.playlist

        val updatedState: PlaybackState
        // An idle player gets the same masked copy as an out-of-range move, so no navigation
        // happens while idle.
        if (state.isIdle) {
            updatedState =
                PlaybackState.copyWithMask(state, 0, 0, false, null, null, 0, null, false, false, false, false, 8127)
        } else {
            val indexCandidate: Int
            // Ordinal 0 steps forward without clamping, 1 steps back clamped at 0, 2 jumps to the
            // start and 3 to the last index. With a current index of 0, ordinal 1 yields 0 again,
            // which the equality check below treats as reselecting the same item.
            when (argument.ordinal) {
                0 -> indexCandidate = currentMediaItemIndex + 1
                1 -> indexCandidate = Math.max(currentMediaItemIndex - 1, 0)
                2 -> indexCandidate = 0
                3 -> {
                    // lastIndex is -1 for an empty queue. Clamping it to 0 still fails the range
                    // check below because the size is 0, so an empty queue ends in the
                    // out-of-range copy.
                    var lastIndex = queue.lastIndex
                    if (lastIndex < 0) {
                        lastIndex = 0
                    }
                    indexCandidate = lastIndex
                }
                else -> {
                    Unreachable.noWhenBranchMatched()
                    return null
                }
            }

            // A forward step past the end lands in the else branch. For example, a queue of size 4
            // with current index 3 gives candidate 4, which fails the size check.
            if (indexCandidate >= 0 && indexCandidate < queue.size) {
                val previousIndex = state.currentIndex
                // Reselecting the current index copies the state with a different mask.
                if (indexCandidate == previousIndex) {
                    updatedState = PlaybackState.copyWithMask(
                        state, 0, 0, false, null, null, 0, null, false, false, false, false, 8191,
                    )
                } else {
                    // The end flag is recomputed only when there is no pending source. It then
                    // becomes true on reaching the last index, for example candidate 4 in a queue
                    // of size 5, or stays true if it was already set. With a pending source, the
                    // old flag is kept unchanged.
                    val pendingSource = state.pendingSource
                    val atEnd = state.atEnd
                    updatedState = PlaybackState.copyWithMask(
                        state,
                        indexCandidate,
                        previousIndex,
                        if (pendingSource == null) atEnd || indexCandidate == queue.size - 1 else atEnd,
                        null,
                        null,
                        0,
                        null,
                        false,
                        false,
                        false,
                        false,
                        6065,
                    )
                }
            } else {
                updatedState =
                    PlaybackState.copyWithMask(state, 0, 0, false, null, null, 0, null, false, false, false, false, 8127)
            }
        }

        // Logged after the new state is built, so the message lambda can see both the old and the
        // new state.
        UALog.v(null, LogMessageLambda(argument, state, updatedState, 19.toByte()))

        // now notify listeners if index changed
        if (updatedState.currentIndex != currentMediaItemIndex) {
            val registry = currentState.listenerRegistry
            if (registry != null) {
                val listeners = registry.listeners as ArrayList<*>

                // Ordinal 1 drops only the first registered listener, ordinal 2 drops all of them,
                // and ordinals 0 and 3 leave the list as it is. The list is mutated in place, so
                // the registry itself sees the change.
                when (argument.ordinal) {
                    0 -> Unit
                    1 -> ListHelpers.removeFirstItem(listeners)
                    2 -> listeners.clear()
                    3 -> Unit
                    else -> {
                        Unreachable.noWhenBranchMatched()
                        return null
                    }
                }

                UALog.v(null, LogMessageLambda2(argument, registry, 26.toByte()))
            }

            // moving forward publishes the new current item
            if (argument == NavigationDirection.NEXT) {
                // The object ref is how the result reaches the caller. It is written only for NEXT
                // with a changed index, so every other direction leaves its previous element in
                // place.
                streamMetaDataAware.element = updatedState.currentItem()
            }
        }

        return updatedState
    }

    /**
     * Each branch casts p1 to the type it needs and returns that branch's own result. Branches 20,
     * 21 and 23 to 28 delegate to the private helpers below.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val fragmentManager = first as FragmentManager
                val slot = second as FragmentSlot
                val maxState = third as Lifecycle.State
                // The slot's view id locates the fragment hosted in that container. Nothing
                // happens when no fragment is found there.
                val fragment = fragmentManager.findFragmentById(slot.view().id)
                // The cap is applied only for target states at or above CREATED. A lower target
                // such as INITIALIZED or DESTROYED skips the transaction entirely.
                if (fragment != null && !fragmentManager.S() && maxState.compareTo(Lifecycle.State.CREATED) >= 0) {
                    val transaction = BackStackRecord(fragmentManager)
                    transaction.r = true
                    transaction.setMaxLifecycle(fragment, maxState)
                    transaction.f()
                }
                DisposableResults(0.toByte())
            }
            1 -> {
                val holder: InteropViewHolder = first as FactoryViewHolder
                val canvasContext = second as ComposeCanvasContext2
                val view: View = third as FactoryViewHolder
                val composeCanvas = (p1 as ComposeScope).drawContext().canvas()
                // 8 is View.GONE, so gone views are skipped, while invisible views still go
                // through the draw path.
                if (holder.view.visibility != 8) {
                    // isDrawing is raised before drawing and lowered afterwards, even when no host
                    // view is found. On a normal return it is therefore never left true.
                    holder.isDrawing = true
                    val owner = canvasContext.owner
                    val hostView: ComposeHostView? = if (owner is ComposeHostView) owner else null
                    // The view is drawn onto the native canvas only when the owner is a
                    // ComposeHostView. Any other owner leaves this view out of the frame.
                    if (hostView != null) {
                        val canvas: Canvas = CanvasInterop.nativeCanvas(composeCanvas)
                        hostView.`getAndroidViewsHandler$ui`()
                        view.draw(canvas)
                    }
                    holder.isDrawing = false
                }
                Unit
            }
            2 -> {
                val valueHolder = first as AnimatedValueHolder
                val offsetUpdater = second as ScrollOffsetUpdater
                val changed = third as Ref.BooleanRef
                val animation = p1 as SlideAnimation
                // The holder's animation state is refreshed from the running animation before
                // coercion, so the coerced value is compared against the latest frame.
                AnimationStates.updateFrom(animation, valueHolder.animationState)
                val valueState = animation.valueState
                val coercedValue = valueHolder.coerce(valueState.getValue())
                // When coerce changes the value, both the holder and the offset updater receive
                // the coerced value. The animation is then stopped, and the boolean ref tells the
                // caller that a correction happened.
                if (!ObjectsUtil.areEqual(coercedValue, valueState.getValue())) {
                    valueHolder.animationState.valueState.setValue(coercedValue)
                    offsetUpdater.valueState.setValue(coercedValue)
                    animation.cancelAnimation()
                    changed.element = true
                }
                Unit
            }
            3 -> {
                val focusHandler = first as FocusHandler
                val firstState = second as MutableState2
                val secondState = third as MutableState2
                val scope = p1 as ComposeScope
                val layer = focusHandler.layer
                // The first state's content is always drawn into the handler's layer. The second
                // state's content is drawn on top only while the handler is enabled, and the order
                // matters because the later draw paints over the earlier one.
                LayerDrawing.draw(scope, layer, LayerContentLambda(focusHandler, firstState, 4.toByte()))
                if (focusHandler.enabled) {
                    LayerDrawing.draw(scope, layer, LayerContentLambda2(secondState, 2.toByte()))
                }
                Unit
            }
            4 -> {
                val toolbarHolder = first as ToolbarHolder
                val updateTask = second as AppUpdateTask
                val environment = third as ApiEnvironment
                val updateInfo = p1 as AppUpdateInfo
                // The host activity is held weakly. If it has already been collected, the update
                // info is ignored entirely.
                val activity = (toolbarHolder.activityRef as WeakReference<*>).get() as UpdateHostActivity?
                if (activity != null) {
                    // The labelled block lets the priority and staleness checks exit to the
                    // install-status check below instead of returning from invoke.
                    run request@{
                        // Only this availability value enters the request path. Every other value
                        // goes straight to the install-status check.
                        if (updateInfo.updateAvailability == 2) {
                            val stalenessDays = updateInfo.stalenessDays
                            val updatePriority = updateInfo.updatePriority
                            val availableVersion = updateInfo.availableVersionCode
                            val log = Logger3.tree
                            log.debug(
                                "AppUpdate available, availableVersion = [%d], stalenessDays = [%s], updatePriority = [%d]",
                                availableVersion,
                                stalenessDays,
                                updatePriority,
                            )
                            // both required update options are always set, so this check never fails
                            val optionFlags = (0 or 1 or 2).toByte()
                            if (optionFlags.toInt() != 3) {
                                val builder = StringBuilder()
                                if ((optionFlags.toInt() and 1) == 0) {
                                    builder.append(" appUpdateType")
                                }
                                if ((optionFlags.toInt() and 2) == 0) {
                                    builder.append(" allowAssetPackDeletion")
                                }
                                Failures.illegalState("Missing required properties:" + builder.toString())
                                return null
                            }
                            // The first pending-intent lookup confirms that an update flow exists
                            // for these options before any priority rules run.
                            if (updateInfo.pendingIntentFor(UpdateOptions(false)) != null) {
                                var minStalenessDays = 5
                                // An updatePriority from 0 to 5 is mapped through the six-entry
                                // table. Any other value falls back to level 1, which exits early
                                // below, so it never leads to a request.
                                val priorityLevel =
                                    if (updatePriority >= 0 && updatePriority <= 5) {
                                        IntEnums.values(6)[updatePriority]
                                    } else {
                                        1
                                    }
                                if (priorityLevel == 0) {
                                    throw NullPointerException()
                                }
                                // Level 6 skips the staleness rule. Levels 2, 3, 4 and 5 require
                                // at least 60, 28, 14 and 5 stale days respectively. For example,
                                // level 4 with 10 stale days exits the block, while level 4 with
                                // 20 days continues.
                                if (priorityLevel != 6) {
                                    if (priorityLevel == 1 || stalenessDays == null) {
                                        return@request
                                    }
                                    val staleness: Int = stalenessDays
                                    when (priorityLevel) {
                                        1, 6 -> minStalenessDays = -1
                                        2 -> minStalenessDays = 60
                                        3 -> minStalenessDays = 28
                                        4 -> minStalenessDays = 14
                                        5 -> Unit
                                        else -> throw NullPointerException()
                                    }
                                    if (staleness < minStalenessDays) {
                                        return@request
                                    }
                                }
                                val environmentImpl = environment as ApiEnvironmentImpl
                                // The stored version acts as a once-per-version gate. If this
                                // available version was already requested, the block ends and
                                // control reaches the install-status check. The version is written
                                // before the flow starts, so a start that fails is not retried for
                                // the same version.
                                if (PreferenceUtils.preferences(environmentImpl.context)
                                        .getInt("KEY_APP_UPDATE_REQUESTED", 0) != availableVersion
                                ) {
                                    val packageName = activity.packageName
                                    val packageInfo: PackageInfo? = PackageInfos.getPackageInfo(0, activity, packageName)
                                    log.debug(
                                        "AppUpdate request from [%d] to [%d] starting",
                                        if (packageInfo != null) VersionCodes.longVersionCode(packageInfo) else 0L,
                                        updateInfo.availableVersionCode,
                                    )
                                    val requestedVersion = updateInfo.availableVersionCode
                                    val preferences: SharedPreferences = PreferenceUtils.preferences(environmentImpl.context)
                                    val editor = preferences.edit()
                                    editor.putInt("KEY_APP_UPDATE_REQUESTED", requestedVersion)
                                    editor.apply()
                                    // The install-state callback is added while holding the task's
                                    // lock and then the registry's lock, in that order. Code that
                                    // took the same two locks in the reverse order could deadlock
                                    // against this.
                                    val listener = InstallStateCallback(toolbarHolder, updateTask)
                                    synchronized(updateTask) {
                                        val registry = updateTask.listenerRegistry
                                        synchronized(registry) {
                                            registry.logger.log("registerListener")
                                            registry.listeners.add(listener)
                                            registry.refresh()
                                        }
                                    }
                                    try {
                                        val typeFlags = (0 or 1 or 2 or 2).toByte()
                                        if (typeFlags.toInt() != 3) {
                                            val builder = StringBuilder()
                                            if ((typeFlags.toInt() and 1) == 0) {
                                                builder.append(" appUpdateType")
                                            }
                                            if ((typeFlags.toInt() and 2) == 0) {
                                                builder.append(" allowAssetPackDeletion")
                                            }
                                            throw IllegalStateException(
                                                "Missing required properties:" + builder.toString(),
                                            )
                                        }
                                        val options = UpdateOptions(true)
                                        // intentUsed is set before launching, so the same update
                                        // info cannot start the flow twice. The result of the flow
                                        // comes back to the activity under request code 6.
                                        if (updateInfo.pendingIntentFor(options) != null && !updateInfo.intentUsed) {
                                            updateInfo.intentUsed = true
                                            activity.startIntentSenderForResult(
                                                updateInfo.pendingIntentFor(options).intentSender,
                                                6,
                                                null,
                                                0,
                                                0,
                                                0,
                                                null,
                                            )
                                        }
                                    } catch (exception: IntentSender.SendIntentException) {
                                        // A failed send is only logged. The requested version is
                                        // already stored at this point, so the same version is not
                                        // requested again.
                                        Logger3.tree.warning(exception, "Unable to start In-App Update")
                                    }
                                    // Returning here skips the install-status check, so starting a
                                    // request and prompting for a downloaded install never happen
                                    // in the same call.
                                    return Unit
                                }
                            }
                        }
                    }
                    // Reached when no request was started: no update was available, a rule exited
                    // the labelled block, or this version had already been requested. Only this
                    // install status hands off to the activity's downloaded handler; any other
                    // status is logged.
                    if (updateInfo.installStatus == 11) {
                        val log = Logger3.tree
                        val packageName = activity.packageName
                        val packageInfo: PackageInfo? = PackageInfos.getPackageInfo(0, activity, packageName)
                        log.debug(
                            "AppUpdate install from [%d] to [%d], starting",
                            if (packageInfo != null) VersionCodes.longVersionCode(packageInfo) else 0L,
                            updateInfo.availableVersionCode,
                        )
                        activity.onUpdateDownloaded(updateTask)
                    } else {
                        Logger3.tree.info("no AppUpdate available, appUpdateInfo = [%s]", updateInfo)
                    }
                }
                Unit
            }
            5 -> {
                val sql = first as String
                val episodeId = second as String
                val recentEpisodeIds = third as Set<String>
                val connection = p1 as SQLiteConnection
                // Parameter 1 is the episode id, and the recent ids follow from index 2 in set
                // iteration order. Three recent ids take indexes 2, 3 and 4, so the SQL needs one
                // placeholder plus one per set element. The statement is closed in finally even if
                // binding or stepping throws.
                val statement: SQLiteStatement = connection.prepare(sql)
                try {
                    statement.bindText(1, episodeId)
                    var index = 2
                    for (recentEpisodeId in recentEpisodeIds) {
                        statement.bindText(index, recentEpisodeId)
                        index++
                    }
                    // A single step runs the statement, and no rows are read.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            6 -> {
                val node = first as ScrollAnimationNode
                val task = second as CancellableTask
                val scopeHolder = third as ScrollScopeHolder
                val requested = p1 as Float
                // The sign is -1 unless reverseDirection is set. It is applied both to the request
                // and to the consumed result, so the two are compared in the caller's direction.
                var sign = 1.0f
                if (!node.reverseDirection) {
                    sign = -1.0f
                }
                val scaled = sign * requested
                val dispatcher = node.scrollLogic
                val offset = dispatcher.reverseIfNeeded(dispatcher.toOffset(scaled))
                val target = scopeHolder.scrollLogic
                val consumed =
                    dispatcher.toFloat(dispatcher.reverseIfNeeded(target.dispatchScroll(target.scrollScope, offset, 1))) * sign
                // Partial consumption cancels the task. Requesting 10 when only 4 is consumed
                // cancels it, while consuming the full requested magnitude lets the animation
                // continue.
                if (Math.abs(consumed) < Math.abs(requested)) {
                    task.cancel(
                        CancellationExceptions.create(
                            "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " +
                                requested + ")",
                            null,
                        ),
                    )
                }
                Unit
            }
            7 -> {
                val ownerHolder = first as OwnerHolder
                val runner = second as WfRunner
                val binding = third as LifecycleBinding
                // Builds a disposable bound to the three captures; p1 is ignored.
                OwnerBindingDisposable(ownerHolder, runner, binding)
            }
            8 -> {
                val previousValue = first as Ref.FloatRef
                val consumer = second as ScrollConsumer
                val velocity = third as Ref.FloatRef
                val animation = p1 as SlideAnimation
                // delta is the movement since the last frame: a previous value of 100 and a
                // current value of 112 give 12. If the consumer takes 11, the unconsumed 1 exceeds
                // the 0.5 tolerance and the animation is cancelled. If it takes 11.7, the
                // remaining 0.3 is within tolerance and the animation continues.
                val delta = (animation.valueState.getValue() as Number).toFloat() - previousValue.element
                val consumed = consumer.consume(delta)
                // previousValue advances to the animation's current value rather than by the
                // consumed amount, so the next delta always starts from this frame.
                previousValue.element = (animation.valueState.getValue() as Number).toFloat()
                // Velocity is converted from the animation's vector form, so the caller can read
                // the speed at the moment the fling stopped.
                velocity.element =
                    ((animation.typeConverter.convertFromVector as Function1<Any?, Any?>)
                        .invoke(animation.velocityVector) as Number).toFloat()
                if (Math.abs(delta - consumed) > 0.5f) {
                    animation.cancelAnimation()
                }
                Unit
            }
            9 -> {
                val dragHolder = first as DragHolder
                val draggable = second as Orientation2
                val orientation = third as TagType2
                val packedVelocity = (p1 as Duration2).packedValue
                // Reversal negates the packed two-component velocity before a component is picked
                // from it.
                val scaled: Long =
                    if (draggable.reverseDirection) {
                        OffsetMath.times(-1.0f, packedVelocity)
                    } else {
                        OffsetMath.times(1.0f, packedVelocity)
                    }
                val settings = DragDefaults.settings
                // Vertical orientation takes the low 32 bits of the packed long, and any other
                // orientation takes the high 32 bits. The chosen bits are reinterpreted as a
                // float.
                val component = Float.fromBits(
                    (if (orientation == TagType2.Vertical) 0xffffffffL and scaled else scaled shr 32).toInt(),
                )
                dragHolder.velocityConsumer.onVelocity(component)
                Unit
            }
            10 -> {
                val sql = first as String
                val episodeIds = second as Set<String>
                val repository = third as EpisodeRepository2
                val connection = p1 as SQLiteConnection
                // Episode ids bind from index 1 in set iteration order, and an empty set binds
                // nothing.
                val statement: SQLiteStatement = connection.prepare(sql)
                try {
                    var index = 1
                    for (episodeId in episodeIds) {
                        statement.bindText(index, episodeId)
                        index++
                    }
                    // Column indexes are resolved by name once, before any row is read, and
                    // resolution throws if a column is absent.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val logo44Index = getColumnIndexOrThrow(statement, "logo44x44")
                    val logo100Index = getColumnIndexOrThrow(statement, "logo100x100")
                    val logo175Index = getColumnIndexOrThrow(statement, "logo175x175")
                    val logo300Index = getColumnIndexOrThrow(statement, "logo300x300")
                    val logo630Index = getColumnIndexOrThrow(statement, "logo630x630")
                    val logo1200Index = getColumnIndexOrThrow(statement, "logo1200x1200")
                    val logo2160Index = getColumnIndexOrThrow(statement, "logo2160x2160")
                    val strikingColor1Index = getColumnIndexOrThrow(statement, "strikingColor1")
                    val strikingColor2Index = getColumnIndexOrThrow(statement, "strikingColor2")
                    val parentTitleIndex = getColumnIndexOrThrow(statement, "parentTitle")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val parentIdIndex = getColumnIndexOrThrow(statement, "parentId")
                    val publishDateIndex = getColumnIndexOrThrow(statement, "publishDate")
                    val durationIndex = getColumnIndexOrThrow(statement, "duration")
                    val urlIndex = getColumnIndexOrThrow(statement, "url")
                    // In the first pass, each row's id becomes a key with a null value in four
                    // maps, one per kind of related data. Duplicate ids collapse to a single key.
                    val userDataMap = ArrayMap<String, Any?>(0)
                    val externalDataMap = ArrayMap<String, Any?>(0)
                    val bookmarkDataMap = ArrayMap<String, Any?>(0)
                    val recentDataMap = ArrayMap<String, Any?>(0)
                    while (statement.step()) {
                        userDataMap.put(statement.getText(idIndex), null)
                        externalDataMap.put(statement.getText(idIndex), null)
                        bookmarkDataMap.put(statement.getText(idIndex), null)
                        recentDataMap.put(statement.getText(idIndex), null)
                    }
                    // reset rewinds the statement without clearing its bindings, so the second
                    // loop reads the same rows again.
                    statement.reset()
                    // The repository fills these maps by id. Whatever stays null for an id becomes
                    // a null part of that episode.
                    repository.fillUserData(connection, userDataMap)
                    repository.fillExternalData(connection, externalDataMap)
                    repository.fillBookmarkUserData(connection, bookmarkDataMap)
                    repository.fillRecentUserData(connection, recentDataMap)
                    val episodes = ArrayList<Episode>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val title = statement.getText(titleIndex)
                        // Nullable columns are checked with isNull before reading. id, title and
                        // parentId are read directly.
                        val logo44 = if (statement.isNull(logo44Index)) null else statement.getText(logo44Index)
                        val logo100 = if (statement.isNull(logo100Index)) null else statement.getText(logo100Index)
                        val logo175 = if (statement.isNull(logo175Index)) null else statement.getText(logo175Index)
                        val logo300 = if (statement.isNull(logo300Index)) null else statement.getText(logo300Index)
                        val logo630 = if (statement.isNull(logo630Index)) null else statement.getText(logo630Index)
                        val logo1200 = if (statement.isNull(logo1200Index)) null else statement.getText(logo1200Index)
                        val logo2160 = if (statement.isNull(logo2160Index)) null else statement.getText(logo2160Index)
                        val strikingColor1 =
                            if (statement.isNull(strikingColor1Index)) null else statement.getText(strikingColor1Index)
                        val strikingColor2 =
                            if (statement.isNull(strikingColor2Index)) null else statement.getText(strikingColor2Index)
                        val parentTitle =
                            if (statement.isNull(parentTitleIndex)) null else statement.getText(parentTitleIndex)
                        val description =
                            if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                        val parentId = statement.getText(parentIdIndex)
                        val publishDate =
                            if (statement.isNull(publishDateIndex)) null else statement.getLong(publishDateIndex)
                        val durationMillis =
                            if (statement.isNull(durationIndex)) null else statement.getLong(durationIndex)
                        repository.converters()
                        val duration = DateConverter.toDuration(durationMillis)
                        val url = if (statement.isNull(urlIndex)) null else statement.getText(urlIndex)
                        val coreData = EpisodeCoreData(
                            id,
                            title,
                            logo44,
                            logo100,
                            logo175,
                            logo300,
                            logo630,
                            logo1200,
                            logo2160,
                            strikingColor1,
                            strikingColor2,
                            parentTitle,
                            description,
                            parentId,
                            publishDate,
                            duration,
                            url,
                            null,
                        )
                        // Related data is looked up by the row's id in the maps filled between the
                        // two passes.
                        val userData = userDataMap[statement.getText(idIndex)] as EpisodeUserData?
                        val externalData = externalDataMap[statement.getText(idIndex)] as EpisodeExternalData?
                        val bookmarkData = bookmarkDataMap[statement.getText(idIndex)] as EpisodeBookmarkUserData?
                        val recentData = recentDataMap[statement.getText(idIndex)] as EpisodeRecentUserData?
                        episodes.add(Episode(coreData, userData, externalData, bookmarkData, recentData))
                    }
                    // The list keeps the query's row order, and it is produced before finally
                    // closes the statement.
                    episodes
                } finally {
                    statement.close()
                }
            }
            11 -> {
                val repository = first as EpisodeRepository2
                val lastListenedAt = second as Timestamp2
                val episodeId = third as String
                val connection = p1 as SQLiteConnection
                // The same timestamp binds parameters 1 and 3, so a row changes only when its
                // stored time is null or older. A later stored time is never overwritten, and
                // isSynced is cleared on every updated row. With a null timestamp, the SQL
                // comparison with NULL is never true, so only rows whose stored time is already
                // null are touched.
                val statement: SQLiteStatement = connection.prepare(
                    "UPDATE EpisodeRecentUserDataRaw SET lastListenedAt = ?, isSynced = 0 WHERE episodeId = ? AND (lastListenedAt IS NULL OR lastListenedAt < ?)",
                )
                try {
                    repository.converters()
                    val dateMilis = DateConverter.toMillis(lastListenedAt)
                    if (dateMilis == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, dateMilis)
                    }
                    statement.bindText(2, episodeId)
                    repository.converters()
                    val dateMilis2 = DateConverter.toMillis(lastListenedAt)
                    if (dateMilis2 == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindLong(3, dateMilis2)
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            12 -> {
                val startNode = first as FocusNode
                val callbackHolder = second as SuspendCallbackHolder
                val predicate = third as Function1<Any?, Any?>
                val node = p1 as FocusNode
                val found: Boolean
                // The starting node itself never matches, so the search moves past it.
                if (ObjectsUtil.areEqual(node, startNode)) {
                    found = false
                } else {
                    // Landing on the root node is reported as an illegal state instead of being
                    // tested by the predicate.
                    if (ObjectsUtil.areEqual(node, callbackHolder.rootNode as FocusNode)) {
                        Failures.illegalState("Focus search landed at the root.")
                        return null
                    }
                    found = predicate.invoke(node) as Boolean
                }
                found
            }
            13 -> FragmentNavigator.c(
                first as Fragment,
                second as FragmentNavigator,
                third as NavEntry,
                p1 as NavLifecycleOwner,
            )
            14 -> {
                val id = first as String
                val groupName = second as String
                val groupKey = third as NameKey
                val preferences = p1 as MutablePrefs
                val zero = 0L
                val countKey = FirebaseMessageData.countKey
                val lastIdKey = FirebaseMessageData.lastIdKey
                var oldestGroupName = ""
                // The lastId key records the most recently stored id. Repeating that id can only
                // move it between groups and leaves the count alone.
                if ((Prefs.getOrDefault(preferences, lastIdKey, "") as String) == id) {
                    val existingKey = FirebaseMessageData.groupKeyOf(preferences, id)
                    // The id is moved only when it already sits in a group with a different name.
                    // An id found in no group, or already in this group, stays where it is.
                    if (existingKey != null && existingKey.name != groupName) {
                        FirebaseMessageData.removeFromGroups(preferences, id)
                        val ids = HashSet<Any?>(Prefs.getOrDefault(preferences, groupKey, HashSet<Any?>()) as Collection<*>)
                        ids.add(id)
                        preferences.put(groupKey, ids)
                    }
                } else {
                    var count = Prefs.getOrDefault(preferences, countKey, zero) as Long
                    // The count is kept below 30. At a count of 29, the smallest id across all
                    // Set-valued preferences is removed from its group and the count drops to 28,
                    // so the addition below brings it back to 29.
                    if (count + 1L == 30L) {
                        val currentCount = Prefs.getOrDefault(preferences, countKey, zero) as Long
                        var oldestGroup: Set<*> = HashSet<Any?>()
                        var oldestId: String? = null
                        for (entry in preferences.asMap().entries) {
                            if (entry.value is Set<*>) {
                                val value = entry.value as Set<String>
                                for (candidate in value) {
                                    // Ids compare as strings, so the minimum is lexicographic:
                                    // between "100" and "99", "100" is picked. On ties, the first
                                    // id seen is kept.
                                    if (oldestId != null && oldestId.compareTo(candidate) <= 0) {
                                        continue
                                    }
                                    oldestGroupName = (entry.key as NameKey).name
                                    oldestId = candidate
                                    oldestGroup = value
                                }
                            }
                        }
                        // Removing the id from a copy and writing the copy back replaces the
                        // stored set under that group's key.
                        val remaining = HashSet<Any?>(oldestGroup)
                        remaining.remove(oldestId)
                        preferences.put(NameKey(oldestGroupName), remaining)
                        count = currentCount - 1L
                        preferences.put(countKey, count)
                    }
                    // A new id joins its group, the count grows by one and the id becomes the
                    // lastId.
                    val ids = HashSet<Any?>(Prefs.getOrDefault(preferences, groupKey, HashSet<Any?>()) as Collection<*>)
                    ids.add(id)
                    preferences.put(groupKey, ids)
                    preferences.put(countKey, count + 1L)
                    preferences.put(lastIdKey, id)
                }
                // Returns null; the branch's only effect is its preference edits.
                null
            }
            15 -> {
                // The caller's bundle is filled and then attached as the fragment's arguments, so
                // that same Bundle object is modified. The highlight name serves as both the
                // highlight name and the title. The list is shown as a carousel, with its limit
                // read from an integer resource.
                val arguments = first as Bundle
                val highlight = second as Highlight
                val host: ResourceFragment = third as HighlightsHostFragment
                val viewType = HighlightsFragment.VIEW_TYPE
                val limit = host.integerResource(2131427344)
                val fragment: Fragment = HighlightsFragment()
                arguments.putParcelable("BUNDLE_KEY_SYSTEM_NAME", FirebaseListSystemName(highlight.systemName))
                arguments.putInt("BUNDLE_KEY_DISPLAY_TYPE", DisplayType.CAROUSEL.ordinal)
                arguments.putString("BUNDLE_KEY_HIGHLIGHT_NAME", highlight.name)
                arguments.putString("BUNDLE_KEY_TITLE", highlight.name)
                arguments.putInt("BUNDLE_KEY_LIMIT", limit)
                fragment.arguments = arguments
                fragment
            }
            16 -> HttpCacheKt.a(
                first as CacheStore,
                second as Function1<Any?, Any?>,
                third as Function1<Any?, Any?>,
                p1 as String,
            )
            17 -> {
                val channelEditor = first as CeHolder
                val contactEditor = second as CeHolder
                val pendingApplies = third as LinkedHashMap<Any?, Any?>
                val target = p1 as TagTarget
                val actionNames: Set<*> = ModifyTagsAction.d
                val selection: Pair<Any?, Any?>
                // Ordinal 0 picks the channel editor and ordinal 1 the contact editor, each paired
                // with its group type.
                when (target.ordinal) {
                    0 -> selection = Pair(TagGroupType.CHANNEL_GROUP, channelEditor)
                    1 -> selection = Pair(TagGroupType.CONTACT_GROUP, contactEditor)
                    else -> {
                        Unreachable.noWhenBranchMatched()
                        return null
                    }
                }
                val groupType = selection.first as TagGroupType
                val editor = selection.second as CeHolder
                // Only one apply reference is stored per group type, so repeated tag actions on
                // the same target share one pending apply. The LinkedHashMap keeps group types in
                // the order they were first seen.
                if (!pendingApplies.containsKey(groupType)) {
                    pendingApplies.put(
                        groupType,
                        BoundFunctionReference(0, editor, CeHolder::class.java, "apply", "apply()V", 0, 7.toByte()),
                    )
                }
                // The editor is returned so the caller can add tag edits to it.
                editor
            }
            19 -> {
                val keys = first as Set<*>
                val router = second as ActionRouter
                val collected = third as Ref.ObjectRef<Any?>
                // Only keys in the captured set are looked up. Matching callbacks are appended to
                // a list that is created on first use, so the ref stays null when nothing matches.
                if (keys.contains(p1)) {
                    val entry = router.effectsByKey.get(p1)
                    if (entry != null) {
                        // An entry is either a single callback or a ScatterElements group that
                        // holds several callbacks.
                        if (entry is ScatterElements) {
                            val elements = entry.elements
                            val metadata = entry.metadata
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0) {
                                var group = 0
                                // walk the metadata groups, visiting only occupied slots
                                while (true) {
                                    var slots = metadata[group]
                                    // A group that passes this mask test is scanned slot by slot;
                                    // any other group is skipped whole.
                                    if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                        // For a group below lastGroup, the difference is negative,
                                        // its inverse is non-negative and the shift gives 0, so
                                        // all 8 slots are scanned. At lastGroup, the inverse of 0
                                        // is -1, which gives 8 - 1 = 7 slots.
                                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            // The low byte of slots belongs to the current slot,
                                            // and a value below 128 marks that slot occupied.
                                            // Shifting right by 8 moves to the next slot's byte.
                                            // The element index is the group number times 8 plus
                                            // the slot.
                                            if ((0xffL and slots) < 128L) {
                                                val callback = elements[(group shl 3) + slot] as SuspendCallback
                                                var list = collected.element
                                                if (list == null) {
                                                    list = ArrayList<Any?>()
                                                    collected.element = list
                                                }
                                                (list as MutableList<Any?>).add(callback)
                                            }
                                            slots = slots shr 8
                                        }
                                        // A group with fewer than 8 slots is the last one, so the
                                        // scan ends there.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            val callback = entry as SuspendCallback
                            var list = collected.element
                            if (list == null) {
                                list = ArrayList<Any?>()
                                collected.element = list
                            }
                            (list as MutableList<Any?>).add(callback)
                        }
                    }
                }
                Unit
            }
            20 -> updateQueueIndex(p1)
            21 -> updateStationListenedAt(p1)
            22 -> {
                val adCallback = first as AdCallback
                val mediaItem = second as MediaItem
                val adController = third as InterstitialAdController
                val adRequestUrl = p1 as String?
                if (adRequestUrl == null) {
                    adCallback.invoke(mediaItem)
                } else {
                    // With a URL, the command queue receives the original item first. A copy
                    // carrying an ads configuration is then built and passed to the callback.
                    adController.commandQueue.post(MediaItemCommand(mediaItem))
                    val dateFormat: SimpleDateFormat = DateFormats.defaultFormat
                    val args = arrayOfNulls<Any>(2)
                    args[0] = adRequestUrl
                    val currentTimeMillis = System.currentTimeMillis()
                    val builder = mediaItem.a()
                    val adsBuilder = AdsConfigBuilder(Objects.requireNonNull(Uri.parse(adRequestUrl)))
                    // The current time in milliseconds becomes the ads id, and the same value is
                    // logged alongside the URL.
                    adsBuilder.adsId = currentTimeMillis
                    builder.adsConfiguration = AdsConfig(adsBuilder)
                    val item = builder.build()
                    val log = Logger3.tree
                    args[1] = currentTimeMillis
                    log.debug("ad prepared successfully with adRequestUrl = %s, adsId = %s", *args)
                    adCallback.invoke(item)
                }
                Unit
            }
            23 -> playMediaItem(p1)
            24 -> launchChannelSync(p1)
            25 -> notifyValueChanged(p1)
            26 -> newPagingState(p1)
            27 -> registerUniqueKey(p1)
            28 -> setTextWithPrefix(p1)
            else -> {
                // Every kind not handled above, including 18, copies the key-reason text followed
                // by the token to the clipboard as a plain-text clip with an empty label.
                val settingsFragment = first as SettingsFragment
                val sessionToken = second as BooleanSource
                val clipboard = third as ClipboardManager
                val token = p1 as String
                clipboard.setPrimaryClip(ClipData.newPlainText("", settingsFragment.keyReason(sessionToken) + token))
                Unit
            }
        }
    }

    /**
     * Reads the stored Airship channel id, which is null when none was saved. It then launches
     * SyncLambda in the syncer's scope with the incoming channel list and returns right after
     * launching, without waiting for the sync to finish.
     */
    private fun launchChannelSync(p1: Any?): Any? {
        val syncer: ScopedComponent = first as ChannelSyncer
        val environment = second as ApiEnvironment
        val remoteSource = third as PlayableRemoteSource
        val channels = p1 as List<*>
        val existingChannelId: String? =
            PreferenceUtils.preferences((environment as ApiEnvironmentImpl).context)
                .getString("KEY_AIRSHIP_CHANNEL", null)

        CoroutineLauncher.launch(
            syncer.scope as CoroutineScope3,
            null,
            null,
            SyncLambda(channels, existingChannelId, syncer, remoteSource, null, 5.toByte()),
            3,
        )

        return Unit
    }

    /**
     * Adds the item to the session only when it is absent, so repeated play requests do not add it
     * twice. Playback of that item then starts with the captured callback.
     */
    private fun playMediaItem(p1: Any?): Any? {
        val starter = first as PlaybackStarter
        val startPlaying = second as MediaItem
        val callback = third as SuspendCallback2
        val session = p1 as PlayerSession

        if (!ObjectsUtil.mediaItemsOf(session).contains(startPlaying)) {
            session.addMediaItem(startPlaying)
        }

        Logger3.tree.info("play result finalItem = %s", MediaItemUtils.describe(startPlaying))

        starter.start(session, startPlaying, callback)

        return Unit
    }

    /**
     * p1 is ignored. A key already present in entries is rejected as used multiple times.
     * Otherwise any saved state for that key is dropped before the new value is registered, and a
     * collector bound to the holder, key and value is returned.
     */
    private fun registerUniqueKey(p1: Any?): Any? {
        val holder = first as KeyedStateHolder
        val value = third as KeyValue
        val entries = holder.entries
        val key = second

        if (!entries.containsKey(key)) {
            holder.savedStates.remove(key)
            entries.set(key, value)
            return FlowCollector2(holder, key, value)
        }

        Failures.illegalArgument("Key $key was used multiple times ")
        return null
    }

    /**
     * p1 is ignored. Each call passes the captured list, the offset and the mapped episode item to
     * a new MediaItemProvider.
     */
    private fun newPagingState(p1: Any?): Any? {
        val items = first as List<*>
        val offset = second as Duration
        val episode = third as MediaItem

        return MediaItemProvider(0, items, offset, MediaItemUtils.mapItem(episode), 4)
    }

    /**
     * When the flag is disabled, the call does nothing. The state is set before the listener runs,
     * so a listener that reads the state sees the new value.
     */
    private fun notifyValueChanged(p1: Any?): Any? {
        val changeSupervisor = first as FocusFlag
        val listener = second as Function1<Any?, Any?>
        val floatState = third as ObservableValue
        val value = p1 as Float

        if (!changeSupervisor.enabled) {
            return Unit
        }

        floatState.setValue(value)
        listener.invoke(value)

        return Unit
    }

    /**
     * Has the same update shape as the episode variant in branch 11, but keyed by stationId. The
     * timestamp binds parameters 1 and 3, so a newer stored time is never replaced, and isSynced
     * is reset to 0 on each updated row.
     */
    private fun updateStationListenedAt(p1: Any?): Any? {
        val typeConverters = first as Converters
        val lastListenedAt = second as Timestamp2
        val stationId = third as String
        val databaseConnection = p1 as SQLiteConnection

        val sql =
            "UPDATE StationRecentUserDataRaw SET lastListenedAt = ?, isSynced = 0 " +
                "WHERE stationId = ? AND (lastListenedAt IS NULL OR lastListenedAt < ?)"

        val statement: SQLiteStatement = databaseConnection.prepare(sql)

        try {
            typeConverters.dateConverters()

            val dateMilis = DateConverter.toMillis(lastListenedAt)

            if (dateMilis == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, dateMilis)
            }

            statement.bindText(2, stationId)

            typeConverters.dateConverters()

            val dateMilis2 = DateConverter.toMillis(lastListenedAt)

            if (dateMilis2 == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, dateMilis2)
            }

            statement.step()
        } finally {
            statement.close()
        }

        return Unit
    }

    /**
     * The label is written only while the fragment has a view, so a token that arrives after the
     * view is gone changes nothing.
     */
    private fun setTextWithPrefix(p1: Any?): Any? {
        val settingsFragment = first as SettingsFragment
        val source = second as TextView
        val sessionToken = third as BooleanSource
        val token = p1 as String

        if (settingsFragment.view != null) {
            source.text = settingsFragment.keyReason(sessionToken) + token
        }

        return Unit
    }
}
