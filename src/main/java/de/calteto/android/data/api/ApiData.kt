package de.calteto.android.data.api

import de.calteto.android.domain.data.packets.RepoData
import de.calteto.android.domain.data.packets.RepoKey

/**
 * Request parameters for paged requests on remote API resources.
 *
 *
 * [count] limits the number of returned elements while [offset] is used as a starting index
 * with which the request starts in the dataset.
 *
 */
class ApiData<K : RepoKey> private constructor(
    original: RepoData<K>,
    /**
     * Used as a hint for the API, by which there should not be more than [count]
     * elements be returned. The actual number may be lower though.
     */
    val count: Int,
    /**
     * Used as the starting point in the entire dataset behind the endpoint.
     */
    val offset: Int
) : RepoData<K>(original.key, original.limit, original.dependency) {

    /**
     * This factory is the only way to create an instance because the constructor is private. The
     * key, limit and dependency are copied from the given RepoData, and only count and offset are
     * added.
     */
    companion object {
        @JvmStatic
        fun <K : RepoKey> make(data: RepoData<K>, count: Int, offset: Int): ApiData<K> {
            // No check is made here. A negative count or offset is passed through to the request
            // as given.
            return ApiData(data, count, offset)
        }
    }
}
