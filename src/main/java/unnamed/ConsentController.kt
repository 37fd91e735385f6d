package unnamed

import android.app.Application

/**
 * What the consent code needs from the application, set once at its start: the consent answers
 * are read from and written to [preferences], consent events go to [eventReceiver], and
 * [id5Controller] fetches the ID5 id once a TCF consent string is stored.
 */
object ConsentController {
    lateinit var application: Application
    lateinit var preferences: AppSettings
    lateinit var eventReceiver: EventReceiver
    lateinit var id5Controller: Id5Controller

    val context: Application get() = application

    /** Whether the consent message offers prime instead of consent (remote config prime_pur_active). */
    val isPrime: Boolean get() = JsonHelper.getSafeBoolean2(BooleanConfigKey.PRIME_PUR_ACTIVE)

    /** Whether a consent platform is in use (KEY_CMP_USED). */
    val isConsentRequired: Boolean? get() = preferences.isCmpUsed
}
