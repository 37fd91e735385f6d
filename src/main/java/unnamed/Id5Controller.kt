package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.time.Clock

/**
 * Keeps the ID5 id for ad targeting: drops a cached response that has outlived its maximum age,
 * and fetches the id whenever the consent platform stores a TCF consent string, handing it to
 * Prebid as an external user id.
 */
class Id5Controller(val context: Context, val repository: Id5Fetcher) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Held in a field: SharedPreferences keeps its listeners only weakly.
    private var consentListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /** Removes the cached response once it is older than its maximum age. */
    fun cleanupCheck() {
        scope.launch {
            val cached = repository.getCachedResponse() ?: return@launch
            val age = Clock.System.now().minus(cached.fetchedAt)
            if (age > Id5Constants.maxAge) {
                Log.d(TAG, "Cached ID5 response is too old (age: $age), removing it")
                repository.cache.clearId5Cache()
            }
        }
    }

    /** Fetches the id for the stored consent string now, and again each time that string changes. */
    fun observeSignals() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY_TC_STRING) {
                onConsentString(prefs.getString(KEY_TC_STRING, null), true)
            }
        }
        consentListener = listener
        preferences.registerOnSharedPreferenceChangeListener(listener)
        onConsentString(preferences.getString(KEY_TC_STRING, null), false)
    }

    private fun onConsentString(tcString: String?, changed: Boolean) {
        if (tcString.isNullOrEmpty()) {
            Log.d(TAG, "No TCF consent string stored, ID5 is not fetched")
            return
        }
        scope.launch {
            // A changed consent string is sent to the server rather than answered from the cache.
            val response = repository.fetch(tcString, changed)
            val eid = response?.ids?.id5id?.eid
            val uid = eid?.uids?.firstOrNull()
            CookieSyncer.updateExternalUserId(
                eid?.source ?: ID5_SOURCE,
                uid?.atype,
                uid?.id,
                uid?.ext?.toMap()
            )
        }
    }

    companion object {
        private const val TAG = "Id5Controller"
        // Where IAB TCF v2 consent platforms store the consent string.
        const val KEY_TC_STRING = "IABTCF_TCString"
        const val ID5_SOURCE = "id5-sync.com"
    }
}
