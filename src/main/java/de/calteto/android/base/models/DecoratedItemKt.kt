@file:JvmName("DecoratedItemKt")

package de.calteto.android.base.models

/**
 * Same grey as STRIKING_COLOR_DEFAULT; toInt keeps the ARGB bits as a negative Int.
 */
const val STRIKING_COLOR_INT_DEFAULT = 0xffbfbfbf.toInt()
const val STRIKING_COLOR_DEFAULT = "#FFBFBFBF"

/**
 * Get a proper logo url for the desired size. If there is no image, null is returned.
 *
 * @param startingAt The resolution with the lowest priority that is still accepted
 */
fun DecoratedItem.getBestLogoUrl(startingAt: LogoResolution = LogoResolution.X300): String? {
    // Keeps resolutions at or above startingAt, lowest priority first; so the smallest accepted
    // size wins.
    val orderedUrls = logoUrls.sortedBy { it.first.priority }.filter { it.first.priority >= startingAt.priority }.map { it.second }
    // Skips blank URLs; null when none remain.
    return orderedUrls.firstOrNull { !it.isNullOrBlank() }
}
