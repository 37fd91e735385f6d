/*
 * Declares suspending storage for one favorites ETag per PlayableType and a single auth state
 * string, which can be read, replaced or cleared.
 */
package de.calteto.android.data.repositories.domain

import de.calteto.android.base.consts.PlayableType

interface DataStoreDomain {
    suspend fun getFavoriteEtag(type: PlayableType): String?

    suspend fun setFavoriteEtag(type: PlayableType, etag: String)

    suspend fun setAuthState(authState: String)

    suspend fun getAuthState(): String?

    suspend fun clearAuthState()
}
