/*
 * Reports whether the user currently follows the implementing item.
 */
package de.calteto.android.base.models

interface Followable {
    val isFollowing: Boolean
}
