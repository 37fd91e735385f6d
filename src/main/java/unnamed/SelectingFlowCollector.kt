/*
 * Adapts one value stream to another. Each emitted value is cast to the type implied by the fixed
 * selector, then filtered, mapped or replaced before it reaches the downstream collector.
 * Selectors 0 to 19 each pick their own branch. Any other selector treats the value as a
 * MotionEvent and forwards Unit. If a value's type does not match its selector, the cast throws.
 * Several branches drop values, so downstream may receive fewer items than upstream sends.
 */
package unnamed

import android.view.MotionEvent

import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.PermissionType
import de.calteto.android.base.models.SearchTerm

class SelectingFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val selector: Byte
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The byte is widened to Int, so negative selectors fall through to the else branch.
        when (selector.toInt()) {
            // Only PresentItem values whose item is non-null are forwarded. Other OptionalItem
            // subtypes emit nothing.
            0 -> ((value as OptionalItem<*>) as? PresentItem<*>)?.item?.let {
                downstream.emit(it)
            }

            1 -> (value as SettingsState).stateValue.let {
                downstream.emit(it)
            }

            // False is dropped and true is forwarded. Branch 3 behaves the same way.
            2 -> (value as Boolean).let {
                if (it) {
                    downstream.emit(value)
                }
            }

            3 -> (value as Boolean).let {
                if (it) {
                    downstream.emit(it)
                }
            }

            4 -> (value as Predicate).let {
                // The predicate's result is inverted: if test() returns false, true is emitted.
                if (!it.test()) {
                    downstream.emit(true)
                } else {
                    downstream.emit(false)
                }
            }

            5 -> (value as Pair<*, *>).let { pair ->
                val first = pair.first as Boolean?
                val second = pair.second as Boolean?
                // True only for exactly (false, true); null counts as neither.
                if (first == false && second == true) {
                    downstream.emit(true)
                } else {
                    downstream.emit(false)
                }
            }

            // The provider itself is forwarded, not its media item, and only when that item is an
            // episode. A null item emits nothing.
            6 -> (value as MediaItemProvider).getMediaItem().let { mediaItem ->
                if (mediaItem?.mediaType() == MediaType.EPISODE) {
                    downstream.emit(value)
                }
            }

            7 -> (value as List<MediaType>).let { types ->
                if (types.containsAll(MediaType.entries)) {
                    downstream.emit(true)
                } else {
                    downstream.emit(false)
                }
            }

            // A null resource or null data emits nothing.
            8 -> (value as Resource<*, *>?).let { resource ->
                resource?.data?.let { state ->
                    downstream.emit(state)
                }
            }

            9 -> (value as Pair<*, *>).let { pair ->
                if (pair.second is NewDataMarker) {
                    downstream.emit(value)
                }
            }

            10 -> (value as HighlightResult).let { result ->
                if (result is HighlightSuccess) {
                    result.highlight?.let {
                        downstream.emit(it)
                    }
                }
            }

            11 -> (value as SelectorScore).let { entry ->
                downstream.emit(entry.selectedItem)
            }

            // Emits a new list of each term's searchTerm, in the same order. An empty input gives
            // an empty list.
            12 -> (value as List<SearchTerm>).let { terms ->
                downstream.emit(terms.map { it.searchTerm })
            }

            13 -> (value as ItemCallback).let { c ->
                downstream.emit(c.item(PermissionType.SUPPRESS_ADS))
            }

            14 -> (value as MediaItemProvider).getMediaItem().let { item ->
                downstream.emit(item)
            }

            15 -> (value as MediaItemProvider).duration.let { item ->
                downstream.emit(item)
            }

            16 -> (value as PlayerHolder).let {
                downstream.emit(it.text)
            }

            17 -> (value as List<*>).let {
                if (it.isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            // The cast only checks the value's type. The emitted Boolean comes from AdsConfig, not
            // from the callback.
            18 -> (value as ItemCallback).let {
                downstream.emit(AdsConfig.isEnabled())
            }

            // Non-touch events are dropped. Touch events are forwarded unchanged.
            19 -> (value as MotionEvent).let { event ->
                if (MotionEventUtils.isTouchEvent(event)) {
                    downstream.emit(value)
                }
            }

            // Each event is passed on only as a signal, without its data.
            else -> (value as MotionEvent).let {
                downstream.emit(Unit)
            }
        }
    }}
