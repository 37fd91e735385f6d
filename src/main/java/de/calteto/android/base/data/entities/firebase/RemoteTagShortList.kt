package de.calteto.android.base.data.entities.firebase

import unnamed.fr9

/**
 * The remote keys "podcast" and "radio" map onto the properties with the longer names.
 */
data class RemoteTagShortList @JvmOverloads constructor(
        @field:fr9("podcast")
        val podcastLists: RemotePodcastTagShortList?,
        @field:fr9("radio")
        val stationLists: RemoteStationTagShortList?
)
