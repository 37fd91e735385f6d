/*
 * Keys a search by type, term, joined language filter and time filter, allowing API requests with
 * a ten-second threshold.
 */
package de.calteto.android.domain.data.packets

import Ze.FilterTime

import de.calteto.android.domain.consts.SearchType

import java.util.concurrent.TimeUnit

import qb.CollectionJoiner

data class SearchKey(
    val searchType: SearchType,
    val searchTerm: String,
    private val filterLanguages: Set<String>? = null,
    val filterTime: FilterTime? = null
) : RepoKey {
    val filterLanguageString: String? = CollectionJoiner.join(filterLanguages)

    override fun asStringKey(): String {
        // The parts are joined with no separators, and a null time filter adds the literal text
        // "null".
        return "${searchType.name}${
            searchTerm
        }${filterLanguageString}${filterTime?.raw()?.toLong()}"
    }

    override fun hasApiInterest() = true

    override fun requestThresholdMillis(): Long = TimeUnit.SECONDS.toMillis(10)
}
