/*
 * Wraps a paged station-tag response split into five category lists, with emptiness checks and
 * access keyed by tag type.
 */
package de.calteto.android.domain.data.entities.api

import de.calteto.android.domain.consts.TagType

data class TagStationListApiEntity(
    override val count: Int? = null,
    override val offset: Int? = null,
    val cities: List<TagApiEntity>? = emptyList(),
    val countries: List<TagApiEntity>? = emptyList(),
    val languages: List<TagApiEntity>? = emptyList(),
    val genres: List<TagApiEntity>? = emptyList(),
    val topics: List<TagApiEntity>? = emptyList()
) : ApiContainerEntity<ApiEntity>, TagListApiEntity {

    /**
     * True only when every one of the five lists is null or empty.
     */
    override fun isEmpty(): Boolean =
        cities.isNullOrEmpty() &&
                countries.isNullOrEmpty() &&
                languages.isNullOrEmpty() &&
                genres.isNullOrEmpty() &&
                topics.isNullOrEmpty()

    /**
     * Null lists stay null in the map, so callers must handle null entries.
     */
    override fun getTagLists(): Map<TagType, List<TagApiEntity>?> = mapOf(
        TagType.STATION_CITY to cities,
        TagType.STATION_COUNTRY to countries,
        TagType.STATION_LANGUAGE to languages,
        TagType.STATION_GENRE to genres,
        TagType.STATION_TOPIC to topics
    )

    override fun validate(): Boolean = !isEmpty()

    /**
     * Always throws, because tags are to be validated one at a time instead.
     */
    override fun getValidatedElements(): List<ApiEntity> =
        throw NotImplementedError("Validation in tags can only happen one by one")
}
