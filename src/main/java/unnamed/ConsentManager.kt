/*
 * Manages one Sourcepoint consent library instance for a single GDPR campaign, along with the
 * consent view it shows. createConsentLib builds the library from the base config plus targeting
 * values, and rebuilds it only when primeChecker's ad-free state differs from the one it was last
 * built with. loadConsentMessage calls createConsentLib and then asks the library to load its
 * message. closeConsentView removes a shown view and rejects all GDPR purposes, and resetConsent
 * wipes stored library data and resets every decision kept in ConsentUtils. consentLib and
 * consentView are shared by all these methods, and loading does nothing while a view is still set.
 */
package unnamed

import android.view.View
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.makeConsentLib
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.SpCampaign
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.model.exposed.TargetingParam
import com.sourcepoint.cmplibrary.util.SpUtils
import de.calteto.android.AppApplication

class ConsentManager(
    @JvmField val host: PlayerLayerController,
    val primeChecker: UserAuthController
) : UtiqConsentRejecter {

    companion object {
        lateinit var appInstance: AppApplication
        lateinit var primeStore: AccountManager
        lateinit var consentStore: AppSettings
        lateinit var userStore: UserAuthController
    }

    /**
     * Ad-free state the current consentLib was built with. It stays null until the first
     * createConsentLib call, so that first call always builds. createConsentLib sets it before
     * calling getTargetingParams, so the isPrime value sent is "true" or "false".
     */
    var lastKnownConfigPrime: Boolean? = null
    @JvmField val listener: PlayerLayerController

    @JvmField var consentLib: SpConsentLib? = null
    @JvmField var consentView: View? = null

    /**
     * Base config with zero ids and a 20000 ms message timeout; getTargetingParams returns a copy
     * with campaigns added and does not change this one.
     */
    val config: SpConfig

    init {
        listener = host
        config = config {
            accountId = 0
            propertyName = "consent.example"
            propertyId = 0
            messageTimeout = 20000L
        }
    }

    /**
     * Targeting parameters for the GDPR campaign; isPrime is added in front when prime purchases are active
     */
    private fun getTargetingParams(): SpConfig {
        val isPrimePurActive = ConsentUtils.getWrapper().isPrime
        val isUserFeatureAvailable = CategoryFormatter.isFeatureAvailable()
        Log2.logger.log(
            "getTargetingParams called with: lastKnownConfigPrime = %s, isPrimePurActive = %s, isUserFeatureAvailable = %s",
            lastKnownConfigPrime,
            isPrimePurActive,
            isUserFeatureAvailable
        )

        val targetingParams = mutableListOf<TargetingParam>()
        // Values are sent as strings, for example true becomes "true". Because both adds insert at
        // index 0, the list is [isPrime, hasUserLogin] when prime purchases are active and
        // [hasUserLogin] otherwise.
        targetingParams.add(0, TargetingParam("hasUserLogin", isUserFeatureAvailable.toString()))
        if (isPrimePurActive) {
            targetingParams.add(0, TargetingParam("isPrime", lastKnownConfigPrime.toString()))
        }
        return config.copy(campaigns = listOf(SpCampaign(CampaignType.GDPR, targetingParams, null)))
    }

    /**
     * Clear local storage of all sourcepoint data
     */
    fun resetConsent() {
        // Stored library data is cleared only when ConsentUtils allows "clear", but the decisions
        // below are reset either way. Nulling consentLib makes the next createConsentLib call
        // build a new library.
        if (ConsentUtils.isAllowed("clear")) {
            consentLib?.clearLocalData()
            SpUtils.clearAllData()
            consentLib = null
        }
        ConsentUtils.setPrimaryConsent(ConsentDecision.DEFAULT)
        ConsentUtils.setSecondaryConsent(ConsentDecision.DEFAULT)
        ConsentUtils.setConsentWithPayload(ConsentDecision.DEFAULT, null)
        ConsentUtils.setCombinedConsent(ConsentDecision.DEFAULT, ConsentDecision.DEFAULT)
        // Marketing and Utiq are set to NO, not DEFAULT like the other decisions.
        ConsentUtils.setMarketingConsent(ConsentDecision.NO, null)
        ConsentUtils.setUtiqConsent(ConsentDecision.NO)
    }

    /**
     * Removes a shown consent view and rejects all GDPR purposes
     */
    fun closeConsentView() {
        Log2.logger.log("ensureClosedAndRejected called with view = {%s}", consentView)
        // The listener is only told about the removal while the activity is alive. rejectAll runs
        // even when no view was shown, as long as a library exists.
        consentView?.let { view ->
            consentLib?.removeView(view)
            consentView = null
            if (!host.isFinishing && !host.isDestroyed) {
                listener.onRemoveConsentView(view)
            }
        }
        consentLib?.rejectAll(CampaignType.GDPR)
    }

    /**
     * Creates the SP consent library when missing or when the prime state changed
     */
    fun createConsentLib() {
        // For example, if a library exists with lastKnownConfigPrime false and the user is now
        // ad-free, the states differ and a new library is built with new targeting values.
        val newPrimeState = primeChecker.isAdFreeUser()
        if (consentLib != null && lastKnownConfigPrime == newPrimeState) {
            return
        }
        lastKnownConfigPrime = newPrimeState

        // ConsentClient gets a reference to this manager, so library callbacks can act on it.
        consentLib = makeConsentLib(
            getTargetingParams(),
            host,
            ConsentClient(this)
        )
    }

    /**
     * Called to show consent
     */
    fun loadConsentMessage() {
        val args = arrayOf<Any?>(lastKnownConfigPrime, primeChecker.isAdFreeUser(), consentView != null)
        Log2.logger.log(
            "loadConsentMessage called with lastKnownConfigPrime = %s, newPrimeState = %s, consentViewShowing = %s",
            *args
        )
        // No new message is loaded while a view is shown or when ConsentUtils refuses "Load UI".
        if (consentView == null && ConsentUtils.isAllowed("Load UI")) {
            // All four checks must hold: the user is not ad-free, the stored KEY_CONSENT_USER flag
            // is true, isConsentRequired is exactly false, and prime purchases are active. Then
            // all consent is reset and the flag is cleared, so the message loads fresh.
            if (!primeChecker.isAdFreeUser()
                    && PreferenceUtils.getPreferences(ConsentUtils.getWrapper().context).getBoolean("KEY_CONSENT_USER", false)
                    && ConsentUtils.getWrapper().isConsentRequired == false && ConsentUtils.getWrapper().isPrime) {
                Log2.logger.info("Non-prime user without consent, re-invoke CMP")
                resetConsent()
                PreferenceWriter.putBoolean(ConsentUtils.getWrapper().context, "KEY_CONSENT_USER", false)
            }

            // This may reuse the existing library if the ad-free state is unchanged. loadMessage
            // is skipped if no library exists.
            createConsentLib()
            consentLib?.loadMessage()
        }
    }

    /**
     * Removes the custom consent for the Utiq vendor
     *
     * @param forwardToUtiqController if true, the Utiq consent state is also set to "NO"
     */
    override fun rejectUtiqConsent(forwardToUtiqController: Boolean) {
        Log2.logger.log("rejectUtiqConsent called with forwardToUtiqController = %s", forwardToUtiqController)
        // The first list is the vendors and the second the categories, with no legitimate-interest
        // categories. The empty callback ignores the result, and nothing happens if consentLib is
        // null.
        consentLib?.deleteCustomConsentTo(
            listOf("6578414dfc14920617437b0d"),
            listOf("699f1b752b4a92c569ad42a0"),
            emptyList()
        ) {
        }
        if (forwardToUtiqController) {
            ConsentUtils.setUtiqConsent(ConsentDecision.NO)
        }
    }
}
