package de.calteto.android.domain.data.packets

import java.util.concurrent.TimeUnit

import qb.CollectionJoiner

/**
 * Key used to identify information container kind of "detail view".
 * (E.g. targeted query by IDs)
 */
data class DetailKey(
    private val idString: String,
    val type: DetailType
) : RepoKey {
    enum class DetailType {PLAYABLE, EPISODE}

    /**
     * Fails with a NullPointerException if CollectionJoiner.join returns null for the given ids.
     */
    constructor(ids: Collection<String>, type: DetailType) : this(CollectionJoiner.join(ids)!!, type)

    override fun asStringKey(): String = idString

    override fun hasApiInterest() = true

    /**
     * Requests for the same detail key are throttled to one per five minutes.
     */
    override fun requestThresholdMillis() = TimeUnit.MINUTES.toMillis(5)
}
