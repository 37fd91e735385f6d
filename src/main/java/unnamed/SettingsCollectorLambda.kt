package unnamed

class SettingsCollectorLambda(val owner: SettingsViewModel) {
    // Collects the settings updates for as long as the calling coroutine is active
    suspend fun collectSettings() {
        owner.settings.updates.flow.collect(SettingsFlowCollector(owner, 0))
    }

    /**
     * Writes the flag under the key of the current settings state, read at call time.
     */
    fun emitSetting(enabled: Boolean) {
        owner.store.setEnabled(owner.settings.state.value.key, enabled)
    }
}
