/*
 * Supplies defaults and helpers for decorated items: picking a logo URL by resolution priority and
 * turning a color string into a color int with a grey fallback.
 */
@file:JvmName("DecoratedItemKt")

package de.calteto.android.domain.models

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting

import de.calteto.android.domain.models.LogoResolution.X300

const val STRIKING_COLOR_DEFAULT = "#FFBFBFBF"
/**
 * Same ARGB value as STRIKING_COLOR_DEFAULT, since 0xFFBFBFBF read as a signed 32-bit int is
 * -0x404041.
 */
@ColorInt
const val STRIKING_COLOR_INT_DEFAULT = -0x404041

/**
 * Sorts by ascending priority, drops entries whose priority is below startingAt, and returns the
 * first URL that is neither null nor blank, or null if none remains.
 */
fun DecoratedItem.getBestLogoUrl(startingAt: LogoResolution = X300): String? =
    logoUrls.sortedBy { it.first.priority }
        .filter { it.first.priority >= startingAt.priority }
        .map { it.second }
        .firstOrNull { !it.isNullOrBlank() }

@ColorInt
@VisibleForTesting
internal fun String?.toColorIntOrDefault(): Int {
    if (this == null) {
        return STRIKING_COLOR_INT_DEFAULT
    }

    // A malformed string raises one of the two exceptions caught below, and both fall back to the
    // default instead of propagating.
    return try {
        Color.parseColor(this)
    } catch (iae: IllegalArgumentException) {
        // invalid color
        STRIKING_COLOR_INT_DEFAULT
    } catch (oob: IndexOutOfBoundsException) {
        // invalid color
        STRIKING_COLOR_INT_DEFAULT
    }
}
