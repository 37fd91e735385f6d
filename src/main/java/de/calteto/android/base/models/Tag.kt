/*
 * Describes a content tag that Gson can read under current or older field names. When built with
 * the three-argument constructor, it derives a slug from the system name according to the tag
 * type's playable type.
 */
package de.calteto.android.base.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(
    @SerializedName(value = "systemName", alternate = ["mSystemName"]) val tagId: String,
    @SerializedName(value = "type", alternate = ["mTagType"]) val type: TagType,
    @SerializedName(value = "name", alternate = ["mName"]) val name: String? = null,
    val slug: String? = null,
    val parentId: String? = null
) : DataModel, Parcelable {

    /**
     * Leaves parentId null and fills slug from the system name.
     */
    constructor(
        systemName: String,
        type: TagType,
        name: String?
    ) : this(
        systemName,
        type,
        name,
        systemNameToSlug(systemName, type)
    )

    companion object {
        fun systemNameToSlug(systemName: String, tagType: TagType): String =
            when (tagType.playableType) {
                // Station tags use the system name unchanged as their slug.
                PlayableType.STATION -> systemName
                else ->
                    if (systemName.startsWith("CATEGORY_") || systemName.startsWith("LANGUAGE_")) {
                        // Drops everything up to the first underscore, lowercases the rest and
                        // swaps underscores for dashes, so "CATEGORY_HIP_HOP" becomes "hip-hop".
                        val index = systemName.indexOf('_', 0)
                        systemName.substring(index + 1)
                            .lowercase(Locale.ROOT)
                            .replace('_', '-')
                    } else {
                        systemName
                    }
            }
    }
}
