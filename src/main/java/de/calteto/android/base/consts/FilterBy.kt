/*
 * Criteria for filtering items: having valid streams, or not being blocked.
 */
package de.calteto.android.base.consts

enum class FilterBy {
    HAS_VALID_STREAMS,
    IS_NOT_BLOCKED
}
