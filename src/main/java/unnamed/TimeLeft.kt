package unnamed

import kotlin.time.Duration

/**
 * Remaining playback time in milliseconds at the given speed: (duration - progress) / speed,
 * floored at 0. For example 10000 ms, 4000 ms and speed 2 give 3000.
 */
fun computeTimeLeft(speed: Float, duration: Duration, progress: Duration): Float {
    Log2.logger.debug("computeTimeLeft left: duration = %s, progress = %s, speed = %s", duration, progress, speed)
    return Math.max(0.0f, (duration.inWholeMilliseconds - progress.inWholeMilliseconds) / speed)
}
