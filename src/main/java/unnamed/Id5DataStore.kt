/*
 * Persists a cached ID5 response as Gson JSON plus an epoch-millisecond timestamp in a Preferences
 * DataStore, and offers string, long and boolean read and write helpers plus decryption of a
 * stored value. Writes go through DataStore edit, and reads take the first snapshot emitted by the
 * data flow. getId5Data returns a result only when both the JSON and the timestamp are present,
 * and clearId5Cache removes both keys.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.calteto.android.data.remote.id5.Id5ResponseEntity
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import kotlin.time.Instant
import kotlinx.coroutines.flow.first

class Id5DataStore(
    private val context: Context,
    private val gson: Gson
) {
    /**
     * Member extension delegated to preferencesDataStore, so every helper here reads and writes
     * the store named datastore through context.dataStore.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore("datastore")

    /**
     * Removes the response and timestamp keys in two separate edits.
     */
    suspend fun clearId5Cache() {
        editStore(stringPreferencesKey("KEY_ID5_RESPONSE"))
        editStore(longPreferencesKey("KEY_ID5_TIMESTAMP"))
    }

    suspend fun saveId5Response(response: Id5ResponseEntity, timestamp: Instant) {
        putString("KEY_ID5_RESPONSE", gson.toJson(response))
        // Stored as epoch milliseconds; getLong turns it back into an Instant.
        putLong("KEY_ID5_TIMESTAMP", timestamp.toEpochMilliseconds())
    }

    suspend fun getId5Data(): CachedId5Response? {
        val json = readString("KEY_ID5_RESPONSE")
        val expiry = getLong("KEY_ID5_TIMESTAMP")
        // An empty JSON string counts as absent, as does a missing timestamp; either case logs and
        // returns null.
        return if (!json.isNullOrEmpty() && expiry != null) {
            val parsed: Id5ResponseEntity = gson.fromJson(
                json,
                TypeToken.get(Id5ResponseEntity::class.java)
            )
            CachedId5Response(parsed, expiry)
        } else {
            AppLog.tree.d("No ID5 response or timestamp found in DataStore")
            null
        }
    }

    suspend fun putString(key: String, value: String) {
        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey(key)] = value
        }
    }

    suspend fun getLong(key: String): Instant? {
        // readRaw matches by key name regardless of type, so this cast assumes the entry under key
        // was written as a Long, for example by putLong.
        val value = readRaw(key) as Long?
        return value?.let { Instant.fromEpochMilliseconds(it) }
    }

    suspend fun putLong(key: String, value: Long) {
        context.dataStore.edit { prefs ->
            prefs[longPreferencesKey(key)] = value
        }
    }

    suspend fun putBoolean(key: String, value: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[booleanPreferencesKey(key)] = value
        }
    }

    suspend fun getBoolean(key: String): Boolean {
        // A missing key reads as false.
        return context.dataStore.data.first()[booleanPreferencesKey(key)] ?: false
    }

    suspend fun readString(key: String): String? {
        return context.dataStore.data.first()[stringPreferencesKey(key)]
    }

    suspend fun readRaw(key: String): Any? {
        // Scans all entries for a matching name and returns the value of whichever typed key has
        // it, or null when none does.
        return context.dataStore.data.first().asMap().entries.firstOrNull { it.key.name == key }?.value
    }

    suspend fun editStore(key: Preferences.Key<*>) {
        context.dataStore.edit { prefs ->
            prefs.remove(key)
        }
    }

    // Reads the stored value and decrypts it; the IV is prepended to the ciphertext
    suspend fun decryptValue(key: String): String? {
        val encrypted = readString(key)

        return if (encrypted.isNullOrEmpty()) null else {
            // Values shorter than the IV size are treated as not encrypted and yield null instead
            // of attempting decryption.
            if (encrypted.length < KeyStoreHelper.ivSize) {
                AppLog.tree.w("decrypt illegal value: {%s}, potentially not encrypted?", encrypted)
                return null
            }

            // Decode the Base64 string into bytes
            val encryptedBytes = Base64.getDecoder().decode(encrypted)

            // Initialize the Cipher with AES in CBC mode and PKCS7Padding
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

            // Extract the IV from the beginning of the encrypted data
            val iv = encryptedBytes.copyOfRange(0, cipher.blockSize)
            // The bytes after the block-size IV are the ciphertext; for AES the block size is 16
            // bytes.
            val actualEncryptedData = encryptedBytes.copyOfRange(cipher.blockSize, encryptedBytes.size)

            // Retrieve the secret key from the Keystore
            val secretKey = KeyStoreHelper.getOrCreateSecretKey()

            // Initialize the Cipher in decryption mode with the secret key and IV
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))

            // Perform decryption
            val decryptedBytes = cipher.doFinal(actualEncryptedData)

            // Convert decrypted bytes back to a String
            decryptedBytes.decodeToString()
        }
    }

}
