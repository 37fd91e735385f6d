/*
 * Declares the prime flag and logo background shared by parcelable playable extras.
 */
package de.calteto.android.domain.models

import android.os.Parcelable

interface PlayableExternalData : Parcelable {
    val primeOnly: Boolean
    val logoBackground: String?

}
