/*
 * Keys now-playing data by list id as a decimal string, with API requests allowed.
 */
package de.calteto.android.domain.data.packets

data class NowPlayingKey(private val mListId: Long) : RepoKey {

    override fun asStringKey() = mListId.toString()

    override fun hasApiInterest() = true
}
