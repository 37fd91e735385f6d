/*
 * Pairs a podcast id with whether automatic downloading is enabled for it.
 */
package de.calteto.android.domain.models.views

data class AutoDownloadState(
    val podcastId: String,
    val isAutoDownload: Boolean
)
