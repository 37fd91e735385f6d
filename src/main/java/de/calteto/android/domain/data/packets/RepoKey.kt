package de.calteto.android.domain.data.packets

import java.util.concurrent.TimeUnit

/**
 * This class represents something that can be used to identify data
 * either in a request to a data repository (and hence also the API)
 * or to a local cache.
 */
interface RepoKey {
    fun asStringKey(): String

    /**
     * Whether queries using this key are allowed to do the actual request.
     */
    fun hasApiInterest(): Boolean

    /**
     * Defaults to no prefetching; only keys that override it opt in.
     */
    fun doesPrefetching(): Boolean = false

    /**
     * Sets the duration threshold for API requests relying on this [RepoKey]. Defaults to one hour.
     */
    fun requestThresholdMillis(): Long = TimeUnit.HOURS.toMillis(1)
}
