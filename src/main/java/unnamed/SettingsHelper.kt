package unnamed

/**
 * Whether the premium-only settings are off: true while the user has no premium. AppInitCoroutine
 * (variant 3) keeps it current from the user state (formerly AirshipSuspendLambda mode 4).
 */
object SettingsHelper {
    @JvmStatic
    @Volatile
    var disabled: Boolean = true
}
