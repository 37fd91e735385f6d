/*
 * Keys requests by the joined podcast ids, with API requests and prefetching enabled; asStringKey
 * throws if the join returned null.
 */
package de.calteto.android.domain.data.packets

import qb.CollectionJoiner

class EpisodeOwnersKey(val podcasts: List<String>): RepoKey {
    private val key = CollectionJoiner.join(podcasts)

    override fun asStringKey(): String = key!!

    override fun hasApiInterest() = true

    override fun doesPrefetching() = true
}
