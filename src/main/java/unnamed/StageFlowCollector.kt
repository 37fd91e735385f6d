/*
 * Forwards, filters or transforms each incoming value for a downstream collector, choosing the
 * behaviour by a stage byte fixed at construction. Every emit call switches on that byte, casts
 * the value to the type the chosen branch expects, and emits at most one value downstream.
 * Branches that use a plain cast throw on a value of the wrong type, while branches that test with
 * "is" just drop it. Any stage without its own branch falls to the last case, which expects a pair
 * whose second element is an Episode.
 */
package unnamed

import android.view.MotionEvent

import androidx.media3.common.MediaItem

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Episode

import kotlinx.coroutines.flow.FlowCollector

import kotlin.time.Duration

class StageFlowCollector(
    @JvmField val downstream: FlowCollector<*>,
    @JvmField val stage: Byte,
) : FlowCollector<Any?> {

    /**
     * Selects stage 25 whatever view model is passed in.
     */
    constructor(downstream: FlowCollector<*>, viewModel: PlayerViewModel) : this(downstream, 25)

    /**
     * All generic casts of downstream are unchecked, so the caller must pair each stage with a
     * downstream collector of the matching element type.
     */
    override suspend fun emit(value: Any?) {
        when (stage) {
            3.toByte() -> {
                // Stage 3 passes a motion event on only when the gesture check accepts it.
                if (MotionEventUtils.isValidGesture(value as MotionEvent)) {
                    (downstream as FlowCollector<MotionEvent>).emit(value)
                }
            }
            7.toByte() -> {
                if (value is EventTypeA) {
                    (downstream as FlowCollector<EventTypeA>).emit(value)
                }
            }
            23.toByte() -> {
                (value as MediaItemProvider).let {
                    // Stage 23 builds a position record only when the identifier, position and
                    // duration are all non-null; otherwise nothing is emitted.
                    var result: MediaItemPosition? = null
                    val mediaId = it.mediaIdentifier()
                    if (mediaId != null) {
                        val progress = it.position
                        if (progress != null) {
                            val duration = it.duration
                            if (duration != null) {
                                result = MediaItemPosition(mediaId, progress, duration)
                            }
                        }
                    }
                    if (result != null) {
                        (downstream as FlowCollector<MediaItemPosition>).emit(result)
                    }
                }
            }
            // Stage 0 drops nulls and forwards everything else unchanged.
            0.toByte() -> {
                if (value != null) {
                    (downstream as FlowCollector<Any>).emit(value)
                }
            }
            9.toByte() -> {
                // Stage 9 forwards only false values, so true values are swallowed.
                if (!(value as Boolean)) {
                    (downstream as FlowCollector<Boolean>).emit(value)
                }
            }
            16.toByte() -> {
                // Stage 16 never drops: a null value becomes 1.0, and 0.4 stays 0.4.
                val progress /* Float? */ = value as Float?
                (downstream as FlowCollector<Float>).emit(progress ?: 1.0f)
            }
            25.toByte() -> {
                (value as MediaItemProvider).let {
                    var result: Float? = null
                    // Stage 25 reports the provider's duration as a fraction of the media item's
                    // own duration, and only for episodes.
                    val mediaId = it.mediaItem()
                    if (mediaId != null) {
                        val progress = it.duration
                        if (progress != null) {
                            if (MediaItemUtils.typeOf(mediaId) == MediaType.EPISODE) {
                                val duration = MediaItemUtils.durationOf(mediaId)
                                if (duration != null) {
                                    // Dividing one Duration by another gives a Double, so 30
                                    // minutes over 60 minutes gives 0.5f. An item duration of zero
                                    // gives infinity or NaN, which the finiteness check rejects.
                                    val source = (progress / duration).toFloat()
                                    if (source.isFinite()) {
                                        result = source
                                    }
                                }
                            }
                        }
                    }
                    if (result != null) {
                        (downstream as FlowCollector<Float>).emit(result)
                    }
                }
            }
            2.toByte() -> {
                val mediaItem = (value as PlaybackState).let {
                    val items = it.queue
                    val current = it.currentIndex
                    // Stage 2 emits whatever the lookup returns for the current index, including
                    // null.
                    ListUtils.getOrNull(current, items)
                }
                (downstream as FlowCollector<MediaItem?>).emit(mediaItem)
            }
            13.toByte() -> {
                // Stages 13, 6, 7 and 5 are pure type filters that pass on only values of the
                // tested type.
                if (value is AbstractWrapper) {
                    (downstream as FlowCollector<AbstractWrapper>).emit(value)
                }
            }
            17.toByte() -> {
                // Stage 17 emits the identifier derived from the media item and stays silent when
                // either the item or its identifier is null.
                val ownerId = (value as MediaItemProvider).mediaItem()?.let {
                    MediaItemUtils.identifierOf(it)
                }
                if (ownerId != null) {
                    (downstream as FlowCollector<MediaIdentifier>).emit(ownerId)
                }
            }
            18.toByte() -> {
                // Stage 18 forwards the provider's own identifier when present.
                val mediaId = (value as MediaItemProvider).mediaIdentifier()
                if (mediaId != null) {
                    (downstream as FlowCollector<MediaIdentifier>).emit(mediaId)
                }
            }
            12.toByte() -> {
                // Stage 12 always emits the current and previous index as a pair, even when they
                // are equal.
                val pair = (value as PlaybackState).let {
                    val currentIndex = it.currentIndex
                    val previousIndex = it.previousIndex
                    Pair(currentIndex, previousIndex)
                }

                (downstream as FlowCollector<Pair<Int, Int>>).emit(pair)
            }
            6.toByte() -> {
                if (value is EventTypeB) {
                    (downstream as FlowCollector<EventTypeB>).emit(value)
                }
            }
            15.toByte() -> {
                val payload = value as Payload?
                if (payload != null) {
                    (downstream as FlowCollector<Payload>).emit(payload)
                }
            }
            1.toByte() -> {
                // Stage 1 forwards only true values.
                if (value as Boolean) {
                    (downstream as FlowCollector<Boolean>).emit(value)
                }
            }
            26.toByte() -> {
                // Stage 26 unwraps download info and drops nulls.
                val info = (value as MediaItemProvider).downloadInfo
                if (info != null) {
                    (downstream as FlowCollector<DownloadInfo>).emit(info)
                }
            }
            10.toByte() -> {
                // Stage 10 maps every playback state to its playing flag, so repeated equal flags
                // are all emitted.
                val playing = (value as PlaybackState).isPlaying()
                (downstream as FlowCollector<Boolean>).emit(playing)
            }
            19.toByte() -> {
                // Stage 19 forwards the second element of a pair when it is non-null and ignores
                // the first element entirely.
                val toolbarMessage = (value as Pair<*, *>).second
                if (toolbarMessage != null) {
                    (downstream as FlowCollector<Any>).emit(toolbarMessage)
                }
            }
            11.toByte() -> {
                if ((value as Pair<*, *>).let {
                    // Both elements must be numbers or the cast throws. A pair of 3 and 2 passes,
                    // while a pair of 2 and 2 is dropped.
                    val currentIndex = (it.first as Number).toInt()
                    val previousIndex = (it.second as Number).toInt()
                    currentIndex != previousIndex
                }) {
                    (downstream as FlowCollector<Pair<*, *>>).emit(value)
                }
            }
            21.toByte() -> {
                // Stages 21 and 20 behave the same: the provider passes only when it has an item
                // whose type is known and not endless. An unknown type yields null, which fails
                // the equality with false.
                if ((value as MediaItemProvider).mediaItem()?.let {
                    val mediaType = MediaItemUtils.typeOf(it)
                    mediaType?.isEndless() == false
                } == true) {
                    (downstream as FlowCollector<MediaItemProvider>).emit(value)
                }
            }
            22.toByte() -> {
                // Stage 22 forwards a media item only when an identifier can be derived from it.
                if (MediaItemUtils.identifierOf(value as MediaItem) != null) {
                    (downstream as FlowCollector<MediaItem>).emit(value)
                }
            }
            24.toByte() -> {
                (value as MediaItemProvider).let {
                    // Stage 24 needs both an identifier and a duration; missing either one emits
                    // nothing.
                    var result: MediaItemDuration? = null
                    val mediaId = it.mediaIdentifier()
                    if (mediaId != null) {
                        val duration = it.duration
                        if (duration != null) {
                            result = MediaItemDuration(mediaId, duration)
                        }
                    }
                    if (result != null) {
                        (downstream as FlowCollector<MediaItemDuration>).emit(result)
                    }
                }
            }
            28.toByte() -> {
                (value as Pair<*, *>).let {
                    // Stage 28 forwards the whole pair when either episode is null or they differ
                    // in more than user data. Two equal episodes whose only change is user data
                    // are dropped.
                    val i1 = it.first as Episode?
                    val i2 = it.second as Episode?

                    if (i1 == null || i2 == null || !i1.equalsExcludingUserData(i2)) {
                        (downstream as FlowCollector<Pair<*, *>>).emit(value)
                    }
                }
            }
            8.toByte() -> {
                (value as PlaybackState).let {
                    val newIndex = it.currentIndex
                    val oldIndex = it.previousIndex
                    // A state passes this index test when both indexes are 0 or when the index
                    // changed. Indexes of 0 and 0 pass, 2 and 2 fail, and 1 and 2 pass. The infix
                    // "or" evaluates both sides.
                    if ((
                        newIndex == 0 && oldIndex == 0
                    ) or (
                        newIndex != oldIndex
                    )) {
                        // Even after the index test, the state is emitted only with no pending
                        // updates and suppression off.
                        if (it.pendingUpdates == 0 && !it.isSuppressed) {
                            (downstream as FlowCollector<PlaybackState>).emit(value)
                        }
                    }
                }
            }
            20.toByte() -> {
                if ((value as MediaItemProvider).mediaItem()?.let {
                    val mediaType = MediaItemUtils.typeOf(it)
                    mediaType?.isEndless() == false
                } == true) {
                    (downstream as FlowCollector<MediaItemProvider>).emit(value)
                }
            }
            5.toByte() -> {
                if (value is EventTypeA) {
                    (downstream as FlowCollector<EventTypeA>).emit(value)
                }
            }
            27.toByte() -> {
                val info = (value as MediaItemProvider).mediaItem()
                if (info != null) {
                    (downstream as FlowCollector<MediaItem>).emit(info)
                }
            }
            // Stage 4 ignores the value's content and turns every emission into Unit.
            4.toByte() -> {
                (downstream as FlowCollector<Unit>).emit(Unit)
            }
            14.toByte() -> {
                // Stage 14 forwards non-null permission results, and stage 15 does the same for
                // payloads.
                val result = value as PermissionResult?
                if (result != null) {
                    (downstream as FlowCollector<PermissionResult>).emit(result)
                }
            }
            else -> {
                // The second episode of the pair is required here
                val episode = (value as Pair<*, *>).second as Episode
                (downstream as FlowCollector<Episode>).emit(episode)
            }
        }
    }
}
