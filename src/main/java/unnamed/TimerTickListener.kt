/*
 * Routes tick and reset callbacks by mode. Mode 0 drives a TimerState, mode 1 drives a
 * PlaybackController, and any other mode forwards the call to each TickListener in an ArrayList
 * target. The no-argument constructor builds the forwarding form with an empty list. target is
 * cast to the type its mode implies, so a mismatch fails at the cast.
 */
package unnamed

import com.urbanairship.UALog
import kotlinx.coroutines.flow.MutableStateFlow

class TimerTickListener(val mode: Byte, val target: Any) : TickListener {

    constructor() : this(2, ArrayList<TickListener>())

    /**
     * The forwarding branch loops over a copy of the list, so a listener may change the list
     * during dispatch.
     */
    override fun onTick(elapsed: Long) {
        when (mode) {
            0.toByte() -> {
                val manager: TimerState = target as TimerState
                val timer: MutableStateFlow<Long?> = manager.lastTickTime
                val running: MutableStateFlow<Boolean> = manager.started
                // The compareAndSet loop retries against the value just read until started is set
                // to true.
                do {
                } while (!running.compareAndSet(running.value, true))
                // lastTickTime is set to the current time only while enabled is true and it is
                // still null, so later ticks keep the first time.
                if ((manager.enabled.value as Boolean) && timer.value == null)
                    do {
                    } while (!timer.compareAndSet(timer.value, System.currentTimeMillis()))
            }
            1.toByte() -> (target as PlaybackController).updatePosition(elapsed)
            else -> for (listener in (target as ArrayList<TickListener>).toList()) listener.onTick(elapsed)
        }
    }

    override fun onReset(elapsed: Long) {
        when (mode) {
            0.toByte() -> {
                val manager: TimerState = target as TimerState
                val running: MutableStateFlow<Boolean> = manager.started
                do {
                } while (!running.compareAndSet(running.value, false))
                // started is cleared before resetState runs.
                manager.resetState()
            }
            1.toByte() -> {
                val controller = target as PlaybackController
                // Reset clears the current source, records a TimedEvent at the elapsed time, and
                // nulls the last event id and data.
                controller.setCurrentSource(null)
                controller.addEvent(TimedEvent(elapsed, 1, 0.toByte()))
                UALog.d(null, DebugMessage(null, 2.toByte()))
                controller.lastEventId = null
                UALog.d(null, DebugMessage(null, 3.toByte()))
                controller.lastEventData = null
                // The event scheduler is called only when the EVENTS feature is enabled.
                if (controller.features.isEnabled(FeatureFlag.EVENTS))
                    controller.eventScheduler.schedule(dq9.K(0, j53.SECONDS))
            }
            else -> for (listener in (target as ArrayList<TickListener>).toList()) listener.onReset(elapsed)
        }
    }
}
