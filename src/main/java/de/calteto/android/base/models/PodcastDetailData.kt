/*
 * Holds a podcast's homepage, description, families, languages and aliases beside its podcastId;
 * every field but podcastId may be null.
 */
package de.calteto.android.base.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PodcastDetailData(
    val podcastId: String,
    override val homepageUrl: String? = null,
    override val description: String? = null,
    override val families: List<String>? = null,
    override val languages: List<String>? = null,
    override val aliases : List<String>? = null
) : PlayableDetailData, Parcelable
