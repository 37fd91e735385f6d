/*
 * Keeps small pieces of app state in a Preferences DataStore: a favorites etag per PlayableType,
 * an initially-synced flag per MediaType, and an encrypted auth state. Public methods map their
 * enum argument to a fixed key name and delegate to private helpers. String entries share one key
 * builder, and booleans use booleanPreferencesKey. The auth state is encrypted on write and
 * decrypted on read.
 */
package de.calteto.android.data.repositories

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.google.android.gms.ads.w_2
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.data.utils.EncryptionUtils
import pw.q

class DataStoreDataSource(private val appContext: Context) {

    private val Context.dataStore: DataStore<Preferences> by w_2.G(DATASTORE_NAME)

    /**
     * The store is resolved through appContext on each access, so it stays tied to the context
     * given at construction.
     */
    private val dataStore get() = appContext.dataStore

    /**
     * Because this is a when expression over the enum, it stops compiling if a PlayableType is
     * added without a key.
     */
    suspend fun getFavoriteEtag(type: PlayableType): String? = when (type) {
        PlayableType.STATION -> getString(KEY_FAVORITE_ETAG_STATIONS)
        PlayableType.PODCAST -> getString(KEY_FAVORITE_ETAG_PODCASTS)
    }

    suspend fun setFavoriteEtag(type: PlayableType, etag: String) {
        zy.d_2.a.j("setFavoriteEtag called with: type = %s, etag = %s", type, etag)
        when (type) {
            PlayableType.STATION -> setString(KEY_FAVORITE_ETAG_STATIONS, etag)
            PlayableType.PODCAST -> setString(KEY_FAVORITE_ETAG_PODCASTS, etag)
        }
    }

    suspend fun getAuthState(): String? = getDecryptedString(KEY_AUTH_STATE)

    suspend fun setAuthState(authState: String) = setEncryptedString(KEY_AUTH_STATE, authState)

    suspend fun clearAuthState() = clear(KEY_AUTH_STATE)

    suspend fun getRecentsInitiallySynced(type: MediaType): Boolean = when (type) {
        MediaType.STATION -> getBoolean(KEY_RECENT_STATIONS_INITIALLY_SYNCED)
        MediaType.EPISODE -> getBoolean(KEY_RECENT_EPISODES_INITIALLY_SYNCED)
    }

    suspend fun setRecentsInitiallySynced(type: MediaType, synced: Boolean) {
        zy.d_2.a.j("setRecentsInitiallySynced called with: type = %s, synced = %s", type, synced)
        when (type) {
            MediaType.STATION -> setBoolean(KEY_RECENT_STATIONS_INITIALLY_SYNCED, synced)
            MediaType.EPISODE -> setBoolean(KEY_RECENT_EPISODES_INITIALLY_SYNCED, synced)
        }
    }

    private suspend fun setString(key: String, value: String) {
        dataStore.edit {
            // setString, getString and clear all build the key the same way, so for a given name
            // they address the same entry.
            it[com.bumptech.glide.d_2.a0(key)] = value
        }
    }

    private suspend fun setBoolean(key: String, value: Boolean) {
        dataStore.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    /**
     * The stored string is ciphertext, so it must be read back through getDecryptedString, not
     * getString.
     */
    private suspend fun setEncryptedString(key: String, value: String) = setString(
        key,
        EncryptionUtils.encrypt(value)
    )

    private suspend fun getString(key: String): String? = dataStore.data.q()[com.bumptech.glide.d_2.a0(key)]

    /**
     * An unset flag reads as false, so recents count as not synced until a setter stores true.
     */
    private suspend fun getBoolean(key: String, default: Boolean = false): Boolean =
        dataStore.data.q()[booleanPreferencesKey(key)] ?: default

    private suspend fun getDecryptedString(key: String): String? {
        return getString(key)?.let {
            // This return leaves the whole function, so an empty stored string yields null instead
            // of reaching decrypt; an unset or cleared entry is null already.
            if (it.isEmpty()) return null
            EncryptionUtils.decrypt(it)
        }
    }

    /**
     * Removing the entry makes a later getAuthState return null.
     */
    private suspend fun clear(key: String) {
        dataStore.edit {
            it.remove(com.bumptech.glide.d_2.a0(key))
        }
    }

    companion object {
        private const val DATASTORE_NAME = "datastore"

        /**
         * These names are the stored keys, so renaming one leaves data written under the old name
         * unread.
         */
        private const val KEY_FAVORITE_ETAG_STATIONS = "KEY_FAVORITE_ETAG_STATIONS"
        private const val KEY_FAVORITE_ETAG_PODCASTS = "KEY_FAVORITE_ETAG_PODCASTS"
        private const val KEY_RECENT_STATIONS_INITIALLY_SYNCED = "KEY_RECENT_STATIONS_INITIALLY_SYNCED"
        private const val KEY_RECENT_EPISODES_INITIALLY_SYNCED = "KEY_RECENT_EPISODES_INITIALLY_SYNCED"
        private const val KEY_AUTH_STATE = "KEY_AUTH_STATE"
    }
}
