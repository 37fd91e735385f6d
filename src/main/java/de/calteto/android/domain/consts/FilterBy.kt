package de.calteto.android.domain.consts

/**
 * These are query filters for stored entities. Each value narrows the result set, so more than one
 * can apply to the same query.
 */
enum class FilterBy {

    /**
     * Ensures that the entity has at least one valid stream
     */
    HAS_VALID_STREAMS,

    /**
     * Used to query for items that are not marked as blocked.
     */
    IS_NOT_BLOCKED,
}
