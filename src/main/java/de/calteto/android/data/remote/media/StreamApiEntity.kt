/*
 * Holds a stream URL and status parsed from JSON; it is valid only with a non-blank URL and a
 * status of "valid" in any letter case.
 */
package de.calteto.android.data.remote.media

import de.calteto.android.data.remote.ApiEntity

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class StreamApiEntity(
    @SerializedName("url")
    val url: String?,
    @SerializedName("status")
    val status: String?,
) : ApiEntity {

    override fun validate(): Boolean {
        return !url.isNullOrBlank() && status.equals("valid", true)
    }

}
