/*
 * Feeds pointer movement into a drag. shouldUpdateBounds negates each historical and current
 * position of the first pointer change and queues it on an unbounded channel. updateBounds later
 * drains that queue, folds the queued deltas into the incoming one, drives target.dragBy with the
 * result and reports a velocity to onStopped. Both calls share the channel and the x/y velocity
 * trackers. An offset packs the x float bits in its high 32 bits and the y float bits in its low
 * 32.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class BoundsFlowHolder(
    axis: DragAxis,
    options: DragOptions,
    listener: DragListener
) : MediaCallback(axis, options, listener) {

    var latestBounds: DragState? = null

    /**
     * Unbounded, so trySend fails only once the channel is closed, never for lack of room.
     */
    private val events = Channel<BoundsDelta>(Channel.UNLIMITED)

    override suspend fun updateBounds(target: DragAxis, delta: BoundsDelta) {
        val trackers = velocityTrackers as VelocityTrackerPair
        var merged = delta

        trackers.xTracker.addPoint(Float.fromBits((delta.offset shr 32).toInt()), delta.timeMillis)
        trackers.yTracker.addPoint(Float.fromBits((delta.offset and 0xffffffffL).toInt()), delta.timeMillis)

        // Drains whatever shouldUpdateBounds queued since the last call; null when nothing is
        // waiting.
        val pending = mergeBoundsFlow(events)
        if (pending != null) {
            trackers.xTracker.addPoint(Float.fromBits((pending.offset shr 32).toInt()), pending.timeMillis)
            trackers.yTracker.addPoint(Float.fromBits((pending.offset and 0xffffffffL).toInt()), pending.timeMillis)
            merged = merged.merge(pending)
        }

        runDrag { target.dragBy(merged) }

        val velocity = velocityOf(
            trackers.xTracker.velocity(Float.MAX_VALUE),
            trackers.yTracker.velocity(Float.MAX_VALUE)
        )
        (onStopped as suspend (DragVelocity) -> Unit).invoke(velocity)
    }

    override fun shouldUpdateBounds(event: InputEvent): Boolean {
        val dragAxis = axis as DragAxis
        val workingArray = event.changes.firstOrNull()

        var updateBounds = false
        if (workingArray != null) {
            for (item in workingArray.history()) {
                val offset = item.position xor SIGN_BITS

                if (dragAxis.magnitude(dragAxis.toAxisDelta(offset)) != 0f) {
                    val effect = events.trySend(BoundsDelta(offset, item.uptimeMillis, false))
                    // Becomes true once any send succeeds and stays true; a later failed send does
                    // not reset it.
                    if (!effect.isFailure || updateBounds) {
                        updateBounds = true
                    }
                }
            }

            val point = workingArray.position xor SIGN_BITS
            // Type 12 is passed to BoundsDelta as its third flag and lets the current point be
            // queued even with zero movement along the axis.
            val elevated = event.type == 12

            if (dragAxis.magnitude(dragAxis.toAxisDelta(point)) != 0f || elevated) {
                val effect = events.trySend(BoundsDelta(point, workingArray.uptimeMillis, elevated))
                if (!effect.isFailure || updateBounds) {
                    updateBounds = true
                }
            }
        }

        // With no pointer change, or nothing queued, the result falls back to isDragging.
        return updateBounds || isDragging
    }

    companion object {
        // Sign bits of both packed floats; xor with it negates the offset
        private const val SIGN_BITS = -0x7fffffff80000000L

        /**
         * Empties the channel without suspending, folding items left to right: queued a, b, c give
         * a.merge(b).merge(c), and an empty channel gives null.
         */
        fun mergeBoundsFlow(channel: Channel<BoundsDelta>): BoundsDelta? {
            val next = { channel.tryReceive().getOrNull() }
            val pending = iterator {
                while (true) {
                    yield(next() ?: break)
                }
            }

            var merged: BoundsDelta? = null
            while (pending.hasNext()) {
                var item = pending.next()
                if (merged != null) {
                    item = merged.merge(item)
                }
                merged = item
            }
            return merged
        }
    }
}
