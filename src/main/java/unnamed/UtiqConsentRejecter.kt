package unnamed

/**
 * What AdsConfig needs of the consent platform's manager (ConsentManager): withdrawing the
 * custom consent for the Utiq vendor when the user opted out of Utiq.
 */
interface UtiqConsentRejecter {
    fun rejectUtiqConsent(forwardToUtiqController: Boolean)
}
