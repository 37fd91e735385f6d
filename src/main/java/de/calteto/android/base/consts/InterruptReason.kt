package de.calteto.android.base.consts

import unnamed.ScreenTrackable2

/**
 * Enumerates the possible interrupt reasons, tracked by name
 */
enum class InterruptReason(private val reason: String): ScreenTrackable2 {

    SKIP_CLICKED("skip_button"),
    PURCHASE("purchase");

    /**
     * Tracking reports the lowercase reason string, not the constant name.
     */
    override val trackingName: String
        get() = reason
}
