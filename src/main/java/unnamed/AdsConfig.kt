package unnamed

import android.util.Log
import com.syneno.core.error.UtiqError
import de.calteto.android.base.models.firebase.isEnabled
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The app's side of the Utiq SDK (ids for ad targeting through the mobile network operator): the
 * objects it works with, set at the app's start, whether remote config switches it on, and how its
 * failures are handled.
 */
object AdsConfig {
    /** The external user id source under which Prebid gets the Utiq id. */
    const val UTIQ_SOURCE = "syneno.com"

    lateinit var preferences: AppSettings
    lateinit var userController: UserAuthController
    lateinit var prebidController: CookieSyncer

    /** True once the Utiq SDK reported its initialization; the first of the consent signals. */
    @JvmField
    val initialized = MutableStateFlow(false)

    /** The user's consent decision for Utiq; the second of the consent signals. */
    @JvmField
    val consentState = MutableStateFlow(ConsentDecision.DEFAULT)

    /** The consent platform's manager, kept here while it is alive, for a Utiq opt-out. */
    @JvmField
    var consentManagerRef: WeakReference<UtiqConsentRejecter> = WeakReference(null)

    @JvmStatic
    fun isEnabled(): Boolean = preferences.utiqConfig.isEnabled

    /** A failed Utiq call leaves the app without Utiq ids; the failure is logged with its code. */
    @JvmStatic
    fun handleError(error: UtiqError) {
        Log.w("AdsConfig", "Utiq error ${error.code}: ${error.message}", error)
    }

    /**
     * Hands each change of the two consent signals, as an (initialized, decision) pair, to
     * [ConsentSignalHandler], which accepts or rejects the Utiq consent and fetches or clears the
     * ids. Collects for as long as the calling scope lives.
     */
    suspend fun observeSignals() {
        combine(initialized, consentState) { isInitialized, decision -> Pair(isInitialized, decision) }
            .collect(ConsentSignalHandler())
    }
}
