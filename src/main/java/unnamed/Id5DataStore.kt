package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.calteto.android.data.remote.id5.Id5ResponseEntity
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class Id5DataStore(
    private val context: Context,
    private val gson: Gson
) {
    /**
     * Extension property backed by a preferences store named "datastore"; every read and write in
     * this class goes through it.
     */
    val Context.dataStore: PreferenceStore by preferencesDataStore("datastore")

    /**
     * Both keys are removed, so getId5Data returns null afterwards.
     */
    suspend fun clearId5Cache() {
        editStore(PreferenceKey<Any>("KEY_ID5_RESPONSE"))
        editStore(PreferenceKey<Any>("KEY_ID5_TIMESTAMP"))
    }

    suspend fun saveId5Response(response: Id5ResponseEntity, timestamp: Timestamp) {
        putString("KEY_ID5_RESPONSE", gson.toJson(response))
        putLong("KEY_ID5_TIMESTAMP", timestamp.epochMillis)
    }

    suspend fun getId5Data(): CachedId5Response? {
        val json = readString("KEY_ID5_RESPONSE")
        val expiry = getLong("KEY_ID5_TIMESTAMP")
        // The entry counts only when both the JSON and the timestamp exist; an empty JSON string
        // counts as missing.
        return if (!json.isNullOrEmpty() && expiry != null) {
            val parsed: Id5ResponseEntity = gson.fromJson(
                json,
                TypeToken.get(Id5ResponseEntity::class.java)
            )
            CachedId5Response(parsed, expiry)
        } else {
            AppLog.debug("No ID5 response or timestamp found in DataStore")
            null
        }
    }

    suspend fun putString(key: String, value: String) {
        context.dataStore.edit { prefs ->
            prefs[PreferenceKey<String>(key)] = value
        }
    }

    suspend fun getLong(key: String): Timestamp? {
        // The value is read untyped and cast, so this key must only ever be written through
        // putLong.
        val value = readRaw(key) as Long?
        return value?.let { Timestamp.copy(it) }
    }

    suspend fun putLong(key: String, value: Long) {
        context.dataStore.edit { prefs ->
            prefs[PreferenceKey<Long>(key)] = value
        }
    }

    suspend fun putBoolean(key: String, value: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[PreferenceKey<Boolean>(key)] = value
        }
    }

    suspend fun getBoolean(key: String): Boolean {
        // A missing key reads as false.
        return FlowBuilder.first(context.dataStore.data).get(PreferenceKey<Boolean>(key)) ?: false
    }

    suspend fun readString(key: String): String? {
        return FlowBuilder.first(context.dataStore.data).get(PreferenceKey<String>(key))
    }

    suspend fun readRaw(key: String): Any? {
        return FlowBuilder.first(context.dataStore.data).get(PreferenceKey<Any?>(key))
    }

    suspend fun editStore(key: PreferenceKey<*>) {
        context.dataStore.edit { prefs ->
            prefs.remove(key)
        }
    }

    // Reads the stored value and decrypts it; the IV is prepended to the ciphertext
    suspend fun decryptValue(key: String): String? {
        val encrypted = readString(key)

        return if (encrypted.isNullOrEmpty()) null else {
            // Values shorter than the IV size are rejected before any Base64 decoding.
            if (encrypted.length < KeyStoreHelper.ivSize) {
                AppLog.warn("decrypt illegal value: {%s}, potentially not encrypted?", encrypted)
                return null
            }

            // Decode the Base64 string into bytes
            val encryptedBytes = Base64.getDecoder().decode(encrypted)

            // Initialize the Cipher with AES in CBC mode and PKCS7Padding
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

            // Extract the IV from the beginning of the encrypted data
            val iv = copyRange(0, cipher.blockSize, encryptedBytes)
            // The ciphertext is everything after the first block. The IV is one cipher block long,
            // 16 bytes for AES, so a 48-byte input gives 32 bytes of ciphertext.
            val actualEncryptedData = copyRange(cipher.blockSize, encryptedBytes.size, encryptedBytes)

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
