package unnamed

import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Collections

/**
 * Starts the SDKs that may run only under the user's consent, each at most once per process: a
 * start is remembered under its name, so the app's start can ask whether it was requested already.
 */
object ConsentStarter {
    private const val TAG = "ConsentStarter"
    private val requested: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun wasRequested(name: String): Boolean = requested.contains(name)

    @JvmStatic
    fun preferences(): AppSettings = ConsentController.preferences

    /**
     * Firebase Analytics collects and Google may store ad and analytics data only with the Google
     * consent; no stored answer counts as refused while a consent platform is in use, and as given
     * where none is.
     */
    @JvmStatic
    fun requestGoogleProductsStart(source: TrackingSource) {
        requested.add("requestGoogleProductsStart")
        val settings = preferences()
        val consent = settings.googleConsent
        val cmpUsed = settings.isCmpUsed
        val granted = consent ?: !cmpUsed
        Log.d(TAG, "requestGoogleProductsStart called by $source, googleConsent = $consent, cmpUsed = $cmpUsed")
        val analytics = FirebaseAnalytics.getInstance(ConsentController.application)
        val status = if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        analytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
                FirebaseAnalytics.ConsentType.AD_STORAGE to status,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to status,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status,
            )
        )
        analytics.setAnalyticsCollectionEnabled(granted)
    }

    /** Lets Firebase Cloud Messaging, through which push messages arrive, register the device. */
    @JvmStatic
    fun requestPushProviderStart(source: TrackingSource) {
        requested.add("PushProvider-Start")
        Log.d(TAG, "requestPushProviderStart called by $source")
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }

    /**
     * The install-attribution (MMP) SDK is not part of this build, so its start is only
     * recorded.
     */
    @JvmStatic
    fun requestMmpProviderStart(source: TrackingSource, trigger: TrackingSource) {
        requested.add("requestMmpProviderStart")
        Log.d(TAG, "requestMmpProviderStart called by $source ($trigger); no MMP SDK in this build")
    }
}
