/*
 * Models a default tag selection read by Gson and filters lists of them. validate keeps only
 * non-null entries whose systemName and tagTypeName are non-blank and whose tag type TagType.of
 * resolves for the given PlayableType; the validated getters rely on that filter.
 */
package de.calteto.android.domain.models.firebase

import com.google.gson.annotations.SerializedName
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.TagType

data class SelectionDefault(

    @SerializedName("systemName") var systemName: String?,
    @SerializedName("tagType") val tagTypeName: String?,
    @SerializedName("marketingName") val marketingName: String?

) {
    /**
     * Uses !!, so it throws on a null systemName; entries that passed validate had a non-blank
     * one.
     */
    val validatedSystemName: String
        get() = this.systemName!!

    val validatedTagTypeName: String
        get() = this.tagTypeName!!

    companion object {
        @JvmStatic
        fun validate(source: List<SelectionDefault?>?, type: PlayableType): List<SelectionDefault> {

            if (source.isNullOrEmpty()) return emptyList()

            return mutableListOf<SelectionDefault>().apply {
                for (tagObject in source) {
                    if (tagObject == null) continue

                    if (tagObject.systemName.isNullOrBlank()) continue
                    if (tagObject.tagTypeName.isNullOrBlank()) continue
                    if (TagType.of(tagObject.tagTypeName, type) == null) continue

                    add(tagObject)
                }
            }
        }
    }
}
