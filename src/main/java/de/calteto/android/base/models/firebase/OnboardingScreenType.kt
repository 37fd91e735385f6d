/*
 * Defines the onboarding screen kinds, each with a string id; the location and notification
 * screens are flagged as permission screens, and from maps an id back to its constant.
 */
package de.calteto.android.base.models.firebase

enum class OnboardingScreenType(val id: String, val isPermission: Boolean = false) {
    INTERESTS("interests"),
    LOCATION("location", true),
    NOTIFICATIONS("notifications", true),
    PRIME("prime");

    companion object {
        /**
         * Returns null for a null id or for any string that does not match a constant's id
         * exactly, since matching is case-sensitive.
         */
        fun from(id: String?): OnboardingScreenType? {
            return when (id) {
                INTERESTS.id -> {
                    INTERESTS
                }
                LOCATION.id -> {
                    LOCATION
                }
                NOTIFICATIONS.id -> {
                    NOTIFICATIONS
                }
                PRIME.id -> {
                    PRIME
                }
                else -> {
                    null
                }
            }
        }
    }
}
