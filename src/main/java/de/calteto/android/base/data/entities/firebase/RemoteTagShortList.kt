/*
 * Groups the podcast and station tag lists, which Gson reads from the JSON keys "podcast" and
 * "radio"; either may be null.
 */
package de.calteto.android.base.data.entities.firebase

import com.google.gson.annotations.SerializedName

data class RemoteTagShortList @JvmOverloads constructor(
        @field:SerializedName("podcast")
        val podcastLists: RemotePodcastTagShortList?,
        @field:SerializedName("radio")
        val stationLists: RemoteStationTagShortList?
)
