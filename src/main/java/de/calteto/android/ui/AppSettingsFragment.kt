/*
 * Fills in the privacy description and the version line before the base class sets up the
 * preferences, and supplies a debug header built from the app name, locale, build and version. On
 * every resume, it logs a promotion view for the settings banner, but only for users who are not
 * premium.
 */
package de.calteto.android.ui

import java.util.Arrays
import java.util.Locale

import unnamed.AnalyticsTracker
import unnamed.Log2
import unnamed.PromotionPlacement
import unnamed.SettingsFragment

class AppSettingsFragment : SettingsFragment() {

    override fun setupPreferences() {
        // The !! requires the view binding to exist at the time setupPreferences is called.
        binding!!.privacyItem.setDescription(getString(2132018123))
        binding!!.versionText.text = getString(
            2132018087,
            getString(2132017225),
            "5.19.0.4-app",
            101030
        )

        super.setupPreferences()
    }

    override fun getScreenName(): String {
        return getString(2132018317)
    }

    override fun getDebugHeader(): String {
        return getString(2132017225) +
                "\nLocale: ${Locale.getDefault().language}" +
                "\nBuild: freerelease" +
                "\nVersion: 5.19.0.4-app(101030)"
    }

    override fun onResume() {
        super.onResume()

        // Because this check runs on each resume, a non-premium user produces one view_promotion
        // event every time they return to the screen.
        if (!userAuthController.getUserState().isPremium) {
            val placement = PromotionPlacement.PRIME_SETTINGS_BANNER
            Log2.logger.debug("[%s] called with: %s", "trackPromotionViewed", Arrays.toString(arrayOf<Any?>(placement)))
            AnalyticsTracker.logPromotion(context, "view_promotion", placement)
        }
    }
}
