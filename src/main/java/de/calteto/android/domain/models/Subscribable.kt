/*
 * Contract for anything that reports whether the user is subscribed.
 */
package de.calteto.android.domain.models

interface Subscribable {
    val isSubscribed: Boolean
}
