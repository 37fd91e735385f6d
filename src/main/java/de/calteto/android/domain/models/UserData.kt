/*
 * Parcelable contract for per-user favourite, rank, seen and start-time state.
 */
package de.calteto.android.domain.models

import android.os.Parcelable

interface UserData : Parcelable {
    val isFavorite: Boolean
    val favoriteRank: Int?
    val detailSeen: Boolean
    val startedTime: Long?
}
