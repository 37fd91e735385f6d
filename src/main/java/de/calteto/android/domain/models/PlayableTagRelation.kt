/*
 * Parcelable link to one tag, positioned by an order index.
 */
package de.calteto.android.domain.models

import android.os.Parcelable

interface PlayableTagRelation : Parcelable {
    val orderIndex: Int
    val tagId: String
}
