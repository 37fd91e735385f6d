package com.syneno.core.utils.dateTime

import kotlin.time.Clock

object ClockProvider {
    /**
     * Mutable so tests can swap the time source; every currentTime read goes through here.
     */
    var clock: Clock = Clock.System

    // Runs the block with the given clock, then resets to the system clock.
    fun <T> overrideClockForTesting(clock: Clock, block: () -> T): T {
        // The reset in finally also runs when block throws, but any earlier custom clock is not
        // restored.
        this.clock = clock
        try {
            return block()
        } finally {
            this.clock = Clock.System
        }
    }
}
