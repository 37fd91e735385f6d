/*
 * Defines parcelable detail fields, each nullable, including three lists of strings.
 */
package de.calteto.android.domain.models

import android.os.Parcelable

interface PlayableDetailData : Parcelable {
    val aliases: List<String>?
    val description: String?
    val families: List<String>?
    val homepageUrl: String?
    val languages: List<String>?
}
