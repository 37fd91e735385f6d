/*
 * Parcelable contract for a playable's optional descriptive details; every field may be null.
 */
package de.calteto.android.base.models

import android.os.Parcelable

interface PlayableDetailData : Parcelable {
    val description: String?
    val aliases: List<String>?
    val homepageUrl: String?
    val languages: List<String>?
    val families: List<String>?
}
