package de.calteto.android.base.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.time.Instant

/**
 * Parcelize must be able to write Instant, or this class will not compile.
 */
@Parcelize
data class PodcastFavoriteUserData(
        override val favoriteId: String,
        override val favoriteRank: Int,
        override val favoriteTime: Instant
) : FavoriteUserData, Parcelable
