/*
 * Runs one display-notification permission task for a PermissionSource, chosen by the type code
 * given at construction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NotificationSettingsCollector internal constructor(owner: PermissionSource, type: Int) {
    private val owner = owner
    private val type = type

    /**
     * Type 0 collects favorite-station updates and type 1 collects permission updates, each into a
     * PermissionCheckerFlow tagged with that code. Any other value checks DISPLAY_NOTIFICATIONS
     * once.
     */
    suspend fun run(coroutineScope: CoroutineScope) {
        when (type) {
            DISPLAY_NOTIFICATIONS_ENABLED -> collectFavorites()
            DISPLAY_NOTIFICATIONS_ACTION_WIDE -> collectFlow()
            else -> owner.checkPermission(PermissionKind.DISPLAY_NOTIFICATIONS)
        }
    }

    private suspend fun collectFavorites() {
        FlowFactory.create(FavoriteStationsFlow(owner.favoriteStations, null, 26))
            .collect(PermissionCheckerFlow(owner, 0))
    }

    private suspend fun collectFlow() {
        owner.permissionUpdates.collect(
            PermissionCheckerFlow(
                owner,
                1
            )
        )
    }

    companion object {
        const val DISPLAY_NOTIFICATIONS_ACTION_WIDE = 1
        const val DISPLAY_NOTIFICATIONS_ENABLED = 0
    }
}
