/*
 * Maps a screen id string to a known screen kind and marks location and notifications as
 * permission screens.
 */
package de.calteto.android.domain.models.firebase

enum class OnboardingScreenType(val id: String, val isPermission: Boolean = false) {
    INTERESTS("interests"),
    LOCATION("location", true),
    NOTIFICATIONS("notifications", true),
    PRIME("prime");

    companion object {
        /**
         * Matching is exact and case-sensitive. A null or unlisted id gives null, which makes
         * OnboardingScreen.isKnown false.
         */
        fun from(id: String?): OnboardingScreenType? {
            return when (id) {
                INTERESTS.id -> INTERESTS
                LOCATION.id -> LOCATION
                NOTIFICATIONS.id -> NOTIFICATIONS
                PRIME.id -> PRIME
                else -> null
            }
        }
    }
}
