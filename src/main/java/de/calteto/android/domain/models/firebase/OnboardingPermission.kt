/*
 * Names the two onboarding permissions with their string ids.
 */
package de.calteto.android.domain.models.firebase

enum class OnboardingPermission(val id: String) {
    LOCATION("location"),
    NOTIFICATIONS("notifications");

    companion object {
        fun from(id: String): OnboardingPermission {
            // Any other id, unknown ones included, falls back to NOTIFICATIONS.
            return if (id == LOCATION.id) LOCATION else NOTIFICATIONS
        }
    }
}
