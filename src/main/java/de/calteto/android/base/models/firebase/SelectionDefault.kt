/*
 * Keeps the configured selection defaults and filters raw lists down to usable entries. validate
 * drops nulls, entries with a blank systemName or tagTypeName, and entries whose tag type
 * TagType.of cannot resolve for the given PlayableType. Only entries that pass should be read
 * through the validated getters, which throw on null.
 */
package de.calteto.android.base.models.firebase

import com.google.gson.annotations.SerializedName
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType

data class SelectionDefault(@SerializedName("systemName")
                            var systemName: String?,

                            @SerializedName("tagType")
                            val tagTypeName: String?,

                            @SerializedName("marketingName")
                            val marketingName: String?) {

    val validatedSystemName get() = systemName!!
    val validatedTagTypeName get() = tagTypeName!!

    companion object {
        fun validate(source: List<SelectionDefault?>?, type: PlayableType): List<SelectionDefault> {
            // Null or empty input gives an empty list, never null.
            if (source == null || source.isEmpty()) return emptyList()

            val validated = mutableListOf<SelectionDefault>()
            for (sd in source) {
                if (sd == null) continue
                if (sd.systemName.isNullOrBlank()) continue
                if (sd.tagTypeName.isNullOrBlank()) continue
                if (TagType.of(sd.tagTypeName, type) == null) continue

                validated.add(sd)
            }

            return validated
        }
    }

}
