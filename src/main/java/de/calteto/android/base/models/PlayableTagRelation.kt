/*
 * Parcelable link from a playable to one tag, ordered by orderIndex.
 */
package de.calteto.android.base.models

import android.os.Parcelable

interface PlayableTagRelation : Parcelable {
    val tagId: String
    val orderIndex: Int
}
