/*
 * Holds an episode's download request and completion flags, either of which may be null, and
 * exposes its id and title through Downloadable.
 */
package de.calteto.android.domain.models.views

import de.calteto.android.domain.models.Downloadable

data class DownloadState(
    val episodeId: String,
    val downloadRequested: Boolean?,
    val downloadDone: Boolean?,
    val episodeTitle: String
) : Downloadable {
    override fun getId(): String = episodeId
    override fun getName(): String = episodeTitle
}
