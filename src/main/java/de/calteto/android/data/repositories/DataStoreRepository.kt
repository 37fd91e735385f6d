/*
 * Stores favorite ETags per PlayableType and an auth state as strings in a Context-level store
 * named "datastore", each under one of the private key constants. The auth state goes through
 * EncryptionUtils on write and read, while ETags are stored as given. Reads go through getString,
 * writes through setString, and clear drops a key; every method is suspend.
 */
package de.calteto.android.data.repositories

import a4.h_2

import android.content.Context

import d4.a_2

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.data.repositories.domain.DataStoreDomain
import de.calteto.android.data.utils.EncryptionUtils

import e4.j_2

import mu.i_2

private const val KEY_AUTH_STATE = "KEY_AUTH_STATE"
private const val KEY_FAVORITE_ETAG_PODCASTS = "KEY_FAVORITE_ETAG_PODCASTS"
private const val KEY_FAVORITE_ETAG_STATIONS = "KEY_FAVORITE_ETAG_STATIONS"

class DataStoreRepository(private val appContext: Context) : DataStoreDomain {

    private val Context.dataStore: h_2 by a_2.b("datastore")

    private val dataStore: h_2
        get() = appContext.dataStore

    override suspend fun setFavoriteEtag(type: PlayableType, etag: String) {
        vw.a_2.a.o("setFavoriteEtag called with: type = [%s], etag = [%s]", type, etag)
        when (type) {
            PlayableType.STATION -> setString(KEY_FAVORITE_ETAG_STATIONS, etag)
            PlayableType.PODCAST -> setString(KEY_FAVORITE_ETAG_PODCASTS, etag)
        }
    }

    override suspend fun getFavoriteEtag(type: PlayableType): String? {
        // As an expression this when must cover every PlayableType, so a new type needs a key here
        // and in setFavoriteEtag.
        return when (type) {
            PlayableType.STATION -> getString(KEY_FAVORITE_ETAG_STATIONS)
            PlayableType.PODCAST -> getString(KEY_FAVORITE_ETAG_PODCASTS)
        }
    }

    override suspend fun getAuthState(): String? {
        return getDecryptedString(KEY_AUTH_STATE)
    }

    override suspend fun clearAuthState() {
        clear(KEY_AUTH_STATE)
    }

    override suspend fun setAuthState(authState: String) {
        setEncryptedString(KEY_AUTH_STATE, authState)
    }

    private suspend fun clear(key: String) {
        j_2.a(dataStore) { it.h(e4.i_2.g(key)) }
    }

    private suspend fun getDecryptedString(key: String): String? {
        val encrypted = getString(key)
        // A missing or empty stored value returns null without calling decrypt.
        return if (!encrypted.isNullOrEmpty()) {
            EncryptionUtils.decrypt(encrypted)
        } else {
            null
        }
    }

    private suspend fun getString(key: String): String? {
        // Builds the key with e4.i_2.g, as setString and clear do, so all three address the same
        // entry.
        return i_2.B(appContext.dataStore.data).b(e4.i_2.g(key))
    }

    private suspend fun setEncryptedString(key: String, value: String) {
        setString(key, EncryptionUtils.encrypt(value))
    }

    private suspend fun setString(key: String, value: String) {
        j_2.a(dataStore) { it.i(e4.i_2.g(key), value) }
    }
}
