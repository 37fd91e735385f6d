package unnamed

import android.content.Context

/** Writes one flag into the app's settings (PreferenceUtils); apply() stores it asynchronously. */
object PreferenceWriter {
    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        PreferenceUtils.getPreferences(context).edit().putBoolean(key, value).apply()
    }
}
