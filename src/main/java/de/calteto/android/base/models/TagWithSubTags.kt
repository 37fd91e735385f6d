/*
 * Groups a tag with its child tags, which default to an empty list, and exposes the parent tag's
 * playable type.
 */
package de.calteto.android.base.models

import android.os.Parcelable
import de.calteto.android.base.consts.PlayableType
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagWithSubTags(val tag: Tag, val subTags: List<Tag> = emptyList()) : Parcelable {

    /**
     * Returns the playable type of the tag.
     */
    val playableType: PlayableType get() {
        return tag.type.playableType
    }
}
