package de.calteto.android.data.remote

/**
 * An API answer that holds a page of entities: paging values as the server sent them, the elements
 * that pass their own validate(), and whether the server sent any element at all.
 */
interface ApiContainerEntity<T : ApiEntity> : ApiEntity {

    val count: Int?

    val offset: Int?

    val totalCount: Int?

    val validatedElements: List<T>

    fun isEmpty(): Boolean
}
