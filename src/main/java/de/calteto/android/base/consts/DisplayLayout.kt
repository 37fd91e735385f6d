/*
 * Names the two layouts a list can take: list or carousel.
 */
package de.calteto.android.base.consts

enum class DisplayLayout {
    LIST,
    CAROUSEL
}
