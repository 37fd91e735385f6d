package de.calteto.android.base.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.Timestamp

/**
 * Parcelize must be able to write Timestamp, or this class will not compile.
 */
@Parcelize
data class PodcastFavoriteUserData(
        override val favoriteId: String,
        override val favoriteRank: Int,
        override val favoriteTime: Timestamp
) : FavoriteUserData, Parcelable
