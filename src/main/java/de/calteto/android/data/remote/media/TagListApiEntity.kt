package de.calteto.android.data.remote.media

import de.calteto.android.base.consts.TagType

/**
 * Gives access to lists of tags grouped by their tag type.
 *
 */
interface TagListApiEntity {
    /**
     * @return tag lists of this instance, keyed by tag type
     */
    val tagLists: Map<TagType, List<TagApiEntity?>?>
}
