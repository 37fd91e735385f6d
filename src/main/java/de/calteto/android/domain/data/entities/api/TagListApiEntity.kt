package de.calteto.android.domain.data.entities.api

import de.calteto.android.domain.consts.TagType

/**
 * A container holding several tag lists, keyed by tag type.
 */
interface TagListApiEntity {

    /**
     * A type may map to null when the API left that list out.
     */
    fun getTagLists() : Map<TagType, List<TagApiEntity>?>
}
