package de.calteto.android.download.models

import de.calteto.android.base.models.Downloadable

/**
 * What a download request carries about its episode: the id and the title (stored in the
 * request data as "id!SEP!title", see DownloadController.startDownload).
 */
data class DownloadData(val id: String?, val title: String?) {
    constructor(downloadable: Downloadable) : this(downloadable.id, downloadable.name)
}
