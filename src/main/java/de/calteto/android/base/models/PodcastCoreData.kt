/*
 * Carries a podcast's core data: a required id plus optional name, logos in seven square sizes,
 * two striking colors, categories and author.
 */
package de.calteto.android.base.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from this constructor; every field but id defaults to null.
 */
@Parcelize
data class PodcastCoreData(
    override val id: String,
    override val name: String? = null,
    override val logo44x44: String? = null,
    override val logo100x100: String? = null,
    override val logo175x175: String? = null,
    override val logo300x300: String? = null,
    override val logo630x630: String? = null,
    override val logo1200x1200: String? = null,
    override val logo2160x2160: String? = null,
    override val strikingColor1: String? = null,
    override val strikingColor2: String? = null,
    val categories: List<String>? = null,
    val author: String? = null
) : PlayableCoreData, Parcelable
