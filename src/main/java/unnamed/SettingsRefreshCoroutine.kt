/*
 * Runs one settings refresh for a SetCache, chosen by a type code.
 */
package unnamed

class SettingsRefreshCoroutine internal constructor(owner: SetCache, type: Int) {
    private val owner = owner
    private val type = type

    /**
     * Codes 0 and 1 both refresh only settingsService, and any other code calls refreshAll.
     */
    suspend fun run() {
        when (type) {
            SETTINGS_REFRESH,
            SETTINGS_REFRESH_ON_APP_RESUME -> refreshService()
            else -> owner.refreshAll()
        }
    }

    private suspend fun refreshService() {
        owner.settingsService.refresh()
    }

    companion object {
        const val SETTINGS_REFRESH = 0
        const val SETTINGS_REFRESH_ON_APP_RESUME = 1
    }
}
