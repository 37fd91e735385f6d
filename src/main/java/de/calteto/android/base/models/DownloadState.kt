package de.calteto.android.base.models

/**
 * Row of the DownloadState view: an episode's download request, progress and completion with its
 * title and audio url (what the download service watches).
 */
data class DownloadState(
    val episodeId: String,
    val downloadRequested: Boolean?,
    val downloadDone: Boolean?,
    val downloadProgress: Int?,
    val episodeTitle: String,
    val url: String?
)
