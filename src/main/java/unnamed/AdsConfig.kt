package unnamed

import android.util.Log
import com.syneno.core.error.UtiqError
import de.calteto.android.base.models.firebase.isEnabled

/**
 * The app's side of the Utiq SDK (ids for ad targeting through the mobile network operator): the
 * objects it works with, set at the app's start, whether remote config switches it on, and how its
 * failures are handled.
 */
object AdsConfig {
    lateinit var preferences: AppSettings
    lateinit var userController: UserAuthController
    lateinit var prebidController: CookieSyncer

    @JvmStatic
    fun isEnabled(): Boolean = preferences.utiqConfig.isEnabled

    /** A failed Utiq call leaves the app without Utiq ids; the failure is logged with its code. */
    @JvmStatic
    fun handleError(error: UtiqError) {
        Log.w("AdsConfig", "Utiq error ${error.code}: ${error.message}", error)
    }
}
