/*
 * Pairs a tagId with an orderIndex under its own id, and is Parcelable through Parcelize.
 */
package de.calteto.android.base.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PodcastTagRelation(
        val id: String,
        override val tagId: String,
        override val orderIndex: Int
) : PlayableTagRelation, Parcelable
