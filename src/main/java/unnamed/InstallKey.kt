package unnamed

import android.content.Context
import java.util.UUID

/**
 * A random key made once per installation and kept in the app's preferences; the ID5 request
 * sends it as the publisher's user id (puid).
 */
object InstallKey {
    private const val KEY_INSTALL_KEY = "KEY_INSTALL_KEY"

    @JvmStatic
    @Synchronized
    fun resolveKey(context: Context): String {
        val preferences = PreferenceUtils.getPreferences(context)
        preferences.getString(KEY_INSTALL_KEY, null)?.let { return it }
        val key = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_INSTALL_KEY, key).apply()
        return key
    }
}
